/*
 * Lists the scenes where an immediate purchase starts, each with a numeric code.
 */
package com.ralrarix.smart.adapter.dataprovider

enum class ImmediateBuyScene(val code: Int, val desc: String) {

    OFTEN_BUY(10, "首页CMS立即购-常买"),
    RECOMMEND(11, "首页CMS立即购-为你推荐"),
    SEARCH(12, "商品搜索结果页立即购"),
    STORE(13, "店铺立即购")
    ;


}
