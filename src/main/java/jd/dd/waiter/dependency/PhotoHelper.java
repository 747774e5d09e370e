/*
 * Opens the picture gallery, the image preview and the camera. Each sits behind a runtime
 * permission check that runs only when PermissionsUtil.isMNC() is true. If a needed permission is
 * missing, the code only asks for it with the caller's request code and launches nothing in that
 * case. Gallery and camera cast the context to Activity, because they start an activity for a
 * result or hand the Activity to HiCamera, so a plain Context there throws ClassCastException.
 */
package jd.dd.waiter.dependency;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;

import java.util.ArrayList;

import jd.dd.utils.ToastUtils;
import jd.dd.waiter.IDDUriCallBack;
import jd.dd.waiter.ui.ActivityImagePreview;
import jd.dd.waiter.ui.ActivityPictureGallery;
import jd.dd.waiter.util.HiCamera;
import jd.dd.waiter.util.PermissionsUtil;

public class PhotoHelper {
	
	/**
	 * 打开相册
	 * @param context
	 * @param bundle
	 * @param code
	 */
	public static void openGalleryWithPermission(Context context, Bundle bundle, int code) {
		if (PermissionsUtil.getInstance().isMNC()) {
			int permissionCode = PermissionsUtil.getInstance().checkPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);   //检查权限
			if (permissionCode == PackageManager.PERMISSION_GRANTED) { //已有相册权限，直接打开相册
				openGallery(context, bundle, code);
			} else {
				// The gallery is not opened on this path; the permission result arrives with code
				// as its request code.
				PermissionsUtil.getInstance().requestPermission((Activity) context, Manifest.permission.WRITE_EXTERNAL_STORAGE, code, context); //无权限，先去获取权限
			}
		} else {
			openGallery(context, bundle, code);
		}	
	}
	/**
	 * Bundle extras are copied only when bundle is not null. Starting for a result with code sends
	 * the picked result back to the calling Activity.
	 */
	private static void openGallery(Context context, Bundle bundle, int code) {
		Intent intent = new Intent(context, ActivityPictureGallery.class);
		if (bundle != null) {
			intent.putExtras(bundle);
		}

		((Activity)context).startActivityForResult(intent, code);
	}
	
	/**
	 * 预览图片
	 * @param context
	 * @param images
	 * @param index
	 * @param myKey
	 * @param code
	 */
	public static void showActivityImagePreviewWithPermission(Context context,
																	ArrayList<ActivityImagePreview.ImageInfo> images,
																	int index, String myKey, int code) {
		// Uses the same storage gate as the gallery. Here code serves only as the permission
		// request code, because the preview starts without expecting a result.
		if (PermissionsUtil.getInstance().isMNC()) {
			int permissionCode = PermissionsUtil.getInstance().checkPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
			if (permissionCode == PackageManager.PERMISSION_GRANTED) {
				startImagePreviewActivity(context, images, index, myKey);
			} else {
				PermissionsUtil.getInstance().requestPermission((Activity) context, Manifest.permission.WRITE_EXTERNAL_STORAGE, code, context);
			}
		} else {
			startImagePreviewActivity(context, images, index, myKey);
		}
	}
	private static void startImagePreviewActivity(Context context, ArrayList<ActivityImagePreview.ImageInfo> images, int index, String myKey) {
		Intent intent = new Intent(context, ActivityImagePreview.class);
		Bundle bundle = new Bundle();
		// The preview screen receives the image list, the start position and myKey under these
		// three keys.
		bundle.putParcelableArrayList("images", images);
		bundle.putInt("index", index);
		bundle.putString("key_myKey", myKey);

		intent.putExtras(bundle);
		context.startActivity(intent);
	}
	
	
	/**
	 * 打开相机
	 * @param context
	 * @param requestCode
	 * @param iddUriCallBack
	 */
	public static void openCameraWithPermission(Context context, int requestCode, IDDUriCallBack iddUriCallBack) {
		if (PermissionsUtil.getInstance().isMNC()) {
			boolean isCamera = PermissionsUtil.getInstance().hasPermission(context, Manifest.permission.CAMERA); //相机权限
			boolean isSdcard = PermissionsUtil.getInstance().hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE); //存储权限
			String[] permissions;
			// The array lists only the missing permissions. For example, camera granted and
			// storage denied gives {WRITE_EXTERNAL_STORAGE}, and both denied gives both.
			if (!isCamera && !isSdcard) {
				permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
			} else if (isCamera && !isSdcard) {
				permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
			} else if (!isCamera && isSdcard) {
				permissions = new String[]{Manifest.permission.CAMERA};
			} else {
				permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
			}
			// The camera opens only when both permissions are held; otherwise the permissions are
			// requested with requestCode and nothing opens.
			if (isCamera && isSdcard) {
				openCamera((Activity) context, requestCode, iddUriCallBack);
			} else {
				PermissionsUtil.getInstance().requestPermissions((Activity) context, permissions, requestCode, context);
			}
		} else {
			openCamera((Activity) context, requestCode, iddUriCallBack);
		}
	}
	
	private static void openCamera(Activity context, int requestCode, IDDUriCallBack iddUriCallBack) {
		// Without mounted external storage the code shows a toast and stops, and the callback is
		// never called.
		if (!hasExternalStorage()) {
			ToastUtils.showToast("\u6ca1\u6709SD\u5361");
			return;
		}

		// A null callback returns before HiCamera is set up, so no camera is started.
		if (iddUriCallBack == null) {
			return;
		}
		String callbackPackageName = context.getPackageName();

		// The FileProvider authority is the app's package name followed by ".fileprovider", so the
		// manifest must declare a provider with that exact authority.
		HiCamera camera = HiCamera.from(context)
				.setFileProviderAuthority(TextUtils.concat(callbackPackageName, ".fileprovider").toString())
				.forResult(requestCode);

		// The callback gets null as its first argument and the result file's absolute path as its
		// second. Nothing is reported if HiCamera returns null or has no result file.
		if (camera != null && camera.getResultFile() != null) {
			iddUriCallBack.echoUri(null, camera.getResultFile().getAbsolutePath());
		}
	}

	/**
	 * True only when the state equals MEDIA_MOUNTED, so storage that is mounted read-only counts
	 * as absent.
	 */
	private static boolean hasExternalStorage() {
		boolean state = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
		return state;
	}
	
}
