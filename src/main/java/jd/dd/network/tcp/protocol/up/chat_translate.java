/*
 * Builds a translation request. The constructor makes a new Body from tranType, tranTo and a list
 * of Msg entries, and each entry pairs an id with its content text.
 */
package jd.dd.network.tcp.protocol.up;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import jd.dd.network.tcp.protocol.BaseMessage;

/**
 * Asks for the translation of messages.
 */
public class chat_translate extends BaseMessage {
    @Expose
    @SerializedName("body")
    public Body body;

    public chat_translate() {
    }

    public chat_translate(String id, String aid, String fromPin, String fromApp, String tranType, String tranTo, List<Msg> msgs) {
        super(id, aid, 0L, null, fromPin, fromApp, null, null, "chat_translate", null);
        this.body = new Body();
        this.body.tranType = tranType;
        this.body.tranTo = tranTo;
        // The list is stored by reference, so changes the caller makes to it afterward show up in
        // the packet until it is serialized.
        this.body.msgs = msgs;
    }

    public static class Body implements Serializable {
        @Expose
        @SerializedName("tranType")
        public String tranType;
        @Expose
        @SerializedName("tranTo")
        public String tranTo;
        @Expose
        @SerializedName("msgs")
        public List<Msg> msgs;
    }

    /**
     * Each Msg carries an id beside its content, so a list holds several texts, each one
     * identified.
     */
    public static class Msg implements Serializable {
        @Expose
        @SerializedName("id")
        public String id;
        @Expose
        @SerializedName("content")
        public String content;
    }
}
