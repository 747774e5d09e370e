package jd.dd.network.tcp.protocol.up;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.network.tcp.protocol.BaseMessage;

/**
 * A message between waiters (workmates): same form as chat_message, type staff_message.
 */
public class staff_message extends BaseMessage {

    @Expose
    @SerializedName("body")
    public TbChatMessages body;

    public staff_message() {
    }

    public staff_message(String id, String aid, long mid, String gid, String fromPin, String fromApp,
                         String toPin, String toApp, int state, TbChatMessages body, String datetime) {
        super(id, aid, mid, gid, fromPin, fromApp, toPin, toApp, "staff_message", datetime);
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
