/*
 * Shows a prop wear-guide image in a full-screen dimmed dialog, growing it from a start rectangle
 * to a larger centered one and shrinking it back before closing. newInstance stores the image path
 * and rectangles both in fields and in the arguments, and onCreate reloads them from the
 * arguments. onViewCreated places the close button at closeRect and the card at initRect, then on
 * the first layout computes mBigRect and runs the opening animation. A tap on the card or close
 * button sets isClose and plays the reverse animation, whose end dismisses the dialog and notifies
 * the listener; cancelling by back or an outside tap notifies the listener directly.
 */
package com.jd.lib.mediamaker.maker.prop;

import mediasdk.internal.maker.core.util.RectAnimator;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.DialogFragment;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.mediamaker.R;
import com.jd.lib.mediamaker.base.OnClickLimitListener;
import com.jd.lib.mediamaker.jack.image.AmImage;

/**
 * 道具佩戴引导图浮层
 *
 */
public class WearFloatDialogFragment extends DialogFragment {
    public Rect mInitRect = new Rect();
    /**
     * Computed in the first layout pass; until then it is an empty Rect.
     */
    public Rect mBigRect = new Rect();
    public String mImagePath;
    public CardView mCvWearGuide;
    public ImageView mBtnClose;
    /**
     * Read without a null check in onViewCreated, so setInfo or the arguments must supply it
     * before the view is built.
     */
    public Rect mCloseRect;
    public RectAnimator mAnimator = null;
    /**
     * Marks the running or next animation as the closing one.
     */
    public boolean isClose = false;
    /**
     * Not kept in the arguments, so after recreation it stays null unless setListener is called
     * again.
     */
    public WearDismissListener mListener;

    /**
     * The path and rects are also kept in the arguments bundle so they survive recreation.
     */
    public static WearFloatDialogFragment newInstance(String imagePath, Rect closeRect, Rect initRect, WearDismissListener listener) {
        WearFloatDialogFragment fragment = new WearFloatDialogFragment();
        fragment.setInfo(imagePath, closeRect, initRect);
        Bundle args = new Bundle();
        args.putString("imagePath", imagePath);
        args.putParcelable("closeRect", closeRect);
        args.putParcelable("initRect", initRect);
        fragment.setArguments(args);
        fragment.setListener(listener);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The translucent no-title theme lets the dimmed camera page show around the guide.
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Translucent_NoTitleBar);
        Bundle args = getArguments();
        // Restores the path and rects from the arguments, which is what keeps them after the
        // fragment is recreated.
        if (args != null && args.containsKey("initRect")) {
            setInfo(args.getString("imagePath"), (Rect) args.getParcelable("closeRect"), (Rect) args.getParcelable("initRect"));
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (mListener != null) {
            mListener.dismiss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setCancelable(true);
        Dialog dialog = getDialog();
        if (null != dialog) {
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(true);
            Window window = dialog.getWindow();
            WindowManager.LayoutParams wl = window.getAttributes();
            wl.gravity = Gravity.BOTTOM;
            // Plain assignment replaces all existing window flags with just FLAG_DIM_BEHIND.
            wl.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            wl.dimAmount = 0.6f;
            window.setAttributes(wl);
        }
        return inflater.inflate(R.layout.mm_prop_wear_float, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            // The window is made full-screen, so the rectangles' margins act as coordinates within
            // the whole screen area.
            dialog.getWindow().setLayout(width, height);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mBtnClose = (ImageView) view.findViewById(R.id.btn_close);
        FrameLayout.LayoutParams closeParams = (FrameLayout.LayoutParams) mBtnClose.getLayoutParams();
        // The close button is placed absolutely by margins matching closeRect.
        closeParams.topMargin = mCloseRect.top;
        closeParams.leftMargin = mCloseRect.left;
        closeParams.width = mCloseRect.width();
        closeParams.height = mCloseRect.height();
        mBtnClose.setOnClickListener(mOnClickLimitListener);

        mCvWearGuide = (CardView) view.findViewById(R.id.cv_wear_guide);
        mCvWearGuide.setOnClickListener(mOnClickLimitListener);
        FrameLayout.LayoutParams wearParams = (FrameLayout.LayoutParams) mCvWearGuide.getLayoutParams();
        wearParams.topMargin = mInitRect.top;
        wearParams.leftMargin = mInitRect.left;
        wearParams.width = mInitRect.width();
        wearParams.height = mInitRect.height();
        SimpleDraweeView ivWearGuide = (SimpleDraweeView) view.findViewById(R.id.iv_wear_guide);
        AmImage.displayImage(mImagePath, ivWearGuide, R.color.transparent, false);

        mAnimator = new RectAnimator();
        // Both the opening and the closing animation last 100 ms.
        mAnimator.setDuration(100);
        mAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                // The close button stays hidden during either animation and only reappears after
                // opening.
                mBtnClose.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // isClose tells the closing animation from the opening one. After closing, the
                // dialog is dismissed and mListener, when set, is notified.
                if (isClose) {
                    dismissAllowingStateLoss();
                    if (mListener != null) {
                        mListener.dismiss();
                    }
                } else {
                    mBtnClose.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }
        });
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame copies the interpolated Rect into the card's layout params and
                // requests a layout.
                if (animation != null && animation.getAnimatedValue() != null && animation.getAnimatedValue() instanceof Rect) {
                    Rect newValue = (Rect)animation.getAnimatedValue();
                    if (newValue != null) {
                        FrameLayout.LayoutParams wearParams = (FrameLayout.LayoutParams) mCvWearGuide.getLayoutParams();
                        wearParams.topMargin = newValue.top;
                        wearParams.leftMargin = newValue.left;
                        wearParams.width = newValue.width();
                        wearParams.height = newValue.height();
                        mCvWearGuide.requestLayout();
                    }
                }
            }
        });

        // Runs once, on the first layout, when the root view's width is known.
        view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                int width = v.getWidth();
                // Horizontal center of the root view.
                int paddingLeft = width / 2;
                int paddingTop = 0;
                int bigWidth = getResources().getDimensionPixelSize(R.dimen.mm_prop_wear_b_w);
                // Keeps the aspect ratio of mInitRect: a 200x300 start rect with bigWidth 600
                // gives bigHeight 900; on a 1080-wide view that yields left 240, right 840, with
                // top equal to mInitRect.top. A zero-width mInitRect would divide by zero here.
                int bigHeight = bigWidth * mInitRect.height() / mInitRect.width();
                mBigRect = new Rect(paddingLeft - bigWidth / 2, mInitRect.top + paddingTop, paddingLeft - bigWidth / 2 + bigWidth, mInitRect.top + paddingTop + bigHeight);
                startAnimation(mInitRect, mBigRect);
                // Removing the listener keeps later relayouts from restarting the animation.
                v.removeOnLayoutChangeListener(this);
            }
        });
    }

    /**
     * A start request while an animation is running is ignored. A tap during the opening animation
     * still sets isClose, so when the opening ends the dialog is dismissed without the shrink.
     */
    private void startAnimation(Rect fromRect, Rect toRect) {
        if (mAnimator != null && !mAnimator.isRunning()) {
            mAnimator.setRects(fromRect, toRect);
            mAnimator.start();
        }
    }

    /**
     * Both the close button and the guide card route here, and either one closes the guide.
     */
    public final OnClickLimitListener mOnClickLimitListener = new OnClickLimitListener() {
        @Override
        public void onClickLimit(View v) {
            if (v.getId() == R.id.btn_close || v.getId() == R.id.cv_wear_guide) {
                isClose = true;
                startAnimation(mBigRect, mInitRect);
            }
        }
    };

    /**
     * Does nothing when the fragment is detached or its activity is finishing.
     */
    public void runOnUiThread(Runnable runnable) {
        Activity activity = getActivity();
        if (activity != null && !activity.isFinishing()) {
            activity.runOnUiThread(runnable);
        }
    }

    /**
     * 设置浮层信息
     */
    public void setInfo(String imagePath, Rect closeRect, Rect mInitRect) {
        // The parameter shares the field's name, so this. is needed to assign the field.
        this.mInitRect = mInitRect;
        this.mCloseRect = closeRect;
        this.mImagePath = imagePath;
    }

    public void setListener(WearDismissListener listener) {
        this.mListener = listener;
    }


    /**
     * Called once the guide has closed, by either the shrink animation or a cancel.
     */
    public interface WearDismissListener {
        void dismiss();
    }
}
