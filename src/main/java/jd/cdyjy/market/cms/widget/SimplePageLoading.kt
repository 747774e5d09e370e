package jd.cdyjy.market.cms.widget

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.airbnb.lottie.LottieAnimationView
import jd.cdyjy.market.cms.IPageLoading
import jd.cdyjy.market.cms.api.LoadType
import jd.cdyjy.market.cms.api.ResultType
import jd.cdyjy.market.cms.databinding.CmsSdkSimplePageLoadingBinding

/**
 * An animation over the page while a load runs on a page with nothing on show (a pull to refresh
 * has its own header). [onViewCreated] runs once the animation view exists, to set it up.
 */
open class SimplePageLoading : IPageLoading {

    lateinit var loading: LottieAnimationView
        private set

    var onViewCreated: (() -> Unit)? = null

    override fun createView(inflater: LayoutInflater, root: ViewGroup): View {
        val binding = CmsSdkSimplePageLoadingBinding.inflate(inflater, root)
        loading = binding.pageLoadingView
        loading.visibility = View.GONE
        onViewCreated?.invoke()
        return binding.root
    }

    override fun onLoadStarted(type: LoadType, hasData: Boolean) {
        if (type != LoadType.PULL_REFRESH && !hasData) {
            loading.visibility = View.VISIBLE
            loading.playAnimation()
        }
    }

    override fun onLoadFinished(type: ResultType, msg: String?, hasData: Boolean) {
        hideSelf()
    }

    override fun hideSelf() {
        if (this::loading.isInitialized) {
            loading.cancelAnimation()
            loading.visibility = View.GONE
        }
    }
}
