/*
 * Holds one Lottie animation centred in a 40dp square and stays detached until an attach overload
 * adds it to a RelativeLayout, FrameLayout, ConstraintLayout or an activity's content root. In
 * full-screen mode it fills its parent and is made clickable, so it takes touches meant for the
 * views beneath it. Visibility goes through show and hide, which start or pause the animation
 * along with the visibility change.
 */
package jd.cdyjy.market.commonui.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.RawRes;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import jd.cdyjy.market.commonui.R;
import jd.cdyjy.market.commonui.utils.DensityUtils;

/**
 * 加载动画容器:
 * 容器本身默认不 被任何父容器所添加，仅仅作为一个动画的容器，可变化动画出现位置及动画本身，通过 {@link #attach}方法 添加到指定的容器中
 */
public class CommonLoadingView extends FrameLayout {

    private LottieAnimationView mLottieView;

    public CommonLoadingView(Context context) {
        this(context, null);
    }

    public CommonLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // 40dp in pixels, used as both width and height of the animation.
        int defaultSize = DensityUtils.INSTANCE.dp2px(context, 40.0F);
        // Inflated with attachToRoot false so the explicit FrameLayout params below are applied
        // before addView.
        mLottieView = (LottieAnimationView) LayoutInflater.from(context).inflate(R.layout.common_ui_loading_content, this, false);
        if (mLottieView != null) {
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(defaultSize, defaultSize);
            lp.gravity = Gravity.CENTER;
            mLottieView.setLayoutParams(lp);

            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.common_ui_CommonLoadingView);
            // 0 means the attribute is absent, leaving whatever animation the inflated layout
            // already has.
            int animRes = typedArray.getResourceId(R.styleable.common_ui_CommonLoadingView_common_ui_loading_anim, 0);
            if (animRes != 0) {
                mLottieView.setAnimation(animRes);
            }
            typedArray.recycle();
            addView(mLottieView);
        }
    }

    /**
     * 设置加载动画
     *
     * @param resId 加载动画地址
     */
    public void setLoadingAnimRes(@RawRes int resId) {
        // An id of 0 is ignored and the current animation stays.
        if (resId != 0) {
            mLottieView.setAnimation(resId);
        }
    }

    /**
     * 将本控件添加到指定位置
     *
     * @param parent 父容器
     * @param isFullScreen 是否全屏幕
     */
    public void attach(RelativeLayout parent, boolean isFullScreen) {
        if (parent != null) {
            if (isFullScreen) {
                // Without full screen, the view keeps any params it already has; addView gives it
                // the parent's default params otherwise.
                this.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                // Clickable so touches on the overlay stop here instead of reaching the content
                // underneath.
                this.setClickable(true);
            }
            parent.addView(this);
        }
    }

    /**
     * 将本控件添加到指定位置
     *
     * @param parent 父容器
     * @param isFullScreen 是否全屏幕
     */
    public void attach(FrameLayout parent, boolean isFullScreen) {
        if (parent != null) {
            if (isFullScreen) {
                this.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                this.setClickable(true);
            }
            parent.addView(this);
        }
    }

    /**
     * 将本控件添加到指定位置
     *
     * @param parent 父容器
     * @param isFullScreen 是否全屏幕
     */
    public void attach(ConstraintLayout parent, boolean isFullScreen) {
        if (parent != null) {
            if (isFullScreen) {
                this.setLayoutParams(new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                this.setClickable(true);
            }
            parent.addView(this);
        }
    }

    /**
     * 将当前动画添加到整个activity中
     *
     * @param activity     指定的activity,不建议指定过早的activity
     * @param isFullScreen 是否全屏
     */
    public void attach(@NonNull Activity activity, boolean isFullScreen) {
        if (activity != null) {
            // The content root is cast to FrameLayout and handled by that overload; the cast fails
            // for any other root type.
            attach((FrameLayout) activity.findViewById(android.R.id.content), isFullScreen);
        }
    }

    /**
     * 停止动画并且隐藏
     */
    public void hide() {
        if ((mLottieView != null)) {
            mLottieView.pauseAnimation();
        }
        // Calls the superclass because the setVisibility override routes back into hide and show,
        // which would recurse.
        super.setVisibility(GONE);
    }

    /**
     * 开始动画并且显示
     */
    public void show() {
        if ((mLottieView != null)) {
            mLottieView.playAnimation();
        }
        super.setVisibility(VISIBLE);
    }

    /**
     * 设置视图是否可见，可以停止动画
     *
     * @param visibility 可以设置为 {@link #VISIBLE},{@link #INVISIBLE},{@link #GONE 默认}
     */
    @Override
    public void setVisibility(int visibility) {
        // INVISIBLE is not kept: every value other than VISIBLE goes through hide and ends as
        // GONE.
        if (visibility == VISIBLE) {
            show();
        } else {
            hide();
        }
    }
}
