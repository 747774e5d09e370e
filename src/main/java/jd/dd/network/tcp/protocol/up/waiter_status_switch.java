/*
 * Builds a waiter_status_switch request whose body holds a single int status code supplied by the
 * caller.
 */
package jd.dd.network.tcp.protocol.up;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jd.dd.network.tcp.protocol.BaseMessage;

/**
 * Switches the waiter status (online, busy, ...).
 */
public class waiter_status_switch extends BaseMessage {
    @Expose
    @SerializedName("body")
    public Body body;

    public waiter_status_switch() {
    }

    public waiter_status_switch(String id, String aid, String fromPin, String fromApp, Body body) {
        super(id, aid, 0L, null, fromPin, fromApp, null, null, "waiter_status_switch", null);
        this.body = body;
    }

    public static class Body implements Serializable {
        /**
         * status is a primitive int, so a Body created without setting it sends 0.
         */
        @Expose
        @SerializedName("status")
        public int status;
    }
}
