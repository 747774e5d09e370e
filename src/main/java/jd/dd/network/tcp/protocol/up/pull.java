package jd.dd.network.tcp.protocol.up;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jd.dd.network.tcp.protocol.BaseMessage;

/**
 * Asks for the history of a conversation: messages of the chat with a user (toPin) between two mids; answered by pull_result.
 */
public class pull extends BaseMessage {
    @Expose
    @SerializedName("body")
    public Body body;

    public pull() {
    }

    /** fromApp: the asking account's app (ServiceManager's pulls pass it last); the Dispatcher finds the account by it. */
    public pull(String id, String fromPin, String aid, String toPin, String firstId, String lastId, String fromApp) {
        super(id, aid, 0L, null, fromPin, fromApp, toPin, null, "pull", null);
        this.body = new Body();
        this.body.firstId = firstId;
        this.body.lastId = lastId;
    }

    public static class Body implements Serializable {
        @Expose
        @SerializedName("firstId")
        public String firstId;
        @Expose
        @SerializedName("lastId")
        public String lastId;
        @Expose
        @SerializedName("limit")
        public String limit;
    }
}
