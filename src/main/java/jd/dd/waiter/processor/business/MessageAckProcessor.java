/*
 * Handles "ack" receipts from the server. process calls progressAck and rebroadcasts the packet
 * unless it returns false, which happens only for heartbeat acks. For a chat receipt it loads the
 * sent message by id from the group or one-to-one store and marks it state 3. It then takes the
 * server's mid and time, saves the row, updates the conversation list and removes the dispatcher's
 * timeout entry for that id. The conversation-list write runs asynchronously through
 * ContentDatabaseManager, inserting a new entry or updating the existing one. Other ack types are
 * only logged.
 */
package jd.dd.waiter.processor.business;

import android.net.Uri;
import android.text.TextUtils;

import jd.dd.DDApp;
import jd.dd.contentproviders.base.ContentDatabaseManager;
import jd.dd.contentproviders.data.entity.ChatListEntity;
import jd.dd.contentproviders.data.service.ChatListService;
import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.database.framework.dbtable.TbGroupChatMessage;
import jd.dd.network.tcp.TcpConstant;
import jd.dd.network.tcp.message.MessageUtil;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.down.down_ack;
import jd.dd.service.WorkBenchCenter;
import jd.dd.waiter.db.ChatDbHelper;
import jd.dd.waiter.db.GroupMessageDbService;
import jd.dd.waiter.flavors.FlavorsManager;
import jd.dd.waiter.processor.BaseMessageProcessor;
import jd.dd.waiter.util.LogUtils;

/**
 * <p>
 * 消息状态回执 需要入库
 * <p>
 * 服务端通过这条回执通知客户端消息成功到达服务器或者收信人
 */
public class MessageAckProcessor extends BaseMessageProcessor {
    @Override
    public boolean accept(BaseMessage message) {
        return TextUtils.equals(message.type, "ack");
    }

    @Override
    public void process(BaseMessage rMessage) {
        if (progressAck(rMessage)) {
            sendBroadcast(rMessage);
        }
    }

    @Override
    protected String pickOutMyPin(BaseMessage message) {
        // Returns the recipient pin; combined with the recipient app, it forms the waiter key used
        // for the message lookups.
        return message.to.pin;
    }

    /**
     * 更新消息状态为已发送，用于聊天记录
     *
     * @param rMessage
     */
    private boolean progressAck(BaseMessage rMessage) {
        String mypin = pickOutMyPin(rMessage);
        String myKey = LogicUtils.formatWaiterKey(mypin, rMessage.to.app);
        // This cast relies on accept admitting only type "ack".
        down_ack ack = (down_ack) rMessage;
        if (ack.body != null) {
            down_ack.Body body = ack.body;
            // Three cases count as a chat receipt: type chat_message, type staff_message, or type
            // chat_message_result with code chat_message_repeat. A result with any other code
            // falls through to the logging branches and still returns true.
            String type = body.type;
            // 聊天消息回执
            if ("chat_message".equals(type) || "staff_message".equals(type) || (
                    TextUtils.equals("chat_message_result", type) && TextUtils.equals("chat_message_repeat", body.code))) {
                LogUtils.log(" 处理 聊天消息ack 。type:" + type + ",id:" + rMessage.id + ",myKey:" + myKey + ",to.pin:" + rMessage.to.pin);
                TbChatMessages msg;
                // The loaded row is written without a null check, so a message with this id is
                // expected to exist in the chosen store.
                if (MessageUtil.isGroupMessage(rMessage)) {
                    TbGroupChatMessage m = GroupMessageDbService.getChatMessageByMsgId(myKey, rMessage.id);
                    msg = m;
                    m.state = 3;
                    m.mid = body.mid;//更改mid
                    //重新使用服务端返回的时间
                    m.datetime = rMessage.datetime;
                    m.timestamp = rMessage.timestamp;
                    GroupMessageDbService.updateChatMessage(myKey, m);
                } else {
                    // This branch differs from the group branch only in the datetime:
                    // FlavorsManager reformats it from the server datetime and timestamp instead
                    // of copying it.
                    TbChatMessages m = ChatDbHelper.getChatMessageByMsgId(myKey, rMessage.id);
                    msg = m;
                    m.state = 3;
                    m.mid = body.mid;//更改mid
                    //重新使用服务端返回的时间
                    m.datetime = FlavorsManager.getInstance().getFormartDateTime(rMessage.datetime, rMessage.timestamp);
                    m.timestamp = rMessage.timestamp;
                    ChatDbHelper.updateChatMessage(myKey, m);
                }
                // Runs after the row is saved, so the list entry is filled from the updated state,
                // mid and time.
                updateChatList(msg);
                // Removes the dispatcher's timeout entry for this id once the server has
                // acknowledged it.
                WorkBenchCenter.getInstance().getDispatcher().removeTimeoutHandleMessage(rMessage.id);
            } else if ("client_heartbeat".equals(type)) {// 心跳消息回执
                //return false,不去更新聊天列表，就不打印以下消息
                return false;
            } else if ("single_notice".equals(type)) {
                LogUtils.v("~~~~~~~single_notice的 ack下行" + body.toString());
            } else if ("msg_read_ack".equals(type)) {
                LogUtils.v("~~~~~~~msg_read_ack的 ack下行" + body.toString());
            } else if ("msg_receive_ack".equals(type)) {
                LogUtils.v("~~~~~~~msg_receive_ack的 ack下行" + body.toString());
            }
        }

        // Reached for every type except heartbeat, including a null body, so those packets are
        // still rebroadcast.
        return true;
    }

    /**
     * Skips when the loaded message carries no myKey; otherwise it queues a database operation on
     * that key. Group messages are matched to a conversation by gid, others by app_pin.
     */
    private void updateChatList(final TbChatMessages msg) {
        final String myKey = msg.myKey;
        if (TextUtils.isEmpty(myKey)) {
            LogUtils.e(TAG, "ERROR: progressAck() 消息发送完毕，返回ack，更新会话列表，mypin 为空！");
            return;
        }
        ContentDatabaseManager.getInstance().post(myKey, new ContentDatabaseManager.OnDatabaseOperationRunnable() {
            @Override
            public Object doInBackground() throws Exception {
                String app_pin = msg.app_pin;
                if (MessageUtil.isGroupMessage(msg)) {
                    app_pin = msg.gid;
                }
                // An empty lookup pin is only logged; the query and any insert still run with it.
                if (TextUtils.isEmpty(app_pin)) {
                    LogUtils.e(TAG, "ERROR: progressAck() 消息发送完毕，返回ack，更新会话列表，app_pin 为空！myKey:" + myKey);
                }

                ChatListEntity entity = ChatListService.queryByAppPin(DDApp.getApplication(), myKey, app_pin);
                // With no conversation for this pin, save inserts a new entry; otherwise update
                // rewrites the existing one.
                if (entity == null) {
                    Uri cvEntity = save(myKey, msg);
                    LogUtils.d(TAG, "ERROR: progressAck() 消息发送完毕，返回ack，新建一个会话，count:" + cvEntity + ",myKey:" + myKey + ",appPin:" + app_pin + ",msgId:" + msg.msgid);
                } else {
                    int count = update(entity, msg);
                    LogUtils.d(TAG, "ERROR: progressAck() 消息发送完毕，返回ack，更新会话列表，count:" + count + ",myKey:" + myKey + ",appPin:" + app_pin + ",msgId:" + msg.msgid);
                }
                return null;
            }

            @Override
            public void onSuccess(Object result) {

            }
        });
    }

    /**
     * Refills the entry from the message and copies the message state as the send status. It sets
     * the sort timestamp to the message timestamp and forces the entry visible, then returns the
     * count from updateOneChat.
     */
    private int update(ChatListEntity entity, TbChatMessages msg) {
        entity.fillFromTbChatMessage(entity, msg);
        entity.setMsgSendStatus(msg.state);
        entity.setSortTimestamp(entity.getMsgTimestamp());
        entity.setVisible(1);
        return ChatListService.updateOneChat(DDApp.getApplication(), entity);
    }

    /**
     * Sets the same fields as update, but on a new entry owned by myKey, and returns the Uri from
     * saveOneChat.
     */
    private Uri save(String myKey, TbChatMessages msg) {
        ChatListEntity entity = new ChatListEntity(myKey);
        entity.fillFromTbChatMessage(entity, msg);
        entity.setMsgSendStatus(msg.state);
        entity.setSortTimestamp(entity.getMsgTimestamp());
        entity.setVisible(1);
        return ChatListService.saveOneChat(DDApp.getApplication(), entity);
    }

    /**
     * 心跳消息回执处理
     */
    private void onHeartBeatMessageAck() {
        WorkBenchCenter.getInstance().sendHandlerMessage(TcpConstant.SERVICE_COMMAND_HEART_BEAT_RECEIVED);
    }
}
