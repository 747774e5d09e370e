/*
 * Builds a group_invite request that carries a group id and a list of member objects to add. The
 * gid goes both into the header passed to BaseMessage and into body.gid.
 */
package jd.dd.network.tcp.protocol.up;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;
import jd.dd.network.tcp.protocol.down.member;

import jd.dd.network.tcp.protocol.BaseMessage;

/**
 * Invites members into a group.
 */
public class get_group_invite extends BaseMessage {
    @Expose
    @SerializedName("body")
    public Body body;

    public get_group_invite() {
    }

    public get_group_invite(String id, BaseMessage.Uid from, String app, String gid, List<member> members) {
        super(id, null, 0L, gid, from, null, "group_invite", null);
        this.body = new Body();
        this.body.gid = gid;
        // The members list is kept by reference and serialized as the invitees array, with one
        // entry per member.
        this.body.invitees = members;
    }

    public static class Body implements Serializable {
        @Expose
        @SerializedName("gid")
        public String gid;
        @Expose
        @SerializedName("invitees")
        public List<member> invitees;
    }
}
