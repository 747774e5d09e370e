/*
 * Builds a request for the account's recent conversations. The body holds a single boolean.
 */
package jd.dd.network.tcp.protocol.up;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jd.dd.network.tcp.protocol.BaseMessage;

/**
 * Asks for the recent conversations of the account (isGroup: also group ones); answered by chat_session_log.
 */
public class chat_session_log extends BaseMessage {
    @Expose
    @SerializedName("body")
    public Body body;

    public chat_session_log() {
    }

    public chat_session_log(String id, String aid, String fromPin, String fromApp, boolean isGroup) {
        super(id, aid, 0L, null, fromPin, fromApp, null, null, "chat_session_log", null);
        // The Body is always created here, so the group flag is always sent, even when it is
        // false.
        this.body = new Body();
        // true also asks for group conversations, and false leaves them out.
        this.body.group = isGroup;
    }

    public static class Body implements Serializable {
        @Expose
        @SerializedName("group")
        public boolean group;
    }
}
