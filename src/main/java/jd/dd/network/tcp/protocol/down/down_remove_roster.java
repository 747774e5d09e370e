/*
 * Gson fills Body with the removed contact's pin and app and a labelId, all as strings.
 */
package jd.dd.network.tcp.protocol.down;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jd.dd.network.tcp.protocol.BaseMessage;

/**
 * A contact was removed.
 */
public class down_remove_roster extends BaseMessage {
    @Expose
    @SerializedName("body")
    public Body body;

    public down_remove_roster() {
    }

    public static class Body implements Serializable {
        @Expose
        @SerializedName("pin")
        public String pin;
        @Expose
        @SerializedName("app")
        public String app;
        /**
         * A String, while down_get_rosters.Body.labelId is a Long.
         */
        @Expose
        @SerializedName("labelId")
        public String labelId;
    }
}
