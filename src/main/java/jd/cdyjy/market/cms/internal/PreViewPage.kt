/*
 * A preview page that loads data by a token argument instead of a page code. Every load type sends
 * the same viewModel preview request, and a missing token is only logged.
 */
package jd.cdyjy.market.cms.internal

import androidx.core.os.bundleOf
import jd.cdyjy.market.cms.api.LoadType
import jd.cdyjy.market.cms.utils.LogUtil

/**
 * @Desc token 预览页面
 */
internal class PreViewPage : ListViewPage() {
    companion object {
        private const val TAG = "PreViewPage"
        const val EXTRA_KEY_TOKEN = "extra_key_token"

        fun newInstance(token: String): ListViewPage {
            return PreViewPage().apply {
                arguments = bundleOf(EXTRA_KEY_TOKEN to token)
            }
        }
    }

    /**
     * loadType is ignored, so retry and pull refresh repeat the same request.
     */
    override fun getPageData(loadType: LoadType) {
        (arguments?.getString(EXTRA_KEY_TOKEN))?.also {
            viewModel.requestPreviewData(it)
        } ?: LogUtil.e(TAG, "getPageData error , token is null")

    }

}
