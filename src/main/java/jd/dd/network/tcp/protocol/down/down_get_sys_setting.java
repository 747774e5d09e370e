/*
 * Gson fills Body with one name and val pair, both kept as strings.
 */
package jd.dd.network.tcp.protocol.down;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jd.dd.network.tcp.protocol.BaseMessage;

/**
 * One system setting of the account.
 */
public class down_get_sys_setting extends BaseMessage {
    @Expose
    @SerializedName("body")
    public Body body;

    public down_get_sys_setting() {
    }

    public static class Body implements Serializable {
        @Expose
        @SerializedName("name")
        public String name;
        /**
         * A String whatever the setting, so a number or flag has to be parsed by whoever reads it.
         */
        @Expose
        @SerializedName("val")
        public String val;
    }
}
