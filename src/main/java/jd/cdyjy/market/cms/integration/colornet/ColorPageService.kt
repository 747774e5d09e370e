package jd.cdyjy.market.cms.integration.colornet

import c.c.a_2
import c.c.f
import c.c.o
import c.c.s
import c.c.u
import jd.cdyjy.market.cms.entity.DataEntity
import jd.cdyjy.market.cms.entity.PageEntity

/**
 * 页面数据请求服务
 */
internal interface ColorPageService {

    /**
     * The path comes per call from NetConfig, so endpoint names live in configuration.
     */
    @o(a = "/{path}")
    suspend fun getPageData(
        @s(a = "path", b = true) path: String,
        @a_2 params: Map<String, Any>
    ): DataEntity<PageEntity>

    @f(a = "/{path}")
    suspend fun getPreviewData(
        @s(a = "path", b = true) path: String,
        @u params: Map<String, Any>
    ): DataEntity<PageEntity>

}
