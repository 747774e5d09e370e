/*
 * Holds string constants: two search-type codes and three key names for search flags and content.
 */
package com.ralrarix.smart.search.data

class Constants {
    companion object Key {
        const val SEARCH_TYPE_GOODS: String = "1"
        const val SEARCH_TYPE_SHOP: String = "2"


        const val IS_GOODS_SEARCH = "isGoodsSearch"

        const val IS_SHOP_TAB_SEARCH = "shopTabSearch"

        const val SEARCH_CONTENT: String = "searchContent"
    }
}
