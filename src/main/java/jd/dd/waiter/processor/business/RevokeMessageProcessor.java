/*
 * Handles message revocation for both group and one-to-one chats. A packet with a non-empty gid is
 * a group revoke keyed by the receiver; otherwise it is a single-chat revoke keyed by the local
 * side picked from the packet. Each path posts a database operation on that key's
 * ContentDatabaseManager queue. doInBackground checks by mid that the message exists, and
 * onSuccess then marks it revoked by uuid, broadcasts the revoke and queues a RevokeRunnable on
 * the same key. Nothing changes when the message is not found.
 */
package jd.dd.waiter.processor.business;

import android.text.TextUtils;

import jd.dd.contentproviders.base.ContentDatabaseManager;
import jd.dd.contentproviders.data.pojo.UidTempPojo;
import jd.dd.contentproviders.data.runnable.RevokeRunnable;
import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.up.revoke_message;
import jd.dd.platform.broadcast.BCLocaLightweight;
import jd.dd.waiter.db.ChatDbHelper;
import jd.dd.waiter.db.GroupMessageDbService;
import jd.dd.waiter.processor.BaseMessageProcessor;
import jd.dd.waiter.util.LogUtils;

/**
 * 撤回消息处理器
 */
public class RevokeMessageProcessor extends BaseMessageProcessor {

    public RevokeMessageProcessor() {
        // TAG is inherited from BaseMessageProcessor and set to this class's simple name.
        TAG = RevokeMessageProcessor.class.getSimpleName();
    }

    @Override
    public boolean accept(BaseMessage packet) {
        return TextUtils.equals(packet.type, "revoke_message");
    }

    @Override
    public void process(BaseMessage packet) {
        // Unchecked cast relying on accept's type match.
        revoke_message.Body body = ((revoke_message) packet).body;

        // A missing body or an empty uuid is logged and dropped, since uuid identifies the row to
        // mark.
        if (body == null || TextUtils.isEmpty(body.uuid)) {
            LogUtils.e("撤回消息失败，body :" + body);
            return;
        }
        LogUtils.d("撤回，uuid:" + body.uuid);
        // gid decides the store: group messages go through GroupMessageDbService, others through
        // ChatDbHelper.
        if ((!TextUtils.isEmpty(packet.gid))) {
            dealGroupChatRevoke(packet);
        } else {
            dealSingleChatRevoke(packet);
        }
    }

    /**
     * 处理撤回多人聊天消息
     */
    private void dealGroupChatRevoke(BaseMessage packet) {
        // In group chats the key comes straight from packet.to, not from pickUidFromPacket.
        final String myKey = LogicUtils.formatWaiterKey(packet.to.pin, packet.to.app);
        final revoke_message item = (revoke_message) packet;
        final String uuid = item.body.uuid;
        // mid is unboxed inside doInBackground, so a null mid throws there.
        final Long mid = item.body.mid;
        ContentDatabaseManager.getInstance()
                .post(myKey, new ContentDatabaseManager.OnDatabaseOperationRunnable<Boolean>() {
                    @Override
                    public Boolean doInBackground() throws Exception {
                        return GroupMessageDbService.isChatMsgExist(
                                myKey, packet.gid, null, mid.longValue());
                    }

                    @Override
                    public void onSuccess(final Boolean isExist) {
                        // isExist is unboxed, so onSuccess expects a non-null result.
                        if (!isExist) {
                            return;
                        }
                        // Existence is checked by mid, but the revoke status "1" and the current
                        // time are written by uuid.
                        GroupMessageDbService.updateMsgRevokeStatus(
                                myKey,
                                uuid,
                                "1",
                                System.currentTimeMillis());
                        // The target is null for group revokes; the single-chat path passes the
                        // target app pin instead.
                        BCLocaLightweight.notifyRevokeMessage(context, uuid, null, myKey);
                        // The follow-up RevokeRunnable is posted only after the status update and
                        // the broadcast.
                        ContentDatabaseManager.getInstance()
                                .post(myKey, new RevokeRunnable(context, myKey, uuid, packet));
                    }
                });
    }

    /**
     * 处理撤回单聊消息
     */
    private void dealSingleChatRevoke(BaseMessage packet) {
        revoke_message.Body body = ((revoke_message) packet).body;
        // A packet from which no uid can be picked is dropped without logging.
        final UidTempPojo uid = LogicUtils.pickUidFromPacket(packet);
        if (uid == null) {
            return;
        }

        final String myKey = LogicUtils.formatWaiterKey(uid.getSelfPin(), uid.getSelfApp());
        final String uuid = body.uuid;
        final Long mid = body.mid;
        ContentDatabaseManager.getInstance()
                .post(myKey, new ContentDatabaseManager.OnDatabaseOperationRunnable<Boolean>() {
                    @Override
                    public Boolean doInBackground() throws Exception {
                        // The lookup is scoped to the conversation with the target app pin.
                        return ChatDbHelper.isChatMsgExist(
                                myKey, uid.getTargetAppPin(), null, mid.longValue());
                    }

                    @Override
                    public void onSuccess(final Boolean isExist) {
                        if (!isExist) {
                            return;
                        }
                        ChatDbHelper.updateMsgRevokeStatus(
                                myKey,
                                uuid,
                                "1",
                                System.currentTimeMillis());
                        BCLocaLightweight.notifyRevokeMessage(
                                context, uuid, uid.getTargetAppPin(), myKey);
                        ContentDatabaseManager.getInstance()
                                .post(myKey, new RevokeRunnable(context, myKey, uuid, packet));
                    }
                });
    }

    @Override
    protected String pickOutMyPin(BaseMessage packet) {
        // The local pin is derived by LogicUtils rather than read from packet.to.
        return LogicUtils.pickMyPinFromPacket(packet);
    }
}
