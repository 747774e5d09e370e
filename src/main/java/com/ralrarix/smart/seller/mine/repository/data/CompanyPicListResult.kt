/*
 * One certificate image entry; companyInfoConvert uses the first entry's path.
 */
package com.ralrarix.smart.seller.mine.repository.data

data class CompanyPicListResult(
    val type: Long, //图片类型
    val name: String, //图片名称
    val path: String //图片地址
)
