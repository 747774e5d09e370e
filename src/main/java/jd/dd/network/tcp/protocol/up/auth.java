/*
 * Builds the login request. The second constructor sets the envelope from the sender's pin and
 * app, with mid 0 and no to, and passes the name auth to the BaseMessage constructor. Then it
 * attaches a Body that the caller has already filled. The no-arg constructor leaves body null.
 */
package jd.dd.network.tcp.protocol.up;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jd.dd.network.tcp.protocol.BaseMessage;

/**
 * Login request of one account: the encrypted token, presence and client facts; answered by auth_result or failure (type auth).
 */
public class auth extends BaseMessage {
    @Expose
    @SerializedName("body")
    public Body body;

    public auth() {
    }

    /**
     * Stores the caller's Body by reference, so its fields must be set before the packet is
     * serialized. Any change made afterward also shows up in the packet.
     */
    public auth(String id, String aid, String fromPin, String fromApp, Body body) {
        super(id, aid, 0L, null, fromPin, fromApp, null, null, "auth", null);
        this.body = body;
    }

    public static class Body implements Serializable {
        /**
         * Every Body field is a String, including netType and clientVersion, and any field the
         * caller leaves unset stays null.
         */
        @Expose
        @SerializedName("token")
        public String token;
        @Expose
        @SerializedName("presence")
        public String presence;
        @Expose
        @SerializedName("cr")
        public String cr;
        @Expose
        @SerializedName("netType")
        public String netType;
        @Expose
        @SerializedName("clientVersion")
        public String clientVersion;
        @Expose
        @SerializedName("dvc")
        public String dvc;
        @Expose
        @SerializedName("svt")
        public String svt;
        @Expose
        @SerializedName("loginToken")
        public String loginToken;
        @Expose
        @SerializedName("did")
        public String did;
        @Expose
        @SerializedName("lang")
        public String lang;
    }
}
