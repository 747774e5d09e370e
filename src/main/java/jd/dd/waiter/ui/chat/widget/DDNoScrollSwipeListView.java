/*
 * Measures the swipe list at the full height of its content, so every row is laid out and shown;
 * scrolling is left to an enclosing container.
 */
package jd.dd.waiter.ui.chat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * <功能描述>不可滚动，内容全部展示
 */
public class DDNoScrollSwipeListView extends DDSwipeListView {
    /**
     * 构造函数
     *
     * @param context
     */
    public DDNoScrollSwipeListView(Context context) {
        super(context);
    }

    /**
     * 构造函数
     *
     * @param context
     * @param attrs
     */
    public DDNoScrollSwipeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //高度使用一个极大值并限制类型为AT_MOST，使列表按内容完整展开
        int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
        // Integer.MAX_VALUE >> 2 fits within the 30 bits a MeasureSpec keeps for size. The top two
        // bits hold the mode, so a larger value would corrupt the mode.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

}
