/*
 * Builds a request to delete messages of a group conversation. The envelope carries the sender Uid
 * and the gid. The Body gives the session and venderId and lists each message by its uuid and mid.
 */
package jd.dd.network.tcp.protocol.up;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import jd.dd.network.tcp.protocol.BaseMessage;

/**
 * Deletes messages of a group conversation.
 */
public class delete_message extends BaseMessage {
    @Expose
    @SerializedName("body")
    public Body body;

    public delete_message() {
    }

    public delete_message(String id, String aid, Long mid, BaseMessage.Uid from, String gid, Body body) {
        // A null mid becomes 0L because the envelope takes a primitive long; passing null straight
        // through would throw on unboxing.
        super(id, aid, mid == null ? 0L : mid, gid, from, null, "delete_message", null);
        this.body = body;
    }

    public static class Body implements Serializable {
        @Expose
        @SerializedName("sessionGroup")
        public int sessionGroup;
        @Expose
        @SerializedName("sessionId")
        public String sessionId;
        @Expose
        @SerializedName("venderId")
        public String venderId;
        @Expose
        @SerializedName("msgs")
        public List<Message> msgs;
    }

    public static class Message implements Serializable {
        @Expose
        @SerializedName("uuid")
        public String uuid;
        /**
         * A boxed Long, so an entry may carry a null mid while its uuid still identifies the
         * message.
         */
        @Expose
        @SerializedName("mid")
        public Long mid;
    }
}
