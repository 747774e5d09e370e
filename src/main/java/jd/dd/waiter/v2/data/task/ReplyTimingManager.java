package jd.dd.waiter.v2.data.task;

import java.util.List;

import jd.dd.contentproviders.data.entity.ChatListEntity;
import jd.dd.waiter.v2.data.pojo.TimingPojo;

/**
 * Keeps the reply timers of the chat list's sessions (how long a customer has waited for an
 * answer) and tells its observers when they tick.
 */
public interface ReplyTimingManager {
    void putBatch(List<ChatListEntity> list);

    void addReplyTimingListener(ReplyTimingObserver listener);

    void removeReplyTimingListener(ReplyTimingObserver listener);

    void start(String appPin);

    void stop();

    void refreshOne(String appPin, String key, TimingPojo pojo);

    TimingPojo getTimePojo(String key);
}
