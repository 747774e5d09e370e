/*
 * Builds a transfer_user request. toPin goes into the header through BaseMessage, and the caller's
 * Body carries the customer, waiter, cappId and reason strings.
 */
package jd.dd.network.tcp.protocol.up;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jd.dd.network.tcp.protocol.BaseMessage;

/**
 * Transfers a customer to another waiter (toPin).
 */
public class transfer_user extends BaseMessage {
    @Expose
    @SerializedName("body")
    public Body body;

    public transfer_user() {
    }

    public transfer_user(String id, String aid, String fromPin, String fromApp, String toPin, Body body) {
        super(id, aid, 0L, null, fromPin, fromApp, toPin, null, "transfer_user", null);
        // toPin and body.waiter come from different arguments and are not compared here.
        this.body = body;
    }

    public static class Body implements Serializable {
        @Expose
        @SerializedName("customer")
        public String customer;
        @Expose
        @SerializedName("waiter")
        public String waiter;
        @Expose
        @SerializedName("cappId")
        public String cappId;
        @Expose
        @SerializedName("reason")
        public String reason;
    }
}
