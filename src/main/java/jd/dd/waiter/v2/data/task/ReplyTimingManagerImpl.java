/*
 * Tracks, per chat target key, a TimingPojo for the latest message and turns the time since an
 * unanswered customer message into a display string and a status code, refreshed once a second.
 * putBatch and refreshOne write into a ConcurrentHashMap that is shared by reference with
 * InnerHandler, and isNeedUpdate decides whether an incoming pojo replaces the stored one. start,
 * stop and the clear path only post messages, so state changes, ticking and observer callbacks all
 * run on the handler's looper thread. Each tick either clears a pojo to status 3 or formats its
 * elapsed time, notifies weakly held observers and reschedules itself until no pojo is still
 * timing.
 */
package jd.dd.waiter.v2.data.task;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import jd.dd.DDApp;
import jd.dd.config.SwitchCenter;
import jd.dd.contentproviders.data.entity.ChatListEntity;
import jd.dd.mta.SyncTimeHelper;
import jd.dd.utils.CollectionUtils;
import jd.dd.waiter.ui.main.LogicHelper;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.v2.data.pojo.TimingPojo;

public class ReplyTimingManagerImpl implements ReplyTimingManager {
    private static final String TAG = ReplyTimingManagerImpl.class.getSimpleName();

    private InnerHandler mHandler;
    private Map<String, TimingPojo> mTimingPojos;

    public ReplyTimingManagerImpl() {
        // The no-argument Handler constructor binds to the looper of the constructing thread, so
        // this object must be created on a thread that has a Looper.
        mHandler = new InnerHandler();
        mTimingPojos = new ConcurrentHashMap<>();
        // The handler keeps this same map instance, so writes from putBatch and refreshOne on any
        // thread are seen by the next tick; the concurrent map allows that without extra locking.
        mHandler.setTimingPojos(mTimingPojos);
    }

    @Override
    public void putBatch(List<ChatListEntity> list) {
        if (CollectionUtils.isListEmpty(list)) {
            return;
        }

        for (final ChatListEntity chatListEntity : list) {
            // Entries are keyed by target app pin, so if the list holds duplicate pins the later
            // entry overwrites the earlier one.
            final String mapKey = chatListEntity.getTargetUserAppPin();
            final TimingPojo oldPojo = mTimingPojos.get(mapKey);
            final TimingPojo chatListPojo = createPojo(chatListEntity);
            // With the forced flag set, isNeedUpdate always returns true, so putBatch stores every
            // entry; it does not post START, so new entries are only timed once start is called.
            chatListPojo.setForceUpdated(true);

            final boolean isNeedUpdate = isNeedUpdate(oldPojo, chatListPojo);
            if (isNeedUpdate) {
                mTimingPojos.put(mapKey, chatListPojo);
            }
        }
    }

    private TimingPojo createPojo(ChatListEntity chatListEntity) {
        return new TimingPojo(chatListEntity);
    }

    @Override
    public void addReplyTimingListener(ReplyTimingObserver listener) {
        mHandler.addObserver(listener);
    }

    @Override
    public void removeReplyTimingListener(ReplyTimingObserver listener) {
        mHandler.removeObserver(listener);
    }

    @Override
    public void start(String appPin) {
        try {
            // When the switch is off, the clear path only acts if timing is already running; any
            // exception from the switch lookup is swallowed and leaves the handler state
            // unchanged.
            if (SwitchCenter.getInstance().getReplyTimingSwitch(DDApp.getApplication(), appPin)) {
                mHandler.start();
            } else {
                mHandler.clearAll();
            }
        } catch (Exception ignore) {
        }
    }

    @Override
    public void stop() {
        mHandler.stop();
    }

    @Override
    public void refreshOne(String appPin, String key, TimingPojo pojo) {
        if (TextUtils.isEmpty(key) || pojo == null) {
            LogUtils.e(TAG, "ERROR: putOne error ,参数错误！key : " + key + ", pojo : " + pojo);
            return;
        }

        final TimingPojo oldPojo = mTimingPojos.get(key);

        // Unlike putBatch, the caller's pojo keeps its own forced flag, so the full rule chain in
        // isNeedUpdate applies.
        final boolean isNeedUpdate = isNeedUpdate(oldPojo, pojo);
        if (!isNeedUpdate) {
            LogUtils.i(TAG, "顾客回复计时任务，不再次启动。pojo:" + pojo);
            return;
        }
        LogUtils.d(TAG, "启动顾客回复计时任务，key:" + key + " , pojo:" + pojo);

        mTimingPojos.put(key, pojo);
        // START is posted on every accepted refresh; handleStart ignores it while running, so only
        // one chain of TIMING messages exists.
        start(appPin);
    }

    /**
     * The checks run in order and the first match wins: no stored pojo or a forced pojo is
     * accepted; a zero timestamp, a group message, or a customer message after the stored one went
     * overtime is rejected. For example, stored pojo timing from 1000 and a new customer message
     * at 1500 is rejected, so timing keeps counting from the earlier message.
     */
    private boolean isNeedUpdate(TimingPojo oldPojo, TimingPojo chatListPojo) {
        if (oldPojo == null) {
            return true;
        }

        // 强制更新，则不需要判断其它条件
        if (chatListPojo.isForceUpdated()) {
            return true;
        }

        // 没有匹配到消息，则不更新
        if (chatListPojo.getMsgTimestamp() == 0) {
            return false;
        }

        // 群聊不更新
        if (chatListPojo.isGroupMsg()) {
            return false;
        }

        // 如果已经超时，同时当前接收的是客户消息，不更新
        if (oldPojo.isOvertime() && chatListPojo.isCustomerSend()) {
            return false;
        }

        // 如果正在计时中，则详细判断
        if (oldPojo.timingInProgress() && chatListPojo.isCustomerSend()) {
            final boolean needChange = judgeCustomerTiming(oldPojo, chatListPojo);
            return needChange;
        }

        // 如果是自动回复，则不更新
        return !chatListPojo.isAutoReply();
    }

    /**
     * 详细判断，客服回复计时任务
     *
     * @param oldPojo      旧数据
     * @param chatListPojo 新数据
     * @return 是否需要变更
     */
    private boolean judgeCustomerTiming(TimingPojo oldPojo, TimingPojo chatListPojo) {
        // Only a strictly earlier timestamp replaces the stored pojo; equal timestamps keep the
        // old one.
        return chatListPojo.getMsgTimestamp() < oldPojo.getMsgTimestamp();
    }

    @Override
    public TimingPojo getTimePojo(String key) {
        return mTimingPojos.get(key);
    }

    private static class InnerHandler extends Handler {
        private static final int START = 1;
        private static final int TIMING = 2;
        private static final int STOP = 3;
        private static final int CLEAR_ALL = 4;
        private static final long INTERVAL = 1000;
        /**
         * Observers are held weakly so this list does not keep them alive; cleared references are
         * not pruned when adding.
         */
        private final List<WeakReference<ReplyTimingObserver>> mReplyTimingObservers = new ArrayList<>();
        private boolean mStarted;
        private Map<String, TimingPojo> mTimingPojos;

        void addObserver(ReplyTimingObserver observer) {
            synchronized (mReplyTimingObservers) {
                // Duplicates are detected by identity, so the same observer object is registered
                // only once.
                for (WeakReference<ReplyTimingObserver> ref : mReplyTimingObservers) {
                    if (ref != null) {
                        ReplyTimingObserver value = ref.get();
                        if (value == observer) {
                            return;
                        }
                    }
                }
                mReplyTimingObservers.add(new WeakReference<>(observer));
            }
        }

        void removeObserver(ReplyTimingObserver observer) {
            synchronized (mReplyTimingObservers) {
                // Only the first matching observer is removed, after which the loop stops.
                for (int index = 0; index < mReplyTimingObservers.size(); index++) {
                    WeakReference<ReplyTimingObserver> ref = mReplyTimingObservers.get(index);
                    if (ref != null) {
                        ReplyTimingObserver value = ref.get();
                        if (value == observer) {
                            mReplyTimingObservers.remove(index);
                            break;
                        }
                    } else {
                        // Decrementing index compensates for the shift after removal, so the next
                        // entry is not skipped.
                        mReplyTimingObservers.remove(index--);
                    }
                }
            }
        }

        void setTimingPojos(Map<String, TimingPojo> timingPojos) {
            mTimingPojos = timingPojos;
        }

        void start() {
            sendEmptyMessage(START);
        }

        void stop() {
            sendEmptyMessage(STOP);
        }

        void clearAll() {
            sendEmptyMessage(CLEAR_ALL);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case START:
                    handleStart();
                    break;
                case TIMING:
                    timing();
                    break;
                case STOP:
                    handleStop();
                    break;
                case CLEAR_ALL:
                    handleClearAll();
                    break;
                default:
                    break;
            }
        }

        private void handleStart() {
            // The flag guarantees a single self-rescheduling TIMING chain; START while running
            // does nothing.
            if (!mStarted) {
                sendEmptyMessage(TIMING);
                mStarted = true;
            }
        }

        private void handleStop() {
            mStarted = false;
            // Passing null removes every pending message for this handler, including a queued
            // TIMING and any START or CLEAR_ALL already posted behind this STOP.
            removeCallbacksAndMessages(null);
            LogUtils.i(TAG, "顾客回复计时结束");
        }

        private void handleClearAll() {
            // Only acts while running; every pojo is reset to the cleared state (status 3, no
            // text), observers redraw, then STOP is posted rather than applied immediately.
            if (mStarted) {
                for (TimingPojo pojo : mTimingPojos.values()) {
                    pojo.setTimeStr(null);
                    pojo.setStatus(3);
                }
                notifyTiming();
                stop();
                LogUtils.i(TAG, "清除所有计时");
            }
        }

        private void timing() {
            if (!mStarted) {
                return;
            }
            // An empty map ends the chain by posting STOP instead of rescheduling.
            if (mTimingPojos == null || mTimingPojos.size() == 0) {
                stop();
                return;
            }

            // Uses the statuses from the previous tick, since realTiming has not yet recomputed
            // them.
            if (isNeedStopTiming(mTimingPojos)) {
                stop();
                return;
            }

            realTiming();
        }

        private void realTiming() {
            // One timestamp per tick, so all pojos are measured against the same instant.
            final long now = SyncTimeHelper.getInstance().correctTimestamp();

            for (TimingPojo pojo : mTimingPojos.values()) {
                final boolean isStopTiming = isStopOneTiming(pojo);
                if (isStopTiming) {
                    pojo.setTimeStr(null);
                    pojo.setStatus(3);
                } else {
                    processTiming(pojo, now);
                }
            }
            notifyTiming();
            // The next tick is scheduled 1000 ms after this one finishes, so processing time adds
            // to the period.
            sendEmptyMessageDelayed(TIMING, INTERVAL);
        }

        /**
         * Returning true clears the pojo; an auto-reply pojo is never cleared here, even with
         * conversation type 1.
         */
        private boolean isStopOneTiming(TimingPojo pojo) {
            // 是否是自动回复，自动回复不停止
            if (pojo.isAutoReply()) {
                return false;
            }
            // 会话类型为1，且不是自动回复，则停止
            if (pojo.getConversationType() == 1) {
                return true;
            }
            // 发送者为空，不计时
            if (TextUtils.isEmpty(pojo.getMsgSender())) {
                return true;
            }
            // 如果是非顾客回复，则停止计时
            if (!LogicHelper.isCustomer(pojo.getTargetAPP())) {
                return true;
            }
            // 如果是离线消息或掉线分配，则停止计时
            if (LogicHelper.booleanInt(pojo.getIsLeave())) {
                return true;
            }
            // 是否是客户发送
            if (!pojo.isCustomerSend()) {
                return true;
            }
            // 接收者不是自己，则不计时
            if (!pojo.isSelfReceiver()) {
                return true;
            }
            return false;
        }

        private void processTiming(TimingPojo pojo, long now) {
            final long msgTimestamp = pojo.getMsgTimestamp();
            // Example: now 1_000_125_000 and message 1_000_000_000 give delta 125000 ms, interval
            // 125 s, min 2, sec 5, shown as 02:05 with status 2. Integer division truncates toward
            // zero, so a delta of -500 ms still gives 0 and shows 00:00; only a delta of -1000 ms
            // or less is negative.
            final long delta = now - msgTimestamp;
            final long interval = delta / 1000;

            if (interval < 0) {
                pojo.setTimeStr(null);
                pojo.setStatus(3);
                LogUtils.e(TAG, "ERROR: interval <= 0 ? sender:"
                        + pojo.getMsgSender()
                        + ",interval : "
                        + interval);
            } else if (interval <= 600) {
                // 10分钟以内的显示为'mm:ss'格式
                final int min = (int) (interval / 60);
                final int sec = (int) (interval - min * 60);
                pojo.setTimeStr(String.format(Locale.getDefault(), "%1$02d:%2$02d", min, sec));
                pojo.setStatus(2);
            } else {
                pojo.setTimeStr(">10分");
                pojo.setStatus(4);
            }
        }

        private void notifyTiming() {
            for (WeakReference<ReplyTimingObserver> ref : mReplyTimingObservers) {
                if (ref != null && ref.get() != null) {
                    ReplyTimingObserver observer = ref.get();
                    observer.notifyTiming();
                }
            }
        }

        /**
         * 判断是否需要停止计时
         *
         * @param pojos 计时集合
         * @return 是否停止计时
         */
        private boolean isNeedStopTiming(Map<String, TimingPojo> pojos) {
            // An empty map also returns true, though timing already handles the empty case first.
            final Collection<TimingPojo> values = pojos.values();
            for (TimingPojo pojo : values) {
                if (pojo.timingInProgress()) {
                    return false;
                }
            }
            return true;
        }
    }

}
