/*
 * Updates the owner's chat list after the message with the given uuid is revoked. Without a
 * context, key or uuid it does nothing, and with no packet it changes nothing. With a packet, it
 * first recomputes unread counts: for the one-to-one conversation with the sender when the packet
 * was addressed to the owner, and for the group when the packet carries a group id. It then finds
 * the chat-list entry whose message id is the uuid and marks that conversation revoked.
 */
package jd.dd.contentproviders.data.runnable;

import android.content.Context;
import android.text.TextUtils;

import java.lang.ref.WeakReference;

import jd.dd.contentproviders.base.ContentDatabaseManager;
import jd.dd.contentproviders.data.entity.ChatListEntity;
import jd.dd.contentproviders.data.service.ChatListService;
import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.waiter.CommonUtil;
import jd.dd.waiter.account.WaiterManager;

public class RevokeRunnable extends ContentDatabaseManager.OnDatabaseOperationRunnable {
    private String TAG = RevokeRunnable.class.getSimpleName();

    private WeakReference<Context> mContext;
    private String myKey;
    private String mUuid;
    private BaseMessage mPacket;

    public RevokeRunnable(Context context, String myKey, String uuid, BaseMessage packet) {
        mContext = new WeakReference<>(context);
        this.myKey = myKey;
        this.mUuid = uuid;
        this.mPacket = packet;
    }

    @Override
    public Object doInBackground() throws Exception {
        if (mContext == null || mContext.get() == null) {
            return null;
        }
        if (TextUtils.isEmpty(myKey)) {
            return null;
        }
        if (TextUtils.isEmpty(mUuid)) {
            return null;
        }
        if (mPacket != null) {
            String toWaiterKey = LogicUtils.formatWaiterKey(mPacket.to.pin, mPacket.to.app);
            // comparePins decides whether the packet's recipient is the current owner; only then
            // is the sender's conversation recounted.
            if (WaiterManager.getInstance().comparePins(myKey, toWaiterKey)) {
                // 计算未读数
                String fromAppPin = CommonUtil.formatAppPin(mPacket.from.pin, mPacket.from.app);
                ChatListService.computeUnreadCount(mContext.get(), myKey, fromAppPin);
            }
            // Both recounts can run for one packet, and both happen before the lookup, so counts
            // are refreshed even when no chat-list entry holds this uuid.
            if (!TextUtils.isEmpty(mPacket.gid)) {
                ChatListService.computeGroupUnreadCount(mContext.get(), myKey, mPacket.gid);
            }
            // 查询
            ChatListEntity chatListEntity = ChatListService.queryByMsgId(mContext.get(), myKey, mUuid);
            // When no chat-list row carries this message id there is no target to revoke, so the
            // method stops.
            if (chatListEntity == null) {
                return null;
            }
            // 更新
            String targetAppPin = chatListEntity.getTargetUserAppPin();
            // The revoke is keyed on the conversation's target pin, not on the uuid.
            ChatListService.revoke(mContext.get(), myKey, targetAppPin);
        }

        return null;
    }

    @Override
    public void onSuccess(Object result) {

    }
}
