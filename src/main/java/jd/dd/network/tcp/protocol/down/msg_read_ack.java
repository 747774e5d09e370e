package jd.dd.network.tcp.protocol.down;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import jd.dd.network.tcp.protocol.BaseMessage;

/**
 * Read receipts, sent and received: one BodyRead per message read (its sender, app, mid, id and
 * time). Received, they tell that the other side (or another client of the account) read them;
 * the body then is one BodyRead or a list of them (MsgReadAckProcessor tells which).
 */
public class msg_read_ack extends BaseMessage {
    @Expose
    @SerializedName("body")
    public Object body;

    public msg_read_ack() {
    }

    /**
     * gid: the group of the messages, null for a single chat.
     */
    public msg_read_ack(String id, String aid, String fromPin, String fromApp, List<BodyRead> body, String gid) {
        super(id, aid, 0L, gid, fromPin, fromApp, null, null, "msg_read_ack", null);
        this.body = body;
    }

    public static class BodyRead implements Serializable {
        @Expose
        @SerializedName("sender")
        public String sender;
        @Expose
        @SerializedName("app")
        public String app;
        @Expose
        @SerializedName("mid")
        public long mid;
        @Expose
        @SerializedName("id")
        public String id;
        @Expose
        @SerializedName("datetime")
        public long datetime;
        @Expose
        @SerializedName("sessionId")
        public String sessionId;
        @Expose
        @SerializedName("sid")
        public String sid;
    }
}
