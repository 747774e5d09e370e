/*
 * Reads an all_black_list_result packet, whose body is the list of blocked users. Each user has an
 * id, pin, app, nickname, avatar, group and state fields.
 */
package jd.dd.network.tcp.protocol.down;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import jd.dd.network.tcp.protocol.BaseMessage;

/**
 * The blocked users of the account.
 */
public class all_black_list_result extends BaseMessage {
    /**
     * Null when the packet has no body key and empty for an empty array, so check both before
     * iterating.
     */
    @Expose
    @SerializedName("body")
    public ArrayList<User> body;

    /**
     * Public no-argument constructor; every field starts as null or 0.
     */
    public all_black_list_result() {
    }

    public static class User implements Serializable {
        @Expose
        @SerializedName("id")
        public long id;
        @Expose
        @SerializedName("pin")
        public String pin;
        @Expose
        @SerializedName("app")
        public String app;
        @Expose
        @SerializedName("nickname")
        public String nickname;
        @Expose
        @SerializedName("avatar")
        public String avatar;
        /**
         * presence, type and onlineweb are ints and read as 0 when missing, while status is kept
         * as text.
         */
        @Expose
        @SerializedName("presence")
        public int presence;
        @Expose
        @SerializedName("groupname")
        public String groupname;
        @Expose
        @SerializedName("groupType")
        public String groupType;
        @Expose
        @SerializedName("type")
        public int type;
        @Expose
        @SerializedName("status")
        public String status;
        @Expose
        @SerializedName("onlineweb")
        public int onlineweb;
    }
}
