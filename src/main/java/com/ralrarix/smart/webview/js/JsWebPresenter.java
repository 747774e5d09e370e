/*
 * Connects page requests to an app-side observer. On start it creates a JsBridge that delegates
 * back to this presenter, and each request goes to the registered JSObserver with a callback that
 * returns the result through the bridge under the request's business type.
 */
package com.ralrarix.smart.webview.js;

import com.weltetia.sdk.jdwebview.model.IWebModel;
import com.weltetia.sdk.jdwebview.presenter.JDWebPresenter;
import com.weltetia.sdk.jdwebview.ui.IJDWebView;

import org.json.JSONObject;

public class JsWebPresenter extends JDWebPresenter {
  JSObserver jsObserver;
  JsBridge bridge;

  @Override
  protected void onStart() {
    super.onStart();
    bridge = new JsBridge(this);
    bridge.setDelegator(this);
    addJavaInterface(bridge);
  }

  @Override
  public void asyncToNative(final String businessType, JSONObject params) {
    //在此处模拟js进行Native的接受处理接口
    if(jsObserver!=null) {
      // Without a registered observer, requests are ignored and the page gets no reply.
      jsObserver.handlerJS(businessType, params, new JSCallBack() {
        @Override
        public void callBack(String status, Object result) {
          if (bridge != null) {
            bridge.callBackToJs(businessType, status, result);
          }
        }

        @Override
        public void callBack(Object result) {
          // The single-argument form reports status "1".
          callBack("1", result);
        }
      });
    }
  }

  @Override
  public void registerJSObserver(JSObserver jsObserver) {
    this.jsObserver = jsObserver;
  }

  public JsWebPresenter(IWebModel model, IJDWebView jdWebView) {
    super(model,jdWebView);
  }

}
