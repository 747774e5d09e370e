/*
 * Sends page-view and click statistics, but only in release builds. Both methods read a fresh
 * MarkBean from StatisticsManagerHolder. They merge its market, shop and tenant values, plus any
 * businessEventData, into one parameter map. Everything is then passed by position to
 * StatisticsReporter, so manager must be set before the first release-build call.
 */
package com.ralrarix.smart.statistics

import com.ralrarix.smart.base.common.util.AppInfoHelper
import com.ralrarix.smart.statistics.jdma.StatisticsReporter

/**
 * 打点统计
 */
object StatisticsTracker {

    /**
     * @param pageId Page_ID
     * @param pageName 标签值
     * @param pageParam, extra2 ~extra13 扩展字段
     * @param businessEventData 业务事件数据
     * @param extras 其它字段
     */
    fun trackPageView(
        pageId: String,
        pageName: String,
        pageParam: String? = null,
        extra2: String? = null,
        extra3: String? = null,
        extra4: String? = null,
        extra5: String? = null,
        extra6: String? = null,
        extra7: String? = null,
        extra8: String? = null,
        extra9: String? = null,
        extra10: String? = null,
        extra11: String? = null,
        extra12: String? = null,
        extra13: String? = null,
        extras: HashMap<String, String>? = null,
        businessEventData: String? = null
    ) {
        // Non-release builds return here, so nothing is reported and the manager is never touched.
        if (!AppInfoHelper.isRelease()) {
            return
        }
        val markBean = StatisticsManagerHolder.manager.getMarkBean()
        val marketID = markBean.marketID
        val shopID = markBean.shopID
        val tenant = markBean.tenant
        val pin = markBean.pin
        // The caller's extras map is written into directly, not copied, so the added keys remain
        // in it after the call.
        val params = extras ?: HashMap()
        // These fixed keys overwrite same-named caller entries; for example, an extras entry
        // Shop_ID=1 is replaced by markBean.shopID.
        params["Market_ID"] = marketID.toString()
        params["Shop_ID"] = shopID
        params["tenant"] = tenant
        // The key is set only when the argument is non-null, so a businessEventData entry already
        // in extras survives a null argument.
        businessEventData?.let {
            params["businessEventData"] = it
        }
        StatisticsReporter.sendPv(
            markBean.context, pin, pageId, pageName,
            pageParam, extra2, extra3, extra4, extra5, extra6, extra7,
            extra8, extra9, extra10, extra11,
            extra12, extra13, params
        )
    }

    /**
     * @param event_id 事件类型
     * @param name 事件自定义名称
     * @param businessEventData 业务事件数据
     * @param extras 其它字段
     */
    fun trackEvent(
        event_id: String,
        name: String?,
        value1: String? = null,
        payload: Any? = null,
        extra1: String? = null,
        extra2: String? = null,
        extra3: String? = null,
        extra4: String? = null,
        extra5: String? = null,
        extra6: String? = null,
        extras: HashMap<String, String>? = null,
        businessEventData: String? = null
    ) {
        if (!AppInfoHelper.isRelease()) {
            return
        }
        val markBean = StatisticsManagerHolder.manager.getMarkBean()
        val marketID = markBean.marketID
        val shopID = markBean.shopID
        val tenant = markBean.tenant
        val pin = markBean.pin
        // Same map handling as trackPageView: extras is changed in place, and the three fixed keys
        // replace caller entries.
        val params = extras ?: HashMap()
        params["Market_ID"] = marketID.toString()
        params["Shop_ID"] = shopID
        params["tenant"] = tenant
        businessEventData?.let {
            params["businessEventData"] = it
        }
        StatisticsReporter.sendClick(
            markBean.context, event_id, name, pin, value1, payload,
            extra1, extra2, extra3, extra4, extra5, extra6, params
        )
    }
}
