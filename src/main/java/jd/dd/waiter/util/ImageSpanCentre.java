/*
 * ImageSpan that draws its drawable in a text line at baseline, bottom or vertical-centre
 * alignment; draw picks the vertical offset, and getCachedDrawable keeps the drawable behind a
 * weak reference between draws.
 */
package jd.dd.waiter.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import java.lang.ref.WeakReference;

/**
 * 自定义ImageSpan,只调整em的对齐方式
 *
 */

public class ImageSpanCentre extends ImageSpan {
    /**
     * Any alignment other than ALIGN_BOTTOM or ALIGN_BASELINE, including this value, takes the
     * centring branch in draw.
     */
    public final static int CENTRE = 2;

    public ImageSpanCentre(Drawable b, int align) {
        super(b, align);
    }

    public ImageSpanCentre(Context context, Bitmap b, int align) {
        super(context, b, align);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable b = getCachedDrawable();
        canvas.save();

        int transY;
        if (mVerticalAlignment == ALIGN_BASELINE) {
            // Lifts the drawable by the font descent so its bottom sits on the baseline.
            transY = bottom - b.getBounds().bottom - paint.getFontMetricsInt().descent;
        } else if (mVerticalAlignment == ALIGN_BOTTOM) {
            transY = bottom - b.getBounds().bottom;
        } else {
            // 与文字行的垂直中心对齐
            Paint.FontMetricsInt fm = paint.getFontMetricsInt();
            // Middle of ascent and descent around baseline y, minus half the drawable's bottom
            // bound; with y 100, ascent -40, descent 10 and height 30, (10+200-40)/2 - 15 = 70, so
            // the drawable spans 70 to 100 around the line centre 85.
            transY = (fm.descent + y + y + fm.ascent) / 2 - b.getBounds().bottom / 2;
        }

        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();
    }

    /**
     * If the weakly held drawable was collected, getDrawable is called again and the reference
     * replaced.
     */
    private Drawable getCachedDrawable() {
        WeakReference<Drawable> wr = mDrawableRef;
        Drawable d = null;

        if (wr != null)
            d = wr.get();

        if (d == null) {
            d = getDrawable();
            mDrawableRef = new WeakReference<Drawable>(d);
        }

        return d;
    }

    private WeakReference<Drawable> mDrawableRef;
}
