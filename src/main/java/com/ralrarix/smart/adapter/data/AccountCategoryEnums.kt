/*
 * Enumerates buyer and seller account kinds, each with a numeric CODE, a login type string and a
 * Chinese label.
 */
package com.ralrarix.smart.adapter.data

/**
 * 账号类型
 */
enum class AccountCategoryEnums(
    val CODE:Int,
    val ACCOUNT_TYPE:String,//登陆传入参数
    val DESC:String,
) {
    UNKNOWN(-1,"","未知账号类型"),

    /**
     * CODE values repeat across the buyer and seller sides, so a CODE alone does not select one
     * constant.
     */
    BUYER_MAIN(1,"","买家主账号"),

    BUYER_SUB(2,"subBuyer","买家子账号"),

    SELLER_UN_SETTING(0,"","卖家-未设置"),

    SELLER_MAIN(1,"","卖家主账号"),

    SELLER_SUB(2,"subSeller","卖家子账号")

}
