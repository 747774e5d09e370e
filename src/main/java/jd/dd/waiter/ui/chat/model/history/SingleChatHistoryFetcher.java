/*
 * Fetches one customer's older single chat messages over HTTP and hands them to the chat list.
 * roam stores the read marker and runs sendRoam on a pool thread. sendRoam fills one reusable
 * TGetHistoryMsg, registers this object as its listener and executes it. onFinished then tags the
 * returned messages, asks the chatting task to reload, and tells the view that the top loading UI
 * can end. The view callback must be both a BaseNavBarFragment and a Fragment, because both casts
 * are made.
 */
package jd.dd.waiter.ui.chat.model.history;

import android.os.Message;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import java.util.HashMap;
import java.util.Map;

import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.network.http.HttpTaskRunner;
import jd.dd.network.http.protocol.TGetHistoryMsg;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.ui.base.BaseNavBarFragment;
import jd.dd.waiter.ui.base.BaseWorkTask;
import jd.dd.waiter.ui.chat.ViewCallback;
import jd.dd.waiter.ui.chat.adapter.AbsChattingMessageAdapter;
import jd.dd.waiter.ui.chat.model.ChatSingleMsgPresenter;
import jd.dd.waiter.ui.main.LogicHelper;
import jd.dd.waiter.ui.task.ChattingTask;
import jd.dd.waiter.util.AsyncUtils;
import jd.dd.waiter.util.ChatMessageSendUtils;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.TimeTracker;
import jd.dd.waiter.util.concurrent.DDThreadFactory;
import jd.dd.waiter.v2.data.remote.ChatRequest;

/**
 * 单聊漫游方式方式
 */
class SingleChatHistoryFetcher implements HttpTaskRunner.IEventInThreadListener, ChatHistory.HistoryFetcher {
    private static final String TAG = ChatHistory.class.getSimpleName();

    private final String myKey;
    private final String mCurrentChattingUID;
    private final String mCurrentChattingApp;
    private final BaseWorkTask mChattingTask;
    /**
     * Set by roam before the request is sent and read in onFinished. A value of 0 triggers a
     * read-state check after a non-empty result.
     */
    private long mReadMaxMid;
    private final ViewCallback viewCallback;
    /**
     * Created on the first sendRoam and reused afterwards, with the listener attached only that
     * first time. Every paging field is therefore overwritten on each send.
     */
    private TGetHistoryMsg mHistoryMsg;
    private final AbsChattingMessageAdapter mChattingMsgAdapter;

    public SingleChatHistoryFetcher(String myKey, String app, String uid, ViewCallback viewCallback, AbsChattingMessageAdapter mChattingMsgAdapter, BaseWorkTask mChattingTask) {
        this.myKey = myKey;
        this.mChattingMsgAdapter = mChattingMsgAdapter;
        this.mCurrentChattingApp = app;
        this.mCurrentChattingUID = uid;
        this.viewCallback = viewCallback;
        this.mChattingTask = mChattingTask;
    }

    @Override
    public void roam(final TbChatMessages base, long mReadMaxMid) {
        // Stored before the work is submitted, so onFinished sees the value from the latest roam
        // call.
        this.mReadMaxMid = mReadMaxMid;
        DDThreadFactory.obtainThreadDispatcher().getThreadPoolExecutor().submit(
                new Runnable() {
                    @Override
                    public void run() {
                        sendRoam(base);
                    }
                }
        );
    }

    private void sendRoam(final TbChatMessages base) {
        // A null base leaves uuid, datetime and msgid null and mid at 0. That selects the
        // latest-page branch below.
        final String mUuid = (base == null) ? null : base.uuid;
        final long mMaxMidRoam = (base == null) ? 0 : base.mid;
        final String mDataTime = (base == null) ? null : base.datetime;
        final String mMsgId = (base == null) ? null : base.msgid;
        LogUtils.d(TAG, "ROAM =======> 1. 用户开始准备发送请求..." + mCurrentChattingUID);
        if (mHistoryMsg == null) {
            String pin = LogicHelper.getWaiterPinFromKey(myKey);
            String app = LogicHelper.getWaiterAppIdFromKey(myKey);
            mHistoryMsg = new TGetHistoryMsg(pin, app);
            mHistoryMsg.setOnEventInThreadListener(this);
        }
        mHistoryMsg.customer = mCurrentChattingUID;
        mHistoryMsg.appId = mCurrentChattingApp;
        // Left empty when no waiter is registered for myKey.
        mHistoryMsg.venderId = WaiterManager.getInstance().getWaiter(myKey) == null ? "" : String.valueOf(WaiterManager.getInstance().getWaiter(myKey).getMallId());
        // 传递UUID的情况
        if (!TextUtils.isEmpty(mUuid)) {
            // A non-empty uuid is used even when base also has a positive mid. The request data is
            // then built from base's datetime and msgid.
            mHistoryMsg.uuid = mUuid;
            mHistoryMsg.data = ChatMessageSendUtils.getRoamUUIDData(myKey, mCurrentChattingUID, mCurrentChattingApp, mDataTime, mMsgId);
        } else {
            // uuid is cleared here because the reused request may still hold the uuid from a
            // previous page.
            mHistoryMsg.uuid = null;
            // 传递mid的情况
            if (mMaxMidRoam > 0) {
                // For example, a base with mid 120 and no uuid sends maxMid 120, with data from
                // getRoamMid for that mid.
                mHistoryMsg.maxMid = mMaxMidRoam;
                mHistoryMsg.data = ChatMessageSendUtils.getRoamMid(myKey, mCurrentChattingUID, mCurrentChattingApp, mMaxMidRoam);
            } else { // 其他情况..
                // Both fields are reset so that a reused request asks for the newest messages
                // rather than repeating the previous page.
                mHistoryMsg.maxMid = 0;
                mHistoryMsg.data = null;
            }
        }
        ((BaseNavBarFragment) viewCallback).addAutoFinishTasker(mHistoryMsg);
        LogUtils.d(TAG, "ROAM =======> 2. 发送漫游Http请求..." + mCurrentChattingUID);
        LogUtils.d("排查进入会话页面慢","-15- 开始拉漫游：");
        mHistoryMsg.execute();
    }

    private void requestReadMaxMid() {
        // Skipped when no waiter exists for myKey or its mall id is empty, because the read check
        // needs the mall id.
        if (WaiterManager.getInstance().getWaiter(myKey) == null || TextUtils.isEmpty(WaiterManager.getInstance().getWaiter(myKey).getMallId())) {
            return;
        }
        ChatRequest.checkSessionRead(myKey, mCurrentChattingUID, mCurrentChattingApp, WaiterManager.getInstance().getWaiter(myKey).getMallId());
    }

    @Override
    public void onFinished(Object o) {
        LogUtils.d(TAG, "ROAM =======> 3. Http请求获取到漫游消息" + mCurrentChattingUID);
        TimeTracker.end(TimeTracker.TrackEvent.TS_SESSION);

        // The early returns here skip the loading-UI message at the end. They apply to an invalid
        // fragment, a missing adapter or task, or a cancelled request.
        if (AsyncUtils.checkInValid((Fragment) viewCallback)) {
            return;
        }
        if (mChattingMsgAdapter == null || mChattingTask == null) {
            return;
        }
        if (mHistoryMsg != null && mHistoryMsg.isCancel) {
            return;
        }

        boolean loadSuc = false;
        // Only a non-empty body counts as a successful load. A missing or empty body skips the
        // reload and goes straight to the loading-UI message.
        if (mHistoryMsg.mHistoryMsgData != null && mHistoryMsg.mHistoryMsgData.body != null && !mHistoryMsg.mHistoryMsgData.body.isEmpty()) {
            loadSuc = true;
            if (mReadMaxMid == 0) {
                requestReadMaxMid();
            }

            // 标记为漫游消息并处理提示点
            for (TbChatMessages AccompanyMsg : mHistoryMsg.mHistoryMsgData.body) {
                // Every returned message is tagged with rec type "3" before the reload reads them.
                AccompanyMsg.msgRecType = "3";
                ChatSingleMsgPresenter.receiveMsgShowPoint(AccompanyMsg);
            }

            // True when this request paged back by a positive maxMid or a uuid, rather than
            // fetching the latest page.
            boolean showPoint = (mHistoryMsg.maxMid > 0 || !TextUtils.isEmpty(mHistoryMsg.uuid));
            if (showPoint) {
                Object topItem = null;
                if (mChattingMsgAdapter != null) {
                    topItem = mChattingMsgAdapter.getItem(0);
                }
                // The current first item is passed under LOAD_PARAMS_TOP_ITEM only when it is a
                // TbChatMessages. Otherwise, including when the adapter is empty, TASK_LOAD runs
                // without params.
                if (topItem instanceof TbChatMessages) {
                    Map<String, Object> params = new HashMap<String, Object>();
                    params.put(ChattingTask.LOAD_PARAMS_TOP_ITEM, topItem);
                    mChattingTask.startWorkById(ChattingTask.TASK_LOAD, params);
                } else {
                    mChattingTask.startWorkById(ChattingTask.TASK_LOAD);
                }
            } else {
                mChattingTask.startWorkById(ChattingTask.TASK_LOAD);
            }
            LogUtils.d(TAG, "ROAM =======> 4. 收到漫游消息后开始数据处理");
        }
        LogUtils.d(TAG, loadSuc ? "漫游消息拉取成功." : "漫游消息拉取失败或者内容为空");

        // 通知界面漫游处理结束
        Message resultMessage = Message.obtain();
        resultMessage.what = ViewCallback.SCROLL_FLAG_REFRESH_TOP_LOADING_UI;
        // Sent after a successful load and after an empty result alike, with SCROLL_FLAG_INTERVAL
        // as the second argument.
        viewCallback.processUiMsg(resultMessage, ViewCallback.SCROLL_FLAG_INTERVAL);
    }


}
