/*
 * Holds the server's answer to a star-flag change: the customer's pin and appId, with status, act
 * and resultCode as plain ints.
 */
package jd.dd.network.tcp.protocol.down;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jd.dd.network.tcp.protocol.BaseMessage;

/**
 * Result of setting a star flag.
 */
public class down_set_customer_starred_flag extends BaseMessage {
    @Expose
    @SerializedName("body")
    public Body body;

    public down_set_customer_starred_flag() {
    }

    public static class Body implements Serializable {
        @Expose
        @SerializedName("pin")
        public String pin;
        @Expose
        @SerializedName("appId")
        public String appId;
        /**
         * The int fields read 0 when their key is absent, so a missing value looks the same as a
         * sent 0.
         */
        @Expose
        @SerializedName("status")
        public int status;
        @Expose
        @SerializedName("act")
        public int act;
        @Expose
        @SerializedName("resultCode")
        public int resultCode;
    }
}
