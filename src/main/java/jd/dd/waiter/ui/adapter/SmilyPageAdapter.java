/*
 * Builds the emoji picker's pages for a ViewPager, one grid per page, and a row of dot indicators
 * to go with them. The constructor works out the page count from the emoji list, inflates every
 * page view up front and adds one dot per page to the caller's layout and list. Each time a page
 * is instantiated, its grid gets the matching slice of the list (plus a delete entry in small
 * mode) and a fresh SmilyAdapter. Clicks report the slice to the listener set through
 * setOnGridViewItemSelectedListener.
 */
package jd.dd.waiter.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import dd.ddui.R;

import java.util.ArrayList;
import java.util.List;

import jd.dd.utils.CollectionUtils;
import jd.dd.utils.DensityUtil;
import jd.dd.waiter.util.SmilyParser;

public class SmilyPageAdapter extends PagerAdapter
{
    /**
     * Text of the delete entry appended to small-size pages, so a listener can tell it apart from
     * a real emoji.
     */
    public static final String SMILY_DELETE = "#E-删除";

    public static final int SMILE_COUNT = 31;
    public static final int SSMAL_SIZE = 0;
    public static final int SBIG_SIZE = 1;
    private int mPageCount;
    /**
     * Overwritten in the constructor, which ends with this at SMILE_COUNT.
     */
    private int mPageSize = 44;
    private List<Object> mSmilyList;

    /**
     * Page views inflated once in the constructor and reused each time ViewPager instantiates or
     * destroys a page.
     */
    private ArrayList<View> mPageList = new ArrayList<View>();
    private GridView mSmileyGridView;
    private float[] mSize;
    private int mSizeType;

    private LinearLayout mSmilyIndicatorLayout;
    private ArrayList<ImageView> mIndicatorList;
    private Context mContext;
    /**
     * Read only when a click happens, so it can be set after pages are already built.
     */
    private GridViewItemSelected listener;

    public static interface GridViewItemSelected
    {
        void onGridViewItemSelected(AdapterView<?> adapterView, View view, int pos, long id, List<Object> subList);
    }

    public void setOnGridViewItemSelectedListener(GridViewItemSelected listener)
    {
        this.listener = listener;
    }

    /**
     * smilySize must be SSMAL_SIZE or SBIG_SIZE, because only those two values set mSize and the
     * computation below reads it. pointGroup is appended to rather than cleared, so the caller
     * should pass an empty list.
     */
    public SmilyPageAdapter(Context context, List<Object> list, LinearLayout layout, ArrayList<ImageView> pointGroup, int smilySize)
    {
        mContext = context;
        mSmilyList = list;
        mIndicatorList = pointGroup;
        mSmilyIndicatorLayout = layout;
        if (smilySize == 0)
        {
            mSize = new float[]{DensityUtil.px(R.dimen.width_smily), DensityUtil.px(R.dimen.height_smily)};
        }
        else if (smilySize == 1)
        {
            mSize = new float[]{DensityUtil.px(R.dimen.width_smily_big), DensityUtil.px(R.dimen.height_smily_big)};
        }
        mSizeType = smilySize;
        mPageSize = (int) (((DensityUtil.getWidthPixels() - 2 * DensityUtil.px(R.dimen.offset_simly_page)) * DensityUtil.px(R.dimen.height_smily_page)) / (mSize[0] * mSize[1]));
        if (smilySize == 0)
        {
            mPageSize = mPageSize - 1;
        }

        // Pages slice the list in fixed runs of 31, whatever the computation above gives.
        mPageSize = SMILE_COUNT;

        // For example, 70 entries give ceil(70 / 31.0) = 3 pages: 0–30, 31–61 and 62–69.
        mPageCount = (int) Math.ceil(mSmilyList.size() / (double) mPageSize);
        // An empty list still gives one page, so the pager and the indicator row are never empty.
        mPageCount = mPageCount <= 0 ? 1 : mPageCount;

        // Clearing the old dots and pages keeps a second adapter on the same layout from stacking
        // indicators.
        mSmilyIndicatorLayout.removeAllViews();
        mPageList.clear();
        int height = (int) DensityUtil.px(R.dimen.height_smily_page_indicator);
        int dividerWidth = (int) DensityUtil.px(R.dimen.margin_horizontal_smily_indicator);

        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(height, height);
        param.leftMargin = dividerWidth;
        param.rightMargin = dividerWidth;
        for (int i = 0; i < mPageCount; i++)
        {
            View view = null;
            if (mSizeType == SSMAL_SIZE)
            {
                view = LayoutInflater.from(context).inflate(R.layout.chatting_smily_small_gridview, null);
            }
            else if (mSizeType == SBIG_SIZE)
            {
                view = LayoutInflater.from(context).inflate(R.layout.chatting_smily_big_gridview, null);
            }
            mPageList.add(view);
            ImageView pointView = new ImageView(mContext);
            pointView.setLayoutParams(param);
            // The first dot starts selected to match the pager's initial page; updating it later
            // is up to the caller.
            if (i == 0)
            {
                pointView.setImageResource(R.drawable.shape_circle_smile_selected_radius_8);
            }
            else
            {
                pointView.setImageResource(R.drawable.shape_circle_smile_unselected_radius_8); // 未选中的圆点图标
            }
            mIndicatorList.add(pointView);
            mSmilyIndicatorLayout.addView(pointView, param);
        }
    }

    @Override
    public int getCount()
    {
        return mPageCount;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position)
    {
        View view = mPageList.get(position);
        ((ViewPager) container).addView(view);
        // This field is overwritten each time a page is instantiated, so it only refers to the
        // last page built.
        mSmileyGridView = (GridView) view.findViewById(R.id.chatting_smily_gridview);
        mSmileyGridView.setFocusable(false);
        int left = position * mPageSize;
        int right = (position + 1) * mPageSize;
        // Clamps the end to the list size. With 70 entries, page 2 gets left 62 and right 93,
        // which becomes 70. With an empty list, page 0 gets right 0 and an empty slice.
        right = right > (mSmilyList.size() - 1) ? mSmilyList.size() : right;
        // The slice is copied, so adding the delete entry below never touches mSmilyList.
        final ArrayList<Object> subList = new ArrayList<Object>();
        subList.addAll(mSmilyList.subList(left, right));
        if (mSizeType == SSMAL_SIZE)
        {
            // Empty pages get no delete entry. On a full small page the delete entry is the 32nd
            // cell, at pos 31.
            if (CollectionUtils.size(subList) > 0)
            {
                SmilyParser.SmilyEntry entry = new SmilyParser.SmilyEntry();
                entry.mIcon = R.drawable.icon_chatting_bar_smiley_delete;
                entry.mName = "删除";
                entry.mText = SMILY_DELETE;
                subList.add(entry);
            }
        }
        final SmilyAdapter adapter = new SmilyAdapter(mContext, mSizeType);
        mSmileyGridView.setAdapter(adapter);
        mSmileyGridView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id)
            {
                if (listener != null)
                {
                    // pos indexes subList, delete entry included, not the full emoji list.
                    listener.onGridViewItemSelected(adapterView, view, pos, id, subList);
                }
            }
        });
        adapter.setItems(subList);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object obj)
    {
        return view == obj;
    }

    private static class DipUtil
    {

        public static int px2dip(Context context, float pxValue)
        {
            final float scale = context.getResources().getDisplayMetrics().density;
            // Divides by the screen density, rounds to the nearest whole value, then subtracts 15.
            return (int) (pxValue / scale + 0.5f) - 15;
        }

        public static int dip2px(Context context, float dipValue)
        {
            float scale = context.getResources().getDisplayMetrics().density;
            // Adding 0.5 before the int cast rounds to the nearest pixel; for example, 10 dip at
            // density 2.75 gives 27.5 + 0.5, which is 28.
            return (int) (dipValue * scale + 0.5f);
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object)
    {
        ((ViewPager) container).removeView(mPageList.get(position));
    }

    /**
     * Always returns 31, the number of emojis per page, delete entry not counted.
     */
    public int getRecentSmilyPageSize()
    {
        return mPageSize;
    }
}
