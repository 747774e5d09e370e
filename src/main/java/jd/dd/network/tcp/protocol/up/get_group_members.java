/*
 * Builds a group_roster_get request for one group. The gid is passed to BaseMessage's Uid-based
 * constructor and also copied into a fresh Body, so the JSON carries it under body.gid.
 */
package jd.dd.network.tcp.protocol.up;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jd.dd.network.tcp.protocol.BaseMessage;

/**
 * Asks for the members of a group.
 */
public class get_group_members extends BaseMessage {
    @Expose
    @SerializedName("body")
    public Body body;

    public get_group_members() {
    }

    public get_group_members(String id, String aid, String gid, BaseMessage.Uid from) {
        super(id, aid, 0L, gid, from, null, "group_roster_get", null);
        this.body = new Body();
        // A null gid gives a body object with no gid key under Gson's default null handling.
        this.body.gid = gid;
    }

    public static class Body implements Serializable {
        @Expose
        @SerializedName("gid")
        public String gid;
    }
}
