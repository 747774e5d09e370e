package jd.dd.network.tcp;

import jd.dd.network.tcp.protocol.BaseMessage;

/**
 * Chooses the packets a listener or collector wants.
 */
public interface IPacketFilter {

    boolean accept(BaseMessage packet);
}
