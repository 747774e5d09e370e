/*
 * Retrofit declarations for page data: the full page goes out as a POST with the params as body,
 * and the preview goes out as a GET with the params as query string; the wildcard suppression
 * keeps Map<String, Any> exactly as declared for Retrofit.
 */
package jd.cdyjy.market.cms.integration.colornet

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.QueryMap
import jd.cdyjy.market.cms.entity.DataEntity
import jd.cdyjy.market.cms.entity.PageEntity

/**
 * 页面数据请求服务
 */
@JvmSuppressWildcards
internal interface ColorPageService {

    /**
     * encoded = true inserts the configured path as-is, so slashes in it are not escaped.
     */
    @POST("/{path}")
    suspend fun getPageData(
        @Path(value = "path", encoded = true) path: String,
        @Body params: Map<String, Any>
    ): DataEntity<PageEntity>

    @GET("/{path}")
    suspend fun getPreviewData(
        @Path(value = "path", encoded = true) path: String,
        @QueryMap params: Map<String, Any>
    ): DataEntity<PageEntity>

}
