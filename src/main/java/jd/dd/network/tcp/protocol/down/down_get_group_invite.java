/*
 * Gson fills Body with the group id, a msg, the group itself as a member entry, and two member
 * lists: invitees and mebmers.
 */
package jd.dd.network.tcp.protocol.down;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import jd.dd.network.tcp.protocol.BaseMessage;

/**
 * Members were invited into a group.
 */
public class down_get_group_invite extends BaseMessage {
    @Expose
    @SerializedName("body")
    public Body body;

    public down_get_group_invite() {
    }

    public static class Body implements Serializable {
        @Expose
        @SerializedName("gid")
        public String gid;
        @Expose
        @SerializedName("msg")
        public String msg;
        @Expose
        @SerializedName("group")
        public member group;
        @Expose
        @SerializedName("invitees")
        public List<member> invitees;
        /**
         * The JSON key really is spelled mebmers, so correcting the spelling here would stop the
         * list from being read.
         */
        @Expose
        @SerializedName("mebmers")
        public List<member> mebmers;
    }
}
