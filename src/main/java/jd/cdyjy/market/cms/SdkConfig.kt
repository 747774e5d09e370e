package jd.cdyjy.market.cms

/**
 * Settings handed to [CMSSdk.init]: debug mode, the host's extension (events, prices, image loader,
 * network) and where the page data comes from.
 */
class SdkConfig {
    var debug: Boolean = false
    var extension: BaseExtension = BaseExtension()
    var netConfig: NetConfig? = null
}
