/*
 * Builds a request for the cards of several users at once. The body is a JSON array of Body
 * entries, each giving a pin and app.
 */
package jd.dd.network.tcp.protocol.up;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import jd.dd.network.tcp.protocol.BaseMessage;

/**
 * Asks for the cards (profiles) of users.
 */
public class get_card extends BaseMessage {
    /**
     * An ArrayList, so the body key holds an array instead of an object.
     */
    @Expose
    @SerializedName("body")
    public ArrayList<Body> body;

    public get_card() {
    }

    /**
     * Stores the list as given. An empty list sends an empty array, and later changes to the list
     * show up in the packet.
     */
    public get_card(String id, String aid, String fromPin, String fromApp, ArrayList<Body> body) {
        super(id, aid, 0L, null, fromPin, fromApp, null, null, "get_card", null);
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
