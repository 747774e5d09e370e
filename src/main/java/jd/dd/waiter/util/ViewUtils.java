package jd.dd.waiter.util;

import android.content.Context;
import android.graphics.Outline;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Null-safe view helpers of the chat screens.
 */
public class ViewUtils {

    /** VISIBLE when visible, else GONE. */
    public static void setViewVisible(View view, boolean visible) {
        if (view != null) view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** INVISIBLE when invisible, else VISIBLE (the view keeps its place). */
    public static void setViewInVisible(View view, boolean invisible) {
        if (view != null) view.setVisibility(invisible ? View.INVISIBLE : View.VISIBLE);
    }

    public static void setViewsVisibility(int visibility, View... views) {
        if (views == null) return;
        for (View v : views) {
            if (v != null) v.setVisibility(visibility);
        }
    }

    /** Sets the listener on the children of root with the given ids. */
    public static void setViewsClickListener(View root, View.OnClickListener listener, int[] ids) {
        if (root == null || ids == null) return;
        for (int id : ids) {
            View v = root.findViewById(id);
            if (v != null) v.setOnClickListener(listener);
        }
    }

    public static void setText(TextView view, CharSequence text) {
        if (view != null) view.setText(text);
    }

    public static void setText(TextView view, int resId) {
        if (view != null) view.setText(resId);
    }

    public static void setTextColor(TextView view, int color) {
        if (view != null) view.setTextColor(color);
    }

    public static void setTextDrawable(TextView view, int left, int top, int right, int bottom) {
        if (view != null) view.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
    }

    public static void setImageDrawable(ImageView view, Drawable drawable) {
        if (view != null) view.setImageDrawable(drawable);
    }

    public static void postInvalidate(View view) {
        if (view != null) view.postInvalidate();
    }

    /** Rounds the view's corners by radius px. */
    public static void clipViewCorner(View view, final int radius) {
        if (view == null) return;
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View v, Outline outline) {
                outline.setRoundRect(0, 0, v.getWidth(), v.getHeight(), radius);
            }
        });
        view.setClipToOutline(true);
    }

    /** A centred grey text telling that there is nothing to show, sized like parent. */
    public static View createBlankView(Context context, ViewGroup parent, int textRes) {
        TextView tv = new TextView(context);
        tv.setText(textRes);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(0xFF999999);
        tv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return tv;
    }

    /** Every descendant of root (root included) with the given id, in layout order. */
    @SuppressWarnings("unchecked")
    public static <T extends View> List<T> getChildrenAtId(View root, int id) {
        List<T> out = new ArrayList<>();
        collect(root, id, out);
        return out;
    }

    /** Every view group under root (root included) with the given id, in layout order. */
    public static List<View> getViewGoupAtId(View root, int id) {
        List<View> out = new ArrayList<>();
        collect(root, id, out);
        return out;
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> void collect(View v, int id, List<T> out) {
        if (v == null) return;
        if (v.getId() == id) out.add((T) v);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), id, out);
        }
    }
}
