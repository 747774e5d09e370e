/*
 * Filters "group_get_result" replies and broadcasts the packet only when it is a
 * down_get_group_info whose body carries at least one group. Nothing is stored here.
 */
package jd.dd.waiter.processor.business;

import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.down.down_get_group_info;
import jd.dd.waiter.processor.BaseMessageProcessor;
import jd.dd.waiter.util.LogUtils;

/**
 * 服务器返回群信息
 *
 */
public class GetGroupInfoProcessor extends BaseMessageProcessor {
    @Override
    protected String pickOutMyPin(BaseMessage packet) {
        return null;
    }

    @Override
    public boolean accept(BaseMessage packet) {
        return packet.type.equals("group_get_result");
    }

    @Override
    public void process(BaseMessage packet) {
        down_get_group_info msg =null;
        if(packet != null && packet instanceof down_get_group_info){
            msg = (down_get_group_info)packet;
        }

        // A null packet, body or group list, or an empty list, is logged and swallowed, so
        // listeners never receive an empty result.
        if(msg == null || msg.body==null || msg.body.groups== null || msg.body.groups.isEmpty()){
            LogUtils.e("group info empty result");
            return;
        }

        sendBroadcast(packet);
    }
}
