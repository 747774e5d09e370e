/*
 * Describes a category group attribute with its id, category, common attribute and group ids,
 * name, required flag and input type.
 */
package com.ralrarix.smart.create_product.data

data class CategoryGroupAttributeItemResult(val id: Long,
                                            val catId: Long,
                                            val comAttId: Long,
                                            val comGroupId: Long,
                                            val name: String,
                                            val required: Int,
                                            val inputType: Int,
                                            val attValueList: ArrayList<CategoryGroupAttributeValueResult>?)
