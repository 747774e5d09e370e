package jd.dd.waiter.entities;

import java.io.Serializable;

/**
 * A notice of the SDK as the Notifier hands it to the app (the "notice_data" extra of its local
 * broadcast): the account it is for, the notification id, its title and text, the count or time
 * the notifier was given, and the business data of the message.
 */
public class NoticeMessage implements Serializable {
    public String uid;
    public int id;
    public String title;
    public String message;
    public long unreadMsgCount;
    public String bizdata;
}
