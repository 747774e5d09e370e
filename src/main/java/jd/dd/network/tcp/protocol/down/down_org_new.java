/*
 * Gson fills Body with one group's id, name, type and version, its users, and its subgroups in
 * groups; since subgroups reuse Body, the JSON can nest groups to any depth and a reader must
 * recurse to reach every user.
 */
package jd.dd.network.tcp.protocol.down;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import jd.dd.network.tcp.protocol.BaseMessage;

/**
 * One page of the organisation: its groups and users.
 */
public class down_org_new extends BaseMessage {
    @Expose
    @SerializedName("body")
    public Body body;

    public down_org_new() {
    }

    public static class Body implements Serializable {
        /**
         * A boxed Long, so it stays null when the key is missing.
         */
        @Expose
        @SerializedName("groupId")
        public Long groupId;
        @Expose
        @SerializedName("groupName")
        public String groupName;
        @Expose
        @SerializedName("groupType")
        public String groupType;
        @Expose
        @SerializedName("version")
        public long version;
        /**
         * Each subgroup has the same fields, including its own groups list.
         */
        @Expose
        @SerializedName("groups")
        public List<Body> groups;
        @Expose
        @SerializedName("users")
        public List<User> users;
        public static class User implements Serializable {
            @Expose
            @SerializedName("id")
            public long id;
            @Expose
            @SerializedName("pin")
            public String pin;
            @Expose
            @SerializedName("nickname")
            public String nickname;
        }
    }
}
