/*
 * Builds a status request whose body is a JSON array of pin, app and presence entries, one per
 * user reported.
 */
package jd.dd.network.tcp.protocol.up;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import jd.dd.network.tcp.protocol.BaseMessage;

/**
 * Reports presence changes.
 */
public class status extends BaseMessage {
    @Expose
    @SerializedName("body")
    public ArrayList<Body> body;

    public status() {
    }

    public status(String id, String aid, String fromPin, String fromApp, ArrayList<Body> body) {
        super(id, aid, 0L, null, fromPin, fromApp, null, null, "status", null);
        this.body = body;
    }

    public static class Body implements Serializable {
        @Expose
        @SerializedName("pin")
        public String pin;
        @Expose
        @SerializedName("app")
        public String app;
        /**
         * presence is a plain String in this class, so no set of allowed values is enforced here.
         */
        @Expose
        @SerializedName("presence")
        public String presence;
    }
}
