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

    /** A colour given as text ("#RRGGBB" / "#AARRGGBB"); an empty or unreadable one leaves the colour. */
    public static void setTextColor(TextView view, String color) {
        if (view == null || color == null || color.isEmpty()) return;
        try {
            view.setTextColor(android.graphics.Color.parseColor(color));
        } catch (IllegalArgumentException ignored) {
        }
    }

    /** Text size in sp. */
    public static void setTextSize(TextView view, int sp) {
        if (view != null) view.setTextSize(android.util.TypedValue.COMPLEX_UNIT_SP, sp);
    }

    /** Padding in dp. */
    public static void setPadding(View view, int left, int top, int right, int bottom) {
        if (view != null) view.setPadding(dp(view, left), dp(view, top), dp(view, right), dp(view, bottom));
    }

    /** Right padding in dp, the others kept. */
    public static void setPaddingRight(View view, int right) {
        if (view != null) view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), dp(view, right), view.getPaddingBottom());
    }

    /** The view's weight in a table row (width 0 so the weight shares the rest of the row). */
    public static void setTabRowWeight(View view, int weight) {
        if (view != null) view.setLayoutParams(new android.widget.TableRow.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, weight));
    }

    private static int dp(View view, int dp) {
        return (int) (dp * view.getResources().getDisplayMetrics().density + 0.5f);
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
