/*
 * Sends full-page and preview requests through a Retrofit service taken from the shared
 * RetrofitManager. init must run before any request: it stores netConfig, which supplies the
 * endpoint paths, and configures RetrofitManager with the Color settings and debug flag. Each
 * request merges the caller's params with baseParams before sending.
 */
package jd.cdyjy.market.cms.integration.colornet

import jd.cdyjy.market.cms.NetConfig
import jd.cdyjy.market.cms.api.INetwork
import jd.cdyjy.market.cms.entity.DataEntity
import jd.cdyjy.market.cms.entity.PageEntity
import jd.cdyjy.market.networkmanager.ColorConfig
import jd.cdyjy.market.networkmanager.NetworkConfig
import jd.cdyjy.market.networkmanager.RetrofitManager

/**
 * 页面数据网络请求
 */
internal class ColorNetwork(private val baseParams: Map<String, Any> = emptyMap()) : INetwork {

    /**
     * Set only by init; any request made before init throws when this is read.
     */
    private lateinit var netConfig: NetConfig

    /**
     * Created on the first request and then kept, so calling init again afterwards does not
     * rebuild the service.
     */
    private val pageService: ColorPageService by lazy {
        RetrofitManager.getInstance().getColorRetrofit().create(ColorPageService::class.java)
    }

    override fun init(netConfig: NetConfig, debug: Boolean) {
        this.netConfig = netConfig
        val colorConfig = ColorConfig(
            baseUrl = netConfig.baseUrl,
            appId = netConfig.appId,
            secretKey = netConfig.secretKey,
            isModeMain = true
        )
        NetworkConfig.Builder()
            .setDebugMode(debug)
            .setColorConfig(colorConfig)
            .build()
            .also {
                RetrofitManager.getInstance().init(it)
            }
    }

    /**
     * 请求整个页面数据
     */
    override suspend fun requestPageData(params: Map<String, Any>): DataEntity<PageEntity> {
        // In `params + baseParams` the right map wins on duplicate keys, e.g. params {"id":1} with
        // baseParams {"id":2} sends id 2.
        return pageService.getPageData(netConfig.apiGetPageAllData, params + baseParams)
    }

    /**
     * 预览
     */
    override suspend fun requestPreviewData(params: Map<String, Any>): DataEntity<PageEntity> {
        return pageService.getPreviewData(netConfig.apiGetPreviewData, params + baseParams)
    }
}
