/*
 * Builds a get_labels request whose caller-made Body holds two ints, kind and ver.
 */
package jd.dd.network.tcp.protocol.up;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jd.dd.network.tcp.protocol.BaseMessage;

/**
 * Asks for the contact labels of the account.
 */
public class get_labels extends BaseMessage {
    @Expose
    @SerializedName("body")
    public Body body;

    public get_labels() {
    }

    public get_labels(String id, String aid, String fromPin, String fromApp, Body body) {
        super(id, aid, 0L, null, fromPin, fromApp, null, null, "get_labels", null);
        this.body = body;
    }

    public static class Body implements Serializable {
        @Expose
        @SerializedName("kind")
        public int kind;
        /**
         * Both fields are primitive ints, so they are always written: a Body built without setting
         * them sends kind 0 and ver 0.
         */
        @Expose
        @SerializedName("ver")
        public int ver;
    }
}
