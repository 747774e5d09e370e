/*
 * The caller sets the main key, registers for broadcasts, and observes the LiveData.
 * getAttachAccounts then builds one row per other signed-in waiter with toPojo, which reads that
 * account's chats and unread total from ChatListService. The result is published with postValue.
 * Broadcasts and service commands trigger a rebuild, and onCleared ends the registration.
 */
package jd.dd.waiter.v2.veiwmodel;

import android.content.Intent;
import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import jd.dd.DDApp;
import jd.dd.contentproviders.data.entity.ChatListEntity;
import jd.dd.contentproviders.data.service.ChatListService;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.platform.broadcast.BCLocaLightweight;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.account.model.Waiter;
import jd.dd.waiter.ui.base.BaseHelpInterface;
import jd.dd.waiter.ui.base.BaseHelper;
import jd.dd.waiter.v2.data.pojo.ChatListPojo;

/**
 * 关联账号：主账号（mainKey）之外已登录的各个账号，各以其最新一条会话和全部未读数作为一行，
 * 供会话列表顶部的关联账号栏显示。会话或未读数变化的广播到来时重新读取。
 */
public class ChatListViewModel extends ViewModel implements BaseHelpInterface {

    /**
     * Holds the last published list, so an observer added later receives it at once.
     */
    private final MutableLiveData<List<ChatListPojo>> mAttachAccounts = new MutableLiveData<>();
    private String mMainKey;
    private BaseHelper mBaseHelper;

    /**
     * Read on every rebuild to leave the main account out. Set it before the first
     * getAttachAccounts.
     */
    public void setMainKey(String mainKey) {
        mMainKey = mainKey;
    }

    public void registerBaseHelpInterface() {
        if (mBaseHelper == null) {
            // Registered on the application context, so it does not depend on an activity's
            // lifetime. It is removed by unregisterBaseHelpInterface or onCleared.
            mBaseHelper = new BaseHelper(DDApp.getApplication(), this);
        }
    }

    public void unregisterBaseHelpInterface() {
        if (mBaseHelper != null) {
            mBaseHelper.destroy();
            mBaseHelper = null;
        }
    }

    public void registerAttachAccount(LifecycleOwner owner, Observer<List<ChatListPojo>> observer) {
        // LiveData delivers only while the owner is started or resumed, and stops when the owner
        // is destroyed.
        mAttachAccounts.observe(owner, observer);
    }

    /**
     * 读取关联账号的会话摘要并发布；只有主账号时发布空列表。
     */
    public void getAttachAccounts() {
        List<ChatListPojo> result = new ArrayList<>();
        Map<String, Waiter> waiters = WaiterManager.getInstance().getWaiters();
        if (waiters != null) {
            for (Waiter waiter : waiters.values()) {
                String key = waiter.getMyKey();
                // Skips waiters with an empty key and any key that comparePins matches to the main
                // key.
                if (TextUtils.isEmpty(key) || WaiterManager.getInstance().comparePins(key, mMainKey)) {
                    continue;
                }
                result.add(toPojo(waiter, key));
            }
        }
        // postValue hands the list to the main thread. If several posts come before it runs,
        // observers see only the last one.
        mAttachAccounts.postValue(result);
    }

    private ChatListPojo toPojo(Waiter waiter, String key) {
        ChatListPojo pojo = new ChatListPojo();
        pojo.setMyKey(key);
        pojo.setAvatar(waiter.getAvatar());
        // A waiter with no state is shown with status 0.
        pojo.setOnlineStatus(waiter.getState() == null ? 0 : waiter.getState().getState());
        ChatListEntity newest = null;
        List<ChatListEntity> chats = ChatListService.queryChatList(DDApp.getApplication(), key);
        if (chats != null) {
            for (ChatListEntity chat : chats) {
                // The strict comparison keeps the first of equal timestamps in query order. For
                // timestamps 5, 9, 9, the first 9 wins.
                if (newest == null || chat.getMsgTimestamp() > newest.getMsgTimestamp()) {
                    newest = chat;
                }
            }
        }
        // An account with no chats gets a row with only key, avatar, status and unread count.
        if (newest != null) {
            pojo.setMsgId(newest.getMsgId());
            pojo.setTargetUserPin(newest.getTargetUserPin());
            pojo.setTargetUserApp(newest.getTargetUserApp());
            pojo.setTargetConversationId(newest.getTargetUserAppPin());
            pojo.setMsgContent(newest.getMsgContent());
            pojo.setMsgKind(newest.getMsgKind());
            pojo.setMsgTimestamp(newest.getMsgTimestamp());
            pojo.setMsgDatetime(newest.getMsgDatetime());
            pojo.setIsSent(newest.getIsSent());
            pojo.setRevokeStatus(newest.getRevokeStatus());
            pojo.setIsLeave(newest.getIsLeave());
            pojo.setMsgFromPin(newest.getMsgFromPin());
            pojo.setMsgToPin(newest.getMsgToPin());
            pojo.setMsgSendStatus(newest.getMsgSendStatus());
            pojo.setMsgNativeId(newest.getMsgNativeId());
            pojo.setConversationType(newest.getConversationType());
            pojo.setIsAtMe(newest.getIsAtMe());
        }
        // The unread count covers all of the account's sessions, not just the newest one.
        pojo.setMsgUnreadCount(ChatListService.allUnreadCount(DDApp.getApplication(), key));
        return pojo;
    }

    @Override
    public void onLocalLightweightNotify(Intent intent) {
        String event = intent == null ? null : intent.getStringExtra(BCLocaLightweight.KEY_EVENT);
        // A null intent or any other event leaves the rows as they are.
        if (BCLocaLightweight.EVENT_UPDATE_CHATLIST_UNREAD_COUNT.equals(event)
                || BCLocaLightweight.EVENT_REFRESH_ALL_UNREAD_MSG_COUNT.equals(event)) {
            getAttachAccounts();
        }
    }

    @Override
    public void onServiceReceivedPacket(BaseMessage message) {
    }

    @Override
    public void onServiceSentPacket(BaseMessage message) {
    }

    /**
     * Rebuilds on every command, whatever its code or data.
     */
    @Override
    public void onServiceCommand(int code, Object data, Object extra) {
        // A waiter signed in, out or changed state: the rows and their status change with it.
        getAttachAccounts();
    }

    @Override
    protected void onCleared() {
        // Ends the broadcast registration with the ViewModel, so a cleared model is not refreshed
        // again.
        unregisterBaseHelpInterface();
    }
}
