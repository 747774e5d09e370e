package com.ralrarix.smart.scan.data

/**
 * 市场验证结果数据类
 */
data class CheckMarketResultInfo(
    /** 检查结果，true 表示成功，false 表示失败 */
    val checkSuccess: Boolean,
    
    /** 消息 */
    val msg: String
)
