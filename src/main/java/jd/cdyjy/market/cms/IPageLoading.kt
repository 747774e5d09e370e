package jd.cdyjy.market.cms

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import jd.cdyjy.market.cms.api.LoadType
import jd.cdyjy.market.cms.api.ResultType

/** The loading view of a CMS page. createView returns [root] when it adds its views to it. */
interface IPageLoading {
    fun createView(inflater: LayoutInflater, root: ViewGroup): View
    fun onLoadStarted(type: LoadType, hasData: Boolean)
    fun onLoadFinished(type: ResultType, msg: String?, hasData: Boolean)
    fun hideSelf()
}

/** The empty / failed placeholder of a CMS page. createView returns [root] when it adds its views to it. */
interface IPagePlaceHolder {
    fun createView(inflater: LayoutInflater, root: ViewGroup, retryListener: IRetryListener): View
    fun onLoadStarted(type: LoadType, hasData: Boolean)
    fun onLoadFinished(type: ResultType, msg: String?, hasData: Boolean)
    fun hideSelf()
}
