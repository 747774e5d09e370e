/*
 * Base class that turns a list of data items into item views for an ExpandLinearLayout. create
 * inflates one view per item, lets the subclass build a holder and bind the data, hides items past
 * the limit, shows or hides the footer, then hands the views to the layout. update rebinds
 * existing views to a new list without inflating more, and reset clears everything so create can
 * run again. Each view carries its data item and holder as tags, and update reads them back.
 */
package jd.dd.waiter.v2.gui.widgets.limit;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import dd.ddui.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import jd.dd.waiter.util.LogImpl;
import jd.dd.waiter.util.LogUtils;

public abstract class ExpandLinearLayoutManager<T, V extends ExpandLinearLayoutManager.ViewHolder> {
    /**
     * Used only as the field's initial value; the constructor overwrites it with its limitCount
     * argument.
     */
    private static final int DEFAULT_LIMIT = 3;

    private ExpandLinearLayout mLimitLayout;

    private List<View> mViews;

    private List<T> mData;

    /**
     * Set at the end of create and cleared by reset. create does nothing while it is true, and
     * update does nothing while it is false.
     */
    private boolean mIsItemViewCreated;

    private int mLimitCount = DEFAULT_LIMIT;

    protected Context mContext;

    public void setOnLimitLayoutListener(ExpandLinearLayout.OnLimitLayoutListener onLimitLayoutListener) {
        if (mLimitLayout != null) {
            mLimitLayout.setOnLimitLayoutListener(onLimitLayoutListener);
        }
    }

    public ExpandLinearLayoutManager(Context context, ExpandLinearLayout linearLayout, int limitCount) {
        this.mLimitLayout = linearLayout;
        this.mContext = context;
        mLimitCount = limitCount;
    }

    public int getViewCount() {
        if (mViews == null) {
            return 0;
        }

        return mViews.size();
    }

    /**
     * 重置
     */
    public void reset() {
        // Clears the data, the views and the created flag so the next create call builds from
        // scratch.
        this.mData = null;
        this.mIsItemViewCreated = false;
        if (null != mViews) {
            mViews.clear();
        }
        mLimitLayout.removeAllItem();
    }

    public ExpandLinearLayout getLimitLayout() {
        return mLimitLayout;
    }

    /**
     * 根据data重新create
     * @param data 数据源
     * @param layoutId 对应的itemLayout
     */
    public void create(List<T> data, int layoutId, final ExpandLinearLayout.OnItemClickListener listener) {
        // Ignored for empty data or when items already exist; call reset first to rebuild.
        if (data == null || data.size() <= 0 || mIsItemViewCreated) {
            return;
        }

        mData = data;
        // A negative limit becomes 0, which hides every item and shows the footer for any
        // non-empty data.
        if (mLimitCount <= 0) {
            mLimitCount = 0;
        }
        mLimitLayout.setLimitCount(mLimitCount);

        int count = data.size();
        int initCount;

        // For example, 5 items with a limit of 3 show the footer and leave items 3 and 4 GONE. 2
        // items with a limit of 3 hide the footer and show both.
        if (count <= mLimitLayout.getLimitCount()) {//下方不展示底部的tab
            mLimitLayout.hideFooterLayout();
            initCount = count;
        } else {//下方展示底部的tab
            mLimitLayout.showFooterLayout();
            initCount = mLimitLayout.getLimitCount();
        }

        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        mViews = new ArrayList<View>();
        for (int i = 0; i < count; i++) {
            // Inflated against the layout for layout params only; setViews adds the view later.
            View view = layoutInflater.inflate(layoutId, mLimitLayout, false);
            T pojo = data.get(i);
            // The data item and holder are stored on the view as tags, so update can rebind
            // without the subclass keeping its own list.
            view.setTag(R.id.expand_linear_layout_item_pojo, pojo);
            // bindViewHolder runs once per view, before bindDataAndView. update reuses the stored
            // holder instead of calling it again.
            V holder = bindViewHolder(view);
            view.setTag(R.id.expand_linear_layout_item_holder, holder);
            bindDataAndView(holder, pojo);

            if (i >= initCount) {//默认收齐所有项
                view.setVisibility(View.GONE);
            }
            mViews.add(view);
        }

        mLimitLayout.setViews(mViews, listener);
        mIsItemViewCreated = true;
    }

    /**
     * 根据data更新。必须调用create之后才可以调用update。
     * @param dataSource 新的数据源
     */
    public void update(List<T> dataSource) {
        // update never inflates. It needs a prior create, a non-empty new list and existing views.
        if (!mIsItemViewCreated) {
            return;
        }
        if (dataSource == null || dataSource.size() == 0) {
            return;
        }
        if (mViews == null || mViews.size() == 0) {
            return;
        }

        // 假如修改后的数量变少了，则需要移除一部分现有视图。
        if (dataSource.size() < mViews.size()) { // 假如数量变少了则需要移除一部分视图。
            // Views are removed from the front of the list. Going from 5 items to 3 removes the
            // first two views and rebinds the remaining three to items 0 to 2.
            int removeSize = mViews.size() - dataSource.size();

            Iterator<View> iterator = mViews.iterator();
            while (iterator.hasNext() && removeSize > 0) { // 迭代删除部分
                View view = iterator.next();
                iterator.remove();
                mLimitLayout.removeItem(view);
                removeSize--;
            }

            fillDataAfterRemoveItem(dataSource);
        } else { // 普通的更新
            fillData(dataSource);
        }

    }

    /**
     * 获取当前数据源
     * @return 当前数据源
     */
    public List<T> getData() {
        return mData;
    }

    // 在删除项之后填充数据。此时视图的数量小于等于数据的数量。
    private void fillDataAfterRemoveItem(List<T> dataSource) {
        // After removal the view count equals the data count, so every item gets a view.
        // Visibility and the footer are reapplied from the limit, as in create.
        this.mData = dataSource;

        int count = dataSource.size();
        int initCount;
        if (count <= mLimitLayout.getLimitCount()) {//下方不展示底部的tab
            mLimitLayout.hideFooterLayout();
            initCount = count;
        } else {//下方展示底部的tab
            mLimitLayout.showFooterLayout();
            initCount = mLimitLayout.getLimitCount();
        }

        for (int i = 0; i < dataSource.size(); i++) {
            T pojo = dataSource.get(i);

            View view = null;
            if (i < mViews.size()) {
                view = mViews.get(i);
            }

            if (view != null) {
                V holder = (V) view.getTag(R.id.expand_linear_layout_item_holder);
                view.setTag(R.id.expand_linear_layout_item_pojo, pojo);

                if (i >= initCount) {//默认收齐所有项
                    view.setVisibility(View.GONE);
                } else {
                    view.setVisibility(View.VISIBLE);
                }

                bindDataAndView(holder, pojo);
            }
        }
    }

    // 绑定视图数据。
    private void fillData(List<T> dataSource) {
        try {
            int dataSize = dataSource.size();
            int viewSize = mViews.size();
            // When the new list is longer, only as many items as there are views are bound. With 3
            // views and 5 items, the views are rebound to items 0 to 2, the last two items get no
            // view, and the mismatch is logged. Visibility and the footer are not changed here.
            if (dataSize != viewSize) { // 数据与视图数量不一致时，只更新两者中较少的部分
                LogImpl.getInstance().e("DDUI_CRASH",
                        "ExpandLinearLayoutManager update 时 ，dataSource.size() != view.size() 有问题。"
                                + "viewSize：" + viewSize + ",dataSize:" + dataSize);
                dataSize = Math.min(dataSize, viewSize);
            }

            for (int i = 0; i < dataSize; i++) {
                T pojo = dataSource.get(i);
                View view = mViews.get(i);
                V holder = (V) view.getTag(R.id.expand_linear_layout_item_holder);
                view.setTag(R.id.expand_linear_layout_item_pojo, pojo);
                bindDataAndView(holder, pojo);
            }
        } catch (Exception e) {
            LogUtils.log("=DDUI= ERROR: fillData 失败 " + e);
        }

    }

    /**
     * @return isItemViewCreated
     */
    public boolean isItemViewCreated() {
        return mIsItemViewCreated;
    }

    /**
     * Empty marker type. Subclasses add the view references that their bindDataAndView needs.
     */
    public abstract static class ViewHolder {
    }

    /**
     * 将数据绑定到Item视图上
     * @param holder 视图持有者
     * @param pojo 数据
     */
    protected abstract void bindDataAndView(V holder, T pojo);

    /**
     * 定义从view的获取ViewHolder方法
     * @param view Item视图
     * @return ViewHolder
     */
    protected abstract V bindViewHolder(View view);

    protected String getString(int resId){
        // Without a context these helpers return "" or 0 instead of throwing.
        if(mContext == null){
            return "";
        }
        return mContext.getResources().getString(resId);
    }

    protected int getColor(int resId){
        if(mContext == null){
            return 0;
        }
        return mContext.getResources().getColor(resId);
    }

    protected String getString(int resId, Object... formatArgs){
        if(mContext == null){
            return "";
        }
        return mContext.getString(resId,formatArgs);
    }
}
