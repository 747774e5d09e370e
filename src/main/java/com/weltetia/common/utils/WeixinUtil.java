package com.weltetia.common.utils;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.ralrarix.smart.base.container.BaseApplication;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.weltetia.appshare.R;
import com.weltetia.common.entity.ShareInfo;
import com.weltetia.sdk.jdtoast.ToastUtils;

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

	/** WeChat versions from this one on read shared files through a FileProvider uri. */
	private static final int FILE_PROVIDER_SUPPORT_API = 0x27000D00;

	/**
	 * Whether WeChat can take a share: installed and new enough for the open SDK; otherwise the
	 * user is told.
	 */
	public static boolean check() {
		IWXAPI api = getWXApi();
		if (api.isWXAppInstalled() && api.getWXAppSupportAPI() > 0) {
			return true;
		}
		ToastUtils.showToastY(BaseApplication.Companion.getInstance(), R.string.weixin_can_not_share);
		return false;
	}

	/** Whether the installed WeChat reads shared files through a FileProvider uri. */
	public static boolean checkSupportFileProvider() {
		return getWXApi().getWXAppSupportAPI() >= FILE_PROVIDER_SUPPORT_API;
	}

	/**
	 * Shares the page of share to a WeChat friend (toFriend) or the moments, with the thumbnail
	 * thumbData; a page with a mini program (mpId) goes to a friend as that mini program.
	 */
	public static void doWXShare(ShareInfo share, boolean toFriend, byte[] thumbData) {
		WXMediaMessage message;
		if (toFriend && !TextUtils.isEmpty(share.getMpId())) {
			WXMiniProgramObject program = new WXMiniProgramObject();
			program.webpageUrl = ShareUtil.getShareUrl(share.getUrl(), "Wxfriends");
			program.userName = share.getMpId();
			program.path = share.getMpPath();
			program.miniprogramType = share.getMpType();
			message = new WXMediaMessage(program);
			message.title = share.getTitle();
			message.description = share.getSummary();
		} else {
			WXWebpageObject page = new WXWebpageObject();
			page.webpageUrl = ShareUtil.getShareUrl(share.getUrl(), toFriend ? "Wxfriends" : "Wxmoments");
			message = new WXMediaMessage(page);
			message.title = toFriend ? share.getTitle() : share.getWxMomentsContent();
			message.description = toFriend ? share.getWxcontent() : share.getSummary();
		}
		message.thumbData = thumbData;
		send(message, toFriend, share.getTransaction() + "##" + (toFriend ? "Wxfriends" : "Wxmoments"));
	}

	/** Shares the picture at imageUri (a file WeChat may read) to a friend or the moments. */
	public static void doWXShare(ShareInfo share, boolean toFriend, byte[] thumbData, String imageUri) {
		WXImageObject image = new WXImageObject();
		image.imagePath = imageUri;
		WXMediaMessage message = new WXMediaMessage(image);
		message.thumbData = thumbData;
		send(message, toFriend, share.getTransaction() + "##" + (toFriend ? "Wxfriends" : "Wxmoments"));
	}

	/** Shares the picture bitmap to a friend or the moments. */
	public static void doWXShare(ShareInfo share, boolean toFriend, byte[] thumbData, Bitmap bitmap) {
		WXMediaMessage message = new WXMediaMessage(new WXImageObject(bitmap));
		message.thumbData = thumbData;
		send(message, toFriend, share.getTransaction() + "##" + (toFriend ? "Wxfriends" : "Wxmoments"));
	}

	private static void send(WXMediaMessage message, boolean toFriend, String transaction) {
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = transaction;
		req.message = message;
		req.scene = toFriend ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
		getWXApi().sendReq(req);
	}
}
