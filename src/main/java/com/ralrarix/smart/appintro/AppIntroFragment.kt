/*
 * Builds one intro slide as a single ImageView that fills its parent. createInstance stores the
 * drawable and the full-screen flag in the fragment's arguments, and onCreateView reads them back,
 * so a slide recreated from its arguments alone looks the same.
 */
package com.ralrarix.smart.appintro

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.fragment.app.Fragment

/**
 * One slide of an intro: a picture, over the whole slide (full screen) or fitted in its middle.
 */
class AppIntroFragment : Fragment() {

    companion object {
        private const val ARG_DRAWABLE = "drawable"
        private const val ARG_FULL_SCREEN = "full_screen"

        fun createInstance(@DrawableRes drawableRes: Int, isFullScreen: Boolean = false): AppIntroFragment {
            return AppIntroFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARG_DRAWABLE, drawableRes)
                    putBoolean(ARG_FULL_SCREEN, isFullScreen)
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val fullScreen = arguments?.getBoolean(ARG_FULL_SCREEN, false) ?: false
        return ImageView(inflater.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            // Full screen crops the picture so it covers the whole slide; otherwise the whole
            // picture is scaled to fit inside the slide, with bars where the aspect ratios differ.
            scaleType = if (fullScreen) ImageView.ScaleType.CENTER_CROP else ImageView.ScaleType.FIT_CENTER
            val drawableRes = arguments?.getInt(ARG_DRAWABLE, 0) ?: 0
            // A missing or zero drawable leaves the view empty rather than loading resource 0.
            if (drawableRes != 0) {
                setImageResource(drawableRes)
            }
        }
    }
}
