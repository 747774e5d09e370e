/*
 * Static helpers for a pull-to-refresh layout: dp/px conversion, measuring a view's natural
 * height, scrolling and flinging list and scroll widgets, and deciding from a touch point whether
 * the content under it has reached its top or bottom edge. canRefresh and canLoadMore walk down
 * the view tree through isTransformedTouchPointInView, shifting one shared PointF into each
 * child's coordinates and restoring it afterwards. Instances also act as an animation Interpolator
 * whose curve is chosen by the mode passed to the constructor.
 */
package com.scwang.smart.refresh.layout.d;

import android.content.res.Resources;
import android.graphics.PointF;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.ScrollView;

import androidx.core.view.NestedScrollingChild;
import androidx.core.view.NestedScrollingParent;
import androidx.core.view.ScrollingView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.scwang.smart.refresh.layout.api.RefreshComponent;
import com.scwang.smart.refresh.layout.kernel.R;

@SuppressWarnings("WeakerAccess,SameParameterValue,SameReturnValue,unused,RedundantIfStatement,deprecation")
public class SmartUtil implements Interpolator {

    /**
     * Read once from the system display metrics when the class loads; dp2px multiplies by it and
     * px2dp divides by it.
     */
    private static float density = Resources.getSystem().getDisplayMetrics().density;
    /**
     * VISCOUS_FLUID_NORMALIZE scales viscousFluid so that VISCOUS_FLUID_NORMALIZE * viscousFluid(1)
     * is 1. VISCOUS_FLUID_OFFSET takes up any float rounding so an input of 1 still maps to 1.
     */
    private static final float VISCOUS_FLUID_NORMALIZE = 1 / viscousFluid(1f);
    private static final float VISCOUS_FLUID_OFFSET = 1f - VISCOUS_FLUID_NORMALIZE * viscousFluid(1f);

    public static int INTERPOLATOR_DECELERATE = 1, INTERPOLATOR_VISCOUS_FLUID = 0;

    private int type;
    public SmartUtil(int mode) {
        this.type = mode;
    }

    /**
     * dp 转 px
     * dp to px
     */
    public static int dp2px(float dp) {
        // Adding 0.5 before truncating rounds positive values to the nearest pixel: density 2.0
        // and 10.3 dp give 20.6 + 0.5 = 21.1, so 21.
        return (int) (dp * density + 0.5f);
    }

    /**
     * 测量 View 的高度
     */
    public static int measureViewHeight(View view) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp == null) {
            // A view with no layout params is measured as if it had MATCH_PARENT width and
            // WRAP_CONTENT height.
            lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Although stored as childHeightSpec, this spec is built from lp.width against a zero
        // parent spec and zero padding, and it is passed as the width argument of measure.
        int childHeightSpec = ViewGroup.getChildMeasureSpec(0, 0, lp.width);
        int childHeight = lp.height;
        // Only a positive height is measured exactly; WRAP_CONTENT, MATCH_PARENT and zero all
        // become UNSPECIFIED, so the view reports the height its content asks for.
        if (childHeight > 0) {
            childHeight = View.MeasureSpec.makeMeasureSpec(lp.height, View.MeasureSpec.EXACTLY);
        } else {
            childHeight = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        }
        view.measure(childHeightSpec, childHeight);
        return view.getMeasuredHeight();
    }

    /**
     * 列表滚动 deltaY
     */
    public static void scrollListBy(AbsListView list, int deltaY) {
        // KitKat and later scroll natively; older ListViews are shifted by re-selecting the first
        // visible row with its top moved by deltaY, e.g. top -20 and deltaY 30 give -50.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            list.scrollListBy(deltaY);
        } else if (list instanceof ListView) {//兼容旧版本
            int lastViewIndex = list.getFirstVisiblePosition();
            // With no rows or no attached child there is nothing to reposition.
            if (lastViewIndex == ListView.INVALID_POSITION) return;
            View lastView = list.getChildAt(0);
            if (lastView == null) return;
            int lastViewTop = lastView.getTop() - deltaY;
            ((ListView) list).setSelectionFromTop(lastViewIndex, lastViewTop);
        } else {//其他情况直接滚动
            // Other lists get an animated scroll with a duration of 0.
            list.smoothScrollBy(deltaY, 0);
        }
    }

    /**
     * px转dp
     * px to dp
     */
    public static float px2dp(int px) {
        return px / density;
    }

    /**
     * 是否是可滚动的 View
     */
    public static boolean isScrollableView(View view) {
        // Header and footer components are never treated as content, even if they implement a
        // scrolling interface.
        if (view instanceof RefreshComponent) {
            return false;
        }
        return view instanceof AbsListView
                || view instanceof ScrollView
                || view instanceof ScrollingView
                || view instanceof WebView
                || view instanceof NestedScrollingChild;
    }

    /**
     * 是否是可滚动的 View 或容器
     */
    public static boolean isContentView(View view) {
        if (view instanceof RefreshComponent) {
            return false;
        }
        // Widens isScrollableView with pagers and nested-scrolling parents.
        return isScrollableView(view)
                || view instanceof ViewPager
                || view instanceof NestedScrollingParent;
    }

    /**
     * 以 velocity 速度 fling 支持的滚动控件
     */
    public static void fling(View view, int velocity) {
        // Only the listed widget types are flung; an AbsListView below Lollipop, or any other
        // view, is left alone. WebView and RecyclerView receive the velocity as the vertical
        // component only.
        if (view instanceof ScrollView) {
            ScrollView scrollView = (ScrollView) view;
            scrollView.fling(velocity);
        } else if (view instanceof AbsListView) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                ((AbsListView) view).fling(velocity);
            }
        } else if (view instanceof WebView) {
            WebView webView = (WebView) view;
            webView.flingScroll(0, velocity);
        } else if (view instanceof NestedScrollView) {
            NestedScrollView scrollView = (NestedScrollView) view;
            scrollView.fling(velocity);
        } else if (view instanceof RecyclerView) {
            RecyclerView recyclerView = (RecyclerView) view;
            recyclerView.fling(0, velocity);
        }
    }

    /**
     * 触摸点下的内容是否已不能再向上滑动（递归判断子 View）
     */
    public static boolean canRefresh(View scrollableView, PointF pt) {
        // A visible view that can still scroll up blocks refresh; an invisible one is treated as
        // unable to scroll, and its children are checked instead.
        if (scrollableView.canScrollVertically(-1) && scrollableView.getVisibility() == View.VISIBLE) { // 还能向上滑动且可见
            return false;
        } else if (scrollableView instanceof ViewGroup && pt != null) {
            ViewGroup viewGroup = (ViewGroup) scrollableView;
            int count = viewGroup.getChildCount();
            PointF ptChild = new PointF();
            // Children are tried from the last index down, so the topmost-drawn child under the
            // point is found first, and that first hit alone decides the result.
            while (count > 0) {
                View childView = viewGroup.getChildAt(count - 1);
                if (isTransformedTouchPointInView(viewGroup, childView, pt.x, pt.y, ptChild)) {
                    Object tag = childView.getTag(R.id.srl_tag);
                    if ("fixed".equals(tag) || "fixed-bottom".equals(tag)) {
                        return false;// 找到Fixed类型的View，直接返回 false
                    }
                    // The point is moved into the child's coordinates for the recursive call and
                    // moved back afterwards, leaving the caller's PointF unchanged.
                    pt.offset(ptChild.x, ptChild.y);
                    boolean result = canRefresh(childView, pt);// 递归查找，直到没有child
                    pt.offset(-ptChild.x, -ptChild.y);
                    return result;
                }
                count--;
            }
        }
        // Reached when the view cannot scroll up and pt is null, the view is not a ViewGroup, or
        // no visible child contains the point.
        return true;
    }

    /**
     * 触摸点下的内容是否已不能再向下滑动（递归判断子 View）
     */
    public static boolean canLoadMore(View scrollableView, PointF pt, boolean checkPt) {
        if (scrollableView.canScrollVertically(1) && scrollableView.getVisibility() == View.VISIBLE) {
            return false;// 还能向下滑动且可见
        } else if (scrollableView instanceof ViewGroup && pt != null && !isScrollableView(scrollableView)) {
            ViewGroup viewGroup = (ViewGroup) scrollableView;
            int count = viewGroup.getChildCount();
            PointF ptChild = new PointF();
            while (count > 0) {
                View childView = viewGroup.getChildAt(count - 1);
                if (isTransformedTouchPointInView(viewGroup, childView, pt.x, pt.y, ptChild)) {
                    Object tag = childView.getTag(R.id.srl_tag);
                    // Here fixed-top, not fixed-bottom, is the tag that blocks loading more.
                    if ("fixed".equals(tag) || "fixed-top".equals(tag)) {
                        return false;// 找到Fixed类型的View，直接返回 false
                    }
                    pt.offset(ptChild.x, ptChild.y);
                    boolean result = canLoadMore(childView, pt, checkPt);// 递归查找，直到没有child
                    pt.offset(-ptChild.x, -ptChild.y);
                    return result;
                }
                count--;
            }
        }
        // With checkPt false, a view that cannot scroll down still returns false unless it can
        // scroll up, so content shorter than its viewport does not count as scrolled to the end.
        return checkPt || scrollableView.canScrollVertically(-1);
    }

    /**
     * 点 (x2, y2) 是否在可见的 childView 内，若在则把偏移写入 ptChild
     */
    public static boolean isTransformedTouchPointInView(View viewGroup, View childView, float x2, float y2, PointF ptChild) {
        // Children that are not VISIBLE never count as containing the point.
        if (childView.getVisibility() != View.VISIBLE) {
            return false;
        }
        float point[] = new float[2];
        point[0] = x2;
        point[1] = y2;
        // Converts the parent-space point to child space by adding the parent's scroll and
        // subtracting the child's left and top: point (50,120), scrollY 30, child left 0 and top
        // 100 give (50,50); with child height 80 it is inside, and ptChild becomes (0,-70).
        point[0] += viewGroup.getScrollX() - childView.getLeft();
        point[1] += viewGroup.getScrollY() - childView.getTop();
        boolean isInView = point[0] >= 0 && point[1] >= 0 && point[0] < childView.getWidth() && point[1] < childView.getHeight();
        if (isInView && ptChild != null) {
            ptChild.set(point[0] - x2, point[1] - y2);
        }
        return isInView;
    }


    /**
     * Input t in 0..1 is stretched to x = 8t; below 1 the curve is x - 1 + e^-x, and above it an
     * exponential approach to a ceiling. The two constants make both branches equal at x = 1, so
     * the curve has no jump.
     */
    private static float viscousFluid(float x) {
        x = x * 8;
        if (x < 1f){
            return x - (1 - (float)Math.exp( - x));
        } else {
            float smax = 0.36787945f;
            return smax + 0.63212055f * (1 - (float)Math.exp(1 - x));
        }
    }

    @Override
    public float getInterpolation(float input) {
        // getInterpolation compares against the current value of the static INTERPOLATOR_DECELERATE.
        // That mode uses the quadratic ease-out 1 - (1 - t)^2, e.g. 0.5 gives 0.75. Every other mode
        // uses the scaled curve.
        if (type == SmartUtil.INTERPOLATOR_DECELERATE) {
            return 1 - (1 - input) * (1 - input);
        } else {
            float val = VISCOUS_FLUID_NORMALIZE * viscousFluid(input);
            // VISCOUS_FLUID_OFFSET is added only to positive values, so an input of 0 still returns
            // exactly 0.
            return (val > 0) ? val + VISCOUS_FLUID_OFFSET : val;
        }
    }
}
