/*
 * Logs the account out in a set order. It unbinds push from the stored token when there is one,
 * then stops push. It adds a routed fragment with argument im set to 2, and then clears cookies,
 * the login state and the cart count.
 */
package com.ralrarix.smart.login.ui

import android.app.Application
import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.ralrarix.smart.base.container.BaseApplication
import com.ralrarix.smart.base.container.listener.IClearCookie
import com.ralrarix.smart.base.container.listener.ILogoutAccount
import com.ralrarix.smart.base.dataprovider.LoginStateProvider
import com.ralrarix.smart.push.PushManager
import com.weltetia.amon.router.JDRouter
import com.weltetia.common.controller.ShoppingCartOpenController

class LogoutFragment : ILogoutAccount {
    override fun logout(activity: FragmentActivity) {
        val  loginStateProvider = LoginStateProvider.getInstance(BaseApplication.instance)
        var token = loginStateProvider.token

        // A null token skips only the unbinding, and every later step still runs.
        if (token != null) {
            //解绑推送通道与用户，清除token，并且在登出之后删除失效token
            PushManager.getInstance().unbindAccount(BaseApplication.instance, token)
        }

        //通知推送服务停止推送
        PushManager.getInstance().stop(BaseApplication.instance as Application)

        //部分业务方未去登陆，所以要登录IM，免得在im外面登陆的用户直接登出，退不出im，添加fragment登录im
        val beginTransaction = activity.supportFragmentManager.beginTransaction()
        var fragment: Fragment =
            JDRouter.getService(Fragment::class.java, "/im/ImManagerFragment")
        val bundle = Bundle()
        bundle.putInt("im", 2)
        fragment.arguments = bundle
        // The fragment has no container view, and commitAllowingStateLoss lets the commit go
        // through even after the activity has saved its state.
        beginTransaction.add(fragment, "managerim")
        beginTransaction.commitAllowingStateLoss()

        val iCookie = JDRouter.getService(IClearCookie::class.java, "/user/LoginCookieImpl")
        iCookie.clearCookie()
        // The token was read before this call, so clearing the state here cannot take away the
        // value used for unbinding.
        loginStateProvider.clearLoginState()
        /****************** 退出登陆时重置购物车的数量 Star *******************/
        ShoppingCartOpenController.setProductCount(0)
    }
}
