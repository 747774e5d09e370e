/*
 * Describes a category attribute with its input type, required flag and allowed values, plus two
 * mutable body fields.
 */
package com.ralrarix.smart.create_product.data

import androidx.databinding.ObservableField

data class CategoryGroupAttributeItem(val id: Long,
                                      val name: String,
                                      val inputType: Int,
                                      val required: Int,
                                      val attValueList: ArrayList<CategoryGroupAttributeValue>){
    var text: String? = null
    /**
     * Starts empty and is observable for data binding; body properties are left out of equals,
     * hashCode and copy.
     */
    var value = ObservableField("")
}
