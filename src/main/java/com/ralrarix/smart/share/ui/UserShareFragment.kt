/*
 * Asks UserShareViewModel for share data in the category given by its arguments, then either opens
 * the share directly or hands it to ShareDialogFragment so the user can pick a channel. initData
 * chooses the view-model request from share_category. subscribeUi reacts to each ShareInfo emitted
 * by shareInfoData, normalizing its url before routing it.
 */
package com.ralrarix.smart.share.ui

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.ralrarix.smart.adapter.dataprovider.ShareParams
import com.ralrarix.smart.base.common.log.LogUtils
import com.ralrarix.smart.base.container.fragment.BaseVMFragment
import com.ralrarix.smart.share.R
import com.ralrarix.smart.share.ShareBindingIds
import com.ralrarix.smart.share.databinding.BusinessShareDialogBinding
import com.ralrarix.smart.share.viewmodel.UserShareViewModel
import com.ralrarix.smart.share.viewmodel.UserShareViewModelFactoryProvider
import com.weltetia.common.utils.ShareUtil

class UserShareFragment : BaseVMFragment<BusinessShareDialogBinding, UserShareViewModel>() {
    private val shareParams by lazy {
        arguments?.getSerializable("share_param") as? ShareParams
    }

    override fun getLayoutResId(): Int = R.layout.business_share_dialog

    override fun initView() {}

    override fun initData() {
        // Defaults to 0 when the key is absent and is null without arguments; both fall through
        // the when, so no request is made.
        val shareCategory = arguments?.getInt("share_category", 0)
        shareParams?.let {
            LogUtils.log("shareParam->$it")
            when (shareCategory) {
                1 -> mViewModel.shareUrl(it)
                2 -> mViewModel.shareMp(it)
                3 -> mViewModel.shareImagePanel(it)
            }
        }
    }

    override fun subscribeUi() {
        mViewModel.shareInfoData.observe(this) {
            val channels = it.channels?.split(",")
            if (!it.url.isNullOrBlank() && !it.url.startsWith("http")) it.url =
                "https://${it.url}"
            // For example, "Wxfriends,Wxmoments" splits into two entries and shows the picker,
            // while a single or null channel list opens the share straight away unless
            // needShowChannelsWindow is true.
            if ((channels?.size ?: 0) > 1 || shareParams?.needShowChannelsWindow == true) {
                val fragment = ShareDialogFragment()
                val bundle = Bundle()
                // The dialog reads these two keys back in its lazy properties; preView becomes
                // false when shareParams is null.
                bundle.putParcelable("share_param", it)
                bundle.putBoolean("image_pre_view", shareParams?.preView ?: false)
                fragment.arguments = bundle
                fragment.show(parentFragmentManager, "shareDialog")
            } else {
                ShareUtil.open(requireActivity(), it)
            }
        }
    }

    override fun initVM(): UserShareViewModel {
        return ViewModelProvider(
            this, UserShareViewModelFactoryProvider.createFactory()
        ).get(UserShareViewModel::class.java)
    }

    /**
     * Supplies the binding variable id under which the view model is exposed to the layout.
     */
    override fun getVmId(): Int? {
        return ShareBindingIds.viewModel
    }
}
