/*
 * Gson fills Body with the group id, an action string, a nickname, and in uid the member the
 * change is about, with that member's own pin, app and nickname.
 */
package jd.dd.network.tcp.protocol.down;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jd.dd.network.tcp.protocol.BaseMessage;

/**
 * An administrator of a group was set.
 */
public class down_get_group_admin_set extends BaseMessage {
    @Expose
    @SerializedName("body")
    public Body body;

    public down_get_group_admin_set() {
    }

    public static class Body implements Serializable {
        @Expose
        @SerializedName("gid")
        public String gid;
        @Expose
        @SerializedName("action")
        public String action;
        @Expose
        @SerializedName("nickName")
        public String nickName;
        /**
         * Body.Uid is this class's own nested type, distinct from BaseMessage.Uid, with pin, app
         * and nickname.
         */
        @Expose
        @SerializedName("uid")
        public Uid uid;
        public static class Uid implements Serializable {
            @Expose
            @SerializedName("pin")
            public String pin;
            @Expose
            @SerializedName("app")
            public String app;
            @Expose
            @SerializedName("nickName")
            public String nickName;
        }
    }
}
