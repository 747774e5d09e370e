/*
 * Builds a query asking whether a customer session has been read. The Body names the user as a Uid
 * and gives the sessionGroup and sessionId.
 */
package jd.dd.network.tcp.protocol.up;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jd.dd.network.tcp.protocol.BaseMessage;

/**
 * Asks whether a customer session has been read.
 */
public class check_session_read extends BaseMessage {
    @Expose
    @SerializedName("body")
    public Body body;

    public check_session_read() {
    }

    public check_session_read(String id, String aid, String fromPin, String fromApp, Body body) {
        super(id, aid, 0L, null, fromPin, fromApp, null, null, "check_session_read", null);
        this.body = body;
    }

    public static class Body implements Serializable {
        /**
         * A BaseMessage.Uid object, so it nests in the JSON instead of being the plain pin string
         * that other bodies use.
         */
        @Expose
        @SerializedName("uid")
        public BaseMessage.Uid uid;
        /**
         * An int that goes out as 0 if the caller leaves it unset.
         */
        @Expose
        @SerializedName("sessionGroup")
        public int sessionGroup;
        @Expose
        @SerializedName("sessionId")
        public String sessionId;
    }
}
