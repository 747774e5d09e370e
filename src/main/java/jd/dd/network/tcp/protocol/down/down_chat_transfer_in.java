/*
 * Gson fills Body with who was transferred (customer, appId), the waiter involved, the reason
 * given and a message number mid.
 */
package jd.dd.network.tcp.protocol.down;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jd.dd.network.tcp.protocol.BaseMessage;

/**
 * A customer was transferred to this waiter.
 */
public class down_chat_transfer_in extends BaseMessage {
    @Expose
    @SerializedName("body")
    public Body body;

    public down_chat_transfer_in() {
    }

    public static class Body implements Serializable {
        @Expose
        @SerializedName("customer")
        public String customer;
        @Expose
        @SerializedName("appId")
        public String appId;
        /**
         * Kept as a String, as the JSON gives it.
         */
        @Expose
        @SerializedName("waiter")
        public String waiter;
        @Expose
        @SerializedName("reason")
        public String reason;
        /**
         * A long, so it is 0 rather than null when the JSON leaves it out.
         */
        @Expose
        @SerializedName("mid")
        public long mid;
    }
}
