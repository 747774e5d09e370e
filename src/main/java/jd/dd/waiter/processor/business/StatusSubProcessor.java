/*
 * Routes status_sub messages into the WorkBenchCenter dispatcher as income global messages.
 * process asks progressStatusSub whether to broadcast as well. That helper queues the message and
 * returns false, so sendBroadcast is not reached.
 */
package jd.dd.waiter.processor.business;

import android.text.TextUtils;

import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.service.WorkBenchCenter;
import jd.dd.waiter.processor.BaseMessageProcessor;

public class StatusSubProcessor extends BaseMessageProcessor {

    @Override
    public boolean accept(BaseMessage message) {
        return TextUtils.equals(message.type, "status_sub");
    }

    @Override
    public void process(BaseMessage message) {

        boolean needSeal = progressStatusSub(message);
        if(needSeal){
            sendBroadcast(message);
        }
    }

    @Override
    protected String pickOutMyPin(BaseMessage message) {
        return message.to.pin;
    }


    /**
     * The return value tells process whether to broadcast the message as well.
     */
    private boolean progressStatusSub(BaseMessage message) {
        WorkBenchCenter.getInstance().getDispatcher().putIncomeGlobalMsg(message);
        return false;
    }
}
