/*
 * Application base that publishes itself through the companion instance as soon as its base
 * context is attached. Its onCreate then initializes JDRouter, makes AutoSizeConfig ignore the
 * system font scale and adjusts display density.
 */
package com.ralrarix.smart.base.container

import android.app.Application
import android.content.Context

import androidx.multidex.MultiDexApplication

import com.ralrarix.smart.base.common.util.DisplayUtils
import com.weltetia.amon.router.JDRouter

import kotlin.properties.Delegates

import me.jessyan.autosize.AutoSizeConfig

open class BaseApplication : MultiDexApplication() {
    companion object {
        @get:JvmName("instance")
        var instance: Application by Delegates.notNull()

        fun getInstance(): Application = instance
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // This is set here, before onCreate runs, because reading instance before it is set
        // throws.
        instance = this
    }

    override fun onCreate() {
        super.onCreate()
        JDRouter.init(this)
        AutoSizeConfig.getInstance().isExcludeFontScale = true
        DisplayUtils.adjustDensity(this)
    }
}
