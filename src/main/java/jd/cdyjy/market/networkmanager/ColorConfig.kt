/*
 * Holds the app id, secret key and mode flag that SignInterceptor signs with.
 */
package jd.cdyjy.market.networkmanager

data class ColorConfig(
    val baseUrl: String,
    val appId: String,
    val secretKey: String,
    val isModeMain: Boolean
)
