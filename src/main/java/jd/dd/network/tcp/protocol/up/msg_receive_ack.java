/*
 * Builds a msg_receive_ack request whose body is a JSON array with one entry per received message.
 * Each entry names the sender, app, mid, group id and a did string.
 */
package jd.dd.network.tcp.protocol.up;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import jd.dd.network.tcp.protocol.BaseMessage;

/**
 * Receipt of received messages (one Body per message: its sender, app, mid and group).
 */
public class msg_receive_ack extends BaseMessage {
    @Expose
    @SerializedName("body")
    public ArrayList<Body> body;

    public msg_receive_ack() {
    }

    public msg_receive_ack(String id, String aid, String fromPin, String fromApp, ArrayList<Body> body) {
        super(id, aid, 0L, null, fromPin, fromApp, null, null, "msg_receive_ack", null);
        this.body = body;
    }

    public static class Body implements Serializable {
        @Expose
        @SerializedName("sender")
        public String sender;
        @Expose
        @SerializedName("app")
        public String app;
        /**
         * mid is a primitive long, so an entry built without it is sent with mid 0 instead of
         * being left out. The String fields, by contrast, drop out when null under Gson's default
         * settings.
         */
        @Expose
        @SerializedName("mid")
        public long mid;
        @Expose
        @SerializedName("gid")
        public String gid;
        @Expose
        @SerializedName("did")
        public String did;
    }
}
