/*
 * Shows a given content view as a focusable popup that closes on outside touches, animated with
 * AnimationPreview_Right unless another style is passed. Each show method toggles: if the popup is
 * already showing it is dismissed instead. Before showing, addMask may add a separate translucent
 * full-screen panel window through the WindowManager, with its visible part starting just below
 * the anchor; whether it does is decided by UiFlavorsManager. The overridden dismiss removes that
 * mask before closing the popup, so the two close together.
 */
package jd.dd.waiter.ui.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import dd.ddui.R;
import com.gyf.immersionbar.NotchUtils;

import jd.dd.waiter.v2.flavors.UiFlavorsManager;

/**
 * 弹出窗口
 */
public class OverflowPopWindow extends PopupWindow {
    /**
     * 展示的内容View
     */
    private View mConentView;

    /**
     * 面罩
     */
    private View maskView;
    protected Context context;

    private WindowManager windowManager;

    /**
     * 屏幕的宽度
     */
    private int mScreenWidth;
    /**
     * 屏幕的高度
     */
    private int mScreenHeight;

    /**
     * Declares only constants, integer codes for four menu actions, and no methods.
     */
    public interface OnRightMenuItemClickListener {
        int READED_ALL = 1;
        int CLEAR_MSG = 2;
        int MSG_SUBSCRIBE = 3;
        int MSG_HELP = 4;
    }

    /**
     * @param context 上下文
     * @param view    弹出窗口的layout
     */
    public OverflowPopWindow(Activity context, View view) {
        this(context, view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, R.style.AnimationPreview_Right);
    }

    /**
     * @param context 上下文
     * @param view    弹出窗口的layout
     * @param anim    窗口的动画效果
     */
    public OverflowPopWindow(Activity context, View view, int anim) {
        this(context, view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, anim);
    }

    /**
     * @param context 上下文
     * @param view    弹出窗口的layout
     * @param W       弹出窗口的宽度
     * @param H       弹出窗口的高度
     */
    public OverflowPopWindow(Activity context, View view, int W, int H) {
        this(context, view, W, H, R.style.AnimationPreview_Right);
    }

    /**
     * @param context 上下文
     * @param view    弹出窗口的layout
     * @param W       弹出窗口的宽度
     * @param H       弹出窗口的高度
     * @param anim    窗口的动画效果
     */
    public OverflowPopWindow(Activity context, View view, int W, int H, int anim) {
        // Every other constructor delegates here with WRAP_CONTENT sizes or the default animation
        // style.
        super();

        this.context = context;
        mConentView = view;
        setContentView(mConentView);
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        setWidth(W);
        setHeight(H);
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        update();
        ColorDrawable dw = new ColorDrawable(0x000000);
        setBackgroundDrawable(dw);
        setAnimationStyle(anim);
    }

    /**
     * 显示弹出窗口
     *
     * @param parent 参照View
     */
    public void showPopupWindow(View parent) {
        if (!isShowing()) {
            addMask(parent);
            // The x offset is half the anchor's layout width; a fixed 200-pixel anchor shifts the
            // popup 100 pixels right.
            showAsDropDown(parent, parent.getLayoutParams().width / 2, 0);
        } else {
            dismiss();
        }
    }

    public void showPopupWindow(View parent, int xOff, int yOff) {
        if (!isShowing()) {
            addMask(parent);
            showAsDropDown(parent, xOff, yOff);
        } else {
            dismiss();
        }
    }

    /**
     * Placement follows gravity and offsets within the parent's window rather than below the
     * anchor.
     */
    public void showPopWindowAtLocation(View parent, int gravity, int xOff, int yOff) {
        if (!isShowing()) {
            addMask(parent);
            showAtLocation(parent, gravity, xOff, yOff);
        } else {
            dismiss();
        }
    }

    /**
     * 添加面罩，半透明的View
     */
    private void addMask(View anchor) {
        // When the flavor disables the mask, maskView stays null and removeMask later does
        // nothing.
        if (!UiFlavorsManager.getInstance().isAddMaskOnPopwindow()) {
            return;
        }
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.format = PixelFormat.TRANSLUCENT;
        // A panel window needs the anchor's window token, so the anchor must already be attached
        // to a window when a show method runs.
        params.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;
        params.token = anchor.getWindowToken();
        maskView = LayoutInflater.from(context).inflate(R.layout.view_dd_pop_bg, null);
        FrameLayout.LayoutParams item_layout_params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // location[1] is the anchor's top in window coordinates; the top margin puts the visible
        // mask at the anchor's bottom, less the status bar height on notched screens. An anchor at
        // 150 with height 100 and a 60-pixel status bar gives a margin of 190.
        int[] location = new int[2];
        anchor.getLocationInWindow(location);
        int statusBarHeight = 0;
        if (NotchUtils.hasNotchScreen(anchor)) {
            int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
            }
        }
        item_layout_params.setMargins(0, location[1] + anchor.getHeight() - statusBarHeight, 0, 0);
        ((TextView) maskView.findViewById(R.id.tv_view_pop_bg)).setLayoutParams(item_layout_params);
        maskView.setFitsSystemWindows(false);
        // Back on the mask removes only the mask and consumes the key; the popup itself stays
        // open.
        maskView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                if (i == KeyEvent.KEYCODE_BACK) {
                    //返回键时移除面罩并拦截该事件
                    removeMask();
                    return true;
                }
                return false;
            }
        });
        // Each call adds a new mask window; the show methods only reach here when the popup is not
        // showing, and dismiss removes the previous mask first.
        windowManager.addView(maskView, params);
    }

    /**
     * 移除面罩
     */
    private void removeMask() {
        // The null check makes repeated removal harmless; removeViewImmediate detaches the window
        // synchronously.
        if (maskView != null) {
            windowManager.removeViewImmediate(maskView);
            maskView = null;
        }
    }

    /**
     * 隐藏弹出窗口
     */
    @Override
    public void dismiss() {
        // The mask goes first, so it is removed whether dismissal comes from a show-method toggle,
        // an outside touch or a caller.
        removeMask();
        super.dismiss();
    }

    /**
     * 设置屏幕宽带与高度
     */
    private void setSize(Activity context) {
        DisplayMetrics dm = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(dm);

        //窗口的宽度
        mScreenWidth = dm.widthPixels;
        //窗口高度
        mScreenHeight = dm.heightPixels;
    }

}
