package jd.dd.database.entities;

import java.io.Serializable;

/**
 * The newest unread received message of a conversation (roaming): its mid, app, time, sid and id.
 */
public class RoamItem implements Serializable {
    public long maxMid;
    public String app;
    public String datetime;
    public String sid;
    public String msgid;
}
