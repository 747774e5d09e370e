/*
 * Models a group silencing packet in both directions. The no-arg constructor serves parsing. The
 * other constructor builds an outgoing request whose body holds the gid, the time and the members.
 */
package jd.dd.network.tcp.protocol.down;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import jd.dd.network.tcp.protocol.BaseMessage;

/**
 * Silencing of group members (type group_banned_post): sent to silence them for time seconds (0: lift), received as the event or its result.
 */
public class group_ban extends BaseMessage {
    @Expose
    @SerializedName("body")
    public Body body;

    public group_ban() {
    }

    /**
     * Sends no aid and mid 0, passes the sender as a Uid and gives no to. The gid is placed on the
     * envelope and again in the body. code, msg and operation are left at 0 or null.
     */
    public group_ban(String id, BaseMessage.Uid from, String app, String gid, int time, List<member> members) {
        super(id, null, 0L, gid, from, null, "group_banned_post", null);
        this.body = new Body();
        this.body.gid = gid;
        this.body.time = time;
        this.body.mebmers = members;
    }

    public static class Body implements Serializable {
        @Expose
        @SerializedName("gid")
        public String gid;
        @Expose
        @SerializedName("code")
        public int code;
        @Expose
        @SerializedName("msg")
        public String msg;
        @Expose
        @SerializedName("operation")
        public int operation;
        @Expose
        @SerializedName("time")
        public int time;
        /**
         * The JSON key mebmers, spelled as it stands, is the same key failure uses for its member
         * list.
         */
        @Expose
        @SerializedName("mebmers")
        public List<member> mebmers;
    }
}
