/*
 * Static helpers for launching screens and showing feedback. The chat launchers pack ids and flags
 * into a Bundle under the keys below and hand it to the context provider registered on the
 * universal UI singleton, skipping the launch silently when none is set; some also broadcast the
 * same bundle through a local notifier, in differing orders. Other helpers start system intents
 * for the camera, file picker, browser and settings, launch another installed app by package name,
 * open the in-app web screen and wrap toasts. Methods that call startActivityForResult cast the
 * context to Activity, so they need an activity context.
 */
package jd.dd.waiter.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import java.io.File;

import jd.dd.platform.broadcast.BCLocaLightweight;
import jd.dd.utils.ToastUtils;
import jd.dd.waiter.DDUniversalUI;

public class UIHelper {
	/**
	 * 界面打开传递参数使用Key值
	 */
	public static final String KEY_FROM_THIRD = "from_third_app";
	/**
	 * KEY_BUNDLE holds caller-supplied extras nested inside the chat bundle; KEY_REQUEST_CODE is
	 * only filled by onlyShowChatActivity.
	 */
	public static final String KEY_BUNDLE = "start_chatting_param_bundle";
	public static final String KEY_UID = "UID";
	public static final String KEY_GID = "GID";
	public static final String KEY_APP = "APP";
	public static final String KEY_WORKMATE = "isworkmate";

	public static final String KEY_GROUP_NAME = "group_name";
	public static final String KEY_MYPIN = "myPin";

	public static final String KEY_NICKNAME = "nickname";
	public static final String KEY_PENDING_MESSAGE = "pendingMessage";
	public static final String KEY_REQUEST_CODE = "request_code";
	
	
	
	public static final String BUNDLE_KEY_SEARCH_KEYWORD = "bundle_key_search_keyword";
	public static final String BUNDLE_KEY_MSG_ID = "bundle_key_msg_id";
	/**
	 * 界面打开上一级返回值使用固定Request_Code 定义
	 */
	//action_image_capture 拍照
	public final static int ACTIVITY_RESULT_REQUEST_CODE_CAMERA = 1006;

	//title_group_message_header 选择图片
	public final static int ACTIVITY_RESULT_REQUEST_CODE_CHAT_GALLERY = 1004;

	//显示聊天
	public final static int ACTIVITY_RESULT_REQUEST_CODE_LAUNCHCHAT = 1005;

	//接受到消息选择标签返回
	public final static int ACTIVITY_RESULT_REQUEST_CODE_LABLE = 1003;

	//接受到消息选择标签签名页面
	public final static int ACTIVITY_RESULT_REQUEST_CODE_SIGN = 1002;

	//接受到消息进入群消息界面

	public final static int ACTIVITY_RESULT_REQUEST_CODE_GROUP_INOF = 1001;

	//文件选择
	public final static int ACTIVITY_RESULT_REQUEST_CODE_FILESELECTOR = 1007;
	//消息编辑
	public final static int ACTIVITY_RESULT_REQUEST_CODE_MESSAGE_EDIT = 1008;

	//显示名片
	public final static int ACTIVITY_RESULT_REQUEST_CODE_SBUSINESS_CARD = 1009;

	//设置群主
	public final static int ACTIVITY_RESULT_REQUEST_CODE_SET_GROUPOWNER = 1010;

	//图片选择
	public final static int ACTIVITY_RESULT_REQUEST_CODE_IMAGE_SELECT = 1011;

	//图形手势密码
	public final static int ACTIVITY_RESULT_REQUEST_CODE_GESTUREPASSWORD = 1012;

	//同事
	public final static int ACTIVITY_RESULT_REQUEST_CODE_WORKMATE = 1013;

	//接受到消息选择标签推荐商品
	public final static int ACTIVITY_RESULT_REQUEST_CODE_RECOMMEND = 1014;

	//创建图形手势密码
	public final static int ACTIVITY_RESULT_REQUEST_CODE_CREAT_GESTUREPASSWORD = 1015;

	// 强制设置不拦截结束时间
	public final static int ACTIVITY_RESULT_REQUEST_CODE_UNINTERCEPT_TIME_SETTING = 1016;

	//聊天头部显示的全部图像高度
	public static final int HEAD_IMAGE_GRADVIEW_SIZE = 24;



	/**
	 * Broadcasts the bundle first and then starts chatting through the provider if one is
	 * registered, so listeners are notified even when no provider is set.
	 */
	public static void showChatActivity(Context context,
										String myPin, String uid, String app ,boolean isWorkmate) {
		Bundle bundle = new Bundle();
		bundle.putString(KEY_UID, uid);
		bundle.putString(KEY_APP, app);
		bundle.putBoolean(KEY_WORKMATE, isWorkmate);
		bundle.putString(KEY_MYPIN, myPin);
		// 跳转到聊天页面
		BCLocaLightweight.notifyStartChatting(context, bundle);
		if (DDUniversalUI.getInstance().getContextProvider() != null) {
			DDUniversalUI.getInstance().getContextProvider().startChatting(context, bundle);
		}


	}

	/**
	 * Same order as the one-to-one launcher, but keyed by GID plus the group name instead of UID.
	 */
	public static void showGroupChatActivity(Context context,
                                             String myPin, String gid, String groupName ,String app ,boolean isWorkmate) {

		Bundle bundle = new Bundle();
		bundle.putString(KEY_GID, gid);
		bundle.putString(KEY_GROUP_NAME, groupName);
		bundle.putString(KEY_APP, app);
		bundle.putBoolean(KEY_WORKMATE, isWorkmate);
		bundle.putString(KEY_MYPIN, myPin);
		// 跳转到聊天页面
		BCLocaLightweight.notifyStartChatting(context, bundle);
		if (DDUniversalUI.getInstance().getContextProvider() != null) {
			DDUniversalUI.getInstance().getContextProvider().startChatting(context, bundle);
		}
	}


	/**
	 * 携带附加参数打开聊天界面
	 * @param context
	 * @param myPin
	 * @param uid
	 * @param app
	 * @param isWorkmate
	 * @param bundle
	 */
	public static void showChatActivity(Context context,
										String myPin, String uid, String app ,boolean isWorkmate,Bundle bundle) {
		// Unlike the plain launcher, no broadcast is sent; a null extra bundle is stored as a null
		// entry under KEY_BUNDLE.
		Bundle showBundle = new Bundle();
		showBundle.putString(KEY_UID, uid);
		showBundle.putString(KEY_MYPIN, myPin);
		showBundle.putString(KEY_APP, app);
		showBundle.putBoolean(KEY_WORKMATE, isWorkmate);
		showBundle.putBundle(KEY_BUNDLE, bundle);
		// 跳转到聊天页面
		if (DDUniversalUI.getInstance().getContextProvider() != null) {
			DDUniversalUI.getInstance().getContextProvider().startChatting(context, showBundle);
		}
	}
	/**
	 * 携带附加参数和请求码打开聊天界面
	 *
	 * @param requestCode
	 * @param context
	 * @param myPin
	 * @param uid
	 * @param app
	 * @param isWorkmate
	 * @param bundle
	 */
	public static void onlyShowChatActivity(Context context,
                                            String myPin, String uid, String app, boolean isWorkmate, int requestCode, Bundle bundle) {
		// The request code is only stored in the bundle; this method does not start anything for
		// result itself.
		Bundle showBundle = new Bundle();
		showBundle.putString(KEY_UID, uid);
		showBundle.putString(KEY_APP, app);
		showBundle.putBoolean(KEY_WORKMATE, isWorkmate);
		showBundle.putString(KEY_MYPIN, myPin);
		showBundle.putBundle(KEY_BUNDLE, bundle);
		showBundle.putInt(KEY_REQUEST_CODE, requestCode);
		// 跳转到聊天页面
		if (DDUniversalUI.getInstance().getContextProvider() != null) {
			DDUniversalUI.getInstance().getContextProvider().startChatting(context, showBundle);
		}
	}
	
	/**
	 * 携带待发送消息打开聊天界面
	 * @param context
	 * @param myPin
	 * @param uid
	 * @param app
	 * @param isWorkmate
	 * @param msg
	 */
	public static void showChatActivity(Context context,
										String myPin, String uid, String app ,boolean isWorkmate,String msg) {
		// Here the provider launch comes before the broadcast, the reverse of the other
		// broadcasting launchers.
		Bundle bundle = new Bundle();
		bundle.putString(KEY_UID, uid);
		bundle.putString(KEY_APP, app);
		bundle.putBoolean(KEY_WORKMATE, isWorkmate);
		bundle.putString(KEY_MYPIN, myPin);
		bundle.putString(KEY_PENDING_MESSAGE, msg);

		// 跳转到聊天页面
		if (DDUniversalUI.getInstance().getContextProvider() != null) {
			DDUniversalUI.getInstance().getContextProvider().startChatting(context, bundle);
		}
		BCLocaLightweight.notifyStartChatting(context, bundle);
	}

	public static void showCamera(Context context, String path, int activityResultRequestCodePhoto) {
		File f = new File(path);
		// The photo target is passed as a file URI; any exception, including a ClassCastException
		// when context is not an Activity, is printed and otherwise ignored, so the caller then
		// gets no result callback.
		Uri uri = Uri.fromFile(f);
		Intent camerIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// 指定照片存储位置
		camerIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
		try {
			// 启动拍照Activity
			((Activity)context).startActivityForResult(camerIntent, activityResultRequestCodePhoto);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void showFileChoose(Context context, int requestCode) {
		// Any MIME type with CATEGORY_OPENABLE asks for a file that can be opened as a stream,
		// offered through a chooser; only ActivityNotFoundException is caught, so a non-Activity
		// context throws ClassCastException to the caller.
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("*/*");
		intent.addCategory(Intent.CATEGORY_OPENABLE);
		try {
			((Activity)context).startActivityForResult(Intent.createChooser(intent, "选择发送的文件"), requestCode);
		} catch (ActivityNotFoundException ex) {
			ex.printStackTrace();
		}
	}

	public static void openBrowser(Context context, String url) {
		try {
			Uri uri = Uri.parse(url);
			Intent it = new Intent(Intent.ACTION_VIEW, uri);
			// NEW_TASK lets a non-activity context start the browser; any failure, such as a null
			// URL or no app for the URI, ends in a toast.
			it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(it);
		} catch (Exception e) {
			e.printStackTrace();
			ToastMessage(context, "无法浏览此网页", 500);
		}
	}

	/**
	 * The context parameters of these toast overloads are unused; ToastUtils shows the message on
	 * its own.
	 */
	public static void ToastMessage(Context context, String msg) {
		ToastUtils.showToast(msg,Toast.LENGTH_SHORT);
	}

	public static void ToastMessage(Context mContext, int msgId) {
		ToastUtils.showToast(msgId,Toast.LENGTH_SHORT);
	}

	public static void ToastMessage(Context context, String msg, int time) {
		ToastUtils.showToast(msg,time);
	}

	/**
	 * 顶部返回按钮
	 */
	public static OnClickListener clickToFinish(final Activity activity) {
		OnClickListener click = new OnClickListener() {
			public void onClick(View v) {
				activity.finish();
			}
		};
		return click;
	}

	public static void clearAppCache(final Activity activity) {
		// The no-argument Handler binds to the calling thread's Looper, so this must be called
		// from a thread that has one; the worker thread's message then shows a success toast for
		// what == 1 and a failure toast otherwise.
		final Handler handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				if (msg.what == 1) {
					ToastMessage(activity, "缓存清除成功");
				} else {
					ToastMessage(activity, "缓存清除失败");
				}
			}
		};
		new Thread() {
			@Override
			public void run() {
				Message msg = new Message();
				try {
					msg.what = 1;
				} catch (Exception e) {
					e.printStackTrace();
					msg.what = -1;
				}
				handler.sendMessage(msg);
			}
		}.start();
	}

	/**
	 * 退出程序
	 */
	public static void Exit(final Context context) {
		AlertDialog.Builder exit = new AlertDialog.Builder(context);
		exit.setIcon(android.R.drawable.ic_dialog_info);
		exit.setPositiveButton(android.R.string.yes,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int id) {
						dialog.dismiss();

					}
				});
		exit.setNegativeButton(android.R.string.no,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int id) {
						dialog.dismiss();
					}
				});
		exit.show();
	}

	/**
	 * A null launch intent means no app with that package is installed, and resolveActivity checks
	 * that an activity still matches before starting; true is returned only when startActivity
	 * succeeds.
	 */
	public static boolean openJMApp(Context context) {
		PackageManager packageManager = context.getPackageManager();
		Intent intent = packageManager.getLaunchIntentForPackage("com.jd.jmworkstation");
		// 未安装时没有启动Intent
		if (intent == null) {
			return false;
		}
		// NEW_TASK allows a non-activity context, and CLEAR_TOP with RESET_TASK_IF_NEEDED bring an
		// existing task of that app forward instead of stacking another launch on it.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		if (packageManager.resolveActivity(intent, 0) == null) {
			return false;
		}
		try {
			context.startActivity(intent);
			return true;
		} catch (Exception e) {

			e.printStackTrace();
		}
		return false;
	}
	
	/**
	 * Differs from openWebViewActivity only by rejecting a null or empty URL with a toast; no
	 * NEW_TASK flag is set, so context should be an activity.
	 */
	public static void openSafeWebViewActivity(Context context, String title, String url){
		if (TextUtils.isEmpty(url)){
			ToastMessage(context, "无法浏览此网页", 500);
			return;
			
		}
		Intent intent = new Intent(context, ActivityWeb.class);
		intent.putExtra(ActivityWeb.EXTRA_TITLE, title);
		intent.putExtra(ActivityWeb.EXTRA_URL, url);
		context.startActivity(intent);
	}
	
	/**
	 * The URL is passed unchecked; an empty one opens ActivityWeb without loading anything.
	 */
	public static void openWebViewActivity(Context context, String title, String url) {
		Intent intent = new Intent(context, ActivityWeb.class);
		intent.putExtra(ActivityWeb.EXTRA_TITLE, title);
		intent.putExtra(ActivityWeb.EXTRA_URL, url);
		context.startActivity(intent);
	}

	/**
	 * 系统设置
	 * @param context
	 */
	public static void startSettingAction(Context context) {
		if(context == null) {
			return;
		}

		Intent intent = null;
		// Above API level 10 the generic settings action is used; on older versions the wireless
		// settings screen is named directly by component.
		if(Build.VERSION.SDK_INT > 10 ){
			intent = new Intent("android.settings.SETTINGS");
		} else{
			intent = new Intent();
			ComponentName   comp   =   new   ComponentName("com.android.settings","com.android.settings.WirelessSettings");
			intent.setComponent(comp);
		}

		try {
			// 为了确保万无一失，这里使用catch
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
