/*
 * Builds a transfer request. The envelope addresses toPin with no toApp, and the Body carries the
 * customer, two app ids (wappId and cappId), the target groupId, venderId, a reason and an ext
 * string.
 */
package jd.dd.network.tcp.protocol.up;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jd.dd.network.tcp.protocol.BaseMessage;

/**
 * Transfers a customer to a group of waiters.
 */
public class chat_transfer_group extends BaseMessage {
    @Expose
    @SerializedName("body")
    public Body body;

    public chat_transfer_group() {
    }

    /**
     * toPin is the only recipient field given, and toApp goes as null. The Body is stored as the
     * caller built it.
     */
    public chat_transfer_group(String id, String aid, String fromPin, String fromApp, String toPin, Body body) {
        super(id, aid, 0L, null, fromPin, fromApp, toPin, null, "chat_transfer_group", null);
        this.body = body;
    }

    public static class Body implements Serializable {
        @Expose
        @SerializedName("customer")
        public String customer;
        @Expose
        @SerializedName("wappId")
        public String wappId;
        @Expose
        @SerializedName("cappId")
        public String cappId;
        @Expose
        @SerializedName("groupId")
        public String groupId;
        @Expose
        @SerializedName("venderId")
        public String venderId;
        /**
         * reason and ext are free strings, copied as given; this code does not check them.
         */
        @Expose
        @SerializedName("reason")
        public String reason;
        @Expose
        @SerializedName("ext")
        public String ext;
    }
}
