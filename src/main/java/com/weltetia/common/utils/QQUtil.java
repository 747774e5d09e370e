package com.weltetia.common.utils;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.weltetia.appshare.R;
import com.weltetia.common.entity.ShareInfo;
import com.weltetia.jdsdk.JdSdk;
import com.weltetia.sdk.jdtoast.ToastUtils;

/** The app's link to QQ through QQ's open SDK: shares to QQ friends and to QZone. */
public class QQUtil {

	/** The app's id with QQ; set it before the first use: the SDK instance is created once. */
	public static String APP_ID = "";

	private static Tencent mTencent;

	private QQUtil() {
	}

	/** The SDK instance, created with the application context on first use. */
	public static synchronized Tencent getTencentInstance() {
		if (mTencent == null) {
			mTencent = Tencent.createInstance(APP_ID, JdSdk.getInstance().getApplicationContext());
		}
		return mTencent;
	}

	/** Whether QQ can take a share (installed); otherwise the user is told. */
	public static boolean check() {
		if (getTencentInstance().isQQInstalled(JdSdk.getInstance().getApplicationContext())) {
			return true;
		}
		ToastUtils.showToastY(JdSdk.getInstance().getApplicationContext(), R.string.qq_can_not_share);
		return false;
	}

	/** Shares the page of share to a QQ friend. */
	public static void shareToQQ(Activity activity, ShareInfo share, IUiListener listener) {
		getTencentInstance().shareToQQ(activity, pageParams(share, "QQfriends"), listener);
	}

	/** Shares the picture at imagePath (a local file) to a QQ friend. */
	public static void shareToQQ(Activity activity, ShareInfo share, String imagePath, IUiListener listener) {
		Bundle params = new Bundle();
		params.putString("imageLocalUrl", imagePath);
		getTencentInstance().shareToQQ(activity, params, listener);
	}

	/** Shares the page of share to the user's QZone. */
	public static void shareToQZone(Activity activity, ShareInfo share, IUiListener listener) {
		getTencentInstance().shareToQzone(activity, pageParams(share, "QQzone"), listener);
	}

	private static Bundle pageParams(ShareInfo share, String channel) {
		Bundle params = new Bundle();
		params.putString("title", share.getTitle());
		params.putString("summary", share.getSummary());
		params.putString("targetUrl", ShareUtil.getShareUrl(share.getUrl(), channel));
		if (!TextUtils.isEmpty(share.getIconUrl())) {
			params.putString("imageUrl", share.getIconUrl());
		}
		return params;
	}
}
