/*
 * Used both ways: Gson fills it from a received event, and the second constructor builds one to
 * send with type group_member_delete, the group id in both the envelope and body.gid.
 */
package jd.dd.network.tcp.protocol.down;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import jd.dd.network.tcp.protocol.BaseMessage;

/**
 * Removal of members from a group: sent to remove them, received as the event.
 */
public class down_group_member_delete extends BaseMessage {
    @Expose
    @SerializedName("body")
    public Body body;

    public down_group_member_delete() {
    }

    /**
     * Hands id, null, 0L, gid, from, null, the type name and null to the BaseMessage constructor,
     * then puts gid and the given members into a new Body, leaving msg and invitees null.
     */
    public down_group_member_delete(String id, BaseMessage.Uid from, String app, String gid, List<member> members) {
        super(id, null, 0L, gid, from, null, "group_member_delete", null);
        this.body = new Body();
        this.body.gid = gid;
        this.body.mebmers = members;
    }

    public static class Body implements Serializable {
        @Expose
        @SerializedName("gid")
        public String gid;
        @Expose
        @SerializedName("msg")
        public String msg;
        @Expose
        @SerializedName("mebmers")
        public List<member> mebmers;
        @Expose
        @SerializedName("invitees")
        public List<member> invitees;
    }
}
