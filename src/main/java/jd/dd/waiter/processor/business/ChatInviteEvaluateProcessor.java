/*
 * Passes chat_invite_evaluate packets on to the screens unchanged, and stores nothing.
 */
package jd.dd.waiter.processor.business;

import android.text.TextUtils;

import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.waiter.processor.BaseMessageProcessor;

/**
 * 邀请评价结果: the chat screen shows the invitation text.
 */
public class ChatInviteEvaluateProcessor extends BaseMessageProcessor {

    @Override
    public boolean accept(BaseMessage packet) {
        return TextUtils.equals(packet.type, "chat_invite_evaluate");
    }

    @Override
    public void process(BaseMessage packet) {
        sendBroadcast(packet);
    }

    @Override
    protected String pickOutMyPin(BaseMessage packet) {
        // Gives null for a packet without to instead of failing; process never asks for the pin.
        return packet.to == null ? null : packet.to.pin;
    }
}
