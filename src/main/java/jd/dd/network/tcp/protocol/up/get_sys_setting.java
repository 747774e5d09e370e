/*
 * Builds a get_sys_setting request for a single setting. The constructor wraps the given code
 * string in a fresh Body, sent as body.code.
 */
package jd.dd.network.tcp.protocol.up;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jd.dd.network.tcp.protocol.BaseMessage;

/**
 * Asks for one system setting (code) of the account.
 */
public class get_sys_setting extends BaseMessage {
    @Expose
    @SerializedName("body")
    public Body body;

    public get_sys_setting() {
    }

    public get_sys_setting(String id, String aid, String fromPin, String fromApp, String code) {
        super(id, aid, 0L, null, fromPin, fromApp, null, null, "get_sys_setting", null);
        this.body = new Body();
        // Body has room for one code only, so asking for several settings takes one message per
        // code.
        this.body.code = code;
    }

    public static class Body implements Serializable {
        @Expose
        @SerializedName("code")
        public String code;
    }
}
