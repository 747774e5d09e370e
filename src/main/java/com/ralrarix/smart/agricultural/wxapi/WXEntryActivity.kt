/*
 * Receives callbacks from the WeChat open SDK. onCreate passes the launching intent to the API
 * from WeixinUtil, with this activity as the handler. The activity closes as soon as onReq or
 * onResp arrives. The other lifecycle overrides only log.
 */
package com.ralrarix.smart.agricultural.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import com.weltetia.common.utils.WeixinUtil
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler

class WXEntryActivity : Activity(), IWXAPIEventHandler {
    companion object {
        private const val TAG = "WXEntryActivity-->"
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.d(TAG, "onCreate")
        WeixinUtil.getWXApi().handleIntent(intent, this) //传递结果、回调接口实例
    }

    override fun onResume() {
        super.onResume()
        Log.d(TAG, "onResume")
    }

    override fun onStop() {
        super.onStop()
        Log.d(TAG, "onStop")
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.d(TAG, "onDestroy")
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Only stores the new intent; handleIntent is called from onCreate alone.
        setIntent(intent)
    }

    /**
     * Both callbacks ignore their argument and only finish, so no result is read here.
     */
    override fun onReq(baseReq: BaseReq?) {
        Log.d(TAG, "onReq")
        finish()
    }

    override fun onResp(resp: BaseResp?) {
        Log.d(TAG, "onResp")
        finish()
    }
}
