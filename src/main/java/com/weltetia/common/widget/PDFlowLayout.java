/*
 * Arranges visible children left to right and wraps them onto new rows when the next child would
 * pass the content width, optionally stopping after a maximum number of rows. onMeasure sizes each
 * child, finds one shared row height and the number of rows, and stores that row height in
 * mHeight. onLayout needs that value, so it must run after a measure pass, and it repeats the same
 * wrapping test using the measured widths. When layout finishes, an attached listener is told the
 * number of wraps seen.
 */
package com.weltetia.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.weltetia.sdk.utils.DPIUtil;

public class PDFlowLayout extends ViewGroup {
    private RowNumListener rowNumListener;
    /**
     * Uniform row height in pixels: the tallest visible child plus PAD_V, set in onMeasure and
     * read in onLayout.
     */
    private int mHeight;
    /**
     * -1 means no row limit.
     */
    private int maxRows = -1;
    /**
     * Horizontal gap after each child and vertical gap added to each row, in pixels; setSpace
     * overrides both, and the new values apply at the next measure.
     */
    private int PAD_H = DPIUtil.dip2px(15);
    private int PAD_V = DPIUtil.dip2px(15);
    /**
     * Counts every wrap during the last measure, including wraps past maxRows.
     */
    private int curRowNum = 0;

    public PDFlowLayout(Context context) {
        super(context);
    }

    public PDFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSpace(int paddingH, int paddingV) {
        PAD_H = paddingH;
        PAD_V = paddingV;
    }

    public void setRowNumListener(RowNumListener rowNumListener) {
        this.rowNumListener = rowNumListener;
    }

    public int getCurRowNum() {
        return curRowNum;
    }

    public void setCurRowNum(int curRowNum) {
        this.curRowNum = curRowNum;
    }

    public interface RowNumListener {
        void overflow(int rowNum);
    }

    public void setMaxRows(int maxRows) {
        this.maxRows = maxRows;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);

        int cCount = getChildCount();

        int cWidth = 0;
        int cHeight = 0;
        View cView;

        int lineWidth = getPaddingLeft();
        int lineHeight = getPaddingTop();
        int rows = 0;

        int childHeightMeasureSpec;
        // Children get the parent's height as an upper bound only under AT_MOST; otherwise their
        // height is unconstrained.
        if (modeHeight == MeasureSpec.AT_MOST) {
            childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(sizeHeight, MeasureSpec.AT_MOST);
        } else {
            childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }

        this.mHeight = 0;
        curRowNum = 0;
        for (int i = 0; i < cCount; i++) {
            cView = getChildAt(i);
            if (cView.getVisibility() == GONE) {
                continue;
            }
            cView.measure(MeasureSpec.makeMeasureSpec(sizeWidth, MeasureSpec.AT_MOST), childHeightMeasureSpec);
            cWidth = cView.getMeasuredWidth();
            cHeight = cView.getMeasuredHeight();

            this.mHeight = Math.max(mHeight, cHeight + PAD_V);
            if (lineWidth + cWidth > sizeWidth) {
                curRowNum += 1;
                // Past the limit, lineWidth is not reset, so each later child counts as another
                // wrap; for example, with maxRows 2 and three wraps, curRowNum ends at 3 but rows
                // stays 1.
                if (maxRows == -1 || (maxRows != -1 && curRowNum < maxRows)) {
                    lineWidth = getPaddingLeft();
                    rows += 1;
                }
            }

            lineWidth += cWidth + PAD_H;
        }
        // rows counts only the breaks, so the last row's mHeight is added below.
        lineHeight += rows * mHeight;

        // Adds back the top padding removed above, so the comparison includes paddingTop on both
        // sides; under EXACTLY the given height is kept.
        sizeHeight += getPaddingTop();
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            sizeHeight = lineHeight + mHeight;
        } else if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
            if (lineHeight + mHeight < sizeHeight) {
                sizeHeight = lineHeight + mHeight;
            }
        }
        sizeHeight += getPaddingBottom();

        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), sizeHeight);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cCount = getChildCount();

        int cWidth = 0;
        int cHeight = 0;
        View cView;

        int sizeWidth = r - l - getPaddingLeft() - getPaddingRight();
        int lineWidth = getPaddingLeft();
        int lineHeight = getPaddingTop();

        int mRows = 0;

        for (int i = 0; i < cCount; i++) {
            cView = getChildAt(i);
            if (cView.getVisibility() == GONE) continue;

            cWidth = cView.getMeasuredWidth();
            cHeight = cView.getMeasuredHeight();

            // Uses the same test as onMeasure, so both passes break rows at the same children.
            if (lineWidth + cWidth > sizeWidth) {
                mRows += 1;
                lineWidth = getPaddingLeft();
                lineHeight += mHeight;
            }

            // Children after the last allowed row are not laid out.
            if (maxRows != -1 && mRows >= maxRows) {
                break;
            }

            // align the child to the bottom of its row, above the vertical spacing
            int top = mHeight - (PAD_V + cHeight);
            int l2 = lineWidth;
            int t2 = lineHeight + top;
            int r2 = lineWidth + cWidth;
            int b2 = lineHeight + top + cHeight;
            cView.layout(l2, t2, r2, b2);
            lineWidth += cWidth + PAD_H;
        }
        // When children were cut off, mRows equals maxRows at this point.
        if (mRows >= maxRows && rowNumListener != null) {
            rowNumListener.overflow(mRows);
        }
    }
}
