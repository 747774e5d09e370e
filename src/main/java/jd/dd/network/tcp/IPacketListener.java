package jd.dd.network.tcp;

import jd.dd.network.tcp.protocol.BaseMessage;

/**
 * Receives packets (sent or received) of a long link.
 */
public interface IPacketListener {

    void processPacket(BaseMessage packet);
}
