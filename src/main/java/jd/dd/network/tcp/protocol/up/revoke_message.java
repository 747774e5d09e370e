/*
 * Builds a revoke_message request in one of two forms. The one-to-one form names the peer by toPin
 * and toApp. The group form passes a Uid sender and a gid to BaseMessage's other constructor. Both
 * forms take a caller-made Body.
 */
package jd.dd.network.tcp.protocol.up;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jd.dd.network.tcp.protocol.BaseMessage;

/**
 * Revokes a sent message (uuid, mid) in a chat or group.
 */
public class revoke_message extends BaseMessage {
    @Expose
    @SerializedName("body")
    public Body body;

    public revoke_message() {
    }

    public revoke_message(String id, String aid, String fromPin, String fromApp, String toPin, String toApp, Body body) {
        super(id, aid, 0L, null, fromPin, fromApp, toPin, toApp, "revoke_message", null);
        this.body = body;
    }

    public revoke_message(String id, String aid, BaseMessage.Uid from, String gid, Body body) {
        super(id, aid, 0L, gid, from, null, "revoke_message", null);
        this.body = body;
    }

    public static class Body implements Serializable {
        @Expose
        @SerializedName("uuid")
        public String uuid;
        /**
         * mid is a boxed Long, so it can be null and is then left out of the JSON under Gson's
         * default settings, unlike the primitive mids elsewhere.
         */
        @Expose
        @SerializedName("mid")
        public Long mid;
        @Expose
        @SerializedName("deviceCode")
        public String deviceCode;
    }
}
