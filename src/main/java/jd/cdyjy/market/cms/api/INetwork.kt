/*
 * init takes the gateway settings and the debug flag. Each suspend request takes a parameter map
 * and returns the page wrapped in a DataEntity.
 */
package jd.cdyjy.market.cms.api

import jd.cdyjy.market.cms.NetConfig
import jd.cdyjy.market.cms.entity.DataEntity
import jd.cdyjy.market.cms.entity.PageEntity

/** Where the page data comes from. */
interface INetwork {
    fun init(netConfig: NetConfig, debug: Boolean)

    suspend fun requestPageData(params: Map<String, Any>): DataEntity<PageEntity>

    suspend fun requestPreviewData(params: Map<String, Any>): DataEntity<PageEntity>
}
