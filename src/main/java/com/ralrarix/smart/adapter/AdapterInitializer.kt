package com.ralrarix.smart.adapter

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.ralrarix.smart.adapter.data.AccountCategoryEnums
import com.ralrarix.smart.adapter.dataprovider.LoginProvider
import com.ralrarix.smart.adapter.push.PushNotifier
import com.ralrarix.smart.base.common.util.AppInfoHelper
import com.ralrarix.smart.base.common.util.ToastUtils
import com.ralrarix.smart.base.container.ContainerConfig
import com.ralrarix.smart.base.container.listener.IContainerManager
import com.ralrarix.smart.base.container.listener.IReqJumpAndToken
import com.ralrarix.smart.base.container.listener.IResJumpAndToken
import com.ralrarix.smart.base.container.listener.IloginProvider
import com.ralrarix.smart.base.container.router.RouterConfig
import com.ralrarix.smart.base.network.HttpClient
import com.ralrarix.smart.base.network.okhttp.contract.LoginDataProvider
import com.ralrarix.smart.base.network.okhttp.contract.PosConfigProvider
import com.ralrarix.smart.push.NotificationManagerHolder
import com.ralrarix.smart.statistics.StatisticsManager
import com.ralrarix.smart.statistics.StatisticsManagerHolder
import com.ralrarix.smart.statistics.data.MarkBean
import com.weltetia.amon.router.JDRouter
import com.weltetia.sdk.jdwebview.utils.WebSettingsUtils
import com.weltetia.sdk.uuid.UUID

/**
 * Joins the app's modules at start (JddApplication.onCreate): the base container, the network
 * layer, push and statistics learn the login state from LoginProvider and reach the app's screens
 * through the router.
 */
object AdapterInitializer {

    /**
     * Route of the login module's jump-token service (LoginTokenImpl).
     */
    const val LOGIN_TOKEN_IMPL_PATH = "/login/LoginTokenImpl"

    private const val ACCOUNT_BINDING_ACTIVITY_PATH = "/accountbinding/AccountBindingActivity"

    fun init(application: Application) {
        ContainerConfig.init(ContainerManager(application))
        HttpClient.instance.initLoginNetRunVariable(NetLoginData(application))
        HttpClient.instance.initPosConfigNetRunVariable(NetPosConfig(application))
        NotificationManagerHolder.setNotificationManager(PushNotifier())
        StatisticsManagerHolder.manager = object : StatisticsManager {
            override fun getMarkBean(): MarkBean {
                val provider = LoginProvider.getInstance(application)
                return MarkBean(provider.marketId, provider.shopId.toString(), "", provider.pin, application)
            }
        }
    }

    /**
     * What the base container asks of the app.
     */
    private class ContainerManager(private val application: Application) : IContainerManager {

        override val loginProvider: IloginProvider = object : IloginProvider {
            override fun isLogin(): Boolean = LoginProvider.getInstance(application).isLogin

            override fun isSellerRole(): Boolean = LoginProvider.getInstance(application).isSellerRole

            override fun getPin(): String? = LoginProvider.getInstance(application).pin

            override fun clearWebCache(context: Context?) {
                WebSettingsUtils.clearAppCache(context ?: application)
            }
        }

        /**
         * Restarts the app from the splash screen in a new task.
         */
        override fun goSplash(context: Context) {
            JDRouter.build(context, RouterConfig.SPLASH_ACTIVITY_PATH)
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .navigation()
        }

        /**
         * Asks the login module for a jump token for url. Without that module the page is loaded
         * as it is (the answer names url itself, with no token).
         */
        override fun reqJumpToken(url: String, iReqJumpAndToken: IResJumpAndToken) {
            val service = JDRouter.getService(IReqJumpAndToken::class.java, LOGIN_TOKEN_IMPL_PATH)
            if (service != null) {
                service.reqJumpToken(url, iReqJumpAndToken)
            } else {
                iReqJumpAndToken.reqJumpTokenResp(url, url, "")
            }
        }

        override fun clearWebCache() {
            WebSettingsUtils.clearAppCache(application)
        }
    }

    /**
     * The login state the network layer sends with each request, and what it does when the
     * server reports a login or account problem.
     */
    private class NetLoginData(private val application: Application) : LoginDataProvider {

        private val mainHandler = Handler(Looper.getMainLooper())

        private val provider get() = LoginProvider.getInstance(application)

        override fun getLoginType(): String = provider.loginType.toString()

        override fun getPin(): String = provider.pin

        override fun getWsKey(): String = provider.a2 ?: ""

        /**
         * "BUY" in the buyer role, "SELL" in the seller role.
         */
        override fun getCurrentRole(): String = if (provider.isBuyerRole) "BUY" else "SELL"

        /**
         * The login account type of the current role: "subBuyer", "subSeller" or "" (main account).
         */
        override fun getAccountType(): String {
            val p = provider
            return if (p.isBuyerRole) {
                if (p.userType == AccountCategoryEnums.BUYER_SUB.CODE) AccountCategoryEnums.BUYER_SUB.ACCOUNT_TYPE else ""
            } else {
                if (p.sellerUserType == AccountCategoryEnums.SELLER_SUB.CODE) AccountCategoryEnums.SELLER_SUB.ACCOUNT_TYPE else ""
            }
        }

        override fun getMarketId(): Long = provider.marketId

        override fun getContext(): Context = application

        override fun permissionException(message: String?) {
            showMessage(message)
        }

        override fun accountError(message: String?) {
            showMessage(message)
        }

        /**
         * The account is no longer bound: the binding screen opens.
         */
        override fun accountUnbound(message: String?) {
            showMessage(message)
            JDRouter.build(application, ACCOUNT_BINDING_ACTIVITY_PATH)
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .navigation()
        }

        /**
         * The server no longer knows the login: the login screen opens.
         */
        override fun toLogin() {
            JDRouter.build(application, RouterConfig.LOGIN_ACTIVITY_PATH)
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .navigation()
        }

        private fun showMessage(message: String?) {
            if (TextUtils.isEmpty(message)) return
            mainHandler.post { ToastUtils.showToast(application, message) }
        }
    }

    /**
     * The device id and app version the network layer sends.
     */
    private class NetPosConfig(private val application: Application) : PosConfigProvider {

        override fun getDeviceId(): String = UUID.readDeviceUUIDBySync(application) ?: ""

        override fun getAppVersion(): String = AppInfoHelper.getVersionName(application)
    }
}
