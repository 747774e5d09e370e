/*
 * Gates a click on login state: a logged-in user reaches the subclass's onViewClick, otherwise the
 * login route opens with extras and the click is dropped.
 */
package com.ralrarix.smart.base.container.listener

import android.content.Context
import android.os.Bundle
import android.view.View
import com.ralrarix.smart.adapter.dataprovider.LoginProvider
import com.ralrarix.smart.base.common.log.LogUtils
import com.ralrarix.smart.base.container.BaseApplication
import com.ralrarix.smart.base.container.router.RouterConfig
import com.weltetia.amon.router.JDRouter

abstract class CheckLoginClickListener(vararg parameters: Any?): View.OnClickListener {
     /**
      * Optional first constructor argument; when present it must be an Int, as the cast below
      * requires.
      */
     private var tabSpecParam: Any? = parameters.getOrNull(0)
     /**
      * Optional second argument; when present it must be a Context, and the login screen is then
      * opened with request code 1010.
      */
     private var contextParam: Any? = parameters.getOrNull(1)

    override fun onClick(v: View?) {
        if (!LoginProvider.getInstance(BaseApplication.getInstance()).isLogin){
            LogUtils.log("CheckLogin ")

            val bundle = Bundle()
            bundle.putBoolean("needLoginSuccessPage",false)
            bundle.putBoolean("showJumpLogin", false)
            if(tabSpecParam != null){
                bundle.putInt("tab_position",tabSpecParam as Int)
            }
            if(contextParam == null)
            {
                // Without a Context the application instance starts navigation, and no request
                // code is set.
                JDRouter.build(BaseApplication.getInstance(), RouterConfig.LOGIN_ACTIVITY_PATH)
                    .withExtras(bundle)
                    .navigation()
            }
            else{
                JDRouter.build(contextParam as Context, RouterConfig.LOGIN_ACTIVITY_PATH)
                    .withExtras(bundle)
                    .withRequestCode(1010)
                    .navigation()
            }

        }
        else{
            onViewClick(v)
        }

    }

    abstract fun onViewClick(view: View?)
}
