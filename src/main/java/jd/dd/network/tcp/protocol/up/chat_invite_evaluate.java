/*
 * Builds a request that invites a customer to rate the service. The caller's Body carries the
 * customer, a msg text and an appId.
 */
package jd.dd.network.tcp.protocol.up;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jd.dd.network.tcp.protocol.BaseMessage;

/**
 * Invites a customer to rate the service.
 */
public class chat_invite_evaluate extends BaseMessage {
    @Expose
    @SerializedName("body")
    public Body body;

    public chat_invite_evaluate() {
    }

    /**
     * The envelope has no recipient (toPin and toApp are null), so the customer is identified only
     * through the body.
     */
    public chat_invite_evaluate(String id, String aid, String fromPin, String fromApp, Body body) {
        super(id, aid, 0L, null, fromPin, fromApp, null, null, "chat_invite_evaluate", null);
        this.body = body;
    }

    public static class Body implements Serializable {
        @Expose
        @SerializedName("customer")
        public String customer;
        @Expose
        @SerializedName("msg")
        public String msg;
        @Expose
        @SerializedName("appId")
        public String appId;
    }
}
