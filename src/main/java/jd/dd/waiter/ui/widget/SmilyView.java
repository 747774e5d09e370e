/*
 * Renders a smiley picker panel: a view pager of small smiley pages with a dot indicator row, tabs
 * for recent and classic smileys, and an optional big-smiley section supplied by a flavor proxy.
 * Construction inflates the layout, binds the proxy, and builds one page adapter for recent
 * smileys and one for the parser's full smiley set. Tab clicks and selectSmile set mCategory, swap
 * the pager adapter or hand over to the proxy, and then update tab styling. The page-change
 * listener reads mCategory to decide which indicator list to highlight, so every category switch
 * must set mCategory first. The item-selected listener is stored and copied into each adapter.
 */
package jd.dd.waiter.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import dd.ddui.R;

import java.util.ArrayList;
import java.util.List;

import jd.dd.waiter.AppConfig;
import jd.dd.waiter.ui.adapter.SmilyPageAdapter;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.SmilyParser;
import jd.dd.waiter.util.entities.SmileList;
import jd.dd.waiter.v2.flavors.UiFlavorsManager;
import jd.dd.waiter.v2.flavors.proxy.IBigJoySmilyProxy;

public class SmilyView extends LinearLayout implements View.OnClickListener{
    private final static int SMILY_RECENT_INDEX = 0;
    private final static int SMILY_CLASSIC_INDEX = 1;
    private final static int SMILY_DONGDONG_INDEX = 2;
    private final static int SMILY_BIG_JOY = 3;

    private Context mContext;

    /**
     * Category whose indicator dots the page-change listener updates; it starts at recent, but
     * initSmilyData resets it to classic.
     */
    private int mCategory = SMILY_RECENT_INDEX;
    private SmilyParser mSmilyParser;

    // 基本表情层
    private TextView mSmilyTabRecent;
    private TextView mSmilyClassics;
    private ViewPager mSmilyPager;
    private SmilyPageAdapter mSmilyRecentPageAdapter;
    private SmilyPageAdapter mSmilyPageAdapter;
    private LinearLayout mSmilyPagerIndicator;
    // 各类别的页面指示器
    private ArrayList<ImageView> mSmilyRecentIndicatorList;
    private ArrayList<ImageView> mSmilyIndicatorList;
    private ArrayList<ImageView> mSmilyDongDongIndicatorList;

    // 表情类回调
    private SmilyPageAdapter.GridViewItemSelected mSmilyPageGridViewItemSelectedListener;

    // 大表情实体类
    private IBigJoySmilyProxy iBigJoySmilyProxy;

    public SmilyView(Context context) {
        super(context);
        init();
    }

    public SmilyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SmilyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mContext = getContext();
        mSmilyParser = SmilyParser.getInstance();
        // Inflated with no root, so the view gets no layout params from the XML root; MATCH_PARENT
        // params are set explicitly below before adding it.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_smiley_view,null);
        mSmilyTabRecent = (TextView)view.findViewById(R.id.chatting_bottom_ext_smiley_pager_recent);
        mSmilyClassics = (TextView)view.findViewById(R.id.chatting_bottom_ext_smiley_pager_classics);

        if (mSmilyClassics!=null) {
            mSmilyClassics.setOnClickListener(this);
        }

        if (mSmilyTabRecent!=null) {
            mSmilyTabRecent.setOnClickListener(this);
        }

        LayoutParams params = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        view.setLayoutParams(params);
        this.addView(view);
        this.setId(R.id.smily_view);
        // Must run before initSmilyData, because that ends in changeTabStatus, which only reaches
        // the proxy if it is already set.
        injectBigJoySmilyProxy(view);
        mSmilyPager = (ViewPager) view.findViewById(R.id.chatting_bottom_ext_smiley_vp);
        mSmilyPagerIndicator = (LinearLayout) view.findViewById(R.id.chatting_bottom_ext_smiley_show_ll);
        initSmilyData(0);
    }

    /**
     * 注入大表情界面数据
     */
    private void injectBigJoySmilyProxy(View view){
        // May return null; every later use of iBigJoySmilyProxy in this class is null-guarded, so
        // the view then works with small smileys only.
        iBigJoySmilyProxy   =   UiFlavorsManager.getInstance().createBigSmilyFlavor();
        if(iBigJoySmilyProxy==null){
            LogUtils.e("ERROR: 获取大表情实现类，失败，渠道不含此业务或者有错误。");
            return;
        }
        iBigJoySmilyProxy.bindContext(getContext());
        iBigJoySmilyProxy.initView(view);
    }

    public IBigJoySmilyProxy getIBigJoySmilyProxy(){
        return iBigJoySmilyProxy;
    }

    public int getRecentSmilyPageSize(){
       // The recent adapter is created in init, so this is non-null once construction finishes.
       return mSmilyRecentPageAdapter.getRecentSmilyPageSize();
    }

    public CharSequence getSmileyLastMacher(CharSequence charSequence){
        return mSmilyParser.getSmileyLastMacher(charSequence);
    }

    /**
     * The listener is kept so adapters rebuilt by initSmilyData pick it up; adapters that already
     * exist are updated here.
     */
    public void setmSmilyPageGridViewItemSelectedListener(SmilyPageAdapter.GridViewItemSelected mSmilyPageGridViewItemSelectedListener) {
        this.mSmilyPageGridViewItemSelectedListener = mSmilyPageGridViewItemSelectedListener;
        if (mSmilyRecentPageAdapter!=null) {
            mSmilyRecentPageAdapter.setOnGridViewItemSelectedListener(mSmilyPageGridViewItemSelectedListener);
        }

        if (mSmilyPageAdapter!=null) {
            mSmilyPageAdapter.setOnGridViewItemSelectedListener(mSmilyPageGridViewItemSelectedListener);
        }
    }

    /**
     * currentItem is passed to both adapters; it is 0 when called from init.
     */
    private void initSmilyData(final int currentItem) {
        mCategory = SMILY_CLASSIC_INDEX;
        // The three lists are always allocated together, so checking one is enough to know whether
        // to clear or create them.
        if(mSmilyIndicatorList!=null){
            mSmilyRecentIndicatorList.clear();
            mSmilyIndicatorList.clear();
            mSmilyDongDongIndicatorList.clear();
        }else{
            mSmilyRecentIndicatorList = new ArrayList<ImageView>();
            mSmilyIndicatorList = new ArrayList<ImageView>();
            mSmilyDongDongIndicatorList = new ArrayList<ImageView>();
        }

        // The shared list is already newest-first (ChattingBottomPanel adds each new smiley at 0).
        mSmilyRecentPageAdapter = new SmilyPageAdapter(mContext, AppConfig.getInst().mSmilyRecentList,
                mSmilyPagerIndicator, mSmilyRecentIndicatorList, currentItem);
        mSmilyRecentPageAdapter.setOnGridViewItemSelectedListener(mSmilyPageGridViewItemSelectedListener);

        mSmilyPageAdapter = new SmilyPageAdapter(mContext, (List) SmilyParser.getInstance().getSmilyData(),
                mSmilyPagerIndicator, mSmilyIndicatorList, currentItem);
        mSmilyPageAdapter.setOnGridViewItemSelectedListener(mSmilyPageGridViewItemSelectedListener);
        // The classic adapter is shown first, which matches mCategory being set to classic above,
        // while the tab styling is reset with the recent index.
        mSmilyPager.setAdapter(mSmilyPageAdapter);
        mSmilyPager.setOnPageChangeListener(mSmilyPageChangeListener);
        changeTabStatus(SMILY_RECENT_INDEX);
    }


    /**
     * 改变tab的选中样式
     */
    private void changeTabStatus(int index) {
        changeSmallSmileTabStatus(index);

        if (iBigJoySmilyProxy!=null) {
            iBigJoySmilyProxy.setCurrentPage(index);
            iBigJoySmilyProxy.changeBigSmileTabStatus(index);
        }
    }

    /**
     * 改变小表情tab的选中样式
     */
    private void changeSmallSmileTabStatus(int index) {
        // Only index 0 (the recent/small tab) restores the small pager and indicator and hides the
        // big-smiley area; for any higher index this method leaves visibility to the proxy.
        if (index < 1) {
            mSmilyPager.setVisibility(View.VISIBLE);
            mSmilyPagerIndicator.setVisibility(View.VISIBLE);
            if (iBigJoySmilyProxy!=null) {
                iBigJoySmilyProxy.hideBigJoySmily();
            }
        }
    }


    /**
     * 切换表情类别，底层标签切换
     *
     * @param category 表情类别
     */
    private void switchSmilyCategory(int category, SmileList smileList) {

        switch (category) {
            case SMILY_RECENT_INDEX: {
                mSmilyPager.setAdapter(mSmilyRecentPageAdapter);
                // The indicator row is cleared and not refilled for recent.
                mSmilyPagerIndicator.removeAllViews();
            }
            break;
            case SMILY_CLASSIC_INDEX: {
                mSmilyPager.setAdapter(mSmilyPageAdapter);
                // Clearing first is required because addView throws if a dot still has the
                // container as its parent from an earlier switch.
                mSmilyPagerIndicator.removeAllViews();
                for (int i = 0; i < mSmilyIndicatorList.size(); i++) {
                    ImageView imageView = mSmilyIndicatorList.get(i);
                    mSmilyPagerIndicator.addView(imageView);
                    // A newly set adapter starts on its first page, so dot 0 is marked selected to
                    // match.
                    if (i == 0) {
                        imageView.setImageResource(R.drawable.shape_circle_smile_selected_radius_8);
                    } else {
                        imageView.setImageResource(R.drawable.shape_circle_smile_unselected_radius_8);
                    }
                }
            }
            break;
            // For big smileys the pager is left alone; the proxy loads the chosen set. Categories
            // with no case here do nothing.
            case SMILY_BIG_JOY:{
                if (iBigJoySmilyProxy!=null) {
                    iBigJoySmilyProxy.doDownBigSmile(smileList);
                }
            }break;
        }
    }


    public void selectSmile(int bigSmilyIndex, SmileList smileList){
        // Index 0 shows the classic small smileys; any other index is treated as a big-smiley set,
        // with the tab status forwarded before the proxy loads smileList.
        if (bigSmilyIndex==SMILY_RECENT_INDEX) {
            mCategory = SMILY_CLASSIC_INDEX;
            switchSmilyCategory(SMILY_CLASSIC_INDEX,null);
            changeTabStatus(SMILY_RECENT_INDEX);
        }else{
            mCategory = SMILY_BIG_JOY;
            changeTabStatus(bigSmilyIndex);
            switchSmilyCategory(SMILY_BIG_JOY,smileList);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Both tabs set mCategory before switching so the page-change listener picks the matching
        // indicator list.
        if (id == R.id.chatting_bottom_ext_smiley_pager_recent) {
            mCategory = SMILY_RECENT_INDEX;
            switchSmilyCategory(SMILY_RECENT_INDEX,null);
            changeTabStatus(SMILY_RECENT_INDEX);
        } else if (id == R.id.chatting_bottom_ext_smiley_pager_classics) {
            mCategory = SMILY_CLASSIC_INDEX;
            switchSmilyCategory(SMILY_CLASSIC_INDEX,null);
            changeTabStatus(SMILY_CLASSIC_INDEX);
        }
    }

    /**
     * Smiley切换监听器
     */
    private ViewPager.OnPageChangeListener mSmilyPageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageSelected(int i) {
            // 切换底部指示器
            List<ImageView> imageViews = null;
            // If the category has no case or the proxy is absent for big smileys, imageViews stays
            // null and nothing is redrawn.
            switch (mCategory) {
                case SMILY_RECENT_INDEX:
                    imageViews = mSmilyRecentIndicatorList;
                    break;
                case SMILY_CLASSIC_INDEX:
                    imageViews = mSmilyIndicatorList;
                    break;
                case SMILY_DONGDONG_INDEX:
                    imageViews = mSmilyDongDongIndicatorList;
                    break;
                case SMILY_BIG_JOY:{
                    if (iBigJoySmilyProxy!=null) {
                        imageViews =iBigJoySmilyProxy.getBigSmilyList();
                    }
                }break;
            }
            if (imageViews == null) {
                return;
            }
            // Exactly one dot is highlighted: with three dots and page 1 selected, dots 0 and 2
            // get the unselected drawable and dot 1 the selected one.
            for (int j = 0; j < imageViews.size(); j++) {
                if (i != j) {
                    imageViews.get(j).setImageResource(R.drawable.shape_circle_smile_unselected_radius_8);
                } else {
                    imageViews.get(j).setImageResource(R.drawable.shape_circle_smile_selected_radius_8);
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    };

    public LinearLayout getSmilyPagerIndicator() {
        return mSmilyPagerIndicator;
    }

    public ViewPager getSmilyPager() {
        return mSmilyPager;
    }
}
