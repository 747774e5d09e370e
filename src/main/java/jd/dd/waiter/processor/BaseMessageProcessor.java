package jd.dd.waiter.processor;

import android.content.Context;
import android.content.Intent;

import jd.dd.DDApp;
import jd.dd.network.tcp.RecvProcessor;
import jd.dd.network.tcp.TcpConstant;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.waiter.AppConfig;

/**
 * Base of the business processors of PacketPipeline's chain: each one accepts the down packets of
 * its type, works them into stored state, and hands the packet to the screens (sendBroadcast: the
 * "packet.received" broadcast that BaseHelper passes to onServiceReceivedPacket).
 */
public abstract class BaseMessageProcessor extends RecvProcessor.IRecvProcesser<BaseMessage> {

    protected String TAG = getClass().getSimpleName();

    /** The application context (the processors are created once, when the chain is built). */
    protected Context context = DDApp.getApplication();

    @Override
    protected void preProcess(BaseMessage message) {
        if (context == null) {
            context = DDApp.getApplication();
        }
    }

    /**
     * The pin of the signed-in account a packet belongs to (the receiving side for most packets),
     * or null where the processor does not need it.
     */
    protected abstract String pickOutMyPin(BaseMessage packet);

    /** Tells the screens that a packet was received. */
    protected void sendBroadcast(BaseMessage packet) {
        if (packet == null) {
            return;
        }
        Intent intent = new Intent(TcpConstant.BROADCAST_PACKET_RECEIVED);
        intent.putExtra(TcpConstant.SERVICE_BROADCAST_OBJECT1, packet);
        AppConfig.getInst().sendExBroadcast(intent);
    }
}
