package jd.dd.waiter.processor.business;

import android.text.TextUtils;

import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.waiter.processor.BaseMessageProcessor;

/**
 * 用户转接结果: the chat list and chat screen show the result of a transfer.
 */
public class ChatTransferResultProcessor extends BaseMessageProcessor {

    @Override
    public boolean accept(BaseMessage packet) {
        return TextUtils.equals(packet.type, "chat_transfer_result");
    }

    @Override
    public void process(BaseMessage packet) {
        sendBroadcast(packet);
    }

    @Override
    protected String pickOutMyPin(BaseMessage packet) {
        return packet.to == null ? null : packet.to.pin;
    }
}
