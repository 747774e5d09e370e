/*
 * Routes web-page file-upload requests to a chooser. A plugin set through setFileChooser takes
 * precedence; otherwise the built-in SystemFileChooser opens the picker and parses the result, and
 * the system* methods always bypass the plugin. The plugin and the cancel callback are static, so
 * one setting applies process-wide until it is replaced. The class also sorts an input element's
 * accept types into image-only, video-only, image-or-video and mixed requests.
 */
package com.weltetia.sdk.jdwebview.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.weltetia.sdk.jdwebview.plugin.WebFileChooser;
import com.weltetia.sdk.jdwebview.plugin.impl.SystemFileChooser;
import com.tencent.smtt.sdk.WebChromeClient;

public class WebFileChooserUtils {

    // 自定义插件
    private static WebFileChooser fileChooser;
    // sdk内置的系统文件选择器
    private static final SystemFileChooser systemFileChooser = new SystemFileChooser();

    /**
     * Single listener slot: setting a new one replaces the old, and null turns cancel
     * notifications off.
     */
    private static ChooserCancelCallback chooserCancelCallback;

    public interface ChooserCancelCallback {
        /**
         * 当上传图片选择框取消时回调
         */
        void onChooseCancel();
    }

    public static void setFileChooser(WebFileChooser fileChooser) {
        WebFileChooserUtils.fileChooser = fileChooser;
    }

    public static void setChooserCancelCallback(ChooserCancelCallback chooserCancelCallback) {
        WebFileChooserUtils.chooserCancelCallback = chooserCancelCallback;
    }

    /**
     * Path for older WebView chooser callbacks that pass one accept type and a capture flag. The
     * plugin wins if present, and the method returns right after delegating, so only one chooser
     * opens.
     */
    public static void chooseFileBelow21(Context context, String acceptType, boolean capture) {
        if (null != fileChooser) {
            fileChooser.chooseFileBelow21(context, acceptType, capture);
            return;
        }
        systemFileChooser.chooseFileBelow21(context, acceptType, capture);
    }

    public static void chooseFile(Context context, WebChromeClient.FileChooserParams fileChooserParams) {
        if (null != fileChooser) {
            fileChooser.chooseFile(context, fileChooserParams);
            return;
        }
        systemFileChooser.chooseFile(context, fileChooserParams);
    }

    /**
     * Parses with the plugin when one is set, otherwise with the system chooser. The chooser that
     * opened the picker should still be in place when the activity result arrives.
     */
    public static Uri[] getFileFromIntent(Intent intent, int requestCode, int resultCode) {
        if (null != fileChooser) {
            return fileChooser.getFileFromIntent(intent, requestCode, resultCode);
        }
        return systemFileChooser.getFileFromIntent(intent, requestCode, resultCode);
    }

    public static void systemChooseFileBelow21(Context context, String acceptType, boolean capture) {
        systemFileChooser.chooseFileBelow21(context, acceptType, capture);
    }

    public static void systemChooseFile(Context context, WebChromeClient.FileChooserParams fileChooserParams) {
        systemFileChooser.chooseFile(context, fileChooserParams);
    }

    public static Uri[] systemGetFileFromIntent(Intent intent, int requestCode, int resultCode) {
        return systemFileChooser.getFileFromIntent(intent, requestCode, resultCode);
    }

    /**
     * 当选择框取消时回调
     */
    public static void onChooseCancel() {
        if (null != chooserCancelCallback) {
            chooserCancelCallback.onChooseCancel();
        }
    }

    /**
     * 是否是sdk定义的文件选择器的requestCode
     *
     * @param requestCode requestCode
     * @return true:sdk自定义的文件选择器
     */
    public static boolean isSystemFileChooserRequestCode(int requestCode) {
        // Only the built-in chooser is asked, so request codes used by a plugin are not recognized
        // here.
        return systemFileChooser.isMyRequestCode(requestCode);
    }

    /**
     * 表单中只有image格式的上传
     *
     * @param acceptTypes 支持图片类型取值，参见:input 元素的 accept 属性
     * @return true: 表单中只有image格式的上传
     */
    public static boolean isOnlyImageAccepted(String[] acceptTypes) {
        return isOnlyOneTypeAccepted(acceptTypes, "image/");
    }

    /**
     * 表单中只有video格式的上传<p>
     *
     * @param acceptTypes 支持图片类型取值，参见:input 元素的 accept 属性
     * @return true: 表单中只有video格式的上传
     */
    public static boolean isOnlyVideoAccepted(String[] acceptTypes) {
        return isOnlyOneTypeAccepted(acceptTypes, "video/");
    }


    /**
     * 表单中只有单一格式的上传<p>
     *
     * @param acceptTypes 支持图片类型取值，参见:input 元素的 accept 属性
     * @param filterType  "image/"--只支持传图片;"video/"--只支持传视频
     * @return true: 表单中只有filterType字符串指定的格式的上传
     */
    public static boolean isOnlyOneTypeAccepted(String[] acceptTypes, String filterType) {
        // A null or empty array, or an empty filter, gives false, so a form without an accept list
        // never counts as single-type.
        if (acceptTypes == null || acceptTypes.length == 0 || TextUtils.isEmpty(filterType)) {
            return false;
        }

        for (String acceptType : acceptTypes) {
            if (TextUtils.isEmpty(acceptType)) {
                return false;
            }

            // 只是指定某一类型,不分具体格式 视频 video/*, 图片 image/*
            if (!acceptType.contains(filterType)) {
                return false;
            }
        }
        return true;
    }

    public static boolean isMultipleTypeAccepted(String[] acceptTypes) {
        if (acceptTypes == null || acceptTypes.length == 0) {
            return true;
        }

        String lastType = null;
        for (String acceptType : acceptTypes) {
            if (TextUtils.isEmpty(acceptType)) {
                return true;
            } else if (lastType != null && !lastType.equals(acceptType)) {
                return true;
            }

            // Only the first entry is stored, so each later entry is compared with it rather than
            // with its neighbour.
            if (lastType == null) {
                lastType = acceptType;
            }
        }
        return false;
    }

    /**
     * 表单中只有图片或视频格式的上传<p>
     *
     * @param acceptTypes 支持图片类型取值，参见:input 元素的 accept 属性
     * @return true: 表单中只有图片或视频格式的上传
     */
    public static boolean isOnlyImageVideoAccepted(String[] acceptTypes) {
        if (acceptTypes == null || acceptTypes.length == 0) {
            return false;
        }

        for (String acceptType : acceptTypes) {
            if (TextUtils.isEmpty(acceptType)) {
                return false;
            }

            // 只是指定某一类型,不分具体格式 视频 video/*, 图片 image/*
            if (!acceptType.contains("image/") && !acceptType.contains("video/")) {
                return false;
            }
        }

        return true;
    }
}
