/*
 * Helpers for WebView setup and cleanup. They remove three named JavaScript interfaces, enable DOM
 * storage, database and app cache under one directory in the app's files folder, and empty that
 * directory. They also turn app cache off and blank one value in a separate preferences file.
 */
package com.weltetia.sdk.jdwebview.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.smtt.sdk.WebView;

import java.io.File;
import java.lang.reflect.Method;

public class WebSettingsUtils {

    private static final String APP_CACAHE_DIRNAME = "/jdappwebcache";
    
    private static final String TAG = "WebSettingsUtils";
    
    /**
     * 清除Webview的3个不安全接口，失败时使用反射方法清除
     * @param webView
     */
    public static void clearBugJs(WebView webView) {
        // All three removals share one try, so if the second one throws, the reflective path
        // repeats all three, including the first.
        try {
            webView.removeJavascriptInterface("searchBoxJavaBridge_");
            webView.removeJavascriptInterface("accessibility");
            webView.removeJavascriptInterface("accessibilityTraversal");
        } catch (Throwable tr) {
            try {
                // getMethod throws rather than returning null when the method is absent. Any
                // failure here is swallowed by the inner catch, and the method simply returns.
                Method method = webView.getClass().getMethod("removeJavascriptInterface", String.class);
                if (method != null) {
                    method.invoke(webView, "searchBoxJavaBridge_");
                    method.invoke(webView, "accessibility");
                    method.invoke(webView, "accessibilityTraversal");
                }
            } catch (Throwable ectr) {}
        }
    }
    
    /**
     * 启用webview缓存功能
     * @param webView
     */
    public static void enableWebViewCache(WebView webView, Context context) {
        if (webView == null || webView.getSettings() == null)
            return;
        
        //此方法打开JavaScript应用缓存，并且设置缓存的路径。
        //此方法是针对每个应用的。对于每个应用，在同一设备上的WebView都共享一个单独的应用缓存。
        //开启缓存
        webView.getSettings().setDomStorageEnabled(true);
        //开启数据库，不然H5页面获取不到缓数据
        webView.getSettings().setDatabaseEnabled(true);
        //开启缓存，不然H5页面获取不到缓数据
        webView.getSettings().setAppCacheEnabled(true);
        
        try {
            // The database and the app cache share this path, for example
            // <filesDir>/jdappwebcache, which clearAppCache later empties.
            String dir = context.getFilesDir().getAbsolutePath() + APP_CACAHE_DIRNAME;
            //此方法标记数据库存储（storage）API可用于这些设置，并且设置数据库存储的路径。
            //此方法是针对每个应用的。
            //设置数据库路径
            webView.getSettings().setDatabasePath(dir);
            //此方法设置webview的应用程序缓存Api的路径。此方法是针对每个应用的。
            //设置缓存路径
            webView.getSettings().setAppCachePath(dir);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * 清除webview缓存
     * @param context
     */
    public static void clearAppCache(Context context) {
        //清除Webview缓存
        String dir = context.getFilesDir().getAbsolutePath() + APP_CACAHE_DIRNAME;
        File file = new File(dir);
        // deleteDir removes only files: the directory and its subfolders remain, just emptied, and
        // a failed delete is ignored.
        deleteDir(file);
    }
    
    /**
     * 递归删除目录下的文件
     *
     * @param dir
     */
    private static void deleteDir(File dir) {
        if (dir == null || !dir.exists() || !dir.isDirectory())
            return;
        
        File[] files = dir.listFiles();
        if (files == null)
            return;
        
        for (File file : files) {
            // Recurses into subfolders so that files at every depth are reached. Entries that are
            // neither a file nor a folder are skipped.
            if (file.isDirectory())
                deleteDir(file);
            else if (file.isFile())
                file.delete();
        }
    }
    
    /**
     * 禁用webview缓存功能
     */
    public static void disableWebViewCache(WebView webView) {
        if (webView == null || webView.getSettings() == null)
            return;
        
        // Only app cache is turned off; the DOM storage and database settings from
        // enableWebViewCache stay as they were.
        webView.getSettings().setAppCacheEnabled(false);
    }
    
    /**
     * 清除SP中保存的IMEI信息
     *
     * @param context
     */
    public static void clearImeiInfoFromSp(Context context) {
        try {
            SharedPreferences.Editor edit = context.getSharedPreferences("DENGTA_META", Context.MODE_PRIVATE).edit();
            // Writes an empty string instead of removing the key, and commit saves synchronously.
            // Errors are only logged.
            edit.putString("IMEI_DENGTA", "");
            edit.commit();
        } catch (Exception e) {
            android.util.Log.e(TAG, e.getMessage());
        }
    }
}
