/*
 * Gson parses the groups array in body into a list of group_info entries, one per group in the
 * answer.
 */
package jd.dd.network.tcp.protocol.down;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import jd.dd.network.tcp.protocol.BaseMessage;

/**
 * Facts of groups.
 */
public class down_get_group_info extends BaseMessage {
    @Expose
    @SerializedName("body")
    public Body body;

    public down_get_group_info() {
    }

    public static class Body implements Serializable {
        /**
         * Null when the JSON has no groups key.
         */
        @Expose
        @SerializedName("groups")
        public List<group_info> groups;
    }
}
