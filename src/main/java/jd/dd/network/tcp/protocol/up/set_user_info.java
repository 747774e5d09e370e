/*
 * Builds a set_user_info request whose body nests a Profile object holding nickname, avatar,
 * signature and sex, so the JSON reads body.profile.nickname, body.profile.avatar and so on.
 */
package jd.dd.network.tcp.protocol.up;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jd.dd.network.tcp.protocol.BaseMessage;

/**
 * Changes the profile of the account.
 */
public class set_user_info extends BaseMessage {
    @Expose
    @SerializedName("body")
    public Body body;

    public set_user_info() {
    }

    public set_user_info(String id, String aid, String fromPin, String fromApp, Body body) {
        super(id, aid, 0L, null, fromPin, fromApp, null, null, "set_user_info", null);
        this.body = body;
    }

    public static class Body implements Serializable {
        /**
         * Profile fields left null are omitted under Gson's default settings, so only the filled
         * fields appear in the JSON. sex is carried as a String, not a number.
         */
        @Expose
        @SerializedName("profile")
        public Profile profile;
        public static class Profile implements Serializable {
            @Expose
            @SerializedName("nickname")
            public String nickname;
            @Expose
            @SerializedName("avatar")
            public String avatar;
            @Expose
            @SerializedName("signature")
            public String signature;
            @Expose
            @SerializedName("sex")
            public String sex;
        }
    }
}
