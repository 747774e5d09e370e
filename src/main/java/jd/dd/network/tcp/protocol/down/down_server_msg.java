/*
 * Holds a server notice: body carries an int code, a type string and msg text, each read from the
 * JSON key named by @SerializedName.
 */
package jd.dd.network.tcp.protocol.down;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jd.dd.network.tcp.protocol.BaseMessage;

/**
 * A notice of the server (code 5: signed in elsewhere; 110: session expired).
 */
public class down_server_msg extends BaseMessage {
    @Expose
    @SerializedName("body")
    public Body body;

    public down_server_msg() {
    }

    public static class Body implements Serializable {
        /**
         * Reads 0 when the JSON has no code key, since Gson leaves an int at its default.
         */
        @Expose
        @SerializedName("code")
        public int code;
        @Expose
        @SerializedName("type")
        public String type;
        @Expose
        @SerializedName("msg")
        public String msg;
    }
}
