/*
 * Builds a status_sub request whose body lists the users to subscribe to, each as a uid and app
 * pair taken from the caller's list.
 */
package jd.dd.network.tcp.protocol.up;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import jd.dd.network.tcp.protocol.BaseMessage;

/**
 * Subscribes to the presence of users.
 */
public class status_sub extends BaseMessage {
    @Expose
    @SerializedName("body")
    public ArrayList<Body> body;

    public status_sub() {
    }

    public status_sub(String id, String aid, String fromPin, String fromApp, ArrayList<Body> body) {
        super(id, aid, 0L, null, fromPin, fromApp, null, null, "status_sub", null);
        this.body = body;
    }

    public static class Body implements Serializable {
        /**
         * The key here is uid, where status and the roster messages use pin.
         */
        @Expose
        @SerializedName("uid")
        public String uid;
        @Expose
        @SerializedName("app")
        public String app;
    }
}
