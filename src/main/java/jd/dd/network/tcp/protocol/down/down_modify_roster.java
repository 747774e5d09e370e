/*
 * Gson fills Body with the contact's pin and app and its new note, all as strings.
 */
package jd.dd.network.tcp.protocol.down;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jd.dd.network.tcp.protocol.BaseMessage;

/**
 * The remark of a contact was changed.
 */
public class down_modify_roster extends BaseMessage {
    @Expose
    @SerializedName("body")
    public Body body;

    public down_modify_roster() {
    }

    public static class Body implements Serializable {
        @Expose
        @SerializedName("pin")
        public String pin;
        @Expose
        @SerializedName("app")
        public String app;
        /**
         * Null either when the key is absent or when the JSON gives null.
         */
        @Expose
        @SerializedName("note")
        public String note;
    }
}
