/*
 * Holds incoming chat rows and keyed global messages, and processes them on one scheduled worker
 * thread. start creates that thread and runs TriggerTasker with a one-second gap after each run
 * ends. putMsg and putGlobalMsg add work and wake the worker, which otherwise waits on mSyncObject
 * while both stores are empty. Chat rows are held back until more than three seconds have passed
 * since the start timestamp; after that, each run hands the whole queue to
 * Dispatcher.batchSaveChatMsg and the returned per-pin map to processIncomeLastMsg. Global
 * messages are passed to processDelayGlobalMsg on every run without waiting.
 */
package jd.dd.network.tcp;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.concurrent.DDThreadFactory;

public class IncomeMsgProcessor {

    /**
     * 开始处理聊天消息前的等待时间（毫秒）
     */
    private static final int DO_INTERVAL = 3000;

    public static final String TAG = IncomeMsgProcessor.class.getSimpleName();

    private final Object mSyncObject = new Object();

    private long mStartTime;

    /**
     * Capacity is 1024; putMsg blocks in put while the queue is full, until the worker drains it.
     */
    private final BlockingQueue<TbChatMessages> mChatMsgs = new ArrayBlockingQueue<TbChatMessages>(
            1024);
    private final Map<String, Object> mGlobalMsg = new ConcurrentHashMap<String, Object>();

    /**
     * Set once the start-up wait has elapsed. Nothing in this class sets it back to false, so a
     * later resetStartTimeStamp does not hold chat rows back again.
     */
    private boolean mGo = false;

    private ScheduledExecutorService mTriggerExecutor;

    Dispatcher mDispatcher;

    public IncomeMsgProcessor(Dispatcher dispatcher) {
        mDispatcher = dispatcher;
    }

    public interface Processor {

        void processIncomeLastMsg(HashMap<String, TbChatMessages> msg);

        void putIncomeGlobalMsg(String message, Object obj);

        void putIncomeGlobalMessage(BaseMessage packet);

        void processDelayGlobalMsg(Map<String, Object> message);
    }

    /**
     * 开启聊天处理，加入延时处理机制。以后下行消息的处理，都添加到队列中处理。
     */
    public synchronized void start() {
        // Does nothing if the executor already exists, so repeated calls are harmless until stop
        // has set it back to null.
        if (mTriggerExecutor == null) {
            mTriggerExecutor = DDThreadFactory
                    .newScheduledThreadPool(1);
            resetStartTimeStamp();
            // With a fixed delay, a run that blocks in wait pushes back the next run rather than
            // overlapping it.
            mTriggerExecutor.scheduleWithFixedDelay(new TriggerTasker(), 0L,
                    1000L, TimeUnit.MILLISECONDS);
        }
    }

    public void resetStartTimeStamp() {
        mStartTime = System.currentTimeMillis();
    }

    public long getStartTimeStamp() {
        return mStartTime;
    }

    public synchronized void stop() {
        if (mTriggerExecutor != null) {
            // Notifying first lets a run parked in wait return. shutdownNow then interrupts the
            // thread and cancels further scheduled runs.
            synchronized (mSyncObject) {
                mSyncObject.notifyAll();
            }
            mTriggerExecutor.shutdownNow();
            mTriggerExecutor = null;
        }
    }

    /**
     * 加入延时处理机制。以后下行消息的处理，都添加到队列中处理。
     * 
     * @param message
     */
    public TbChatMessages putMsg(TbChatMessages message) {
        try {
            LogUtils.d(TAG, message.msgid + " :" + message.content);
            // The notify follows the put, so a woken worker finds the row when it re-checks
            // emptiness.
            mChatMsgs.put(message);
            synchronized (mSyncObject) {
                mSyncObject.notifyAll();
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.d(TAG, "IncomeCharMsgProcessor-->>put message to queue was exception->"
                    + e.toString());
        }
        return message;
    }

    public Object getGlobalMsg(String msgId) {
        return mGlobalMsg.get(msgId);
    }

    /**
     * 加入延时处理机制。以后下行消息的处理，都添加到队列中处理。
     * 
     * @param message
     */
    public void putGlobalMsg(String msgId, Object message) {
        // Starts the worker if needed, so global messages are processed even when
        // startIncomeMsgProcesser was never called; putMsg does not start it.
        start();
        mGlobalMsg.put(msgId, message);
        synchronized (mSyncObject) {
            mSyncObject.notifyAll();
        }
    }

    class TriggerTasker implements Runnable {

        @Override
        public void run() {

            try {
                try {
                    // Emptiness is checked again inside the lock, so a notify sent just before the
                    // wait is not lost.
                    if (mGlobalMsg.isEmpty() && mChatMsgs.isEmpty()) {
                        synchronized (mSyncObject) {
                            if (mGlobalMsg.isEmpty() && mChatMsgs.isEmpty()) {
                                mSyncObject.wait();
                            }
                        }
                    }
                } catch (InterruptedException e) {
                    // An interrupt is only logged, and the run continues with whatever is queued.
                    e.printStackTrace();
                    LogUtils.d(TAG,
                            "IncomeCharMsgProcessor-->>Trigger-->>TriggerTasker.InterruptedException->"
                                    + e.toString());
                }

                if (!mGo) {
                    // For example, with mStartTime at t, a run at t+3001 ms sets mGo, but a run at
                    // exactly t+3000 does not, because the test is strictly greater.
                    if (System.currentTimeMillis() - mStartTime > DO_INTERVAL) {
                        LogUtils.d(TAG, "IncomeCharMsgProcessor-->>Trigger-->>3 second was come in");
                        mGo = true;
                    }
                }
                if (mGo) {
                    HashMap<String, TbChatMessages> updateMsg = null;

                    if (!mChatMsgs.isEmpty()) {
                        updateMsg = mDispatcher.batchSaveChatMsg(mChatMsgs);
                    }
                    if (updateMsg != null) {
                        mDispatcher.processIncomeLastMsg(updateMsg);
                    }
                }
                // The live map itself is passed on each run, independent of mGo.
                if (!mGlobalMsg.isEmpty()) {
                    mDispatcher.processDelayGlobalMsg(mGlobalMsg);
                }

            } catch (Exception e) {
                // Catching every exception keeps the task scheduled, because
                // scheduleWithFixedDelay suppresses all later runs once a run throws.
                LogUtils.d(TAG,
                        "IncomeCharMsgProcessor.update-->>contact3_3_exception=" + e.toString());
            }

        }

    }

}
