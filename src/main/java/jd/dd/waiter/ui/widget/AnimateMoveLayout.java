package jd.dd.waiter.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Transformation;
import android.widget.FrameLayout;
import android.widget.Scroller;

/**
 * FrameLayout that draws a snapshot of a child moving from its current place to a target point.
 * The snapshot grows, then shrinks and fades on the way.
 */
public class AnimateMoveLayout extends FrameLayout {
  
    private Paint mPaint;
    private ViewInfo mMovingViewInfo;
    private Transformation mTransformation =  new Transformation();
    private OnAnimateMoveListener mListener;
    private Scroller mScroller;
     
    public AnimateMoveLayout(Context context) {
        this(context, null);
    }

    public AnimateMoveLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnimateMoveLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        // use scroller for move animation
        mScroller = new Scroller(context);
    }
    
    /**
     * Children get no touches while a move animation is running.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // intercept touch event when scroller is not finished
        return !mScroller.isFinished();
    }
    
    /**
     * override draw to draw the animation while moving
     * @param canvas
     */
    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        
        if (mMovingViewInfo != null) {
            // use quad function : -(2.5x - 1)^2 + 2 as scale interpolator
            if (mScroller.computeScrollOffset()) {
                // Fraction of the animation elapsed, from 0 to 1 over the 600 ms duration.
                float normalizedTime = 1.0f * mScroller.timePassed() / mScroller.getDuration();
                // Example values: t=0 gives 1, t=0.4 gives the peak of 2, and t=1 gives -0.25,
                // which is clamped to 0. The snapshot doubles in size, then shrinks to nothing.
                float scale = (float) Math.max(0, -Math.pow(2.5f * normalizedTime - 1, 2) + 2);
                // The scroller tracks the snapshot's center, so half the size is subtracted to get
                // its top-left corner.
                float translateX = mScroller.getCurrX() - mMovingViewInfo.width / 2;
                float translateY = mScroller.getCurrY() - mMovingViewInfo.height / 2;
                              
                mTransformation.getMatrix().setScale(scale, scale, mMovingViewInfo.width / 2, mMovingViewInfo.height / 2);
                mTransformation.getMatrix().postTranslate(translateX, translateY);
                // Opacity fades linearly from 255 at the start to 0 at the end.
                mTransformation.setAlpha(Math.max(0, (int)(255 - (normalizedTime * 255))));
                
                mPaint.setAlpha((int)mTransformation.getAlpha());
                canvas.drawBitmap(mMovingViewInfo.drawingCache,
                        mTransformation.getMatrix(), mPaint);
            } else {
                // After the scroller finishes, the end is reported once and the info is cleared.
                // The next draw then stops invalidating.
                if (mListener != null) {
                    mListener.onMoveEnd(mMovingViewInfo.view);
                }
                // reset moving view info
                mMovingViewInfo = null;
            }
            // continue invalidating
            invalidate();
        }
    }
    
    /**
     * animate view to target position (x, y) from current position.
     * the returned value means if it can get the bitmap of to animating view
     * @param view the view needs to be animated
     * @param x target position x to move
     * @param y target position y to move
     * @return true if it can get bitmap from the view, otherwise false
     */
    public boolean animateViewTo(View view, int x, int y) {
        // Only one move can run at a time. A null view or an unfinished animation returns false.
        if (view != null && mScroller.isFinished()) {
            // generate new view info
            ViewInfo viewInfo = new ViewInfo();
            viewInfo.view = view;
            
            boolean willNotCacheDrawing = view.willNotCacheDrawing();
            viewInfo.visibility = view.getVisibility();
            
            boolean isDrawingCacheEnabled = view.isDrawingCacheEnabled();
            // Turns the drawing cache on so a snapshot can be taken. The view's own cache settings
            // are put back after the bitmap is copied.
            view.setWillNotCacheDrawing(false);
            view.setDrawingCacheEnabled(true);
            viewInfo.width = view.getWidth();
            viewInfo.height = view.getHeight();
            view.buildDrawingCache();
            Bitmap bitmap = view.getDrawingCache();
            if (bitmap == null) {
                view.setWillNotCacheDrawing(willNotCacheDrawing);
                view.setDrawingCacheEnabled(isDrawingCacheEnabled);
                return false;
            }
            // The copy is taken before the view's cache settings are restored.
            viewInfo.drawingCache = Bitmap.createBitmap(bitmap);
            view.setWillNotCacheDrawing(willNotCacheDrawing);
            view.setDrawingCacheEnabled(isDrawingCacheEnabled);
            
            // An empty rect offset into this layout's coordinates gives the view's top-left corner
            // here.
            Rect rect = new Rect();
            // compute the view rect position in the parent
            offsetDescendantRectToMyCoords(view, rect);
            
            // set moving view info
            mMovingViewInfo = viewInfo;
            // Moves the view's center to (x, y) over 600 ms. For example, a 100x100 view at (0,0)
            // sent to (300,200) goes from (50,50) by (250,150).
            mScroller.startScroll(rect.left + view.getWidth() / 2, rect.top + view.getHeight() / 2,
                    x - rect.left - view.getWidth() / 2, y - rect.top - view.getHeight() / 2, 600);
            invalidate();
            
            if (mListener != null) {
                mListener.onMoveStart(view);
            }
            return true;
        } else {
            return false;
        }
    }
    
    public void setOnAnimateMoveListener(OnAnimateMoveListener listener) {
        mListener = listener;
    }
    
    public interface OnAnimateMoveListener {
        public void onMoveStart(View view);
        public void onMoveEnd(View view);
    }
    
    // private view info
    private class ViewInfo {
        public View view;
        public Bitmap drawingCache;
        public int width;
        public int height;
        public int visibility;
    }
}
