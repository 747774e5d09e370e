/*
 * A collapsible block of items. The constructor inflates a layout with a header (left and right
 * texts plus a divider), a vertical item container and a footer with a center text and arrow icon,
 * then adds it as its child. Callers pass ready-made item views to setViews; expand and collapse
 * then show or hide items beyond the limit count and set the footer arrow to match. A click on the
 * footer center is only forwarded to OnLimitLayoutListener, which decides whether to call expand
 * or collapse. Each setter does nothing when its view was not found in the inflated layout.
 */
package jd.dd.waiter.v2.gui.widgets.limit;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import dd.ddui.R;

import java.util.List;

import jd.dd.waiter.ui.chat.widget.DDSwipeListView;

public class ExpandLinearLayout extends FrameLayout implements DDSwipeListView.HeaderView {

    /**
     * header
     */
    private RelativeLayout mHeader;

    private View mHeaderDivider;

    private TextView mHeaderLeftText;

    private TextView mHeaderRightText;

    /**
     * footer
     */
    private RelativeLayout mFooter;

    /**
     * 点击展开或收起
     */
    private TextView mFooterCenterText;

    private View mFooterCenterTextLayout;

    private ImageView mFooterCenterImage;

    private LinearLayout mItemContainer;

    /**
     * 默认显示的Item个数。当数量大于该值时需要显示全部的Item
     */
    private int mLimitCount;

    // ================================================================

    public interface OnItemClickListener {
        /**
         * position is the index in the list given to setViews, not the child index in the
         * container.
         */
        void onItemClick(View childView, int position);
    }

    /**
     * Takes a View visibility constant such as View.GONE, not a boolean.
     */
    public void setHeaderDividerVisible(int visible) {
        if (mHeaderDivider != null) {
            mHeaderDivider.setVisibility(visible);
        }
    }

    public void hideFooterLayout() {
        if (mFooter != null) {
            mFooter.setVisibility(View.GONE);
        }
    }

    public void showFooterLayout() {
        if (mFooter != null) {
            mFooter.setVisibility(View.VISIBLE);
        }
    }

    // ================================================================

    public interface OnLimitLayoutListener {
        /**
         * Receives this layout, so one listener can serve several blocks.
         */
        void onFooterCenterTextClick(ExpandLinearLayout grid);
    }

    private OnLimitLayoutListener mOnLimitLayoutListener;

    public void setOnLimitLayoutListener(OnLimitLayoutListener onLimitLayoutListener) {
        mOnLimitLayoutListener = onLimitLayoutListener;
    }

    public ExpandLinearLayout(Context context) {
        this(context, null);
    }

    public ExpandLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpandLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // With no parent yet this is the view itself. Because attachToRoot is false, it only
        // supplies layout params for the inflated view.
        ViewGroup rootViewGroup = (ViewGroup) getRootView();
        View view = layoutInflater.inflate(R.layout.dd_widget_limit_layout, rootViewGroup, false);

        // Views must be looked up before setListener, which needs the footer center layout.
        findView(view);
        setListener();

        addView(view);
    }

    private void setListener() {
        if (mFooterCenterTextLayout != null) {
            // The whole footer center area is the click target, not only its text.
            mFooterCenterTextLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnLimitLayoutListener != null) {
                        mOnLimitLayoutListener.onFooterCenterTextClick(ExpandLinearLayout.this);
                    }
                }
            });
        }
    }

    private void findView(View view) {
        mHeader = (RelativeLayout) view.findViewById(R.id.widget_limit_header);
        mHeaderDivider = view.findViewById(R.id.widget_limit_header_divider);
        mHeaderLeftText = (TextView) view.findViewById(R.id.widget_limit_header_left_text);
        mHeaderRightText = (TextView) view.findViewById(R.id.widget_limit_header_right_text);

        mFooter = (RelativeLayout) view.findViewById(R.id.widget_limit_footer);
        mFooterCenterText = (TextView) view.findViewById(R.id.widget_limit_footer_center_text);
        mFooterCenterTextLayout = view.findViewById(R.id.widget_limit_footer_center_text_layout);
        mFooterCenterImage = (ImageView) view.findViewById(R.id.widget_limit_footer_center_image);

        mItemContainer = (LinearLayout) view.findViewById(R.id.widget_limit_content);
    }

    //region Header

    /**
     * @param text 显示Text
     */
    public void setHeaderLeftText(CharSequence text) {
        if (mHeaderLeftText != null) {
            mHeaderLeftText.setText(text);
        }
    }

    /**
     * @param resId 文字资源ID
     */
    public void setHeaderLeftText(int resId) {
        if (mHeaderLeftText != null) {
            mHeaderLeftText.setText(resId);
        }
    }

    /**
     * @param text 显示Text
     */
    public void setHeaderRightText(CharSequence text) {
        if (mHeaderRightText != null) {
            mHeaderRightText.setText(text);
        }
    }

    /**
     * @param resId 文字资源ID
     */
    public void setHeaderRightText(int resId) {
        if (mHeaderRightText != null) {
            mHeaderRightText.setText(resId);
        }
    }

    public void setHeaderRightClickListener(View.OnClickListener listener) {
        if (mHeaderRightText != null) {
            mHeaderRightText.setOnClickListener(listener);
        }
    }

    /**
     * 设置右侧显示图片
     * @param leftDrawableId 左图
     * @param topDrawableId 上图
     * @param rightDrawableId 右图
     * @param bottomDrawableId 下图
     */
    public void setHeaderRightTextDrawable(int leftDrawableId, int topDrawableId, int rightDrawableId, int bottomDrawableId) {
        if (mHeaderRightText != null) {
            // The ints are drawable resource IDs, and 0 means no drawable on that side.
            mHeaderRightText.setCompoundDrawablesWithIntrinsicBounds(leftDrawableId, topDrawableId, rightDrawableId, bottomDrawableId);
        }
    }

    /**
     * 修改图片距离与文字的padding
     * @param padding 边距值
     */
    public void setHeaderRightTextDrawablePadding(int padding) {
        if (mHeaderRightText != null) {
            mHeaderRightText.setCompoundDrawablePadding(padding);
        }
    }

    public void toggleRightTextVisible(boolean visible) {
        if (mHeaderRightText != null) {
            mHeaderRightText.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    //endregion

    //region Footer

    public void setFooterCenterText(CharSequence text) {
        if (mFooterCenterText != null) {
            mFooterCenterText.setText(text);
        }
    }

    public void setFooterCenterText(int resId) {
        if (mFooterCenterText != null) {
            mFooterCenterText.setText(resId);
        }
    }

    /**
     * @param isExpand 是否展开，false-未展开，true-已展开
     */
    public void setFooterCenterIcon(boolean isExpand) {
        if (mFooterCenterImage == null) {
            return;
        }

        Drawable drawable;
        // Expanded shows the close icon; collapsed shows the more icon.
        if (isExpand) {
            drawable = getResources().getDrawable(R.drawable.widget_limit_footer_center_close);
        } else {
            drawable = getResources().getDrawable(R.drawable.widget_limit_footer_center_more);
        }

        if (drawable != null) {
            mFooterCenterImage.setImageDrawable(drawable);
        }
    }

    //endregion

    //region item

    public void setViews(final List<View> views, final OnItemClickListener listener) {
        if (mItemContainer == null) {
            return;
        }

        // Old items are removed first, so a null or empty list leaves the container empty.
        mItemContainer.removeAllViews();

        if (views == null || views.size() <= 0) {
            return;
        }

        int size = views.size();
        for (int i = 0; i < size; i++) {
            final View view = views.get(i);

            // Null entries are skipped but keep their index. For [a, null, b], b is the second
            // child yet reports position 2.
            if (view != null) {
                final int position = i;

                // This replaces any click listener the view already had.
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onItemClick(view, position);
                        }
                    }
                });

                // Views keep the visibility they arrive with; setViews does not apply the limit.
                mItemContainer.addView(view);
            }
        }
    }

    /**
     * 展开所有Item
     */
    public void expand() {
        if (mItemContainer == null) {
            return;
        }

        int count = mItemContainer.getChildCount();
        // Shows every child regardless of the limit, then switches the footer icon to the expanded
        // state.
        for (int i = 0; i < count; i++) {
            mItemContainer.getChildAt(i).setVisibility(View.VISIBLE);
        }

        setFooterCenterIcon(true);
    }

    /**
     * 收齐所有Item
     */
    public void collapse() {
        // Uses the stored limit. The icon is set to collapsed even when collapse(int) returns
        // early because there is nothing to hide.
        collapse(getLimitCount());
        setFooterCenterIcon(false);
    }

    /**
     * 收齐全部Item，仅显示前limitCount个Item
     * @param limitCount 指定收齐的Item数
     */
    public void collapse(int limitCount) {
        if (mItemContainer == null) {
            return;
        }

        int count = mItemContainer.getChildCount();
        // Nothing is hidden when the limit reaches the child count or is negative. With 5 children
        // and a limit of 3, children 3 and 4 become GONE; a limit of 0 hides all of them.
        if (limitCount >= count || limitCount < 0) {  // 不足以折叠
            return;
        }

        for (int i = limitCount; i < count; i++) {
            mItemContainer.getChildAt(i).setVisibility(View.GONE);
        }
    }

    //endregion

    //region setter getter


    /**
     * @return Item显示限制个数，当大于此数量时，显示全部按钮
     */
    public int getLimitCount() {
        return mLimitCount;
    }

    /**
     * @param limitCount Item显示限制个数，当大于此数量时，显示全部按钮
     */
    public void setLimitCount(int limitCount) {
        this.mLimitCount = limitCount;
    }

    //endregion

    /**
     * 删除指定的Item视图。
     * @param view 要删除的Item视图
     */
    public void removeItem(View view){
        // Removes the view from the container only. ExpandLinearLayoutManager drops it from its
        // own list separately.
        if(view != null &&mItemContainer!=null ){
            mItemContainer.removeView(view);
        }
    }

    /**
     * 删除所有Item视图。
     */
    public void removeAllItem(){
        if(mItemContainer!=null ){
            // The limit and footer state are left unchanged.
            mItemContainer.removeAllViews();
        }
    }
}
