/*
 * Sits between an IWebModel and an IJDWebView: most lifecycle, loading and listener calls pass
 * straight to the view. The constructor runs onStart, which appends the model's user agent,
 * installs this object as the view's URL interceptor and registers JDWebInterface as the built-in
 * JS bridge. URL checks run through two ordered interceptor lists. JS calls arriving in
 * asyncToNative go to the registered JSObserver, and its replies return to the page through
 * jdWebInterface. After onDestroy the collections are null, so the add methods must not be called
 * again.
 */
package com.weltetia.sdk.jdwebview.presenter;

import android.app.Activity;
import android.content.Intent;

import com.weltetia.sdk.jdwebview.javainterface.IJavaInterface;
import com.weltetia.sdk.jdwebview.javainterface.JDJSDelegator;
import com.weltetia.sdk.jdwebview.javainterface.JDWebInterface;
import com.weltetia.sdk.jdwebview.model.IWebModel;
import com.weltetia.sdk.jdwebview.ui.IJDWebView;
import com.weltetia.sdk.jdwebview.uilistener.TitleChangeListener;
import com.weltetia.sdk.jdwebview.uilistener.WebViewClientListener;
import com.weltetia.sdk.jdwebview.uilistener.WebViewScrollListener;
import com.weltetia.sdk.jdwebview.urlcheck.ICheckUrl;
import com.weltetia.sdk.jdwebview.urlcheck.IUrlInterceptor;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class JDWebPresenter implements JDJSDelegator, IWebPresenter, IUrlInterceptor {

	private IWebModel webModel;
	private IJDWebView jdWebView;
	private List<ICheckUrl> pageStartInterceptors;
	private List<ICheckUrl> shouldOverirideLoadingInterceptors;
	/**
	 * Keyed by each interface's getName(); a second interface with the same name replaces the
	 * first in the map.
	 */
	private Map<String, IJavaInterface> javaInterfaceObjs;
	private JDWebInterface jdWebInterface;
	private JSObserver jsObserver;

	public JDWebPresenter(IWebModel webModel, IJDWebView jdWebView) {
		this.webModel = webModel;
		this.jdWebView = jdWebView;
		pageStartInterceptors = new LinkedList<>();
		shouldOverirideLoadingInterceptors = new LinkedList<>();
		javaInterfaceObjs = new HashMap<>();
		// onStart is overridable and runs inside the constructor, so a subclass's onStart or
		// onUIBinded sees that subclass's fields before their initializers have run.
		onStart();
	}

	protected void onStart() {
		// A null model only skips the user-agent step; jdWebView is used without a null check.
		if (webModel != null) {
			jdWebView.appendUa(webModel.getClientUa());
		}
		jdWebView.setUrlInterceptor(this);
		jdWebInterface = new JDWebInterface(this);
		jdWebInterface.setDelegator(this);
		addJavaInterface(jdWebInterface);//原生定义的协议
		onUIBinded();
	}

	/**
	 * Empty hook for subclasses, run as the last step of onStart.
	 */
	protected void onUIBinded(){};

	public void load(String url) {
		jdWebView.loadUrl(url);
	}

	public void onResume() {
		jdWebView.onResume();
	}

	public void onStop() {
		jdWebView.onStop();
	}

	public void onDestroy() {
		// The view is destroyed first; the collections are then emptied and set to null.
		jdWebView.onDestroy();
		pageStartInterceptors.clear();
		shouldOverirideLoadingInterceptors.clear();
		javaInterfaceObjs.clear();
		pageStartInterceptors = null;
		shouldOverirideLoadingInterceptors = null;
		javaInterfaceObjs = null;
	}

	@Override
	public Activity getActivity() {
		return jdWebView.getActivity();
	};

	@Override
	public IJDWebView getJDWebView() {
		return jdWebView;
	}

	public void onActivityResult(final Intent data, int requestCode, int resultCode) {
		jdWebView.onActivityResult(data, requestCode, resultCode);
	}

	public void stopLoading() {
		jdWebView.stopLoading();
	}

	public void setWebViewClientListener(WebViewClientListener webViewClientListener) {
		jdWebView.setWebViewClientListener(webViewClientListener);
	}

	public void setTitleChangeListener(TitleChangeListener titleChangeListener) {
		jdWebView.setTitleChangeListener(titleChangeListener);
	}

	public void addPageStartInterceptor(ICheckUrl interceptor) {
		if (interceptor == null) {
			return;
		}
		pageStartInterceptors.add(interceptor);
	}

	public void addShouldOverrideLoadingInterceptor(ICheckUrl interceptor) {
		if (interceptor == null) {
			return;
		}
		shouldOverirideLoadingInterceptors.add(interceptor);
	}

	public void addWebViewScrollListener(WebViewScrollListener webViewScrollListener) {
		jdWebView.addWebViewScrollListener(webViewScrollListener);
	}

	public void removeWebViewScrollListener(WebViewScrollListener webViewScrollListener) {
		jdWebView.removeWebViewScrollListener(webViewScrollListener);
	}

	public void addJavaInterface(IJavaInterface java) {
		if (java == null) {
			return;
		}
		// Registered on the view under the same name that is used as the map key.
		jdWebView.addJavascriptInterface(java, java.getName());
		javaInterfaceObjs.put(java.getName(), java);
	}

	public void injectJs(String jsContent, long delay) {
		jdWebView.injectJs(jsContent, delay);
	}

	@SuppressWarnings("unchecked")
	public<T extends IJavaInterface> T getJavaInterfaceObj(String interfaceName) {
		try {
			// The cast is unchecked and erased, so a wrong T fails with ClassCastException in the
			// caller, not in this try; an unknown name returns null.
			return (T) javaInterfaceObjs.get(interfaceName);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	public boolean interceptOnPageStart(IJDWebView ud, String url) {
		// Interceptors run in the order they were added, and the first one that returns true stops
		// the loop; after onDestroy the null list simply gives false.
		if (pageStartInterceptors != null && pageStartInterceptors.size() > 0) {
			for (ICheckUrl interceptor : pageStartInterceptors) {
				if (interceptor != null && interceptor.checkUrl(ud, url)) {
					return true;
				}
			}
		}
		return false;
	}

	@Override
	public boolean interceptShouldOverrideLoading(IJDWebView ud, String url) {
		if (shouldOverirideLoadingInterceptors != null && shouldOverirideLoadingInterceptors.size() > 0) {
			for (ICheckUrl interceptor : shouldOverirideLoadingInterceptors) {
				if (interceptor != null && interceptor.checkUrl(ud, url)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * The one-argument form replies with code "1".
	 */
	public interface JSCallBack {
		void callBack(Object data);
		void callBack(String code, Object data);
	}

	public interface JSObserver {
		void handlerJS(String action, JSONObject data, JSCallBack callBack);
	}

	@Override
	public void asyncToNative(final String type, JSONObject data) {
        // With no observer registered, the JS call is dropped.
        if (jsObserver != null) {
            jsObserver.handlerJS(type, data, new JSCallBack() {
                // Replies are tagged with the action type of the call that produced them.
                String callBackType = type;

                @Override
                public void callBack(String callBackMethod, Object callBackData) {
                    if (jdWebInterface != null) {
                        jdWebInterface.callback(callBackType, callBackMethod, callBackData);
                    }
                }

                @Override
                public void callBack(Object callBackData) {
                    callBack("1", callBackData);
                }
            });
        }
	};

	public boolean back() {
		if (jdWebView != null) {
			// Returns the view's onBack result; a null view gives false.
			return jdWebView.onBack();
		}
		return false;
	}

	public void registerJSObserver(JSObserver observer) {
        // Only one observer is kept; registering another replaces it.
        jsObserver = observer;
    }

}
