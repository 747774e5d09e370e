/*
 * Turns nullable result lists and maps into the lists and values the screens use, with one
 * stateless function per kind of data. Each list converter builds a new list, fills it item by
 * item in input order, and returns it empty when the input is null. No state is kept between
 * calls, so the functions can be called in any order.
 */
package com.ralrarix.smart.create_product.data

import androidx.databinding.ObservableField

object DataConvert {
    fun categoryListConvert(list: ArrayList<CategoryListItemResult>?): ArrayList<CategoryListItem> {
        val newList = arrayListOf<CategoryListItem>()
        // Null input skips the loop, so callers get an empty list and never null.
        list?.let {
            for (item in it) {
                newList.add(
                    CategoryListItem(
                        id = item.id,
                        level = item.level,
                        name = item.name,
                        parentId = item.parentId
                    )
                )
            }
        }
        return newList
    }

    fun categoryGroupAttributeListConvert(list: ArrayList<CategoryGroupAttributeItemResult>?): ArrayList<CategoryGroupAttributeItem> {
        val newList = arrayListOf<CategoryGroupAttributeItem>()
        list?.let {
            for (item in it) {
                val valueList = arrayListOf<CategoryGroupAttributeValue>()
                // Each value takes its parent item's required flag, and a null attValueList leaves
                // the item with an empty value list.
                item.attValueList?.let { subList ->
                    for (subItem in subList) {
                        valueList.add(
                            CategoryGroupAttributeValue(
                                id = subItem.id,
                                required = item.required,
                                name = subItem.name
                            )
                        )
                    }
                }
                newList.add(
                    CategoryGroupAttributeItem(
                        id = item.id,
                        name = item.name,
                        inputType = item.inputType,
                        required = item.required,
                        attValueList = valueList
                    )
                )
            }
        }
        return newList
    }

    fun categorySaleAttributeListConvert(list: ArrayList<CategorySaleAttributeResult>?): ArrayList<AttributeBean> {
        val newList = arrayListOf<AttributeBean>()
        list?.let {
            // Sort numbers start at 1 and follow input order: because ++index increments before it
            // is used, three results get sort 1, 2 and 3.
            var index = 0
            for (item in it) {
                val attributeItemList = arrayListOf<AttributeItemBean>()
                item.saleAttributeValues.let { subList ->
                    for (subItem in subList) {
                        // Long ids become strings here, so 42L gives "42".
                        attributeItemList.add(
                            AttributeItemBean(
                                id = subItem.saleAttValId.toString(),
                                name = subItem.saleAttValName
                            )
                        )
                    }
                }
                newList.add(
                    AttributeBean(
                        id = item.saleAttribute.saleAttId.toString(),
                        name = item.saleAttribute.saleAttName,
                        sort = ++index,
                        items = attributeItemList
                    )
                )
            }
        }
        return newList
    }

    /**
     * The numeric id becomes its string form, while name and code are copied unchanged.
     */
    fun addressListConvert(list: ArrayList<AddressBeanResult>?): ArrayList<AddressBean> {
        val newList = arrayListOf<AddressBean>()
        list?.let {
            for (item in it) {
                newList.add(
                    AddressBean(
                        id = item.id.toString(),
                        name =  item.name,
                        code = item.code
                    )
                )
            }
        }
        return newList
    }

    /**
     * Each unit string becomes an entry with an empty id, so only the name carries the unit.
     */
    fun unitListConvert(list: ArrayList<String>?): ArrayList<ListSelectBean> {
        val newList = arrayListOf<ListSelectBean>()
        list?.let {
            for (item in it) {
                newList.add(
                    ListSelectBean(
                        id = "",
                        name = item
                    )
                )
            }
        }
        return newList
    }

    /**
     * Only the first entry's address is used, and a null or empty list or a null address gives an
     * empty string.
     */
    fun venderAddressConvert(list: ArrayList<VenderAddressResult>?): String {
        if (list.isNullOrEmpty()) return ""
        return list.first().address ?: ""
    }

    fun availableStockConvert(map: Map<String, AvailableStockResult>?): ArrayList<AvailableStockBean> {
        val newList = arrayListOf<AvailableStockBean>()
        map?.let {
            // Map keys are dropped, and output order follows the map's iteration order.
            // availableStockNum is wrapped in an ObservableField so bound views can follow later
            // changes to it.
            for ((_, value) in it) {
                newList.add(
                    AvailableStockBean(
                        skuId = value.skuId,
                        availableStockNum = ObservableField<Long>(value.availableStockNum),
                        orderBookingNum = value.orderBookingNum,
                        stockNum = value.stockNum
                    )
                )
            }
        }
        return newList
    }
}
