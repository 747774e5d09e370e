package jd.dd.network.tcp.protocol.up;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.network.tcp.protocol.BaseMessage;

/**
 * A chat message sent: its body is the stored message row (the fields marked @Expose go on the
 * wire), which also carries the envelope's from and to. Answered by ack (type chat_message) with
 * the server's mid, or failure.
 */
public class chat_message extends BaseMessage {

    @Expose
    @SerializedName("body")
    public TbChatMessages body;

    public chat_message() {
    }

    public chat_message(String id, String aid, long mid, String gid, String fromPin, String fromApp,
                         String toPin, String toApp, int state, TbChatMessages body, String datetime) {
        super(id, aid, mid, gid, fromPin, fromApp, toPin, toApp, "chat_message", datetime);
        this.body = body;
        if (body != null) {
            body.state = state;
            body.from = from;
            body.to = to;
            // the body's time (TbChatMessages.fillBaseColumn; a stored row keeps it as datetime) is the message's: the chat list orders by it
            timestamp = String.valueOf(LogicUtils.chatMsgTimestamp(body));
            if (body.msgid == null) {
                body.msgid = id;
            }
        }
    }
}
