package jd.cdyjy.market.cms

/**
 * Gateway settings of the CMS network: base url, app id and key, and the function names of the
 * page data and of the preview data.
 */
data class NetConfig(
    val baseUrl: String,
    val appId: String,
    val secretKey: String,
    val apiGetPageAllData: String,
    val apiGetPreviewData: String
)
