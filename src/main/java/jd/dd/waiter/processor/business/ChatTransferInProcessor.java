/*
 * Handles a chat being transferred to the local account. A transfer record is written into the
 * chat messages immediately, and then a TransferRunnable is queued under the account key. When the
 * runnable reports success, the account is reminded and the original packet is rebroadcast.
 */
package jd.dd.waiter.processor.business;

import android.text.TextUtils;

import jd.dd.contentproviders.base.ContentDatabaseManager;
import jd.dd.contentproviders.data.runnable.TransferRunnable;
import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.down.down_chat_transfer_in;
import jd.dd.waiter.AppConfig;
import jd.dd.waiter.db.ChatDbHelper;
import jd.dd.waiter.processor.BaseMessageProcessor;

/**
 *
 * 会话转接给其中一个客服
 *
 * 需要处理:
 * 1、消息中插入一条转接记录
 * 2、异步处理转接会话，完成后提醒并转发广播
 *
 */
public class ChatTransferInProcessor extends BaseMessageProcessor {

    @Override
    public boolean accept(BaseMessage packet) {
        return TextUtils.equals(packet.type, "chat_transfer_in");
    }

    @Override
    public void process(BaseMessage packet) {
        progressTransferIn(packet);
    }

    @Override
    protected String pickOutMyPin(BaseMessage packet) {
        return packet.to.pin;
    }


    private void progressTransferIn(BaseMessage packet){
        if (packet instanceof down_chat_transfer_in) {

            final String pin = pickOutMyPin(packet);
            String app = packet.to.app;
            final String myKey = LogicUtils.formatWaiterKey(pin, app);

            down_chat_transfer_in msg = (down_chat_transfer_in) packet;

            // The record is saved on the calling thread before the transfer task is queued, and
            // only when the packet has a body. The task is queued either way.
            if(msg.body != null) {
                TbChatMessages chatMsg = new TbChatMessages();
                chatMsg.fillMsgByTransferIn(myKey, context, msg);
                ChatDbHelper.saveChatMessage(myKey, chatMsg);
            }

            TransferRunnable transferRunnable = new TransferRunnable(context, pin, app, msg, new TransferRunnable.OnTransferListener() {
                // The reminder and the broadcast run only from this success callback, not when the
                // task is queued.
                @Override
                public void onSuccess(TbChatMessages msg) {
                    AppConfig.getInst().notifyRemind(myKey, msg);
                    ChatTransferInProcessor.this.sendBroadcast(packet);
                }
            });

            ContentDatabaseManager.getInstance().post(myKey, transferRunnable);
        }
    }
}
