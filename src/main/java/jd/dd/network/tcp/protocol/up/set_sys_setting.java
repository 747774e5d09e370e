/*
 * Builds a set_sys_setting request whose body is a JSON array of name and val pairs, one per
 * setting, taken from the caller's list by reference.
 */
package jd.dd.network.tcp.protocol.up;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import jd.dd.network.tcp.protocol.BaseMessage;

/**
 * Stores system settings (name, value) of the account.
 */
public class set_sys_setting extends BaseMessage {
    @Expose
    @SerializedName("body")
    public ArrayList<Value> body;

    public set_sys_setting() {
    }

    public set_sys_setting(String id, String aid, String fromPin, String fromApp, ArrayList<Value> body) {
        super(id, aid, 0L, null, fromPin, fromApp, null, null, "set_sys_setting", null);
        this.body = body;
    }

    public static class Value implements Serializable {
        @Expose
        @SerializedName("name")
        public String name;
        /**
         * val is a String, so the caller must turn numbers or flags into text before adding them.
         */
        @Expose
        @SerializedName("val")
        public String val;
    }
}
