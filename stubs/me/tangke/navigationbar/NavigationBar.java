/*
 * Stand-in for the navigation bar library (me.tangke.navigationbar, "NavigationBar"): the title bar
 * of the chat SDK's screens. Written from its callers:
 * a title (text or custom view), a left and a right group of items, and display flags.
 */
package me.tangke.navigationbar;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class NavigationBar {
    /** display flag: the custom view is shown (callers set it, then setCustomView(layout) or setCustomView(view, params)) */
    public static final int DISPLAY_CUSTOM = 2;
    /** display flag: the title text is shown (callers set it, then setTitle(title); set by default) */
    public static final int DISPLAY_TITLE = 4;

    public interface OnItemClickListener {
        void onNavigationItemClick(NavigationItem item);
    }

    final Context mContext;
    private final LinearLayout mView;
    private final TextView mTitle;
    final FrameLayout mCustom;
    private final NavigationItemGroup mLeft;
    private final NavigationItemGroup mRight;
    private int mOptions = DISPLAY_TITLE;
    OnItemClickListener mListener;

    public NavigationBar(Context context) {
        mContext = context;
        mView = new LinearLayout(context);
        mView.setOrientation(LinearLayout.HORIZONTAL);
        mView.setGravity(Gravity.CENTER_VERTICAL);
        mView.setBackgroundColor(Color.WHITE);
        mLeft = new NavigationItemGroup(this);
        mTitle = new TextView(context);
        mTitle.setTextColor(Color.BLACK);
        mTitle.setTextSize(17);
        mTitle.setGravity(Gravity.CENTER);
        mCustom = new FrameLayout(context);
        mRight = new NavigationItemGroup(this);
        mView.addView(mLeft.mLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mView.addView(mTitle, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        mView.addView(mCustom, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        mView.addView(mRight.mLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        apply();
    }

    public View getView() {
        return mView;
    }

    public void setTitle(CharSequence title) {
        mTitle.setText(title);
    }

    public void setTitle(int titleRes) {
        mTitle.setText(titleRes);
    }

    /** hides the bar */
    public void hide() {
        mView.setVisibility(View.GONE);
    }

    public void setCustomView(View custom, ViewGroup.LayoutParams params) {
        mCustom.removeAllViews();
        mCustom.addView(custom, params == null ? new FrameLayout.LayoutParams(-1, -1) : new FrameLayout.LayoutParams(params));
        apply();
    }

    /** sets the custom title view from a layout and returns it */
    public View setCustomView(int layoutRes) {
        View custom = LayoutInflater.from(mContext).inflate(layoutRes, mCustom, false);
        setCustomView(custom, custom.getLayoutParams());
        return custom;
    }

    public NavigationItem newItem(int id, CharSequence text, int iconRes, int gravity) {
        return new NavigationItem(this, id, text, iconRes, gravity);
    }

    public NavigationItem newItem(int id, int textRes, int iconRes, int gravity) {
        return new NavigationItem(this, id, textRes == 0 ? null : mContext.getText(textRes), iconRes, gravity);
    }

    /** the left group */
    public NavigationItemGroup getLeftItemGroup() {
        return mLeft;
    }

    /** the right group */
    public NavigationItemGroup getRightItemGroup() {
        return mRight;
    }

    public void setDisplayOptions(int options) {
        mOptions = options;
        apply();
    }

    public int getDisplayOptions() {
        return mOptions;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    Context context() {
        return mContext;
    }

    void apply() {
        boolean custom = (mOptions & DISPLAY_CUSTOM) != 0 && mCustom.getChildCount() > 0;
        mCustom.setVisibility(custom ? View.VISIBLE : View.GONE);
        mTitle.setVisibility((mOptions & DISPLAY_TITLE) != 0 ? View.VISIBLE : View.GONE);
    }

    static boolean isEmpty(CharSequence text) {
        return TextUtils.isEmpty(text);
    }
}
