/*
 * Gson fills Body with the conversation's group id gid or peer uid, a startMid string, and the
 * messages as group_message entries.
 */
package jd.dd.network.tcp.protocol.down;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import jd.dd.network.tcp.protocol.BaseMessage;

/**
 * History of a conversation (answer to pull).
 */
public class down_pull_result extends BaseMessage {
    @Expose
    @SerializedName("body")
    public Body body;

    public down_pull_result() {
    }

    public static class Body implements Serializable {
        @Expose
        @SerializedName("gid")
        public String gid;
        @Expose
        @SerializedName("uid")
        public BaseMessage.Uid uid;
        /**
         * A String here, while the mid fields in the other classes of this package are long.
         */
        @Expose
        @SerializedName("startMid")
        public String startMid;
        @Expose
        @SerializedName("msgs")
        public List<group_message> msgs;
    }
}
