/*
 * Gson fills bodys with one Body per recent conversation; each Body names the peer (pin, appId) or
 * group (gid) and its session, and gives the last message twice: as loose fields (msgid, mid,
 * type, content, datetime) and as a full TbChatMessages row in msg.
 */
package jd.dd.network.tcp.protocol.down;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import jd.dd.database.framework.dbtable.TbChatMessages;
import java.util.ArrayList;

import jd.dd.network.tcp.protocol.BaseMessage;

/**
 * The recent conversations of the account (answer to chat_session_log), one Body each with its last message.
 */
public class down_chat_session_log extends BaseMessage {
    /**
     * The JSON key is spelled bodys, not body; the list is null if the answer has none.
     */
    @Expose
    @SerializedName("bodys")
    public ArrayList<Body> bodys;

    public down_chat_session_log() {
    }

    public static class Body implements Serializable {
        @Expose
        @SerializedName("pin")
        public String pin;
        @Expose
        @SerializedName("appId")
        public String appId;
        @Expose
        @SerializedName("gid")
        public String gid;
        @Expose
        @SerializedName("sid")
        public String sid;
        @Expose
        @SerializedName("msgid")
        public String msgid;
        /**
         * A long, so absent from the JSON it reads 0, not null.
         */
        @Expose
        @SerializedName("mid")
        public long mid;
        @Expose
        @SerializedName("type")
        public String type;
        @Expose
        @SerializedName("content")
        public String content;
        @Expose
        @SerializedName("datetime")
        public String datetime;
        @Expose
        @SerializedName("flag")
        public String flag;
        @Expose
        @SerializedName("nativeId")
        public String nativeId;
        @Expose
        @SerializedName("revokeStatus")
        public String revokeStatus;
        /**
         * A long; 0 when the key is missing.
         */
        @Expose
        @SerializedName("notResponseFirstMsgTime")
        public long notResponseFirstMsgTime;
        @Expose
        @SerializedName("from")
        public BaseMessage.Uid from;
        @Expose
        @SerializedName("to")
        public BaseMessage.Uid to;
        /**
         * Parsed as a message row, so the type that stores chat messages also carries the last
         * message here.
         */
        @Expose
        @SerializedName("msg")
        public TbChatMessages msg;
    }
}
