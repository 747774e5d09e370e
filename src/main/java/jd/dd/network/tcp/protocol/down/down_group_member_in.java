/*
 * Gson fills Body with the group as a member entry and the joined members in invitees.
 */
package jd.dd.network.tcp.protocol.down;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import jd.dd.network.tcp.protocol.BaseMessage;

/**
 * Members joined a group.
 */
public class down_group_member_in extends BaseMessage {
    @Expose
    @SerializedName("body")
    public Body body;

    public down_group_member_in() {
    }

    public static class Body implements Serializable {
        @Expose
        @SerializedName("group")
        public member group;
        /**
         * Null when the JSON has no invitees key; an empty array gives an empty list.
         */
        @Expose
        @SerializedName("invitees")
        public List<member> invitees;
    }
}
