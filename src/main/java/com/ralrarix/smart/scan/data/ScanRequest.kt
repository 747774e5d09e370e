package com.ralrarix.smart.scan.data

/**
 * 扫码请求数据类
 */
data class ScanRequest(
    /** 扫码结果 */
    val qrCode: String
)
