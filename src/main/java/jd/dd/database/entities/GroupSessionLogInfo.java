/*
 * Gson shapes of one entry in a group session list. The outer class names the group and carries
 * its latest message as raw text in lastMsg. LastMsgInfo and Body describe a message with ids,
 * times, sender, receiver and a typed body, for callers that parse that text themselves.
 */
package jd.dd.database.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import jd.dd.network.tcp.protocol.BaseMessage;

import java.io.Serializable;

/**
 * One group conversation of the group session log: the group and its last message (lastMsg: the message as JSON).
 */
public class GroupSessionLogInfo implements Serializable {
    @Expose
    @SerializedName("gid")
    public String gid;
    @Expose
    @SerializedName("name")
    public String name;
    @Expose
    @SerializedName("groupName")
    public String groupName;
    @Expose
    @SerializedName("groupAvatar")
    public String groupAvatar;
    @Expose
    @SerializedName("shield")
    public int shield;
    /**
     * Declared as String, so Gson fills it only when the answer gives the message as a JSON
     * string; an embedded object here would make parsing fail.
     */
    @Expose
    @SerializedName("lastMsg")
    public String lastMsg;

    public static class LastMsgInfo implements Serializable {
        @Expose
        @SerializedName("id")
        public String id;
        @Expose
        @SerializedName("type")
        public String type;
        @Expose
        @SerializedName("lang")
        public String lang;
        @Expose
        @SerializedName("mid")
        public long mid;
        @Expose
        @SerializedName("datetime")
        public long datetime;
        @Expose
        @SerializedName("timestamp")
        public long timestamp;
        @Expose
        @SerializedName("from")
        public BaseMessage.Uid from;
        @Expose
        @SerializedName("to")
        public BaseMessage.Uid to;
        /**
         * Nested object holding the body's type, text content and url.
         */
        @Expose
        @SerializedName("body")
        public Body body;
    }

    public static class Body implements Serializable {
        @Expose
        @SerializedName("type")
        public String type;
        @Expose
        @SerializedName("content")
        public String content;
        @Expose
        @SerializedName("url")
        public String url;
    }
}
