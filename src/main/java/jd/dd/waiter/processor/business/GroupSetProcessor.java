/*
 * Forwards group_set packets to the screens as they arrive, and stores no change.
 */
package jd.dd.waiter.processor.business;

import android.text.TextUtils;

import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.waiter.processor.BaseMessageProcessor;

/**
 * 群设置变更: the group setting screen asks for the group's info again.
 */
public class GroupSetProcessor extends BaseMessageProcessor {

    @Override
    public boolean accept(BaseMessage packet) {
        return TextUtils.equals(packet.type, "group_set");
    }

    @Override
    public void process(BaseMessage packet) {
        sendBroadcast(packet);
    }

    @Override
    protected String pickOutMyPin(BaseMessage packet) {
        // Null when the packet has no to; process does not use the pin.
        return packet.to == null ? null : packet.to.pin;
    }
}
