/*
 * Forwards network search results to the screens without storing them.
 */
package jd.dd.waiter.processor.business;

import android.text.TextUtils;

import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.waiter.processor.BaseMessageProcessor;

/**
 * 网络搜索结果: the search screen shows the contacts the server found.
 */
public class NetSearchProcessor extends BaseMessageProcessor {

    @Override
    public boolean accept(BaseMessage packet) {
        // Two packet types, search_new and search_universe, are accepted and take the same
        // broadcast path.
        return TextUtils.equals(packet.type, "search_new") || TextUtils.equals(packet.type, "search_universe");
    }

    @Override
    public void process(BaseMessage packet) {
        sendBroadcast(packet);
    }

    @Override
    protected String pickOutMyPin(BaseMessage packet) {
        // Null when the packet names no to.
        return packet.to == null ? null : packet.to.pin;
    }
}
