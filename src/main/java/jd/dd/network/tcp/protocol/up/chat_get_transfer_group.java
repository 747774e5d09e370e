/*
 * Builds a request for the groups a customer can be transferred to. The envelope carries the
 * sender's pin and app, and the Body names the customer and its cappId.
 */
package jd.dd.network.tcp.protocol.up;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jd.dd.network.tcp.protocol.BaseMessage;

/**
 * Asks for the groups a customer can be transferred to.
 */
public class chat_get_transfer_group extends BaseMessage {
    @Expose
    @SerializedName("body")
    public Body body;

    public chat_get_transfer_group() {
    }

    /**
     * Passes null for both toPin and toApp, unlike chat_transfer_group, which passes a toPin. The
     * customer is named only in the body.
     */
    public chat_get_transfer_group(String id, String aid, String fromPin, String fromApp, Body body) {
        super(id, aid, 0L, null, fromPin, fromApp, null, null, "chat_get_transfer_group", null);
        this.body = body;
    }

    public static class Body implements Serializable {
        @Expose
        @SerializedName("customer")
        public String customer;
        @Expose
        @SerializedName("cappId")
        public String cappId;
    }
}
