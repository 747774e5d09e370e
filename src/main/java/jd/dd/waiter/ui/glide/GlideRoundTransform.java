/*
 * Rounds the corners of a chat picture with Glide's roundedCorners helper. The radius is turned
 * into pixels once, at construction, and equality, hash and disk key all derive from that pixel
 * radius, so Glide reuses cached results for equal radii.
 */
package jd.dd.waiter.ui.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

/**
 * Glide transformation of a chat picture: corners rounded by a radius given in dp.
 */
public class GlideRoundTransform extends BitmapTransformation {
    private final int mRadius;

    public GlideRoundTransform(Context context, int radiusDp) {
        // Converts dp to px and rounds to the nearest pixel: 5 dp at density 1.5 gives 7.5 + 0.5,
        // which becomes 8 px.
        mRadius = (int) (radiusDp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    protected android.graphics.Bitmap transform(@NonNull BitmapPool pool, @NonNull android.graphics.Bitmap toTransform, int outWidth, int outHeight) {
        return TransformationUtils.roundedCorners(pool, toTransform, mRadius);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideRoundTransform && ((GlideRoundTransform) o).mRadius == mRadius;
    }

    @Override
    public int hashCode() {
        return (GlideRoundTransform.class.getName() + mRadius).hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Instances with the same pixel radius share one disk cache entry.
        messageDigest.update((GlideRoundTransform.class.getName() + mRadius).getBytes(CHARSET));
    }
}
