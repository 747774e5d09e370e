package jd.dd.waiter.db;

import java.io.Serializable;

/**
 * The largest message id stored for one chat partner (app_pin) or group (gid).
 */
public class MaxMidItem implements Serializable {
    private static final long serialVersionUID = 1L;

    /** The partner's app_pin, or the group's gid. */
    public String sender;
    public long mid;
}
