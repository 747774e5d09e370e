/*
 * Handles all_black_list_result packets. The blocked-user list stored for the receiving account is
 * replaced, a local update notice is sent, and the packet goes on to the screens.
 */
package jd.dd.waiter.processor.business;

import android.text.TextUtils;

import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.down.all_black_list_result;
import jd.dd.platform.broadcast.BCLocaLightweight;
import jd.dd.waiter.db.BlackListDbHelper;
import jd.dd.waiter.processor.BaseMessageProcessor;

/**
 * 黑名单: the server's list of the account's blocked users replaces the local one.
 */
public class BlackListMessageProcessor extends BaseMessageProcessor {

    @Override
    public boolean accept(BaseMessage packet) {
        return TextUtils.equals(packet.type, "all_black_list_result");
    }

    @Override
    public void process(BaseMessage packet) {
        // Checking to here comes before pickOutMyPin reads to.pin. A packet whose type name
        // matches but whose class is different is dropped.
        if (!(packet instanceof all_black_list_result) || packet.to == null) {
            return;
        }
        // The stored list is keyed by the receiving account's pin together with its app.
        String myKey = LogicUtils.formatWaiterKey(pickOutMyPin(packet), packet.to.app);
        BlackListDbHelper.put_all_black_list(myKey, (all_black_list_result) packet);
        BCLocaLightweight.notifyBlacklistUpdate(context);
        sendBroadcast(packet);
    }

    @Override
    protected String pickOutMyPin(BaseMessage packet) {
        // There is no null check here; process has already returned for a packet without to.
        return packet.to.pin;
    }
}
