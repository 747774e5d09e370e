package com.ralrarix.smart.buyer.shop.data

/**
 * One file per entry; type says which certificate the path shows.
 */
data class CompanyPicListResult(
    val type: Long, //类型 1.营业执照 2.组织机构代码证
    val name: String,//名称
    val path: String//文件路径
)
