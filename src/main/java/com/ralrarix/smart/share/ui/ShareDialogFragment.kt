/*
 * Shows a bottom-anchored share sheet where the user picks the friends or moments channel for a
 * ShareInfo passed in its arguments. The window setup places the dialog at the bottom and hides
 * the soft keyboard on touch. The click handlers share through ShareUtil.open, and subscribeUi
 * pushes preview, image and channel-visibility values into the binding. A channel click writes the
 * chosen channel into the same ShareInfo object before handing it to ShareUtil.open and
 * dismissing.
 */
package com.ralrarix.smart.share.ui

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import com.ralrarix.smart.base.container.dialogfragment.BaseBindDialogFragment
import com.ralrarix.smart.share.R
import com.ralrarix.smart.share.databinding.BusinessShareDialogBinding
import com.weltetia.common.entity.ShareInfo
import com.weltetia.common.utils.ShareUtil

class ShareDialogFragment : BaseBindDialogFragment<BusinessShareDialogBinding>() {
    /**
     * Null when there are no arguments or no parcel under "share_param"; in that case the channel
     * clicks still call ShareUtil.open with null.
     */
    private val shareInfo by lazy {
        arguments?.getParcelable<ShareInfo>("share_param")
    }
    /**
     * Null when the fragment has no arguments; a missing key yields false.
     */
    private val mPreView by lazy {
        arguments?.getBoolean("image_pre_view")
    }

    override fun initParams(savedInstanceState: Bundle?) {}

    override fun getLayoutResId(): Int = R.layout.business_share_dialog
    override fun initWindow() {
        //设置点外部可以取消
        isCancelable = touchCancelable()
        //设置显示位置
        dialog?.window?.setGravity(Gravity.BOTTOM)
        // Colour 0 is fully transparent, so no default window background is drawn behind the
        // layout.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(0))
        // The light status bar flag only exists from API 23, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            dialog?.window?.decorView?.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        }
        //触摸窗口时隐藏软键盘
        dialog?.window?.decorView?.setOnTouchListener { _, _ ->
            (context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
                dialog?.currentFocus?.windowToken,
                0
            )
            // Returning false leaves the touch unconsumed, so normal view handling still runs
            // after the keyboard is hidden.
            false
        }
    }


    override fun initView() {
        mBinding.bottomLayout.animation = AnimationUtils.loadAnimation(
            requireContext(),
            R.anim.dialog_bottom_enter_anim
        )
        (mBinding as? BusinessShareDialogBinding)?.apply {
            setCancelClick {
                dismiss()
            }
            //微信好友
            setShareFriendsClick {
                // Replaces the whole channel list with this single channel, so the ShareInfo given
                // to ShareUtil.open names only friends.
                shareInfo?.channels = "Wxfriends"
                ShareUtil.open(requireActivity(), shareInfo)
                dismiss()
            }
            //微信朋友圈
            setShareMomentsClick {
                // Same flow as the friends click, with the moments channel.
                shareInfo?.channels = "Wxmoments"
                ShareUtil.open(requireActivity(), shareInfo)
                dismiss()
            }
        }
    }

    override fun initData() {
    }

    override fun subscribeUi() {
        mBinding.setPreView(mPreView)
        // Prefers directUrl; when it is null, empty or whitespace, falls back to directPath, which
        // may itself be null.
        val imageUrl = shareInfo?.shareImageInfo?.directUrl
        mBinding.setImageUrl(
            if (imageUrl.isNullOrBlank()) {
                shareInfo?.shareImageInfo?.directPath
            } else {
                shareInfo?.shareImageInfo?.directUrl
            }
        )
        // These are substring checks on the raw list, so "Wxfriends,Wxmoments" enables both
        // entries; with null channels neither setter runs and the binding keeps its defaults.
        shareInfo?.channels?.let {
            mBinding.setWxFriends(it.contains("Wxfriends"))
            mBinding.setWxMoments(it.contains("Wxmoments"))
        }
    }

    override fun getWindowAnimationStyle(): Int {
        return 0
    }
}
