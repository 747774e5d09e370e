/*
 * Serves both ways: Gson fills Body from a received event with the group id, msg, code, a customer
 * and appId and two member lists, while the second constructor builds one to send with type
 * group_out.
 */
package jd.dd.network.tcp.protocol.down;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import jd.dd.network.tcp.protocol.BaseMessage;

/**
 * Leaving a group: sent to leave it, received when a member left.
 */
public class down_group_out extends BaseMessage {
    @Expose
    @SerializedName("body")
    public Body body;

    public down_group_out() {
    }

    /**
     * Hands id, null, 0L, gid, from, null, the type name and null to BaseMessage and sets only
     * body.gid; every other Body field stays null.
     */
    public down_group_out(String id, BaseMessage.Uid from, String app, String gid) {
        super(id, null, 0L, gid, from, null, "group_out", null);
        this.body = new Body();
        this.body.gid = gid;
    }

    public static class Body implements Serializable {
        @Expose
        @SerializedName("gid")
        public String gid;
        @Expose
        @SerializedName("msg")
        public String msg;
        @Expose
        @SerializedName("code")
        public String code;
        @Expose
        @SerializedName("customer")
        public String customer;
        @Expose
        @SerializedName("appId")
        public String appId;
        @Expose
        @SerializedName("mebmers")
        public List<member> mebmers;
        @Expose
        @SerializedName("invitees")
        public List<member> invitees;
    }
}
