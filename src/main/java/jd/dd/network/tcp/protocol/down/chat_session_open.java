/*
 * Data holder for a session-open event, filled by Gson from the JSON keys given in each
 * @SerializedName; the nested Body names the customer, the app and pin, and the event time.
 */
package jd.dd.network.tcp.protocol.down;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jd.dd.network.tcp.protocol.BaseMessage;

/**
 * A customer opened a conversation with the waiter.
 */
public class chat_session_open extends BaseMessage {
    @Expose
    @SerializedName("body")
    public Body body;

    public chat_session_open() {
    }

    public static class Body implements Serializable {
        @Expose
        @SerializedName("customer")
        public String customer;
        @Expose
        @SerializedName("appId")
        public String appId;
        @Expose
        @SerializedName("pin")
        public String pin;
        @Expose
        @SerializedName("app")
        public String app;
        /**
         * A long, so a missing key reads as 0 rather than null.
         */
        @Expose
        @SerializedName("timestamp")
        public long timestamp;
    }
}
