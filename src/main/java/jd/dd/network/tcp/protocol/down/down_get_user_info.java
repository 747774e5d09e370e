/*
 * Gson fills Body.profile with the account's nickname, avatar and signature, all as strings.
 */
package jd.dd.network.tcp.protocol.down;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jd.dd.network.tcp.protocol.BaseMessage;

/**
 * Profile of the account.
 */
public class down_get_user_info extends BaseMessage {
    @Expose
    @SerializedName("body")
    public Body body;

    public down_get_user_info() {
    }

    public static class Body implements Serializable {
        /**
         * Null when the JSON has no profile key, so readers check it before reading nickname,
         * avatar or signature.
         */
        @Expose
        @SerializedName("profile")
        public Profile profile;
        /**
         * Nested in Body, so written down_get_user_info.Body.Profile elsewhere.
         */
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
        }
    }
}
