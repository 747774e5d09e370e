/*
 * Forwards server broadcast packets to the workbench dispatcher's global incoming-message handling
 * instead of sending a local broadcast.
 */
package jd.dd.waiter.processor.business;

import android.text.TextUtils;

import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.service.WorkBenchCenter;
import jd.dd.waiter.processor.BaseMessageProcessor;

public class BroadCastProcessor extends BaseMessageProcessor {

    @Override
    public boolean accept(BaseMessage packet) {
        return TextUtils.equals(packet.type, "broadcast");
    }

    @Override
    public void process(BaseMessage packet) {
        boolean shouldBroadCast = progressBroadcast(packet);
        if (shouldBroadCast) {
            sendBroadcast(packet);
        }

    }

    @Override
    protected String pickOutMyPin(BaseMessage packet) {
        return packet.to.pin;
    }


    private boolean progressBroadcast(BaseMessage packet){

        // progressBroadcast returns false after handing the packet over, so process does not call
        // sendBroadcast for this type.
        WorkBenchCenter.getInstance().getDispatcher().putIncomeGlobalMsg(packet);
        return false;
    }

}
