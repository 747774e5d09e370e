/*
 * Gson maps a translation answer onto Body, whose data list holds one Msg per translated message,
 * each matched back to its message by id.
 */
package jd.dd.network.tcp.protocol.down;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import jd.dd.network.tcp.protocol.BaseMessage;

/**
 * Translations of messages.
 */
public class chat_translate_result extends BaseMessage {
    @Expose
    @SerializedName("body")
    public Body body;

    public chat_translate_result() {
    }

    public static class Body implements Serializable {
        /**
         * An int, so an absent code reads as 0.
         */
        @Expose
        @SerializedName("code")
        public int code;
        @Expose
        @SerializedName("data")
        public List<Msg> data;
    }

    public static class Msg implements Serializable {
        @Expose
        @SerializedName("id")
        public String id;
        @Expose
        @SerializedName("content")
        public String content;
        /**
         * Reported per message, so one answer can mix translated and failed entries.
         */
        @Expose
        @SerializedName("success")
        public boolean success;
    }
}
