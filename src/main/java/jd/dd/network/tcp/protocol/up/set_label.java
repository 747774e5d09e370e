/*
 * Builds a set_label request from a caller-made Body that holds kind, name, seq and labelId.
 */
package jd.dd.network.tcp.protocol.up;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jd.dd.network.tcp.protocol.BaseMessage;

/**
 * Creates or renames a contact label.
 */
public class set_label extends BaseMessage {
    @Expose
    @SerializedName("body")
    public Body body;

    public set_label() {
    }

    public set_label(String id, String aid, String fromPin, String fromApp, Body body) {
        super(id, aid, 0L, null, fromPin, fromApp, null, null, "set_label", null);
        this.body = body;
    }

    public static class Body implements Serializable {
        @Expose
        @SerializedName("kind")
        public int kind;
        @Expose
        @SerializedName("name")
        public String name;
        @Expose
        @SerializedName("seq")
        public int seq;
        /**
         * labelId is a String, so a null value is omitted from the JSON under Gson's default
         * settings. kind and seq, being ints, are always sent, as 0 if unset.
         */
        @Expose
        @SerializedName("labelId")
        public String labelId;
    }
}
