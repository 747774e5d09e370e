package jd.dd.waiter.ui.chat.toast;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A toast shown inside an activity (over its content, at the bottom) for a given time: text with an
 * optional icon on a rounded background; with swipe-to-dismiss a touch removes it early.
 */
public class KbActivityToast {

    private final Activity mActivity;
    private final KbWinowToast.Type mType;
    private KbWinowToast.Animations mAnimations = KbWinowToast.Animations.FADE;
    private KbWinowToast.Background mBackground = KbWinowToast.Background.BLACK;
    private int mDuration = 2000;
    private float mTextSize = 14;
    private boolean mSwipeToDismiss;
    private CharSequence mText;
    private int mIconRes;
    private TextView mView;

    public KbActivityToast(Activity activity, KbWinowToast.Type type) {
        mActivity = activity;
        mType = type;
    }

    public void setAnimations(KbWinowToast.Animations animations) {
        mAnimations = animations;
    }

    public void setDuration(int durationMillis) {
        mDuration = durationMillis;
    }

    public void setBackground(KbWinowToast.Background background) {
        mBackground = background;
    }

    public void setTextSize(float sp) {
        mTextSize = sp;
    }

    public void setSwipeToDismiss(boolean swipeToDismiss) {
        mSwipeToDismiss = swipeToDismiss;
    }

    public void setText(CharSequence text) {
        mText = text;
    }

    public void setIcon(int drawableRes) {
        mIconRes = drawableRes;
    }

    public boolean isShowing() {
        return mView != null && mView.getParent() != null;
    }

    public void show() {
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        ViewGroup content = mActivity.findViewById(android.R.id.content);
        if (content == null) {
            return;
        }
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, mActivity.getResources().getDisplayMetrics());
        mView = new TextView(mActivity);
        mView.setText(mText);
        mView.setTextColor(mBackground == KbWinowToast.Background.WHITE ? Color.BLACK : Color.WHITE);
        mView.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTextSize);
        mView.setPadding(pad, pad, pad, pad);
        mView.setCompoundDrawablePadding(pad / 2);
        if (mIconRes != 0) {
            mView.setCompoundDrawablesWithIntrinsicBounds(mIconRes, 0, 0, 0);
        }
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(mBackground.color);
        bg.setCornerRadius(pad);
        mView.setBackground(bg);
        if (mSwipeToDismiss) {
            mView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    dismiss();
                    return true;
                }
            });
        }
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = pad * 6;
        content.addView(mView, lp);
        if (mAnimations == KbWinowToast.Animations.FADE) {
            mView.setAlpha(0f);
            mView.animate().alpha(1f).setDuration(250).start();
        }
        mView.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        }, mDuration);
    }

    public void dismiss() {
        if (mView != null && mView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mView.getParent()).removeView(mView);
        }
    }
}
