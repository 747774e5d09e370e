/*
 * Cuts a Glide-loaded thumbnail into a bubble outline for chat video messages. transform paints
 * the source through a clamped bitmap shader into a pooled bitmap of the source's own size,
 * filling only a rounded body plus a small triangle on the chosen side, so everything else stays
 * transparent. equals, hashCode and the disk key all rest on the side flag alone, so Glide treats
 * two instances for the same side as one.
 */
package jd.dd.waiter.ui.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

/**
 * Glide transformation of a chat video thumbnail: cut to the shape of a message bubble (rounded
 * rectangle with its small arrow on the left for a received message, on the right for a sent one).
 */
public class CompositeImageTransformation extends BitmapTransformation {
    private final boolean mLeft;
    private final float mRadius;
    private final float mArrow;

    public CompositeImageTransformation(Context context, boolean left) {
        mLeft = left;
        // Radius and arrow size are both 6 dp in pixels; at density 2 each is 12 px.
        float d = context.getResources().getDisplayMetrics().density;
        mRadius = 6 * d;
        mArrow = 6 * d;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap src, int outWidth, int outHeight) {
        int w = src.getWidth();
        int h = src.getHeight();
        // The output takes the source's size, not outWidth/outHeight. A pooled bitmap may still
        // hold old pixels, hence the erase to transparent.
        Bitmap out = pool.get(w, h, Bitmap.Config.ARGB_8888);
        out.eraseColor(0);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(src, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        Path path = new Path();
        // The body leaves an arrow-wide strip free on the arrow's side, and the triangle fills
        // part of that strip.
        RectF body = mLeft ? new RectF(mArrow, 0, w, h) : new RectF(0, 0, w - mArrow, h);
        path.addRoundRect(body, mRadius, mRadius, Path.Direction.CW);
        // The arrow tip sits three arrow sizes down, or at mid-height on a short image: with a 12
        // px arrow and h = 200, y = 36 and the triangle runs (12, 30), (0, 36), (12, 42).
        float y = Math.min(h / 2f, 3 * mArrow);
        if (mLeft) {
            path.moveTo(mArrow, y - mArrow / 2);
            path.lineTo(0, y);
            path.lineTo(mArrow, y + mArrow / 2);
        } else {
            path.moveTo(w - mArrow, y - mArrow / 2);
            path.lineTo(w, y);
            path.lineTo(w - mArrow, y + mArrow / 2);
        }
        path.close();
        new Canvas(out).drawPath(path, paint);
        return out;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CompositeImageTransformation && ((CompositeImageTransformation) o).mLeft == mLeft;
    }

    @Override
    public int hashCode() {
        return (CompositeImageTransformation.class.getName() + mLeft).hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update((CompositeImageTransformation.class.getName() + mLeft).getBytes(CHARSET));
    }
}
