package jd.dd.waiter.processor.business;

import android.text.TextUtils;

import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.waiter.processor.BaseMessageProcessor;

/**
 * 删除联系人申请的结果: the contact screens are told; the contact itself is removed by the
 * remove_roster packet that follows an accepted removal.
 */
public class RemoveRosterApplyProcessor extends BaseMessageProcessor {

    @Override
    public boolean accept(BaseMessage packet) {
        return TextUtils.equals(packet.type, "remove_roster_apply");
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
