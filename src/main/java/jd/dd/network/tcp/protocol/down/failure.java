/*
 * Holds the server's refusal of an up packet. The body's type names the refused packet, and code
 * and msg give the reason. The other fields carry the context that some refusals add: message ids
 * (mid, uuid, startMid), a group gid and two member lists.
 */
package jd.dd.network.tcp.protocol.down;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import jd.dd.network.tcp.protocol.BaseMessage;

/**
 * A refused up packet (same id): body.type names it, code and msg say why.
 */
public class failure extends BaseMessage {
    @Expose
    @SerializedName("body")
    public Body body;

    public failure() {
    }

    public static class Body implements Serializable {
        @Expose
        @SerializedName("type")
        public String type;
        @Expose
        @SerializedName("code")
        public int code;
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
        @Expose
        @SerializedName("startMid")
        public long startMid;
        /**
         * Both lists reuse member from this package, and the second is read from the key mebmers
         * exactly as it is spelled.
         */
        @Expose
        @SerializedName("invitees")
        public List<member> invitees;
        @Expose
        @SerializedName("mebmers")
        public List<member> mebmers;
    }
}
