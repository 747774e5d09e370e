/*
 * Shows an intro screen with one full-screen slide built from a drawable resource.
 * needStatusBarHeight returns false, which tells AppIntroAbstractActivity that this screen does
 * not need the status bar height.
 */
package com.ralrarix.smart.guide

import android.os.Bundle
import com.ralrarix.smart.appintro.AppIntroAbstractActivity
import com.ralrarix.smart.appintro.AppIntroFragment

class CustomBackgroundIntroActivity : AppIntroAbstractActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 使用自定义背景的 Fragment
        val fragment = AppIntroFragment.createInstance(
            drawableRes = R.drawable.appintro_ic_slide1,
            isFullScreen = true
        )
        addSlide(
           fragment
        )
    }

    override fun needStatusBarHeight(): Boolean {
        return false
    }
}
