/*
 * Builds a set_lang request. The constructor wraps the language string in a fresh Body, sent as
 * body.lang.
 */
package jd.dd.network.tcp.protocol.up;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jd.dd.network.tcp.protocol.BaseMessage;

/**
 * Sets the language of the account.
 */
public class set_lang extends BaseMessage {
    @Expose
    @SerializedName("body")
    public Body body;

    public set_lang() {
    }

    public set_lang(String id, String aid, String fromPin, String fromApp, String lang) {
        super(id, aid, 0L, null, fromPin, fromApp, null, null, "set_lang", null);
        this.body = new Body();
        // The string is sent exactly as given; nothing here checks or normalises it.
        this.body.lang = lang;
    }

    public static class Body implements Serializable {
        @Expose
        @SerializedName("lang")
        public String lang;
    }
}
