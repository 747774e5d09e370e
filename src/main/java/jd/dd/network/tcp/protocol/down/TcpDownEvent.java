/*
 * Describes an event_message packet as beans Gson can read. The body has a type, subType and
 * sessionId, an event data block, and result fields for the requests the event answers.
 * RedPackDataBean and ResultDataBean share the same four red-packet fields, and ResultDataBean
 * also nests a RedPackDataBean, so the same values can arrive flat or one level down.
 */
package jd.dd.network.tcp.protocol.down;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jd.dd.network.tcp.protocol.BaseMessage;

/**
 * An event of the server (type event_message).
 */
public class TcpDownEvent extends BaseMessage {
    /**
     * Null when the packet has no body key.
     */
    @Expose
    @SerializedName("body")
    public Body body;

    public TcpDownEvent() {
    }

    public static class Body implements Serializable {
        @Expose
        @SerializedName("type")
        public String type;
        @Expose
        @SerializedName("subType")
        public String subType;
        @Expose
        @SerializedName("sessionId")
        public String sessionId;
        /**
         * Null when the event has no data object, so check it before reading uid or status.
         */
        @Expose
        @SerializedName("data")
        public Data data;
        /** Result of a request the event answers (e.g. grabbing a red packet): "0" ok, "2" taken, "3" expired. */
        @Expose
        @SerializedName("resultCode")
        public String resultCode;
        @Expose
        @SerializedName("resultMsg")
        public String resultMsg;
        @Expose
        @SerializedName("resultData")
        public ResultDataBean resultData;
    }

    public static class Data implements Serializable {
        @Expose
        @SerializedName("uid")
        public BaseMessage.Uid uid;
        @Expose
        @SerializedName("waiterpin")
        public String waiterpin;
        /**
         * An int, so a missing status reads as 0 and cannot be told apart from a sent 0.
         */
        @Expose
        @SerializedName("status")
        public int status;
        /**
         * Kept as raw text; any structure inside it is not read here.
         */
        @Expose
        @SerializedName("payload")
        public String payload;
    }

    public static class RedPackDataBean implements Serializable {
        @Expose
        @SerializedName("grabRedPackAmount")
        public String grabRedPackAmount;
        @Expose
        @SerializedName("imageUrl")
        public String imageUrl;
        @Expose
        @SerializedName("sendUserId")
        public String sendUserId;
        @Expose
        @SerializedName("wishing")
        public String wishing;
    }

    /**
     * Both the flat fields and redPackData are read, so either layout fills this bean; fields
     * absent from the reply stay null.
     */
    public static class ResultDataBean implements Serializable {
        @Expose
        @SerializedName("grabRedPackAmount")
        public String grabRedPackAmount;
        @Expose
        @SerializedName("imageUrl")
        public String imageUrl;
        @Expose
        @SerializedName("sendUserId")
        public String sendUserId;
        @Expose
        @SerializedName("wishing")
        public String wishing;
        /** The grabbed red packet (result "0"). */
        @Expose
        @SerializedName("redPackData")
        public RedPackDataBean redPackData;
    }
}
