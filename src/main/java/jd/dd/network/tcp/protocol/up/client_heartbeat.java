/*
 * Builds the keep-alive packet of the long link. The caller's Body carries the device id and the
 * other signed-in pins in the attaches string.
 */
package jd.dd.network.tcp.protocol.up;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jd.dd.network.tcp.protocol.BaseMessage;

/**
 * Keep-alive of the long link: the device id and the other signed-in pins (attaches).
 */
public class client_heartbeat extends BaseMessage {
    @Expose
    @SerializedName("body")
    public Body body;

    public client_heartbeat() {
    }

    public client_heartbeat(String id, String aid, String fromPin, String fromApp, Body body) {
        super(id, aid, 0L, null, fromPin, fromApp, null, null, "client_heartbeat", null);
        this.body = body;
    }

    public static class Body implements Serializable {
        @Expose
        @SerializedName("did")
        public String did;
        /**
         * A single string, not a list, so several pins must already be joined into it before it is
         * set.
         */
        @Expose
        @SerializedName("attaches")
        public String attaches;
    }
}
