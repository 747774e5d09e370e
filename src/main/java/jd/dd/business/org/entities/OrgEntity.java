/*
 * Maps the server's answer listing a shop's waiter groups: a code and message, then a list of
 * groups, each holding its waiters with their presence and current load. Only getters exist; Gson
 * fills the fields by reflection, and a field missing from the JSON keeps its Java default, null
 * or 0.
 */
package jd.dd.business.org.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The online waiter groups of a shop (for a transfer).
 */
public class OrgEntity implements Serializable {
    @Expose
    @SerializedName("code")
    private int code;
    @Expose
    @SerializedName("msg")
    private String msg;
    /**
     * Null when the answer carries no "data" array, so check it before iterating; groups keep the
     * order of the JSON array.
     */
    @Expose
    @SerializedName("data")
    private List<GroupBean> data;

    public static class GroupBean implements Serializable {
        @Expose
        @SerializedName("groupId")
        private String groupId;
        @Expose
        @SerializedName("groupName")
        private String groupName;
        /**
         * May be null for a group sent without "users", which is a different case from an empty
         * list and needs its own check.
         */
        @Expose
        @SerializedName("users")
        private List<UsersBean> users;

        public static class UsersBean implements Serializable {
            @Expose
            @SerializedName("pin")
            private String pin;
            @Expose
            @SerializedName("app")
            private String app;
            @Expose
            @SerializedName("nickname")
            private String nickname;
            @Expose
            @SerializedName("avatar")
            private String avatar;
            /**
             * Kept as a raw int whose meanings no code here defines; like receivingCount it reads
             * 0 when the field is absent.
             */
            @Expose
            @SerializedName("status")
            private int status;
            /** "chat" when the waiter takes chats now (others: busy, away...). */
            @Expose
            @SerializedName("presence")
            private String presence;
            /** How many customers the waiter is serving now. */
            @Expose
            @SerializedName("receivingCount")
            private int receivingCount;

            public String getPin() {
                return pin;
            }

            public String getApp() {
                return app;
            }

            public String getNickname() {
                return nickname;
            }

            public String getAvatar() {
                return avatar;
            }

            public int getStatus() {
                return status;
            }

            public String getPresence() {
                return presence;
            }

            public int getReceivingCount() {
                return receivingCount;
            }
        }

        public String getGroupId() {
            return groupId;
        }

        public String getGroupName() {
            return groupName;
        }

        public List<UsersBean> getUsers() {
            return users;
        }
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<GroupBean> getData() {
        return data;
    }
}
