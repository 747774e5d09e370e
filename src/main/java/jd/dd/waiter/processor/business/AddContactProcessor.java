/*
 * Handles the server's set_roster acknowledgement after a contact is added. The roster body is
 * written to the database by a RosterRunnable queued under the receiving waiter's key. A local
 * broadcast then announces the new contact's pin and label id.
 */
package jd.dd.waiter.processor.business;

import android.text.TextUtils;

import jd.dd.contentproviders.base.ContentDatabaseManager;
import jd.dd.contentproviders.data.runnable.RosterRunnable;
import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.down.down_set_roster;
import jd.dd.platform.broadcast.BCLocaLightweight;
import jd.dd.waiter.processor.BaseMessageProcessor;

/**
 *
 * 添加好友的ack消息
 *
 *
 */
public class AddContactProcessor extends BaseMessageProcessor {

    @Override
    public boolean accept(BaseMessage packet) {
        return TextUtils.equals(packet.type, "set_roster");
    }

    @Override
    public void process(BaseMessage packet) {
        if (packet instanceof down_set_roster) {
            down_set_roster.Body body = ((down_set_roster) packet).body;
            // The queue key and the runnable both use the recipient (to) side, matching
            // pickOutMyPin. The broadcast below is sent right after the task is posted, not from
            // the task's completion.
            String waiterKey = LogicUtils.formatWaiterKey(pickOutMyPin(packet), packet.to.app);
            RosterRunnable databaseOperationRunnable = new RosterRunnable(context, pickOutMyPin(packet), packet.to.app, body);
            ContentDatabaseManager.getInstance().post(waiterKey, databaseOperationRunnable);

            BCLocaLightweight.notifyAddContact(context, body.pin, Long.valueOf(body.labelId));
        }
    }

    @Override
    protected String pickOutMyPin(BaseMessage packet) {
        return packet.to.pin;
    }

}
