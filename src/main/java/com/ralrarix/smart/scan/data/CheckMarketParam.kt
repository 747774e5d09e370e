package com.ralrarix.smart.scan.data

/**
 * 市场验证参数数据类
 */
data class CheckMarketParam(
    /** 校验用的 key 字符串 */
    val keyStr: String?,

    /** 市场ID */
    val marketId: Long,
    
    /** 二维码类型 */
    val qrcodeType: String?
)
