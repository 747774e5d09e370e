/*
 * A BaseHelper created in onCreate delivers local lightweight broadcasts to
 * onLocalLightweightNotify, and onDestroy tears it down. Chat-start events and unread-count events
 * are passed to the listener set with setActivityStartListener. The packet and command callbacks
 * do nothing here.
 */
package jd.dd.waiter.v2.gui.fragments;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import jd.dd.DDApp;
import jd.dd.contentproviders.data.service.ChatListService;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.platform.broadcast.BCLocaLightweight;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.ui.UIHelper;
import jd.dd.waiter.ui.base.BaseHelpInterface;
import jd.dd.waiter.ui.base.BaseHelper;
import jd.dd.waiter.ui.main.LogicHelper;

/**
 * 会话列表页的广播监听：把本账号（myKey）的"开始聊天"事件交给宿主打开聊天页，
 * 并把会话未读数的变化报给宿主。从 onCreate 到 onDestroy 之间有效。
 */
public class ChatBroadHelper implements BaseHelpInterface {

    private final String myKey;
    private DDUIContract.BusinessListener mListener;
    private BaseHelper mBaseHelper;

    public ChatBroadHelper(String myKey) {
        this.myKey = myKey;
    }

    public void setActivityStartListener(DDUIContract.BusinessListener listener) {
        mListener = listener;
    }

    public void onCreate(Activity activity) {
        // A second onCreate keeps the first registration; only after onDestroy nulls the helper
        // does onCreate register again.
        if (activity != null && mBaseHelper == null) {
            mBaseHelper = new BaseHelper(activity, this);
        }
    }

    public void onStop() {
        if (mBaseHelper != null) {
            mBaseHelper.onStop();
        }
    }

    public void onDestroy() {
        if (mBaseHelper != null) {
            mBaseHelper.destroy();
            mBaseHelper = null;
        }
    }

    @Override
    public void onLocalLightweightNotify(Intent intent) {
        // Events that arrive before a listener is set are dropped, not queued.
        if (intent == null || mListener == null) {
            return;
        }
        String event = intent.getStringExtra(BCLocaLightweight.KEY_EVENT);
        if (BCLocaLightweight.EVENT_CHATTING_START.equals(event)) {
            // Only chats of this list's account are handed to the host.
            String pin = intent.getStringExtra(UIHelper.KEY_MYPIN);
            // A start event without a pin is always passed on. Otherwise the pin may match either
            // the whole key or the waiter pin taken from the key.
            if (TextUtils.isEmpty(pin) || WaiterManager.getInstance().comparePins(pin, myKey)
                    || TextUtils.equals(pin, LogicHelper.getWaiterPinFromKey(myKey))) {
                mListener.startChat(intent);
            }
        } else if (BCLocaLightweight.EVENT_UPDATE_CHATLIST_UNREAD_COUNT.equals(event)) {
            String targetPin = intent.getStringExtra(BCLocaLightweight.KEY_VALUE);
            if (!TextUtils.isEmpty(targetPin)) {
                // The count is read from the chat list store for this account and the target. It
                // is reported with the key's waiter pin, not the whole key.
                int count = ChatListService.computeUnreadCount(DDApp.getApplication(), myKey, targetPin);
                mListener.onChatUnreadMsgCountChanged(LogicHelper.getWaiterPinFromKey(myKey), targetPin, count);
            }
        }
    }

    @Override
    public void onServiceReceivedPacket(BaseMessage message) {
    }

    @Override
    public void onServiceSentPacket(BaseMessage message) {
    }

    @Override
    public void onServiceCommand(int code, Object data, Object extra) {
    }
}
