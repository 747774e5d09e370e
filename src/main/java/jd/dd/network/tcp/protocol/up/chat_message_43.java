/*
 * Builds a 4.3 chat message whose body is the stored message row. The constructor copies the given
 * state and the envelope's from and to into that row, so the row and the packet agree.
 */
package jd.dd.network.tcp.protocol.up;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.network.tcp.TcpConstant;
import jd.dd.network.tcp.protocol.BaseMessage;

/**
 * A chat message of protocol 4.3 (type chat_message, ver 4.3): as chat_message, with the client's
 * timestamp on the envelope.
 */
public class chat_message_43 extends BaseMessage {

    @Expose
    @SerializedName("body")
    public TbChatMessages body;

    public chat_message_43() {
    }

    public chat_message_43(String id, String aid, long mid, String gid, String fromPin, String fromApp,
                           String toPin, String toApp, int state, TbChatMessages body, String datetime,
                           String timestamp) {
        // Uses the BaseMessage constructor that also takes a timestamp and
        // TCP_PROTOCOL_VERSION_43. Unlike chat_message, the timestamp comes from the caller
        // instead of being derived from the body.
        super(id, aid, mid, gid, fromPin, fromApp, toPin, toApp, "chat_message", timestamp, TcpConstant.TCP_PROTOCOL_VERSION_43, datetime);
        this.body = body;
        if (body != null) {
            // These writes change the caller's row object itself, which ends up with the given
            // state and the from and to built by the envelope.
            body.state = state;
            body.from = from;
            body.to = to;
            // A row without a msgid takes the packet id, so the stored row and the packet share
            // one id. An existing msgid is kept.
            if (body.msgid == null) {
                body.msgid = id;
            }
        }
    }
}
