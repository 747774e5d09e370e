/*
 * Drives IM login and logout from the fragment's arguments: an "im" value of 1 starts login, 2
 * logs out, and anything else does nothing. Login first needs a mall id, which reaches the mallId
 * LiveData either from the stored shop id or through the view model. The observer registers the
 * shared LoginCallback and starts the vendor-id login with the stored pin. On success, the
 * callback saves the IM pin and waiter app into LoginProvider, which logout later reads.
 */
package com.ralrarix.smart.im.ui

import android.text.TextUtils
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.ralrarix.smart.base.common.log.LogUtils
import com.ralrarix.smart.base.container.BaseApplication
import com.ralrarix.smart.base.container.fragment.BaseVMFragment
import com.ralrarix.smart.adapter.dataprovider.LoginProvider
import com.ralrarix.smart.im.R
import com.ralrarix.smart.im.viewmodel.ImViewModel
import com.ralrarix.smart.im.viewmodel.ImViewModelFactories
import jd.dd.waiter.facade.IMSdkFacade
import jd.dd.waiter.login.DDLoginHelper

class ImManagerFragment : BaseVMFragment<ViewDataBinding, ImViewModel>() {
    /**
     * One instance per fragment. It is added on each login, and removed either by logout or by
     * itself on success.
     */
    private val mCallback = LoginCallback()

    override fun initVM(): ImViewModel {
        return ViewModelProvider(this, ImViewModelFactories.get()).get(ImViewModel::class.java)
    }

    override fun getLayoutResId(): Int = R.layout.im_manager_accout_layout

    override fun initView() {}

    override fun subscribeUi() {
        // Runs on every mallId change. A null or empty id only produces the log line.
        mViewModel.mallId.observe(this, Observer { mallId ->
            val marketInfo = LoginProvider.getInstance(requireContext())
            LogUtils.log("登录I-M " + mallId + " buyer:" + marketInfo.isBuyerRole)
            if (!TextUtils.isEmpty(mallId)) {
                // Registered before the login starts, so the callback is in place when the result
                // is reported.
                DDLoginHelper.getInstance().addCallback(mCallback)
                val marketInfo1 = LoginProvider.getInstance(requireContext())
                DDLoginHelper.getInstance().startLoginByVenderId(marketInfo1.pin, mallId, 1)
            }
        })
    }

    override fun initData() {
        // Missing arguments give null, and a missing key gives 0. Neither matches 1 or 2, so
        // nothing happens.
        val integer = arguments?.getInt("im", 0)
        if (integer == 1) {
            startLoginImByVendorId()
        } else if (integer == 2) {
            logout()
        }
    }

    override fun getVmId(): Int? {
        return null
    }

    private fun startLoginImByVendorId() {
        // Non-positive shop ids become null: shopId 1234 yields "1234", while 0 yields null and
        // falls through to the view model request.
        val mallId = LoginProvider.getInstance(BaseApplication.getInstance()).shopId.takeIf { it > 0 }?.toString()
        if (TextUtils.isEmpty(mallId)) {
            mViewModel.getImMallId()
        } else {
            // setValue must run on the main thread; it triggers the observer set up in
            // subscribeUi.
            mViewModel.mallId.value = mallId
        }
    }

    /**
     * Uses the pin and waiter app that LoginCallback.onSucceed stored, so it depends on an earlier
     * successful login.
     */
    fun logout() {
        val marketInfo = LoginProvider.getInstance(BaseApplication.getInstance())
        val loginPin = marketInfo.imPin
        val waiterApp = marketInfo.waiterApp
        IMSdkFacade.getInstance().api().logout(loginPin, waiterApp)
        DDLoginHelper.getInstance().removeCallback(mCallback)
        LogUtils.log("登出I-M $loginPin")
    }


    /**
     * On success it persists the IM identity and unregisters itself, so each new login must add it
     * again. On failure it only logs and stays registered.
     */
    class LoginCallback : DDLoginHelper.Callback {
        override fun onSucceed(loginin: String, waiterPin: String, waiterApp: String) {
            LogUtils.log("登录I-M成功 $loginin $waiterPin $waiterApp")
            LoginProvider.getInstance(BaseApplication.getInstance())
                .apply { imPin = loginin; this.waiterApp = waiterApp }
            DDLoginHelper.getInstance().removeCallback(this)
        }

        override fun onFailed(pin: String, errorMsg: String) {
            LogUtils.log("登录I-M失败 $errorMsg")
        }
    }
}
