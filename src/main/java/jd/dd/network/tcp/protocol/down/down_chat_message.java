package jd.dd.network.tcp.protocol.down;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.database.framework.dbtable.TbChatMessages;

import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.waiter.CommonUtil;
import jd.dd.waiter.account.WaiterManager;

/**
 * A chat message received: the sender's message row in body, the envelope in id, from, to, mid.
 */
public class down_chat_message extends BaseMessage {
    @Expose
    @SerializedName("body")
    public TbChatMessages body;

    public down_chat_message() {
    }

    /**
     * The body as a message row, with the envelope's sender, receiver, id, mid and times filled in
     * where the body lacks them, and its view type (msg_type).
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
        // the row's view type, as a session log's row gets it (TbChatMessages.fillSessionLogColumn):
        // the account's own message is on the right
        body.msg_type = CommonUtil.getMsgType(body, message.from != null
                && WaiterManager.getInstance().comparePins(message.from.pin, LogicUtils.getWaiterPinFromKey(myKey)));
        return body;
    }
}
