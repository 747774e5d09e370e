package jd.dd.network.tcp.protocol.up;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jd.dd.network.tcp.protocol.BaseMessage;

/**
 * Logout of one account (propagation "all": every client of the pin); answered by ack (type out).
 */
public class out extends BaseMessage {
    @Expose
    @SerializedName("body")
    public Body body;

    public out() {
    }

    public out(String id, String aid, String fromPin, String fromApp, Body body) {
        super(id, aid, 0L, null, fromPin, fromApp, null, null, "out", null);
        this.body = body;
    }

    public static class Body implements Serializable {
        @Expose
        @SerializedName("propagation")
        public String propagation = "self";
    }
}
