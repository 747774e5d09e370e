/*
 * Upstream event message that a client sends over the TCP channel. It adds a Gson-mapped Body to
 * the fields held by BaseMessage.
 */
package jd.dd.network.tcp.protocol.up;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Map;

import jd.dd.network.tcp.protocol.BaseMessage;

/**
 * 上行消息 -- 事件
 */
public class TcpUpEvent extends BaseMessage {

    @SerializedName("body")
    @Expose
    public Body body;

    public TcpUpEvent(String cmd, String to, String appKey, String from, String pin,
                      String source, Body body) {
        // The positions the constructor does not take are filled with fixed values: 0L, two nulls,
        // and the string "event_message".
        super(cmd, to, 0L, null, appKey, from, pin, source, "event_message", null);
        this.body = body;
    }

    @Override
    public String toString() {
        // Body does not override toString, so this prints its default class-and-hash form rather
        // than its fields.
        return "TcpUpEvent{" +
                "body=" + body +
                '}';
    }

    /**
     * Event payload. The keys in the JSON come from SerializedName, and Expose keeps each field
     * when Gson is set to exclude fields without that annotation.
     */
    public static class Body implements Serializable {
        @SerializedName("data")
        @Expose
        public Map<String, Object> data;
        @SerializedName("sessionId")
        @Expose
        public String sessionId;
        @SerializedName("subType")
        @Expose
        public String subType;
        @SerializedName("type")
        @Expose
        public String type;
        @SerializedName("vendorId")
        @Expose
        public String vendorId;
    }
}
