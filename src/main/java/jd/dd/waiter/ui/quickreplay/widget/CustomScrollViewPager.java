package jd.dd.waiter.ui.quickreplay.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * Both overrides defer to super only while the flag is set, so the flag decides whether this pager claims touches. It
 * starts false, which keeps swiping off until setScrollable(true).
 */
public class CustomScrollViewPager extends ViewPager {
  private boolean scrollable = false;

  public CustomScrollViewPager(Context context) {
    super(context);
  }

  public CustomScrollViewPager(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setScrollable(boolean scrollable) {
    this.scrollable = scrollable;
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    return scrollable && super.onInterceptTouchEvent(ev);
  }

  @Override
  public boolean onTouchEvent(MotionEvent ev) {
    return scrollable && super.onTouchEvent(ev);
  }

}
