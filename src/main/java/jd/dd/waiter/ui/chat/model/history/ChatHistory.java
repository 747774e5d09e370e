/*
 * Chooses how older messages of one chat are fetched, and runs that choice on each roam call.
 * getHistory builds a new fetcher every time. It returns a group fetcher when a group id is set,
 * otherwise the flavor's own fetcher for the waiter's mall id. It uses the HTTP-based single chat
 * fetcher whenever there is no flavor, no waiter for myKey, or the flavor returns null.
 */
package jd.dd.waiter.ui.chat.model.history;

import android.text.TextUtils;

import jd.dd.config.ConfigCenter;
import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.account.model.Waiter;
import jd.dd.waiter.ui.base.BaseWorkTask;
import jd.dd.waiter.ui.chat.ViewCallback;
import jd.dd.waiter.ui.chat.adapter.AbsChattingMessageAdapter;
import jd.dd.waiter.v2.flavors.IChattingFlavor;

public class ChatHistory {
    private static final String TAG = ChatHistory.class.getSimpleName();

    // 传递进来的数据
    private final ViewCallback viewCallback;
    private final String myKey;
    private final String mCurrentChattingUID;
    private final String mCurrentChattingApp;
    private final AbsChattingMessageAdapter mChattingMsgAdapter;
    private final BaseWorkTask mChattingTask;
    private final String mGid;
    private IChattingFlavor mIChattingFlavor;

    public ChatHistory(String myKey, String app, String uid, ViewCallback viewCallback, AbsChattingMessageAdapter mChattingMsgAdapter, BaseWorkTask mChattingTask, String gid,IChattingFlavor iChattingFlavor){
        this.myKey = myKey;
        this.mChattingMsgAdapter = mChattingMsgAdapter;
        this.mCurrentChattingApp = app;
        this.mCurrentChattingUID = uid;
        this.viewCallback = viewCallback;
        this.mChattingTask = mChattingTask;
        this.mGid = gid;
        this.mIChattingFlavor  = iChattingFlavor;
    }

    /**
     * Shared by the group, pull and single chat fetchers. base is the message to page back from,
     * or null to fetch the latest. mReadMaxMid is passed through for fetchers that use it; the
     * group and pull fetchers ignore it.
     */
    public interface HistoryFetcher{
        /**
         * 拉取历史
         * @param base
         * @param mReadMaxMid
         */
        void roam(TbChatMessages base, long mReadMaxMid);
    }

    /**
     * 拉去历史
     * @param base
     * @param mMaxReadMid
     */
    public void roam(final TbChatMessages base, long mMaxReadMid) {
        // getHistory creates a fresh fetcher here, so no fetcher state carries over from one roam
        // call to the next.
        getHistory().roam(base, mMaxReadMid);
    }

    /**
     * 历史拉去方式
     * @return
     */
    public HistoryFetcher getHistory() {
        // A non-empty group id takes precedence over the flavor. The group fetcher uses the target
        // app from ConfigCenter, not mCurrentChattingApp.
        if (!TextUtils.isEmpty(mGid)) {
            return new GroupHistoryFetcher(myKey, mGid, ConfigCenter.getTargetApp(myKey));
        }
        if(mIChattingFlavor == null) {
            // 历史拉取
            return new SingleChatHistoryFetcher(myKey, mCurrentChattingApp, mCurrentChattingUID, viewCallback, mChattingMsgAdapter, mChattingTask);
        }
        Waiter waiter = WaiterManager.getInstance().getWaiter(myKey);
        if(waiter == null) {
            return new SingleChatHistoryFetcher(myKey, mCurrentChattingApp, mCurrentChattingUID, viewCallback, mChattingMsgAdapter, mChattingTask);
        }
        // The flavor may decline by returning null, in which case the single chat fetcher below is
        // used.
        HistoryFetcher fetcher = mIChattingFlavor.getHistoryFetcher(myKey, mCurrentChattingUID, mCurrentChattingApp, waiter.getMallId());
        if( fetcher != null ) {
            return fetcher;
        }
        // 历史拉取
        return new SingleChatHistoryFetcher(myKey, mCurrentChattingApp, mCurrentChattingUID, viewCallback, mChattingMsgAdapter, mChattingTask);
    }

}
