/*
 * Holds one remembered quick-reply choice: which account key (myKey) and customer pin it belongs
 * to, the chosen group and reply ids, and when it was chosen. Setters return this so they can be
 * chained, and Gson turns lists of these into JSON for storage. Equality is by myKey and customer
 * pin only.
 */
package jd.dd.waiter.ui.quickreplay.entity;

import android.text.TextUtils;

import java.io.Serializable;

import jd.dd.contentproviders.data.entity.BaseEntity;
import jd.dd.contentproviders.utils.LogicUtils;

public class LastQuickReplyEntity extends BaseEntity
        implements Serializable {

    private static final String TAG = LastQuickReplyEntity.class.getSimpleName();

    // 快速回复类型 个人
    public static final int TYPE_PERSON = 0;
    // 快速回复类型 团队
    public static final int TYPE_TEAM = TYPE_PERSON + 1;
    private long timestamp;
    private String customerAppPin;
    private String myKey;
    private int groupId;
    private int quickReplyId;

    public long getTimestamp() {
        return timestamp;
    }

    public LastQuickReplyEntity setTimestamp(long timestamp) {
        this.timestamp = timestamp;
        return this;
    }

    public String getCustomerAppPin() {
        return customerAppPin;
    }

    public LastQuickReplyEntity setCustomerAppPin(String customerAppPin) {
        // The pin is stored in the form LogicUtils.getFormattedMyPin gives, so lookups must
        // compare against a pin formatted the same way; null is kept as null.
        this.customerAppPin = customerAppPin != null ? LogicUtils.getFormattedMyPin(customerAppPin) : customerAppPin;
        return this;
    }

    public String getMyKey() {
        return myKey;
    }

    public LastQuickReplyEntity setMyKey(String myKey) {
        this.myKey = myKey;
        return this;
    }

    public int getGroupId() {
        return groupId;
    }

    public LastQuickReplyEntity setGroupId(int groupId) {
        this.groupId = groupId;
        return this;
    }

    public int getQuickReplyId() {
        return quickReplyId;
    }

    public LastQuickReplyEntity setQuickReplyId(int quickReplyId) {
        this.quickReplyId = quickReplyId;
        return this;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof LastQuickReplyEntity)) {
            return false;
        }
        LastQuickReplyEntity another = (LastQuickReplyEntity) obj;
        // Timestamp, group id and reply id are ignored, so two records for the same account and
        // customer are equal even when their choices differ.
        return TextUtils.equals(another.getMyKey(), getMyKey()) &&
                TextUtils.equals(another.getCustomerAppPin(),
                        getCustomerAppPin());
    }

    @Override
    public int hashCode() {
        int result = 17;
        result = 31 * result + myKey.hashCode();
        result = 31 * result + customerAppPin.hashCode();
        return result;
    }
}
