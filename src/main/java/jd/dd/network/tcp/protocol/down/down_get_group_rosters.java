/*
 * Gson fills Body with the group id and its members as a list of group_member entries.
 */
package jd.dd.network.tcp.protocol.down;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import jd.dd.network.tcp.protocol.BaseMessage;

/**
 * Members of a group.
 */
public class down_get_group_rosters extends BaseMessage {
    @Expose
    @SerializedName("body")
    public Body body;

    public down_get_group_rosters() {
    }

    public static class Body implements Serializable {
        @Expose
        @SerializedName("gid")
        public String gid;
        /**
         * Null when the JSON has no items key; an empty array gives an empty list.
         */
        @Expose
        @SerializedName("items")
        public List<group_member> items;
    }
}
