/*
 * Adds an optional right title button to the title web activity, chosen by the "titleRightType"
 * extra. onCreate runs the base setup first and then initTitleRight. The value "share" gives a
 * button that opens a routed share fragment, and "report" gives one that opens a feedback page in
 * a new web activity. Any other value, or none, adds no button.
 */
package com.ralrarix.smart.adapter.webview.ui

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.ralrarix.smart.adapter.dataprovider.LoginProvider
import com.ralrarix.smart.adapter.dataprovider.ShareParams
import com.ralrarix.smart.adapter.dataprovider.UrlRoutes
import com.ralrarix.smart.adapter.dataprovider.WebParam
import com.ralrarix.smart.webview.R
import com.ralrarix.smart.webview.ui.JDWebBaseShowTitleActivity
import com.weltetia.amon.router.JDRouter

class RightTitleWebActivity : JDWebBaseShowTitleActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initTitleRight()
    }

    private fun initTitleRight() {
        val titleRightText = intent.extras?.getString("titleRightText")
        val titleRightType = intent.extras?.getString("titleRightType")
        if (titleRightType == "share") {
            val destUrl = intent.extras?.getString("destUrl")
            val shareTitle = intent.extras?.getString("shareTitle")
            val shareDes = intent.extras?.getString("shareDes")
            setRightNavigationButton(
                R.drawable.webview_base_share, titleRightText
            ) {
                // Tapping does nothing when shareTitle is null or blank, so handleShare always
                // gets a non-blank title.
                if (!shareTitle.isNullOrBlank()) {
                    handleShare(destUrl, shareTitle, shareDes)
                }
            }
        } else if (titleRightType == "report") {
            setRightNavigationButton(
                R.drawable.webview_base_report,
                titleRightText
            ) {
                val bundle = Bundle()
                // The user id is "h5:" followed by the logged-in user's pin. buildUrl adds it to
                // the feedback address.
                val param = WebParam("userId", "h5:" + LoginProvider.getInstance(thisActivity).pin)
                val url = UrlRoutes.buildUrl("https://feedback.example/?appKey=APP_KEY_PLACEHOLDER", param)
                bundle.putString("url", url)
                // The new activity finds the page under the "url" extra.
                JDRouter.build(thisActivity, "/common/JDWebBaseShowTitleActivity")
                    .putExtras(bundle).navigation()
            }
        }

    }

    /**
     * Builds share parameters limited to the "wx_friends" and "wx_moments" channels and hands them
     * to the fragment at "/business/UserShareFragment" under "share_param", with "share_category"
     * set to 1. The fragment is added under the tag "share" with no container view.
     */
    private fun handleShare(destUrl: String?, shareTitle: String?, shareDes: String?) {
        val beginTransaction = supportFragmentManager.beginTransaction()
        val bundle = Bundle()
        val shareParam = ShareParams(
            title = shareTitle ?: "",
            url = destUrl,
            summary = shareDes,
            channels = "wx_friends,wx_moments",
            shareLogo = R.mipmap.base_widget_ic_launcher
        )
        bundle.putInt("share_category", 1)
        bundle.putSerializable("share_param", shareParam)
        val userShareFragment: Fragment =
            JDRouter.getService(Fragment::class.java, "/business/UserShareFragment")
        userShareFragment.arguments = bundle
        beginTransaction.add(userShareFragment, "share")
        beginTransaction.commitAllowingStateLoss()
    }
}
