/*
 * Launches a scan screen through the router, using options from the page's JSON, and returns the
 * scanned code to the page. startScan fills a Bundle, using a default for each missing key, and
 * navigates with request code 272. sendScanResult then returns the code either as a plain string
 * or wrapped in ScanCode.
 */
package com.ralrarix.smart.webview.handler

import android.app.Activity
import android.os.Bundle
import com.ralrarix.smart.base.common.log.LogUtils
import com.ralrarix.smart.webview.model.ScanCode
import com.weltetia.amon.router.JDRouter
import com.weltetia.sdk.jdwebview.presenter.JDWebPresenter
import org.json.JSONObject

class ScanHandler{
 companion object ScanCompanion{
     /**
      * 启动扫描
      */
     fun startScan(activity: Activity, params: JSONObject) {
         LogUtils.log("scan params =  $params ")
         val activityTitle = if (params.has("title")) params.getString("title") else "扫一扫"
         val codeName = if (params.has("codeName")) params.getString("codeName") else "条码或二维码"
         val scanHintString =
             if (params.has("scanHintString")) params.getString("scanHintString") else "支持扫描条形码，二维码"
         // Both flags default to true. Each is false only when its key is present and set to
         // false.
         val isShowInputCodeView = !params.has("isShowInputCodeView") || params.getBoolean("isShowInputCodeView")
         val isShowFlashSwitchView = !params.has("isShowFlashSwitchView") || params.getBoolean("isShowFlashSwitchView")
         val form = if (params.has("form")) params.getString("form") else ""
         val bundle = Bundle().apply {
             putString("activityTitle", activityTitle)
             putString("codeName", codeName)
             putString("scanHintString", scanHintString)
             putBoolean("isShowInputCodeView", isShowInputCodeView)//是否展示输入框
             putBoolean("isShowFlashSwitchView", isShowFlashSwitchView)//是否展示闪光灯开关
             putString("form", form)
         }
         JDRouter.build(activity, "/scan/MainActivity")
             .withExtras(bundle)
             .withRequestCode(272)
             .navigation()
     }

     /**
      * 发送 扫描结果
      */
     fun sendScanResult(back: JDWebPresenter.JSCallBack?, code: String, isSalesOrder: Boolean) {
         LogUtils.logDebug("isSalesOrder = $isSalesOrder")
         // isSalesOrder picks the payload shape, either the raw string or a ScanCode built from
         // it. Both shapes use code 0.
         if (isSalesOrder) {
             back?.callBack("0", code)
         } else {
             back?.callBack("0", ScanCode(code))
         }
     }
 }
}
