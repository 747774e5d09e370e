package jd.dd.network.tcp.protocol.down;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jd.dd.network.tcp.protocol.BaseMessage;

/**
 * Presence of a user (and whether the account is also signed in on a PC, ct).
 */
public class broadcast extends BaseMessage {
    @Expose
    @SerializedName("body")
    public Body body;

    public broadcast() {
    }

    public static class Body implements Serializable {
        @Expose
        @SerializedName("pin")
        public String pin;
        @Expose
        @SerializedName("app")
        public String app;
        @Expose
        @SerializedName("inf")
        public String inf;
        @Expose
        @SerializedName("ct")
        public int ct;
        @Expose
        @SerializedName("ec")
        public int ec;
        /** The user's online status (a colleague's status shown in the chat title). */
        @Expose
        @SerializedName("waiterStatus")
        public int waiterStatus;
    }
}
