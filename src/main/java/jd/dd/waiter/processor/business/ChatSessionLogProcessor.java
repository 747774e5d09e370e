/*
 * Handles a batch chat_session_log response. After closing two timing measurements, it queues two
 * tasks under the local account key. The first is a background task that saves each session's last
 * single-chat message, and the second is a ChatListRunnable that writes the session list itself.
 * Empty or missing batches only stop the timers.
 */
package jd.dd.waiter.processor.business;

import android.text.TextUtils;

import java.util.ArrayList;

import jd.dd.contentproviders.base.ContentDatabaseManager;
import jd.dd.contentproviders.data.runnable.ChatListRunnable;
import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.down.down_chat_session_log;
import jd.dd.waiter.db.ChatDbHelper;
import jd.dd.waiter.processor.BaseMessageProcessor;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.TimeTracker;

/**
 *
 *
 * 批量拉取会话，存储~
 *
 */
public class ChatSessionLogProcessor extends BaseMessageProcessor {

    @Override
    public boolean accept(BaseMessage packet) {
        return TextUtils.equals(packet.type, "chat_session_log");
    }

    @Override
    public void process(BaseMessage packet) {
        // The timers end before any class or content check, so even an empty packet or one of
        // another class stops them.
        TimeTracker.end(TimeTracker.TrackEvent.TS_SYC_MSG);
        TimeTracker.end(TimeTracker.TrackEvent.TS_GET_CHAT_LOG_FROM_NET);
        if (packet instanceof down_chat_session_log) {
            down_chat_session_log roster = (down_chat_session_log) packet;
            // Messages are queued before the chat list, both under the same key, so they are
            // posted to the manager in that order.
            if (roster.bodys != null && roster.bodys.size() > 0) {
                processChatMessage(packet, roster.bodys);
                processChatList(packet, roster.bodys);
            }
        }
    }

    /**
     * 会话列表入库
     * @param packet 数据包
     */
    @SuppressWarnings("unchecked")
    private void processChatList(BaseMessage packet, ArrayList<?> bodies) {
        // The pin is normalized through getFormattedMyPin, so this key matches the one
        // processChatMessage builds.
        String myPin = pickOutMyPin(packet);
        String myApp = packet.to.app;
        String waiterKey = LogicUtils.formatWaiterKey(myPin, myApp);
        ChatListRunnable databaseOperationRunnable = new ChatListRunnable(context, myPin, myApp, (ArrayList<down_chat_session_log.Body>) bodies );

        // 存入数据库
        ContentDatabaseManager.getInstance().post(waiterKey, databaseOperationRunnable);
    }

    /**
     * 会话中的单聊消息入库，跳过自己发出的和群消息
     * @param packet 数据包
     */
    @SuppressWarnings("unchecked")
    private void processChatMessage(BaseMessage packet, final ArrayList<?> bodies) {
        String pin = pickOutMyPin(packet);
        // myKey is final because the background task compares each session against it and saves
        // under it.
        final String myKey = LogicUtils.formatWaiterKey(pin, packet.to.app);
        ContentDatabaseManager.getInstance().post( myKey, new ContentDatabaseManager.OnDatabaseOperationRunnable() {
            @Override
            public Object doInBackground() throws Exception {
                ArrayList<down_chat_session_log.Body> bodyIDs = (ArrayList<down_chat_session_log.Body>) bodies;
                for(down_chat_session_log.Body body:bodyIDs){
                    // Sessions with no last message are skipped.
                    if(body.msg == null)continue;

                    // A session whose peer key equals the local account's own key is not stored.
                    String formatKey = LogicUtils.formatWaiterKey(body.pin, body.appId);
                    if(formatKey.equals(myKey)){
                        continue;
                    }
                    TbChatMessages msg = body.msg.fillSessionLogColumn(myKey);
                    // Every row saved from this batch is marked with source unknown.
                    msg.msgSource = "unknown";
                    // Group messages carried in the session log are logged and skipped, so only
                    // single-chat messages are saved here.
                    if (!TextUtils.isEmpty(msg.gid)) {
                        LogUtils.e(TAG, "chat sessionlog permit group message" + msg.msgid);
                        continue;
                    }
                    ChatDbHelper.saveChatMessage(myKey, msg);
                }
                return null;
            }

            @Override
            public void onSuccess(Object o) {

            }
        });
    }

    @Override
    protected String pickOutMyPin(BaseMessage packet) {
        return LogicUtils.getFormattedMyPin(packet.to.pin);
    }
}
