/*
 * Builds a set_customer_starred_flag request. The caller's Body names one customer by pin and app
 * and carries two int codes, status and act.
 */
package jd.dd.network.tcp.protocol.up;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jd.dd.network.tcp.protocol.BaseMessage;

/**
 * Sets the star flag of a customer.
 */
public class set_customer_starred_flag extends BaseMessage {
    @Expose
    @SerializedName("body")
    public Body body;

    public set_customer_starred_flag() {
    }

    public set_customer_starred_flag(String id, String aid, String fromPin, String fromApp, Body body) {
        super(id, aid, 0L, null, fromPin, fromApp, null, null, "set_customer_starred_flag", null);
        this.body = body;
    }

    public static class Body implements Serializable {
        @Expose
        @SerializedName("pin")
        public String pin;
        @Expose
        @SerializedName("app")
        public String app;
        @Expose
        @SerializedName("status")
        public int status;
        /**
         * Both ints are primitives, so a Body left unset sends status 0 and act 0 instead of
         * omitting them.
         */
        @Expose
        @SerializedName("act")
        public int act;
    }
}
