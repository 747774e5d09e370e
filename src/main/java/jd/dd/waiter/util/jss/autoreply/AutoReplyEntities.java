package jd.dd.waiter.util.jss.autoreply;

import java.io.Serializable;

/**
 * The shop's automatic reply setting (system setting "jd_shop_autoreply") as the server sent it.
 */
public class AutoReplyEntities implements Serializable {
    private static final long serialVersionUID = 1L;

    /** The setting's value, as sent. */
    public String val;

    public AutoReplyEntities(String val) {
        this.val = val;
    }
}
