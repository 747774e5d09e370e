package com.ralrarix.smart.scan.data

/**
 * 扫码检查响应数据类
 */
data class ScanResponse(
    /** 检查结果，成功表示为true，否则为false */
    val result: Boolean,
    
    /** 错误信息 */
    val msg: String?,
    
    /** 返回的扫码内容 */
    val scanCode: String
)
