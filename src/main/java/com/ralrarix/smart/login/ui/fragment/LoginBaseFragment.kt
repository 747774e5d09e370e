/*
 * Shared base for login screens: after a successful login it binds the push client to the user's
 * pin, then either opens the progress screen or returns result code 1010 to the caller, and it
 * also opens web pages through the router. Subclasses supply their binding and view model types
 * and must implement checkData.
 */
package com.ralrarix.smart.login.ui.fragment

import android.os.Bundle
import android.text.InputType
import androidx.databinding.ViewDataBinding
import com.ralrarix.smart.adapter.dataprovider.LoginProvider
import com.ralrarix.smart.adapter.dataprovider.UrlRoutes
import com.ralrarix.smart.adapter.dataprovider.WebParam
import com.ralrarix.smart.adapter.router.UserProgressLauncher
import com.ralrarix.smart.base.container.fragment.BaseVMFragment
import com.ralrarix.smart.base.container.viewmodel.BaseViewModel
import com.ralrarix.smart.base.network.models.BaseRepository
import com.ralrarix.smart.push.MixPushWrapper
import com.weltetia.amon.router.JDRouter

abstract class LoginBaseFragment<T : ViewDataBinding, VM : BaseViewModel<out BaseRepository>> :
    BaseVMFragment<T, VM>() {

    companion object {
        // 密码输入框 inputType 取值
        const val PLAIN_PASSWORD = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
        const val MASKED_PASSWORD = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
    }


    protected fun jumpToSuccess() {
        val pin = LoginProvider.getInstance(requireContext()).pin
        MixPushWrapper.getInstance().bindClientId(requireContext(), pin)

        // The extra defaults to true, so a caller that sets nothing gets the progress screen; only
        // an explicit false sends result 1010 back with the activity's own intent.
        if (requireActivity().intent.getBooleanExtra(
                "needLoginSuccessPage",
                true
            )
        ) {
            UserProgressLauncher(requireContext()).showProgress(getArgs())
        } else {
            requireActivity().setResult(1010, requireActivity().intent)
        }

    }

    private fun getArgs(): Bundle {
        val args = Bundle()
        args.putBoolean( "needClosePage",true)
        return args
    }

    /**
     * 跳转H5
     */
    protected fun jumpToWebView(url: String, needClosePage: Boolean, vararg webParams: WebParam) {
        val bundle = Bundle()
        bundle.putString("url", UrlRoutes.buildUrl(url, *webParams))
        bundle.putString("needLoginState", "1")
        JDRouter.build(requireContext(), "/common/WebViewActivity")
            .putExtras(bundle)
            .navigation()
        // The activity is finished only after the web page navigation has been issued.
        if (needClosePage) {
            requireActivity().finish()
        }

    }


    abstract fun checkData()
}
