/*
 * Builds a group-settings packet. The constructor makes a new Body from its arguments, passes
 * group_set as the packet name and puts the gid on the envelope.
 */
package jd.dd.network.tcp.protocol.up;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jd.dd.network.tcp.protocol.BaseMessage;

/**
 * Asks for (sets) the settings of the account in a group.
 */
public class down_get_group_set extends BaseMessage {
    @Expose
    @SerializedName("body")
    public Body body;

    public down_get_group_set() {
    }

    public down_get_group_set(String id, BaseMessage.Uid from, String gid, String mid, int role, String venderId, String lastReadMid, String senderId) {
        // aid is null and the envelope's mid is 0L. The mid argument goes only into the body, as a
        // string.
        super(id, null, 0L, gid, from, null, "group_set", null);
        this.body = new Body();
        // gid appears twice, once on the envelope through super and once here in the body.
        this.body.gid = gid;
        this.body.mid = mid;
        // role is an int copied as given, and no range is checked here.
        this.body.role = role;
        this.body.venderId = venderId;
        // lastReadMid, like mid, is a string, so numeric message ids travel as text.
        this.body.lastReadMid = lastReadMid;
        this.body.senderId = senderId;
    }

    public static class Body implements Serializable {
        @Expose
        @SerializedName("gid")
        public String gid;
        @Expose
        @SerializedName("mid")
        public String mid;
        @Expose
        @SerializedName("role")
        public int role;
        @Expose
        @SerializedName("venderId")
        public String venderId;
        @Expose
        @SerializedName("lastReadMid")
        public String lastReadMid;
        @Expose
        @SerializedName("senderId")
        public String senderId;
    }
}
