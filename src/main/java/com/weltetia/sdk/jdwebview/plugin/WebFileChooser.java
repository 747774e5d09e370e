/*
 * Custom pickers subclass this to supply both launch paths (the pre-21 accept string and the 21+
 * FileChooserParams) and to turn the result Intent back into Uris. The final protected helpers let
 * a subclass fall back to the built-in system picker, or report a cancel, by delegating to
 * WebFileChooserUtils. The static String overloads split a raw accept attribute on ";" or "," and
 * pass the pieces to the array checks, so one accept string can be tested the same way as an
 * array. Nothing is stored on the instance; any shared state sits behind WebFileChooserUtils.
 */
package com.weltetia.sdk.jdwebview.plugin;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.weltetia.sdk.jdwebview.utils.WebFileChooserUtils;
import com.tencent.smtt.sdk.WebChromeClient;

/**
 * 网页文件选择器的基类，accept 类型以 ";" 或 "," 分隔。
 */
public abstract class WebFileChooser {

    /**
     * 启动文件选择（SDK < 21）
     */
    public abstract void chooseFileBelow21(Context context, String acceptType, boolean capture);

    /**
     * 启动文件选择（SDK >= 21）
     */
    public abstract void chooseFile(Context context, WebChromeClient.FileChooserParams params);

    /**
     * 从回调的 Intent 中取出选择的文件
     */
    public abstract Uri[] getFileFromIntent(Intent intent, int requestCode, int resultCode);

    /**
     * 启动系统文件选择（SDK < 21）
     */
    protected final void systemChooseFileBelow21(Context context, final String acceptType, boolean capture){
        // Subclasses call this to hand the pre-21 request to the built-in picker instead of
        // handling it themselves.
        WebFileChooserUtils.systemChooseFileBelow21(context, acceptType, capture);
    }

    /**
     * 启动系统文件选择（SDK >= 21）
     */
    protected final void systemChooseFile(Context context, WebChromeClient.FileChooserParams params){
        WebFileChooserUtils.systemChooseFile(context, params);
    }

    /**
     * 从系统文件选择的回调 Intent 中取出选择的文件
     */
    public final Uri[] systemGetFileFromIntent(Intent intent, int requestCode, int resultCode){
        // Public and final, so callers can parse a result that came from the built-in picker
        // without going through the subclass.
        return WebFileChooserUtils.systemGetFileFromIntent(intent, requestCode, resultCode);
    }

    /**
     * 系统文件选择取消回调
     */
    protected final void onChooseCancel(){
        // A subclass calls this when it cannot start a picker, so the pending selection is ended
        // through WebFileChooserUtils.
        WebFileChooserUtils.onChooseCancel();
    }

    /**
     * 是否是系统的文件选择回调
     */
    public static boolean isSystemFileChooserRequestCode(int requestCode){
        return WebFileChooserUtils.isSystemFileChooserRequestCode(requestCode);
    }

    /**
     * accept 只支持图片mine type
     */
    public static boolean isOnlyImageAccepted(String acceptType) {
        // TextUtils.isEmpty covers both null and "", so split never runs on null; an empty accept
        // counts as not image-only.
        if (TextUtils.isEmpty(acceptType)) {
            return false;
        }
        // "image/png;image/jpeg,image/gif" splits into three entries; the pieces are not trimmed,
        // so "a; b" keeps the leading space on " b".
        return WebFileChooserUtils.isOnlyImageAccepted(acceptType.split("[;,]"));
    }

    /**
     * accept 只支持图片mine type
     */
    protected final boolean isOnlyImageAccepted(final String[] acceptTypes) {
        return WebFileChooserUtils.isOnlyImageAccepted(acceptTypes);
    }

    /**
     * accept 只支持视频mine type
     */
    public static boolean isOnlyVideoAccepted(String acceptType) {
        if (TextUtils.isEmpty(acceptType)) {
            return false;
        }
        return WebFileChooserUtils.isOnlyVideoAccepted(acceptType.split("[;,]"));
    }

    /**
     * accept 只支持视频mine type
     */
    protected final boolean isOnlyVideoAccepted(final String[] acceptTypes) {
        return WebFileChooserUtils.isOnlyVideoAccepted(acceptTypes);
    }

    /**
     * 是否是多类型的Mine Type
     */
    public static boolean isMultipleTypeAccepted(String acceptType) {
        if (TextUtils.isEmpty(acceptType)) {
            // Unlike the other checks, an empty accept returns true here: no type restriction is
            // treated as multiple types.
            return true;
        }
        // Goes through this class's array overload, which then delegates to WebFileChooserUtils.
        return isMultipleTypeAccepted(acceptType.split("[;,]"));
    }

    /**
     * 是否是多类型的Mine Type
     */
    public static boolean isMultipleTypeAccepted(final String[] acceptTypes) {
        return WebFileChooserUtils.isMultipleTypeAccepted(acceptTypes);
    }

    /**
     * accept 只支持图片视频mine type
     */
    public static boolean isOnlyImageVideoAccepted(String acceptType) {
        if (TextUtils.isEmpty(acceptType)) {
            return false;
        }
        return WebFileChooserUtils.isOnlyImageVideoAccepted(acceptType.split("[;,]"));
    }

    /**
     * accept 只支持图片视频mine type
     */
    public static boolean isOnlyImageVideoAccepted(final String[] acceptTypes) {
        return WebFileChooserUtils.isOnlyImageVideoAccepted(acceptTypes);
    }

}
