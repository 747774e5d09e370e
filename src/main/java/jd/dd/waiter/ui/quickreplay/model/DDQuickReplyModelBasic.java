/*
 * Base model between a quick-reply page and its data source. Subclasses override loadData,
 * loadCache and the hint or type getters, and report results through the final dispatch methods,
 * which record the data and forward it to the listener. isNeedLoadData is true from construction
 * until the first successful load. releaseResource drops the listener, so results that arrive
 * later go nowhere.
 */
package jd.dd.waiter.ui.quickreplay.model;

import android.content.Context;

import dd.ddui.R;

import java.util.List;

import jd.dd.database.entities.DDMallShortCutsGroup;
import jd.dd.utils.CollectionUtils;
import jd.dd.waiter.ui.quickreplay.entity.LastQuickReplyEntity;
import jd.dd.waiter.ui.quickreplay.interf.IDDQuickReplyModelListener;

/**
 * 记录 UI 层和业务层 数据传递的接口等
 */
public class DDQuickReplyModelBasic {

    private IDDQuickReplyModelListener listener;
    // 是否是第一次加载数据
    private boolean isFirstSync = false;

    private List<DDMallShortCutsGroup> mCacheData;

    DDQuickReplyModelBasic(IDDQuickReplyModelListener listener) {
        this.listener = listener;
        isFirstSync = true;
    }

    public int getEmptyHint() {
        return R.string.quick_reply_first_sync;
    }

    /**
     * 是否需要加载数据
     */
    public boolean isNeedLoadData() {
        return isFirstSync;
    }

    /**
     * 判断数据是否为空
     */
    public boolean isEmptyData() {
        // True both before any successful load and after a load that delivered null or an empty
        // list.
        return CollectionUtils.isListEmpty(mCacheData);
    }

    /**
     * 释放资源
     */
    public void releaseResource() {
        listener = null;
    }

    /**
     * 从服务器上 拿数据
     */
    public void loadData() {

    }

    /**
     * 加载本地缓存的数据
     */
    public void loadCache() {
    }

    /**
     * 数据加载成功的时候
     *
     * @param data
     * @param deletePic
     */
    final void dispatchModelLoadSuccess(List<DDMallShortCutsGroup> data, boolean deletePic) {
        isFirstSync = false;
        // The list is kept as given, not copied, so getCacheData returns the same list the
        // listener received.
        mCacheData = data;
        if (listener != null) {
            listener.onQuickReplyLoaded(data, deletePic);
        }
    }

    /**
     * 发送请求失败的时候
     */
    final void dispatchModelLoadFail(String error) {
        if (listener != null) {
            listener.onQuickReplyLoadFail(error);
        }
    }

    /**
     * 获取缓存的数据
     */
    public List<DDMallShortCutsGroup> getCacheData() {
        return mCacheData;
    }

    /**
     * 获取 最后一次 点击的数据
     */
    public LastQuickReplyEntity getLastSelectedQuickReply() {
        return null;
    }

    public int getQuickReplyType() {
        // -1 matches neither LastQuickReplyEntity type; subclasses return their own.
        return -1;
    }

    public void sendLog(Context context) {

    }

    public boolean isEmptyButtonEnable() {
        return true;
    }
}
