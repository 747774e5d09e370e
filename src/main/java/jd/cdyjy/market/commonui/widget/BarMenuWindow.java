/*
 * Popup menu whose content holds a triangular arrow (SquareView) that slides along one edge of the
 * content. updateArrowPosition turns a 0–1 fraction into a left or top margin for the arrow. It
 * measures the content with an unspecified spec, or sums the list rows through computeListHeight
 * when the list draws its own dividers (dividerMode 1). showAsDropDown replays the stored fraction
 * after the window is shown, so the arrow follows the list's final height. SquareView rebuilds its
 * triangle path and measured size whenever its direction or size changes.
 */
package jd.cdyjy.market.commonui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.annotation.ColorInt;

/**
 * 带指示箭头的菜单弹框
 */
public class BarMenuWindow extends PopupWindow {

    private SquareView arrowView;
    private ListView listView;
    private Drawable divider;
    private int[] padding;
    private int dividerMode; //0:在自己的布局中设置的分割线 1:在listview中设置的分割线
    /**
     * Last fraction passed to updateArrowPosition, kept so showAsDropDown can apply it again.
     */
    private float offset;

    private LinearLayout menuContainer;
    private RelativeLayout contentLayout;

    /**
     * 根据 offset 更新箭头位置:
     * 箭头朝上/下时沿内容宽度水平浮动，朝左/右时沿内容高度垂直浮动，
     * 箭头超出内容边界时贴齐末端
     *
     * @param offset position value 0-1
     */
    public void updateArrowPosition(float offset) {
        this.offset = offset;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) arrowView.getLayoutParams();
        // The fraction is stored before this check, so an out-of-range value leaves the arrow
        // where it was but still replaces the saved fraction.
        if (offset < 0 || offset > 1) return;// offset must be in 0-1
        // Both specs of 0 mean UNSPECIFIED, so the content reports its natural size rather than
        // one bounded by the window.
        contentLayout.measure(0, 0);
        int contentWidth = contentLayout.getMeasuredWidth();
        int contentHeight = contentLayout.getMeasuredHeight();
        // With dividerMode 1 the measured height is replaced by the summed list height, which
        // includes the list's own dividers.
        if (listView != null && dividerMode == 1) {
            contentHeight = computeListHeight();
        }
        if (arrowView.mDirection == SquareView.SQUARE_DIRECTION_TOP || arrowView.mDirection == SquareView.SQUARE_DIRECTION_BOTTOM) {
            int offPix = (int) (offset * contentWidth);// right offset
            // An up or down arrow is centred on the point through its left margin. With
            // contentWidth 200, arrow width 50 and offset 0.5, offPix is 100 and the margin is 75.
            // Offset 1 gives offPix 200, which overruns, so the margin is 150 and the arrow sits
            // flush at the end. Offset 0 clamps to 0.
            int rightOff = contentWidth < offPix + arrowView.mWidth ? (contentWidth - arrowView.mWidth) : Math.max(0, offPix - arrowView.mWidth / 2);
            layoutParams.setMargins(rightOff, 0, 0, 0);
        } else if (arrowView.mDirection == SquareView.SQUARE_DIRECTION_LEFT || arrowView.mDirection == SquareView.SQUARE_DIRECTION_RIGHT) {
            int offPix = (int) (offset * contentHeight);// bottom offset
            // Side arrows measure mHeight wide by mWidth tall, so mWidth is their vertical extent
            // and the same centring and end clamping apply to a top margin.
            int bottomOff = contentHeight < offPix + arrowView.mWidth ? (contentHeight - arrowView.mWidth) : Math.max(0, offPix - arrowView.mWidth / 2);
            layoutParams.setMargins(0, bottomOff, 0, 0);
        }

        // Setting the params again makes the parent lay out the arrow with the new margin.
        arrowView.setLayoutParams(layoutParams);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        super.showAsDropDown(anchor, xoff, yoff, gravity);
        // The divider is set only once the window is showing and the position is then recomputed,
        // so the arrow uses the list height that includes that divider.
        if (listView != null && dividerMode == 1) {
            listView.setDivider(divider);
            updateArrowPosition(offset);
        }
    }

    @Override
    public void setBackgroundDrawable(Drawable background) {
        // Goes to the inner container rather than to the popup window itself; null is ignored, so
        // the container keeps its current background.
        if (background != null) {
            menuContainer.setBackgroundDrawable(background);
        }
    }

    /**
     * Estimates the list's full height by measuring every adapter row unconstrained, so rows that
     * would scroll still count; returns 0 when there is no adapter.
     */
    private int computeListHeight() {
        ListAdapter adapter = listView != null ? listView.getAdapter() : null;
        if (adapter == null) {
            return 0;
        }
        int height = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View childView = adapter.getView(i, null, listView);
            childView.measure(0, 0);
            height += childView.getMeasuredHeight();
        }
        // Dividers sit between rows, so n rows add n-1 divider heights. Three 40px rows with a 2px
        // divider and padding entries 1 and 3 of 10 give 120 + 4 + 20 = 144.
        int dividerHeight = (listView.getAdapter().getCount() - 1) * listView.getDividerHeight();
        int totalHeight = dividerHeight + height + padding[1] + padding[3];
        // An up or down arrow stacks above or below the list, so its height is added: 144 becomes
        // 174 with the default height of 30.
        if (arrowView.mDirection == SquareView.SQUARE_DIRECTION_BOTTOM || arrowView.mDirection == SquareView.SQUARE_DIRECTION_TOP) {
            totalHeight = totalHeight + arrowView.mHeight;
        }

        return totalHeight;
    }

    /**
     * Filled triangle where mWidth is the base length and mHeight the distance from base to tip;
     * the two swap on screen for left and right arrows.
     */
    public class SquareView extends View {
        public static final int SQUARE_DIRECTION_LEFT = 0;
        public static final int SQUARE_DIRECTION_TOP = 1;
        public static final int SQUARE_DIRECTION_RIGHT = 2;
        public static final int SQUARE_DIRECTION_BOTTOM = 3;
        private int mWidth = 50;
        private int mHeight = 30;
        private int mBackgroundColor = Color .parseColor("#ff0000");
        private Paint mPaint;
        private Path mPath;
        /**
         * Read by the outer window to choose horizontal or vertical placement.
         */
        private int mDirection = SQUARE_DIRECTION_TOP;

        public SquareView(Context context) {
            this(context, null);
        }

        public SquareView(Context context, AttributeSet attrs) {
            this(context, attrs, 0);
        }

        public SquareView(Context context, AttributeSet attrs, int defStyle) {
            super(context, attrs, defStyle);

            init();
        }

        /**
         * Base along the bottom edge, tip at the top centre; measuring at once keeps the measured
         * size in step with the new direction.
         */
        private void drawTopSquare() {
            mDirection = SQUARE_DIRECTION_TOP;
            mPath.reset();
            mPath.moveTo(0, mHeight);
            mPath.lineTo(mWidth, mHeight);
            mPath.lineTo(mWidth / 2f, 0);
            mPath.close();
            measure(0, 0);
            invalidate();
        }

        /**
         * Base along the right edge at x = mHeight, tip at the middle of the left edge.
         */
        private void drawLeftSquare() {
            mDirection = SQUARE_DIRECTION_LEFT;
            mPath.reset();
            mPath.moveTo(mHeight, 0);
            mPath.lineTo(mHeight, mWidth);
            mPath.lineTo(0, mWidth / 2f);
            mPath.close();
            measure(0, 0);
            invalidate();
        }

        /**
         * Base along the left edge, tip at (mHeight, mWidth / 2) on the right.
         */
        private void drawRightSquare() {
            mDirection = SQUARE_DIRECTION_RIGHT;
            mPath.reset();
            mPath.moveTo(0, 0);
            mPath.lineTo(mHeight, mWidth / 2f);
            mPath.lineTo(0, mWidth);
            mPath.close();
            measure(0, 0);
            invalidate();
        }

        /**
         * Base along the top edge, tip at the bottom centre.
         */
        private void drawBottomSquare() {
            mDirection = SQUARE_DIRECTION_BOTTOM;
            mPath.reset();
            mPath.moveTo(0, 0);
            mPath.lineTo(mWidth, 0);
            mPath.lineTo(mWidth / 2f, mHeight);
            mPath.close();
            measure(0, 0);
            invalidate();
        }

        private void init() {
            mPaint = new Paint();
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setAntiAlias(true);
            mPaint.setColor(mBackgroundColor);

            mPath = new Path();

            // Paint and path must exist before this call, because every draw method resets the
            // path.
            drawFromDirection(SQUARE_DIRECTION_TOP);
        }

        public void setSquareBackgroundColor(@ColorInt int color) {
            mBackgroundColor = color;
            mPaint.setColor(mBackgroundColor);
            invalidate();
        }

        /**
         * Rebuilds the path for the current direction so the new size applies at once.
         */
        public void setSquareWH(int width, int height) {
            mWidth = width;
            mHeight = height;
            drawFromDirection(mDirection);
        }

        public void drawFromDirection(int direction) {
            switch (direction) {
                case SQUARE_DIRECTION_LEFT:
                    drawLeftSquare();
                    break;
                case SQUARE_DIRECTION_TOP:
                // Any unknown direction falls through to the up-pointing arrow.
                default:
                    drawTopSquare();
                    break;
                case SQUARE_DIRECTION_RIGHT:
                    drawRightSquare();
                    break;
                case SQUARE_DIRECTION_BOTTOM:
                    drawBottomSquare();
                    break;
            }
        }

        public int getSquareWidth() {
            return mWidth;
        }

        public int getSquareHeight() {
            return mHeight;
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);

            // The size comes only from the triangle, overriding the parent's specs; left and right
            // arrows are mHeight wide and mWidth tall.
            if (mDirection == SQUARE_DIRECTION_LEFT || mDirection == SQUARE_DIRECTION_RIGHT) {
                setMeasuredDimension(mHeight, mWidth);
            } else if (mDirection == SQUARE_DIRECTION_BOTTOM || mDirection == SQUARE_DIRECTION_TOP) {
                setMeasuredDimension(mWidth, mHeight);
            }

        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);

            canvas.drawPath(mPath, mPaint);
        }
    }
}
