package jd.dd.network.tcp.protocol.down;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jd.dd.network.tcp.protocol.BaseMessage;

/**
 * Acknowledgement of an up packet (same id): body.type names the packet, mid is the server's number of a chat message.
 */
public class down_ack extends BaseMessage {
    @Expose
    @SerializedName("body")
    public Body body;

    public down_ack() {
    }

    public static class Body implements Serializable {
        @Expose
        @SerializedName("type")
        public String type;
        @Expose
        @SerializedName("code")
        public String code;
        @Expose
        @SerializedName("msg")
        public String msg;
        @Expose
        @SerializedName("mid")
        public long mid;
        @Expose
        @SerializedName("uuid")
        public String uuid;
        @Expose
        @SerializedName("gid")
        public String gid;
    }
}
