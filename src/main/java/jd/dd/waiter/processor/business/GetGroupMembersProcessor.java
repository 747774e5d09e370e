/*
 * Forwards "group_roster_get_result" replies by broadcast, but only when the packet is a
 * down_get_group_rosters with a member list and a non-empty group id. Nothing is saved here.
 */
package jd.dd.waiter.processor.business;

import android.text.TextUtils;

import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.down.down_get_group_rosters;
import jd.dd.waiter.processor.BaseMessageProcessor;
import jd.dd.waiter.util.LogUtils;

public class GetGroupMembersProcessor extends BaseMessageProcessor {
    @Override
    protected String pickOutMyPin(BaseMessage packet) {
        return null;
    }

    @Override
    public boolean accept(BaseMessage packet) {
        return packet.type.equals("group_roster_get_result");
    }

    @Override
    public void process(BaseMessage packet) {
        down_get_group_rosters msg =null;
        if(packet != null && packet instanceof down_get_group_rosters){
            msg = (down_get_group_rosters)packet;
        }

        // An empty items list still passes, since only null is rejected. A missing or empty gid is
        // rejected.
        if(msg == null || msg.body== null || msg.body.items== null || TextUtils.isEmpty(msg.body.gid)){
            LogUtils.e("group members empty result");
            return;
        }

        sendBroadcast(packet);
    }
}
