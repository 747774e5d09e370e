package jd.dd.network.tcp.protocol.down;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import jd.dd.database.framework.dbtable.TbChatMessages;

import jd.dd.network.tcp.protocol.BaseMessage;

/**
 * A message left while the waiter was offline (types leave_msg, chat_leave_msg): same form as a chat message.
 */
public class down_leave_msg_old extends BaseMessage {
    @Expose
    @SerializedName("body")
    public TbChatMessages body;

    public down_leave_msg_old() {
    }

    /**
     * The body as a message row, with the envelope's sender, receiver, id, mid and times filled in
     * where the body lacks them.
     */
    public TbChatMessages fillTbChatMessage(String myKey, BaseMessage message) {
        if (body == null) {
            return null;
        }
        body.myKey = myKey;
        body.from = message.from;
        body.to = message.to;
        if (body.msgid == null) {
            body.msgid = message.id;
        }
        if (body.mid == 0) {
            body.mid = message.mid;
        }
        if (body.datetime == null) {
            body.datetime = message.datetime;
        }
        if (body.timestamp == null) {
            body.timestamp = message.timestamp;
        }
        body.direction = 2;
        return body;
    }
}
