/*
 * Serves the pages of a quick-reply pager and connects each page's view holder to a data model,
 * forwarding the holders' events to listeners set from outside. The page count comes from
 * UiFlavorsManager. instantiateItem inflates a page or reuses the last destroyed view, records new
 * holders by position in mHolderArray, and binds a model through initData. Page 0 gets a
 * DDQuickReplyPerson model, and any other page gets a team model from the flavors manager. Item
 * clicks are re-tagged with the reply type of the selected page's holder. release drops the
 * listeners and frees every recorded holder.
 */
package jd.dd.waiter.ui.quickreplay.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import dd.ddui.R;

import java.lang.ref.WeakReference;

import jd.dd.database.entities.DDMallShortCutsChild;
import jd.dd.database.entities.DDMallShortCutsGroup;
import jd.dd.waiter.DDPluginGroupModel;
import jd.dd.waiter.ui.chat.entity.ChattingUserInfo;
import jd.dd.waiter.ui.quickreplay.interf.DDQuickViewHolderInterface;
import jd.dd.waiter.ui.quickreplay.interf.DDQuickViewHolderListener;
import jd.dd.waiter.ui.quickreplay.interf.OnPhaseItemClickListener;
import jd.dd.waiter.ui.quickreplay.model.DDQuickReplyModelBasic;
import jd.dd.waiter.ui.quickreplay.model.DDQuickReplyPerson;
import jd.dd.waiter.ui.quickreplay.widget.internation.DDQuickViewHolder;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.v2.flavors.UiFlavorsManager;

/**
 * 快捷回复页适配器
 */
public class DDQuickReplyPageAdapter extends PagerAdapter
        implements View.OnClickListener, DDQuickViewHolderListener, OnPhaseItemClickListener {
    /**
     * Holders keyed by pager position, filled only when a page view is newly inflated;
     * refreshPage, setSelection, onPageSelected and onItemClick look holders up here.
     */
    private SparseArray<DDQuickViewHolderInterface> mHolderArray;
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private int mSelectedPageIndex = 0;
    /**
     * The view most recently passed to destroyItem, held weakly so that it can be reused by the
     * next instantiateItem unless it has been garbage collected.
     */
    private WeakReference<View> mCacheView;
    private OnPhaseItemClickListener mOnChildClickListener;
    private DDQuickViewHolderListener ddQuickViewHolderListener;
    private ChattingUserInfo info;
    /**
     * The key and app pin are handed to every model built in initData, so they must be set, by
     * constructor or setChatInfo, before pages are instantiated.
     */
    private String myKey;
    private String mChattingAppPin;

    public DDQuickReplyPageAdapter(Context ctx) {
        this.mContext = ctx;
        // Initial capacity 2 matches the personal and team pages that getReplyType knows.
        mHolderArray = new SparseArray<>(2);
    }

    public DDQuickReplyPageAdapter(Context ctx, String myKey, String mChattingAppPin) {
        this.mContext = ctx;
        mHolderArray = new SparseArray<>(2);
        this.myKey = myKey;
        this.mChattingAppPin = mChattingAppPin;
    }

    public void setOnChildClickListener(OnPhaseItemClickListener listener) {
        this.mOnChildClickListener = listener;
    }

    public void setDDQuickViewScrollListener(DDQuickViewHolderListener listener) {
        this.ddQuickViewHolderListener = listener;
    }

    private int getPages() {
        // The page count comes from the flavor configuration, so the pager shows as many pages as
        // the current UI flavor reports.
        return UiFlavorsManager.getInstance().getQuickReplyPage();
    }

    @Override
    public int getCount() {
        return getPages();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager treat every page as changed on notifyDataSetChanged, so
        // all live pages are destroyed and rebuilt through instantiateItem.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup collection, int position) {
        // The inflater is created lazily from the pager's own context and is cleared again by
        // release.
        if (mLayoutInflater == null) {
            mLayoutInflater = LayoutInflater.from(collection.getContext());
        }
        View view;
        DDQuickViewHolder holder;
        // A new view and holder are built when nothing is cached or the weak reference has been
        // collected. Otherwise the cached view and the holder stored in its tag are reused, and
        // the reference is cleared so the view cannot be handed out twice.
        if (mCacheView == null || mCacheView.get() == null) {
            view = mLayoutInflater.inflate(R.layout.dd_chatting_bottom_quick_reply_page, null);
            holder = new DDQuickViewHolder(view, getReplyType(position), this, this);
            view.setTag(holder);
            putHolder(position, holder);
        } else {
            view = mCacheView.get();
            mCacheView.clear();
            holder = (DDQuickViewHolder) view.getTag();
        }
        // The view is attached before its data is loaded. The view itself is returned as the page
        // key, which isViewFromObject compares by identity.
        collection.addView(view, 0);
        initData(holder, position);
        // A page created at the already selected index gets its selected callback now, because the
        // pager does not report a selection that has not changed.
        if (mSelectedPageIndex == position) {
            onPageSelected(position);
        }
        return view;
    }

    private void putHolder(int position, DDQuickViewHolderInterface holder) {
        mHolderArray.put(position, holder);
    }

    private DDQuickViewHolderInterface getHolder(int position) {
        return mHolderArray.get(position);
    }

    /**
     * replyType is the pager position. 0 binds a personal model; any other value asks the flavors
     * manager for a team model and leaves the holder unbound if it returns null. After binding,
     * each model loads its cached data.
     */
    private void initData(DDQuickViewHolderInterface quickHolder, int replyType) {
        if (quickHolder != null) {
            if (replyType == 0) {
                DDQuickReplyModelBasic ddQuickReplyModelBasic = new DDQuickReplyPerson(mContext, quickHolder, myKey, mChattingAppPin);
                quickHolder.bindViewModel(ddQuickReplyModelBasic);
                ddQuickReplyModelBasic.loadCache();
            } else {
                DDQuickReplyModelBasic ddQuickReplyModelBasic = UiFlavorsManager.getInstance().obtainTeamQuickReplyItem(quickHolder, mContext, myKey, mChattingAppPin);
                if (ddQuickReplyModelBasic != null) {
                    quickHolder.bindViewModel(ddQuickReplyModelBasic);
                    ddQuickReplyModelBasic.loadCache();
                }
            }

        }
    }


    /**
     * 刷新指定页
     */
    public void refreshPage(int index) {
        DDQuickViewHolderInterface quickHolder = getHolder(index);
        if (quickHolder != null) {
            quickHolder.refreshData();
        }
    }

    /**
     * 选中指定页
     */
    public void setSelection(int pos) {
        DDQuickViewHolderInterface quickHolder = getHolder(pos);
        if (quickHolder != null) {
            quickHolder.setSelection();
        }
    }

    public int getmSelectedPageIndex() {
        return mSelectedPageIndex;
    }

    /**
     * 通知页面切换
     */
    public void onPageSelected(int pos) {
        // The selected index is stored first so onItemClick and later instantiateItem calls see
        // it. Every stored holder is then told whether it is the selected page or not.
        mSelectedPageIndex = pos;
        int size = mHolderArray.size();
        for (int i = 0; i < size; i++) {
            int key = mHolderArray.indexOfKey(i);
            DDQuickViewHolderInterface quickHolder = mHolderArray.get(key);
            if (quickHolder != null) {
                if (key == pos) {
                    quickHolder.onPageSelected();
                } else {
                    quickHolder.onPageUnSelected();
                }
            }
        }
    }

    @Override
    public void destroyItem(ViewGroup collection, int position, Object view) {
        View tmpView = (View) view;
        // The removed view is remembered for reuse, and its holder's resources are released. Its
        // holder stays in mHolderArray.
        mCacheView = new WeakReference<>(tmpView);
        collection.removeView(tmpView);

        DDQuickViewHolder holder = (DDQuickViewHolder) tmpView.getTag();
        if (holder != null) {
            holder.releaseResource();
        }
    }



    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.content) {
            Object tag = v.getTag(R.id.tag_first);
            if (tag instanceof DDPluginGroupModel) {
                DDPluginGroupModel groupModel = (DDPluginGroupModel) tag;
            }
        }
    }

    @Override
    public void onItemClick(DDMallShortCutsChild data, DDMallShortCutsGroup group, int replyType) {
        if (mOnChildClickListener != null) {
            // The reply type reported upstream comes from the selected page's holder, not from the
            // caller's argument, and falls back to 0 when that page has no holder.
            DDQuickViewHolderInterface quickViewHolderInterface = getHolder(getmSelectedPageIndex());
            int type;
            if (quickViewHolderInterface != null) {
                type = quickViewHolderInterface.getQuickReplyType();
            } else {
                type = 0;
            }
            mOnChildClickListener.onItemClick(data, group, type);
        }
    }

    @Override
    public void onQuickViewScroll(DDQuickReplyModelBasic model, boolean isEmpty) {
        if (ddQuickViewHolderListener != null)
            ddQuickViewHolderListener.onQuickViewScroll(model, isEmpty);
    }

    @Override
    public void onEmptyButtonClick(DDQuickReplyModelBasic model, View emptyButton) {
        if (ddQuickViewHolderListener != null)
            ddQuickViewHolderListener.onEmptyButtonClick(model, emptyButton);
    }

    /**
     * Listeners and the inflater are cleared first, so events that arrive later are dropped, and
     * then every recorded holder releases its resources.
     */
    public void release() {
        ddQuickViewHolderListener = null;
        mOnChildClickListener = null;
        mLayoutInflater = null;
        int size = mHolderArray.size();
        for (int i = 0; i < size; i++) {
            int key = mHolderArray.indexOfKey(i);
            DDQuickViewHolderInterface holderInterface = mHolderArray.get(key);
            if (holderInterface != null) {
                holderInterface.releaseResource();
            }
        }
        LogUtils.d("DDQuickReplyPageAdapter", "---------->clearLisenter()");
    }

    /**
     * info is dereferenced directly, so it must not be null. The new key and pin only reach models
     * built by later initData calls.
     */
    public void setChatInfo(ChattingUserInfo info) {
        this.info = info;
        this.myKey = info.getMyKey();
        this.mChattingAppPin = info.getmAppPin();
    }

    /**
     * Maps position 0 to the personal type 0 and position 1 to the team type 1. Any other position
     * gives -1.
     */
    private int getReplyType(int replayPosition) {
        int replyType = -1;
        if (replayPosition == 0) {//个人
            replyType = 0;
        } else if (replayPosition == 1) {//团队
            replyType = 1;
        }
        return replyType;
    }
}
