/*
 * Builds the footer row of a load-more list and switches its tips text, Lottie animation and
 * progress bar according to an integer load state. The binder keeps an optional animation resource
 * and three texts, and passes them to each ViewHolder it inflates. Each holder starts with all
 * three views hidden. bindLoadState then shows the set for state 0 (loading), 1 (complete), 2
 * (fail) or 3 (end), and any other value leaves the views as they were.
 */
package jd.cdyjy.market.commonui.loadmore

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import jd.cdyjy.market.commonui.R

/**
 * Every argument is optional. A null loadingRes means no Lottie animation is ever shown, and a
 * null text leaves the tips view empty in that state.
 */
class CommonLoadMoreViewBinder constructor(private val loadingRes: Int? = null, private val loadingText: String? = null,
                                           private val failedText: String? = null,
                                           private val loadFinishText: String? = null) : MultiTypeLoadMoreAdapter.LoadMoreViewBinder<MultiTypeLoadMoreAdapter.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, recycler: ViewGroup): MultiTypeLoadMoreAdapter.ViewHolder {
        return createViewHolder(inflater, recycler)
    }

    protected fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val v = inflater.inflate(R.layout.common_loadmore_item, parent, false)
        // The binder's own settings are copied into each holder, so every footer row shares the
        // same resource and texts.
        return ViewHolder(v, this.loadingRes, loadingText, failedText, loadFinishText)
    }

    inner class ViewHolder(itemView: View, private val loadingRes: Int?, private val loadingText: String?,
                           private val failedText: String?,
                           private val loadFinishText: String?) : MultiTypeLoadMoreAdapter.ViewHolder(itemView) {
        //tips text
        private var tipsView: TextView = itemView.findViewById(R.id.tv_tips)
        //loading view
        private var lottieView: LottieAnimationView = itemView.findViewById(R.id.lottie_load_more)
        //loading view
        private var progressBar: ProgressBar = itemView.findViewById(R.id.progressbar)

        /**
         * The animation is loaded once per holder here, and bindLoadState only plays or pauses it.
         */
        init {
            if (loadingRes != null) {
                lottieView.setAnimation(loadingRes)
            }
            lottieView.visibility = View.GONE
            progressBar.visibility = View.GONE
            tipsView.visibility = View.GONE
        }

        /*
         * Implement it to setup default loading/alreadyEmpty view.
         * @param loadState loadState of a model.
         */
        override fun bindLoadState(loadState: Int) {
            when (loadState) {
            // loading
                0 -> {
                    // When a resource is given, the animation and the progress bar are both made
                    // visible. Without one, only the progress bar spins.
                    if (loadingRes != null) {
                        lottieView.visibility = View.VISIBLE
                        lottieView.playAnimation()
                    }
                    progressBar.visibility = View.VISIBLE
                    tipsView.visibility = View.VISIBLE
                    tipsView.text = loadingText
                }

                // complete
                1 -> {
                    lottieView.visibility = View.GONE
                    progressBar.visibility = View.GONE
                    // Pausing as well as hiding stops the animation from running while it is
                    // invisible. Here and in state 3 this happens even when no resource was set.
                    lottieView.pauseAnimation()
                    tipsView.visibility = View.VISIBLE
                    tipsView.text = loadFinishText

                }

                // end
                3 -> {
                    // In the end state every view is hidden, including the text, so the footer row
                    // looks blank.
                    tipsView.visibility = View.GONE
                    lottieView.visibility = View.GONE
                    lottieView.pauseAnimation()
                    progressBar.visibility = View.GONE
                }

                // fail
                2 -> {
                    // Unlike states 1 and 3, the pause here is skipped when no animation resource
                    // was set.
                    if (loadingRes != null) {
                        lottieView.visibility = View.GONE
                        lottieView.pauseAnimation()
                    }
                    progressBar.visibility = View.GONE
                    tipsView.visibility = View.VISIBLE
                    tipsView.text = failedText
                }
            }
        }
    }
}
