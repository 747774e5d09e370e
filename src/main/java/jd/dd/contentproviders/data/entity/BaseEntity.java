/*
 * Serializable base shared by the chat list entities: a string id, an enable flag, a count and a
 * last-update time, plus protected seed and multiplier constants for building hash codes.
 */
package jd.dd.contentproviders.data.entity;

import java.io.Serializable;

/**
 * 基类
 */
public class BaseEntity implements Serializable {
    private String _id;
    private int _enable;
    private int _count;
    /**
     * Boxed, so it stays null until set, while the int fields above start at 0.
     */
    private Long lastUpdateTime;

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public int get_enable() { return this._enable;}
    
    public void set_enable(int _enable) {this._enable = _enable;}
    
    public int get_count() {
        return _count;
    }

    public void set_count(int _count) {
        this._count = _count;
    }

    public Long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(Long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    // 计算hash code的基数
    protected static final int BASE_HASH = 17;

    // 计算hash code的乘数
    protected static final int VAR_HASH = 31;
}
