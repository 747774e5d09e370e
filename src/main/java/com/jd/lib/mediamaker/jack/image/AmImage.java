/*
 * Loads a picture into an ImageView with Glide, showing the placeholder while loading, on failure
 * and in place of an empty url.
 */
package com.jd.lib.mediamaker.jack.image;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

/** The media maker's image loader: loads a url (file://, http(s)://, a path) into a view with Glide. */
public class AmImage {

    public static void displayImage(String url, ImageView view, int placeholderRes) {
        displayImage(url, view, placeholderRes, true);
    }

    public static void displayImage(String url, ImageView view, int placeholderRes, boolean cache) {
        // A null view makes the call do nothing.
        if (view == null) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            view.setImageResource(placeholderRes);
            return;
        }
        RequestBuilder<android.graphics.drawable.Drawable> request = Glide.with(view.getContext()).load(url)
                .placeholder(placeholderRes)
                .error(placeholderRes);
        if (!cache) {
            // With cache off, neither the disk cache nor the memory cache is used, so a file
            // rewritten at the same path is read afresh.
            request = request.diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true);
        }
        request.into(view);
    }
}
