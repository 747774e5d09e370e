/*
 * Builds a modify_roster request. The caller's Body names a contact by pin and app and carries the
 * note text to set.
 */
package jd.dd.network.tcp.protocol.up;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jd.dd.network.tcp.protocol.BaseMessage;

/**
 * Sets the remark (note) of a contact.
 */
public class modify_roster extends BaseMessage {
    @Expose
    @SerializedName("body")
    public Body body;

    public modify_roster() {
    }

    public modify_roster(String id, String aid, String fromPin, String fromApp, Body body) {
        super(id, aid, 0L, null, fromPin, fromApp, null, null, "modify_roster", null);
        // The Body is held by reference, so changing it after construction changes what gets
        // serialized.
        this.body = body;
    }

    public static class Body implements Serializable {
        @Expose
        @SerializedName("pin")
        public String pin;
        @Expose
        @SerializedName("app")
        public String app;
        @Expose
        @SerializedName("note")
        public String note;
    }
}
