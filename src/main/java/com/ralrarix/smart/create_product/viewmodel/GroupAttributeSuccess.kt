/*
 * Success callback that converts fetched category group attributes, pre-fills the ones matching a
 * saved attribute in props, and publishes the full list, in its original order, to
 * groupAttributeList.
 */
package com.ralrarix.smart.create_product.viewmodel

import androidx.databinding.ObservableField
import com.ralrarix.smart.create_product.data.CategoryAttrParam
import com.ralrarix.smart.create_product.data.CategoryGroupAttributeItem
import com.ralrarix.smart.create_product.data.CategoryGroupAttributeItemResult
import com.ralrarix.smart.create_product.data.DataConvert

internal class GroupAttributeSuccess(
    private val props: ArrayList<CategoryAttrParam>?,
    private val viewModel: CreateProductViewModel
) : (ArrayList<CategoryGroupAttributeItemResult>) -> Unit {
    override fun invoke(cateGroupResultList: ArrayList<CategoryGroupAttributeItemResult>) {
        val list = DataConvert.categoryGroupAttributeListConvert(cateGroupResultList)
        val items = ArrayList<CategoryGroupAttributeItem>()
        for (item in list) {
            // Ids are compared as strings, so item.id goes through toString, and a null props
            // matches nothing.
            val orNull = props?.firstOrNull { it.attrId == item.id.toString() }
            if (orNull != null) {
                // Only the first saved value is used, and null or empty attrValues becomes an
                // empty string.
                val value = if (orNull.attrValues.isNullOrEmpty()) "" else orNull.attrValues[0]
                item.value = ObservableField(value)
                // With a saved value, input type 1 also gets its display text; every type is
                // kept.
                when (item.inputType) {
                    1 -> {
                        // If no option has that id, text is left null.
                        item.text = item.attValueList.firstOrNull { it.id.toString() == value }?.name
                        items.add(item)
                    }
                    else -> items.add(item)
                }
            } else {
                items.add(item)
            }
        }
        viewModel.groupAttributeList.value = items
    }
}
