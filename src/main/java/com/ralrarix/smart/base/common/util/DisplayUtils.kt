/*
 * Converts pixels to dp, and can lower the app's density to the display's initial density when the
 * current density is higher. adjustDensity depends on getInitialDensity, which reaches a hidden
 * window-manager call by reflection. That call returns -1 on any failure, and then nothing is
 * changed.
 */
package com.ralrarix.smart.base.common.util

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import com.ralrarix.smart.base.common.log.LogUtils

/**
 * 单例模式的屏幕工具
 */
object DisplayUtils {
    fun pxToDp(context: Context, pxValue: Float): Float {
        return pxValue / context.resources.displayMetrics.density
    }

    fun adjustDensity(context: Context) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            val configuration = context.resources.configuration
            val defaultDensity = getInitialDensity()
            LogUtils.log("defaultDensity-->$defaultDensity")
            if (defaultDensity == -1) return
            // The density can only go down. For example, initial 420 and current 480 resets it to
            // 420, while a current 400 is left alone.
            if (defaultDensity < context.resources.displayMetrics.densityDpi) {
                configuration.densityDpi = defaultDensity
                context.resources.updateConfiguration(
                    configuration,
                    context.resources.displayMetrics
                )
            }
        }
    }

    @SuppressLint("PrivateApi")
    private fun getInitialDensity(): Int {
        var density: Int = -1;
        try {
            val WindowManagerGlobalClass = Class.forName("android.view.WindowManagerGlobal");
            //得到对象方法，系统 API 是负责跟踪所有窗口管理和排序的流程
            val getWindowManagerServiceMethod = WindowManagerGlobalClass.getMethod("getWindowManagerService");
            getWindowManagerServiceMethod.isAccessible = true;
            val localWindowManager = getWindowManagerServiceMethod.invoke(WindowManagerGlobalClass);

            //得到底层获取屏幕最初密度的方法轨迹
            val getInitialDisplayDensity = localWindowManager.javaClass.getMethod(
                "getInitialDisplayDensity",
                Int::class.javaPrimitiveType
            );
            getInitialDisplayDensity.isAccessible = true;
            //得到屏幕最初密度
            density = getInitialDisplayDensity.invoke(localWindowManager, 0) as Int;
        } catch (e: Exception) {
            e.printStackTrace();
        }
        return density;
    }
}
