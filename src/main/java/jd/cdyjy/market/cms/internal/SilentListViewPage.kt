/*
 * Shows a page that stays out of sight until data arrives. It collapses the root to 1 px, turns
 * off pull refresh and hides the back-to-top, loading and placeholder views. Only a successful
 * load expands the page; load-start events are dropped.
 */
package jd.cdyjy.market.cms.internal

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import jd.cdyjy.market.cms.api.LoadType
import jd.cdyjy.market.cms.api.ResultType

/**
 * @Desc 外界无感知的页面显示(既没有下拉刷新，也没有加载动画，也没有空占位界面)
 */
internal class SilentListViewPage : ListViewPage() {

    /**
     * These settings are applied before super.onViewCreated runs.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.root.layoutParams?.apply { height = 1 }
        binding.smartRefreshLayout.setEnableRefresh(false)
        binding.backTop.visibility = View.GONE
        viewConfig.pageLoading.hideSelf()
        viewConfig.pagePlaceHolder.hideSelf()
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Left empty, so the loading and placeholder views never get a start event.
     */
    override fun onLoadStarted(type: LoadType, hasData: Boolean) {
    }

    /**
     * On any non-success result nothing changes: the root stays 1 px high and the list's
     * visibility is not touched.
     */
    override fun onLoadFinished(type: ResultType, msg: String?, hasData: Boolean) {
        if (type == ResultType.SUCCESS) {
            binding.root.apply {
                (this@apply.layoutParams)?.height = ViewGroup.LayoutParams.MATCH_PARENT
                // Setting layoutParams again is what makes the view re-measure with the new
                // height.
                this.layoutParams = this@apply.layoutParams
            }
        }
    }

    companion object {
        fun newInstance(pageCode: String): ListViewPage {
            return SilentListViewPage().apply {
                arguments = bundleOf(EXTRA_KEY_PAGE_CODE to pageCode)
            }
        }
    }

}
