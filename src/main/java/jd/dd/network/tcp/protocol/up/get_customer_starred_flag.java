/*
 * Builds the outgoing get_customer_starred_flag request. BaseMessage makes the header from id, aid
 * and the sender's pin and app. The body is a JSON array of pin and app pairs, one pair per
 * customer asked about.
 */
package jd.dd.network.tcp.protocol.up;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import jd.dd.network.tcp.protocol.BaseMessage;

/**
 * Asks for the star flags of customers.
 */
public class get_customer_starred_flag extends BaseMessage {
    @Expose
    @SerializedName("body")
    public ArrayList<Body> body;

    public get_customer_starred_flag() {
    }

    public get_customer_starred_flag(String id, String aid, String fromPin, String fromApp, ArrayList<Body> body) {
        super(id, aid, 0L, null, fromPin, fromApp, null, null, "get_customer_starred_flag", null);
        this.body = body;
    }

    public static class Body implements Serializable {
        @Expose
        @SerializedName("pin")
        public String pin;
        @Expose
        @SerializedName("app")
        public String app;
    }
}
