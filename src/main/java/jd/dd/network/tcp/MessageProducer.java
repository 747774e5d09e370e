/*
 * Runs a producer thread that takes raw JSON strings from an unbounded queue and turns each one
 * into a BaseMessage. Each result goes onto a priority queue shared by four MessageConsumer
 * threads. The consumers start in the constructor, while the producer loop runs only after the
 * caller starts this thread. quit() stops the consumers and then the producer.
 */
package jd.dd.network.tcp;

import android.os.Process;
import android.text.TextUtils;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.PriorityBlockingQueue;

import jd.dd.network.tcp.message.MessageUtil;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.waiter.util.LogUtils;

/**
 * Parses received packets and hands them to the consumer threads.
 **/
public class MessageProducer extends Thread {

    public static final String TAG = "PacketReader";

    public static final int DEFAULT_CONSUMER_SIZE = 4;

    private volatile boolean mQuit = false;

    /**
     * A static counter, shared by all producers, used only to number the log lines.
     */
    private static int CURRENT_MESSAGE_COUNT = 0;

    /**
     * 放置TCP接收到的JSON
     */
    private final BlockingQueue<String> mCacheQueue;

    /**
     * 转化为Message之后的队列
     */
    private final BlockingQueue<BaseMessage> mMessageQueue;

    private MessageConsumer[] mConsumers;

    public MessageProducer(AbstractConnection conn) {
        setName("MessageProducer");

        mCacheQueue = new LinkedBlockingDeque<>();
        // With no comparator given, the order of take() follows BaseMessage's natural ordering
        // rather than the order in which messages arrive.
        mMessageQueue = new PriorityBlockingQueue<>();
        mConsumers = new MessageConsumer[DEFAULT_CONSUMER_SIZE];
        for (int i = 0; i < mConsumers.length; i++) {
            mConsumers[i] = new MessageConsumer(conn, i + 1, mMessageQueue);
            mConsumers[i].start();
        }
    }

    public void quit() {
        LogUtils.d(TAG, "MessageProducer开始退出.");
        // The consumers are told to quit first, so messages left in the shared queue are not
        // handled after this call.
        for (MessageConsumer mConsumer : mConsumers) {
            mConsumer.quit();
        }
        mQuit = true;
        interrupt();
    }

    /**
     * 放入队列
     * @param json
     */
    public void add(String json) {
        // Null and empty strings are dropped before they reach the queue.
        if (TextUtils.isEmpty(json)) {
            return;
        }
        try {
            // The deque is unbounded, so put normally returns at once; if the thread is
            // interrupted here, the string is not queued.
            mCacheQueue.put(json);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }


    public void run() {
        LogUtils.d(TAG, "MessageProducer begin run.");
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);

        while (true) {
            try {
                String packet = mCacheQueue.take(); // blocking
                CURRENT_MESSAGE_COUNT++;
                LogUtils.printAll(TAG, "MessageProducer cache-queue-take 第 " + CURRENT_MESSAGE_COUNT + " 条消息:" + packet);
                // A packet that cannot be parsed gives null; it is logged and dropped instead of
                // going to the consumers.
                BaseMessage mg = MessageUtil.castToLocalObject(packet);
                if (mg != null) {
                    mMessageQueue.put(mg);
                } else {
                    LogUtils.d(TAG, "MessageProducer 包解析异常，请即时更正包修改代码.packet=" + packet);
                }
            } catch (InterruptedException e) {
                // As in the consumers, an interrupt stops the loop only after quit() has set the
                // flag.
                if (mQuit) {
                    return;
                }
            }
        }
    }
}
