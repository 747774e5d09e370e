/*
 * Hosts one CMS page, chosen by the "pageCode" argument, as a child fragment inside cmsContainer.
 * onCreate installs a fragment factory for that code before super.onCreate. initView then adds
 * either a silent list page or a regular one styled by viewConfig's background, back-to-top
 * button, loading animation, refresh header and placeholders. Hidden-state changes are relayed to
 * activity-level fragments tagged with the "cms-" prefix. The view model is created, but the data
 * and UI subscription hooks are empty.
 */
package com.ralrarix.smart.cms.ui

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.ralrarix.smart.base.container.fragment.BaseVMFragment
import com.ralrarix.smart.cms.BindingVariableIds
import com.ralrarix.smart.cms.JDDFragmentFactory
import com.ralrarix.smart.cms.R
import com.ralrarix.smart.cms.viewmodel.CmsViewModel
import com.ralrarix.smart.cms.viewmodel.CmsViewModelProvider
import jd.cdyjy.market.cms.ViewConfig
import jd.cdyjy.market.cms.internal.ListViewPage
import jd.cdyjy.market.cms.internal.SilentListViewPage
import jd.cdyjy.market.cms.widget.SimplePageLoading
import jd.cdyjy.market.cms.widget.SimplePagePlaceHolder
import jd.cdyjy.market.commonui.widget.ErrorTipView
import jd.cdyjy.market.utils.android.DimenUtils

class CmsJumpFragment : BaseVMFragment<ViewDataBinding, CmsViewModel>() {

    /**
     * This is an argument key, not a value; both onCreate and initView read the page code under
     * this name.
     */
    val pageCode = "pageCode"

    var pageHidden = false

    var hiddenLoading = false

    /**
     * Applied only to the regular ListViewPage; the silent page gets none of these settings. The
     * margins are converted from dp to pixels, placing the back-to-top icon 15dp from the right
     * edge and 80dp from the bottom.
     */
    val viewConfig = ViewConfig().apply {
        background = ColorDrawable(Color.parseColor("#F1F1F1"))
        backTopIconLayoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            Gravity.RIGHT or Gravity.BOTTOM
        ).apply {
            rightMargin = DimenUtils.dp2px(15f)
            bottomMargin = DimenUtils.dp2px(80f)
        }
        pageLoading = SimplePageLoading().apply {
            // Runs once the loading view exists; the animation's images are read from the "images"
            // assets folder.
            onViewCreated = {
                loading.imageAssetsFolder = "images"
                loading.setAnimation(R.raw.cms_anim_bq_loading)
            }
        }
        ptrHeader = ClassicsPtrHeaderProvider()
        // The empty and failed states share the error image and the grey retry button. The empty
        // state always shows retry, while the failed state shows the server message and falls back
        // to cms_net_error when it is null.
        pagePlaceHolder = object : SimplePagePlaceHolder() {
            override fun showEmpty(view: ErrorTipView, serverMsg: String?) {
                view.setTipText(getString(R.string.cms_net_no_data_reload))
                view.setImageResource(R.drawable.cms_loading_net_error)
                view.setRetryVisibility(View.VISIBLE)
                view.setRetryText(getString(R.string.cms_net_error_reload))
                view.setRetryBgResource(R.drawable.cms_retry_btn_circle_grey)
                view.setRetryTextColor(resources.getColor(R.color.common_c95969F))
            }

            override fun showFailed(view: ErrorTipView, serverMsg: String?) {
                view.setImageResource(R.drawable.cms_loading_net_error)
                view.setTipText(serverMsg ?: getString(R.string.cms_net_error))
                view.setTipTextColor(resources.getColor(R.color.common_c95969F))
                view.setRetryText(getString(R.string.cms_net_error_reload))
                view.setRetryBgResource(R.drawable.cms_retry_btn_circle_grey)
                view.setRetryTextColor(resources.getColor(R.color.common_c95969F))
            }
        }
    }

    /**
     * The factory must be set before super.onCreate, because restoring saved child fragments uses
     * the child manager's factory. Exceptions are only printed, so the fragment is still created
     * with the default factory.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        val pageCodem = arguments?.getString(pageCode)
        try {
            if (!pageCodem.isNullOrEmpty()) {
                childFragmentManager.fragmentFactory = JDDFragmentFactory(pageCodem)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        super.onCreate(savedInstanceState)
    }

    override fun getLayoutResId(): Int {
        return R.layout.cms_jump_fragment
    }

    override fun initView() {
        val pageCodem = arguments?.getString(pageCode)
        // getBoolean returns false when the key is absent, so only an explicit true selects the
        // silent page; with no arguments the value is null and the regular page is used.
        val hiddenLoadingView = arguments?.getBoolean("hiddenLoadingView")
        // With no page code nothing is added, and the container stays empty.
        pageCodem?.let { pageCode ->
            val fragment: Fragment = if (hiddenLoadingView == true) {
                SilentListViewPage.newInstance(pageCode)
            } else {
                ListViewPage.newInstance(pageCode).apply {
                    setCustomViewConfig(viewConfig)
                }
            }
            // commitAllowingStateLoss lets the add go through even after state is saved, though
            // the transaction can then be lost on restore.
            childFragmentManager.beginTransaction()
                .add(R.id.cmsContainer, fragment, "CmsJump")
                .commitAllowingStateLoss()
        }
    }

    /**
     * Scans the activity's fragment manager, not childFragmentManager, so only top-level fragments
     * whose tag starts with "cms-" get the flag. A null activity or a null tag is skipped.
     */
    private fun onHiddenChangedFragment(hidden: Boolean) {
        activity?.supportFragmentManager?.fragments?.forEach {
            if (it.tag?.startsWith("cms-") == true) {
                it.onHiddenChanged(hidden)
            }
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        onHiddenChangedFragment(hidden)
    }

    override fun getVmId(): Int {
        return BindingVariableIds.viewModel
    }

    override fun initVM(): CmsViewModel {
        val viewModelProvider =
            ViewModelProvider(this, CmsViewModelProvider.createViewModelFactory())
        return viewModelProvider.get(CmsViewModel::class.java)
    }

    override fun initData() {

    }

    override fun subscribeUi() {

    }
}
