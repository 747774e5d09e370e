/*
 * Gives EasyPhotos a Glide-backed image engine, shared as one lazily created instance. Only
 * loadPhoto does work: it loads the URI into the view with a cross-fade. The GIF loaders do
 * nothing, and getCacheBitmap always returns null.
 */
package com.ralrarix.smart.base.common.util

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.huantansheng.easyphotos.engine.ImageEngine

internal class GlideImageLoader : ImageEngine {
    override fun loadPhoto(context: Context, uri: Uri, imageView: ImageView) {
        Glide.with(context)
            .load(uri)
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(imageView)
    }

    override fun loadGifAsBitmap(context: Context, gifUri: Uri, imageView: ImageView) {
        // 空实现
    }

    override fun loadGif(context: Context, gifUri: Uri, imageView: ImageView) {
        // 空实现
    }

    override fun getCacheBitmap(context: Context, uri: Uri, width: Int, height: Int): Bitmap? {
        return null
    }

    companion object {
        @Volatile
        private var instance: GlideImageLoader? = null
        fun getInstance(): GlideImageLoader {
            if (instance == null) {
                synchronized(this) {
                    if (instance == null) {
                        instance = GlideImageLoader()
                    }
                }
            }
            return instance!!
        }
    }
}
