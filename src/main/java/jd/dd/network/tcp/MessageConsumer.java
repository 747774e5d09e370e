/*
 * Runs one of several worker threads that take parsed messages from a queue they share. Each
 * message is recorded, offered to every packet collector of the connection and then passed to its
 * unfiltered received-packet listeners. The loop ends only when quit() has set the flag and
 * interrupted the thread.
 */
package jd.dd.network.tcp;

import android.os.Process;

import java.util.concurrent.BlockingQueue;

import jd.dd.mta.MtaService;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.waiter.util.LogUtils;

/**
 * message consumer thread used to dispatch received packet .
 *
 * 消费线程
 *
 **/
public class MessageConsumer extends Thread {

    public static final String TAG = MessageConsumer.class.getSimpleName();

    private volatile boolean mQuit = false;
    private AbstractConnection mConnection;
    private final BlockingQueue<BaseMessage> mMessageQueue;

    public MessageConsumer(AbstractConnection conn, int consumerId, BlockingQueue<BaseMessage> messageQueue) {
        mConnection = conn;
        mMessageQueue = messageQueue;
        setName("MessageConsumer-" + consumerId);
    }

    public void run() {

        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);

        //noinspection InfiniteLoopStatement
        while (true) {
            try {
                // Blocks until a message arrives; because the threads share one queue, messages
                // can be handled in parallel and finish out of order.
                BaseMessage baseMessage = mMessageQueue.take();
                processPacket(baseMessage);
            } catch (InterruptedException e) {
                // An interrupt that is not part of quit() is ignored and the loop takes the next
                // message.
                if (mQuit) {
                    return;
                }
            } catch (Exception e) {
                // Any failure while a message is handled is logged and the thread goes on with the
                // next message.
                LogUtils.d(TAG, getName() + "===>" + e.getMessage());
            }
        }
    }

    public void quit() {
        LogUtils.d(TAG, "消费线程" + getName() + "开始退出");
        // The flag must be set before interrupt() so that the InterruptedException handler in
        // run() sees it and returns.
        mQuit = true;
        interrupt();
    }

    private void processPacket(BaseMessage baseMessage) {

        //记录收包
        MtaService.receiveMsgPoint(baseMessage);

        // Loop through list of collectors and notify the appropriate ones.
        for (PacketCollector collector : mConnection.getPacketCollectors()) {
            collector.processPacket(baseMessage);
        }
        mConnection.firePacketReceivedListenersNoFilter(baseMessage);

    }


}
