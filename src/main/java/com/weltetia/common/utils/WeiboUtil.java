/*
 * Wraps the Sina Weibo share SDK behind one lazily created, shared IWeiboShareAPI. setAppId should
 * run before the API is first used, because createWBApi reads APP_ID and getWBShareApi keeps
 * reusing the stored instance afterwards. doWBShare trims the share text and builds a webpage
 * object with a thumbnail. It then picks a multi-part or single-part request by the installed
 * client's API level. sendMessage and sendMultiMessage wrap the objects and hand them to the SDK,
 * which opens Weibo's share screen.
 */
package com.weltetia.common.utils;

import com.weltetia.jdsdk.JdSdk;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.weltetia.appshare.R;
import com.weltetia.common.entity.ShareInfo;
import com.weltetia.sdk.jdtoast.ToastUtils;
import com.weltetia.sdk.oklog.OKLog;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMessage;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.utils.Utility;

public class WeiboUtil {

	private static final String TAG = "WeiboUtil";
	
	/**
	 * Shared by all methods; it is set by createWBApi and read through getWBShareApi.
	 */
	private static IWeiboShareAPI mWBShareApi = null;
	
	public static String APP_ID = "";
	
	public static final int WB_SHARE_TITLE_LIMIT = 60;
	public static final int WB_SHARE_SUMMARY_LIMIT = 80;
	
	/**
	 * Empty or null ids are ignored, so the previous value is kept.
	 */
	public static void setAppId(String appId){
		if(!TextUtils.isEmpty(appId)){
			APP_ID = appId;
		}
	}
	
	/**
	 * Errors are logged, not rethrown, so callers get no failure signal.
	 */
	public static void createWBApi(Context context) {
		try {
			mWBShareApi = WeiboShareSDK.createWeiboAPI(context, APP_ID, false);
			mWBShareApi.registerApp();
		} catch (Exception e) {
			if (OKLog.E) {
				OKLog.e(TAG, "Create weibo API failed.");
				OKLog.e(TAG, e);
			}
		}
	}

	public static IWeiboShareAPI getWBShareApi(){
		// Created on first use with the application context taken from JdSdk.
		if (mWBShareApi == null){
			createWBApi(JdSdk.getInstance().getApplication());
		}
		return mWBShareApi;
	}
	
	public static boolean isWBInstalled() {
		return getWBShareApi().isWeiboAppInstalled();
	}

	public static boolean isWBSupportShare() {
		return getWBShareApi().isWeiboAppSupportAPI();
	}

	/**
	 * 检查微博使用权限
	 */
	public static boolean check() {
		// 如果微博可用 return true
		if (WeiboUtil.isWBInstalled() && WeiboUtil.isWBSupportShare()) {
			return true;
		} else {
			// When Weibo is missing or too old, the user sees a toast and false is returned.
			ToastUtils.showToastY(JdSdk.getInstance().getApplicationContext(), R.string.weibo_can_not_share);
		}
		return false;
	}
	
	public static void doWBShare(Activity activity, ShareInfo share, byte[] thumbData){
		
		// Missing inputs turn the share into a silent no-op.
		if(activity == null|| share == null || thumbData == null){
			return;
		}

		// Over-long text is cut to the limit minus 3 characters plus "...", so the result is
		// exactly the limit. A 70-character title becomes 57 characters plus "...", giving 60. The
		// passed ShareInfo is changed in place.
		if (share.getTitle().length() > WB_SHARE_TITLE_LIMIT) {
			share.setTitle(share.getTitle().substring(0,
					WB_SHARE_TITLE_LIMIT - 3)
					+ "...");
		}
		if (share.getSummary().length() > WB_SHARE_SUMMARY_LIMIT) {
			share.setSummary(share.getSummary().substring(0,
					WB_SHARE_SUMMARY_LIMIT - 3)
					+ "...");
		}

		String title = share.getTitle();
		// The "##Sinaweibo" suffix tags the transaction id that is sent with the request.
		String transaction = share.getTransaction() + "##Sinaweibo";

			TextObject textObject = null;
			ImageObject imageObject = null;
			WebpageObject mediaObject = null;
			Bitmap bitmap = BitmapFactory.decodeByteArray(thumbData, 0,
					thumbData.length);

			// 分享url
			mediaObject = new WebpageObject();
			mediaObject.identify = Utility.generateGUID();

			// A localized string and a space are appended unless the title already contains "@".
			// Trimming happens before this, so the final title can exceed 60 characters.
			if(!title.contains("@")) {
				title += JdSdk.getInstance().getApplication().getResources().getString(R.string.share_at_jingdong)+" ";
			}
			
			mediaObject.title = title;

			mediaObject.actionUrl = ShareUtil.getShareUrl(share.getUrl(),
					"Sinaweibo");
			mediaObject.defaultText = title;
			mediaObject.setThumbImage(bitmap);

			// Clients reporting API level 10351 or higher accept separate text, image and webpage
			// parts. Older clients get only the webpage, with the title folded into its
			// description.
			if (getWBShareApi().getWeiboAppSupportAPI() >= 10351) {
				textObject = new TextObject();
				textObject.text = share.getSummary();
				imageObject = new ImageObject();
				imageObject.setImageObject(bitmap);
				mediaObject.description = share.getSummary();
				sendMultiMessage(activity, textObject, imageObject, mediaObject,
						transaction);
			} else {
				mediaObject.description = share.getSummary() + title;
				sendMessage(activity, mediaObject, transaction);
			}
	}
	
	/**
	 * 向微博发送消息
	 * 
	 * @param transaction
	 *            消息事务
	 */
	private static void sendMessage(Activity activity, WebpageObject mediaObject,
			String transaction) {
		// Used for clients below API level 10351, where the webpage object is the only content.
		WeiboMessage weiboMessage = new WeiboMessage();
		weiboMessage.mediaObject = mediaObject;

		// 2. 初始化从第三方到微博的消息请求
		SendMessageToWeiboRequest request = new SendMessageToWeiboRequest();
		// 用transaction唯一标识一个请求
		request.transaction = transaction;
		request.message = weiboMessage;

		// 3. 发送请求消息到微博，唤起微博分享界面
		getWBShareApi().sendRequest(activity, request);
	}

	/**
	 * 第三方应用发送请求消息到微博，唤起微博分享界面。 注意：当
	 * {@link IWeiboShareAPI#getWeiboAppSupportAPI()} >= 10351 时，支持同时分享多条消息，
	 * 同时可以分享文本、图片以及其它媒体资源（网页、音乐、视频、声音中的一种）。
	 */
	private static void sendMultiMessage(Activity activity,
			TextObject textObject, ImageObject imageObject,
			WebpageObject mediaObject, String transaction) {
		// 1. 初始化微博的分享消息
		// 用户可以分享其它媒体资源
		WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
		// Text, image and webpage parts travel in one request. The text and image come from the
		// summary and thumbnail prepared in doWBShare.
		weiboMessage.textObject = textObject;
		weiboMessage.imageObject = imageObject;
		weiboMessage.mediaObject = mediaObject;

		// 2. 初始化从第三方到微博的消息请求
		SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
		// 用transaction唯一标识一个请求
		request.transaction = transaction;
		request.multiMessage = weiboMessage;

		// 3. 发送请求消息到微博，唤起微博分享界面
		getWBShareApi().sendRequest(activity, request);
	}

}
