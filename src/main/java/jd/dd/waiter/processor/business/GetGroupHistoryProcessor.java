/*
 * Stores the result of a history pull. A "pull_result" packet with a sender uid is written to the
 * group message table when it names a group id, and to the one-to-one chat table otherwise. The
 * packet is then broadcast. Both save helpers are called directly before that broadcast.
 */
package jd.dd.waiter.processor.business;

import android.text.TextUtils;

import java.util.List;

import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.database.framework.dbtable.TbGroupChatMessage;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.down.down_pull_result;
import jd.dd.network.tcp.protocol.down.group_message;
import jd.dd.waiter.db.ChatDbHelper;
import jd.dd.waiter.db.GroupMessageDbService;
import jd.dd.waiter.processor.BaseMessageProcessor;
import jd.dd.waiter.util.LogUtils;

public class GetGroupHistoryProcessor extends BaseMessageProcessor {
    @Override
    protected String pickOutMyPin(BaseMessage packet) {
        return null;
    }

    @Override
    public boolean accept(BaseMessage packet) {
        return packet.type.equals("pull_result");
    }

    @Override
    public void process(BaseMessage packet) {
        down_pull_result msg = null;
        if (packet != null && packet instanceof down_pull_result) {
            msg = (down_pull_result) packet;
        }

        // A missing packet, body or body.uid ends processing with a log line and no broadcast. The
        // body.msgs list itself is not checked here.
        if (msg == null || msg.body == null || msg.body.uid == null) {
            LogUtils.e("group history return empty result");
            return;
        }

        if (!TextUtils.isEmpty(msg.body.gid)) {
            saveGroupPullResult(msg);
        } else {
            saveSinglePullResult(msg);
        }

        sendBroadcast(packet);
    }

    /**
     * The group path builds its key from body.uid, not from the packet's to field as the
     * single-chat path does.
     */
    private void saveGroupPullResult(down_pull_result msg) {
        List<group_message> list = msg.body.msgs;
        String myKey = LogicUtils.formatWaiterKey(msg.body.uid.pin, msg.body.uid.app);
        String gid = msg.body.gid;

        List<TbGroupChatMessage> listDB = TbGroupChatMessage.fillHistory(myKey, gid, list);
        GroupMessageDbService.saveChatMessageList(myKey, gid, listDB);
    }

    /**
     * Here the account key comes from the packet's to pin and app, and only the message list of
     * the body is used.
     */
    private void saveSinglePullResult(down_pull_result msg) {
        String myKey = LogicUtils.formatWaiterKey(msg.to.pin, msg.to.app);

        List<TbChatMessages> list = TbChatMessages.fillPullHistory(myKey, msg.body.msgs);
        ChatDbHelper.saveChatMessageList(myKey, list);
    }

}
