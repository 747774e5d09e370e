/*
 * Holds presence updates as a list under body, with one status_sub_item per user that gives its
 * uid, app, inf and ct.
 */
package jd.dd.network.tcp.protocol.down;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import jd.dd.network.tcp.protocol.BaseMessage;

/**
 * Presence of subscribed users.
 */
public class down_status_sub extends BaseMessage {
    /**
     * body is the JSON array itself, not an object that wraps it, so the body key must hold an
     * array.
     */
    @Expose
    @SerializedName("body")
    public ArrayList<status_sub_item> body;

    public down_status_sub() {
    }

    public static class status_sub_item implements Serializable {
        @Expose
        @SerializedName("uid")
        public String uid;
        @Expose
        @SerializedName("app")
        public String app;
        @Expose
        @SerializedName("inf")
        public String inf;
        @Expose
        @SerializedName("ct")
        public int ct;
    }
}
