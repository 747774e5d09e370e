/*
 * Gson fills Body with the transferred customer and app, the group id gid, and the server's
 * outcome as code and msg strings.
 */
package jd.dd.network.tcp.protocol.down;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jd.dd.network.tcp.protocol.BaseMessage;

/**
 * Result of a transfer request.
 */
public class down_chat_transfer_result extends BaseMessage {
    @Expose
    @SerializedName("body")
    public Body body;

    public down_chat_transfer_result() {
    }

    public static class Body implements Serializable {
        @Expose
        @SerializedName("customer")
        public String customer;
        @Expose
        @SerializedName("appId")
        public String appId;
        /**
         * Null when the JSON has no gid key.
         */
        @Expose
        @SerializedName("gid")
        public String gid;
        /**
         * A String, so it is null, not 0, when the answer omits it.
         */
        @Expose
        @SerializedName("code")
        public String code;
        @Expose
        @SerializedName("msg")
        public String msg;
    }
}
