package com.weltetia.common.utils;

import com.ralrarix.smart.base.container.BaseApplication;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * The app's link to WeChat through WeChat's open SDK.
 */
public class WeixinUtil {

	/**
	 * The app's id with WeChat. Set it before the first getWXApi call: the API is created once and
	 * then reused.
	 */
	public static String APP_ID = "";

	private static IWXAPI mWXApi = null;

	/**
	 * The API, created with the application context and registered with WeChat on first use.
	 */
	public static synchronized IWXAPI getWXApi() {
		if (mWXApi == null) {
			mWXApi = WXAPIFactory.createWXAPI(BaseApplication.Companion.getInstance(), APP_ID, true);
			mWXApi.registerApp(APP_ID);
		}
		return mWXApi;
	}
}
