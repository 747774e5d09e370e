/*
 * Gson fills Body with the customer and app of the session and a message number mid.
 */
package jd.dd.network.tcp.protocol.down;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jd.dd.network.tcp.protocol.BaseMessage;

/**
 * Whether a customer session was read.
 */
public class down_check_session_read extends BaseMessage {
    @Expose
    @SerializedName("body")
    public Body body;

    public down_check_session_read() {
    }

    public static class Body implements Serializable {
        @Expose
        @SerializedName("customer")
        public String customer;
        @Expose
        @SerializedName("appId")
        public String appId;
        /**
         * A long: 0 when the key is missing, so a real 0 cannot be told apart from an absent
         * value.
         */
        @Expose
        @SerializedName("mid")
        public long mid;
    }
}
