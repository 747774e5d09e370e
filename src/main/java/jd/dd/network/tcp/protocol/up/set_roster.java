/*
 * Builds a set_roster request from a caller-made Body with the contact's pin and app and the
 * target labelId. Its body has the same keys as remove_roster's, and only the type string differs.
 */
package jd.dd.network.tcp.protocol.up;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jd.dd.network.tcp.protocol.BaseMessage;

/**
 * Adds a contact (pin, app) under a label.
 */
public class set_roster extends BaseMessage {
    @Expose
    @SerializedName("body")
    public Body body;

    public set_roster() {
    }

    public set_roster(String id, String aid, String fromPin, String fromApp, Body body) {
        super(id, aid, 0L, null, fromPin, fromApp, null, null, "set_roster", null);
        this.body = body;
    }

    public static class Body implements Serializable {
        @Expose
        @SerializedName("pin")
        public String pin;
        /**
         * labelId is a String, so its JSON value is quoted.
         */
        @Expose
        @SerializedName("labelId")
        public String labelId;
        @Expose
        @SerializedName("app")
        public String app;
    }
}
