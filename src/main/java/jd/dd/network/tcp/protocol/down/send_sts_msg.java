package jd.dd.network.tcp.protocol.down;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import jd.dd.database.framework.dbtable.TbChatMessages;

import jd.dd.network.tcp.protocol.BaseMessage;

/**
 * A message another client of the same account sent (sync): the row in body.
 */
public class send_sts_msg extends BaseMessage {
    @Expose
    @SerializedName("body")
    public TbChatMessages body;

    public send_sts_msg() {
    }

    /**
     * The body as a message row of this account, sent by it.
     */
    public TbChatMessages fillTbChatMessages(String myKey) {
        if (body == null) {
            return null;
        }
        body.myKey = myKey;
        body.from = from;
        body.to = to;
        if (body.msgid == null) {
            body.msgid = id;
        }
        if (body.mid == 0) {
            body.mid = mid;
        }
        if (body.datetime == null) {
            body.datetime = datetime;
        }
        if (body.timestamp == null) {
            body.timestamp = timestamp;
        }
        body.direction = 1;
        return body;
    }
}
