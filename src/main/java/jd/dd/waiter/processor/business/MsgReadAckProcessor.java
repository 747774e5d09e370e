/*
 * Handles read-receipt packets by turning the loosely typed body into typed BodyRead data. The
 * body is written back to JSON with the shared Gson, and its first character chooses the path. An
 * object marks one message as read in the chat database and fires a local read notification. An
 * array is typed as a list, given a default app and passed to the workbench dispatcher as a global
 * incoming message. In both paths the typed value replaces readAck.body, so later consumers see
 * BodyRead or a list of it.
 */
package jd.dd.waiter.processor.business;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import jd.dd.contentproviders.data.pojo.UidTempPojo;
import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.down.msg_read_ack;
import jd.dd.platform.broadcast.BCLocaLightweight;
import jd.dd.service.WorkBenchCenter;
import jd.dd.utils.BaseGson;
import jd.dd.utils.CollectionUtils;
import jd.dd.waiter.db.ChatDbHelper;
import jd.dd.waiter.processor.BaseMessageProcessor;

/**
 * 已读回执消息处理
 */
public class MsgReadAckProcessor extends BaseMessageProcessor {

    @Override
    public boolean accept(BaseMessage packet) {
        return TextUtils.equals(packet.type, "msg_read_ack");
    }

    @Override
    public void process(BaseMessage packet) {
        // progressMsgReadAck returns false on every path, so sendBroadcast is not reached from
        // here.
        final boolean broadcast = progressMsgReadAck(packet);
        if (broadcast) {
            sendBroadcast(packet);
        }
    }

    @Override
    protected String pickOutMyPin(BaseMessage packet) {
        return LogicUtils.pickMyPinFromPacket(packet);
    }

    /**
     * 处理消息确认报文
     */
    private boolean progressMsgReadAck(BaseMessage packet) {
        if (packet instanceof msg_read_ack) {
            msg_read_ack readAck = (msg_read_ack) packet;
            Object object = readAck.body;
            // Re-serializing lets one Gson pass show whether the body is an object or an array; a
            // null body serializes to "null", matches neither branch, and nothing is updated.
            String json = BaseGson.instance().gson().toJson(object);
            if (json.startsWith("{")) {
                msg_read_ack.BodyRead bodyRead = BaseGson.instance().gson().fromJson(json, msg_read_ack.BodyRead.class);
                // 更新消息状态
                String myKey = null;
                // When no uid can be picked, myKey stays null and is still passed to
                // updateMsgReadStatus.
                UidTempPojo uid = LogicUtils.pickUidFromPacket(packet);
                if (uid != null) {
                    myKey = LogicUtils.formatWaiterKey(uid.getSelfPin(), uid.getSelfApp());
                }
                ChatDbHelper.updateMsgReadStatus(myKey, bodyRead.id, 1);

                // Replacing the body before the notification means receivers get a typed BodyRead.
                readAck.body = bodyRead;
                // 发消息
                BCLocaLightweight.notifyRightMsgRead(context, readAck);
            }

            if (json.startsWith("[")) {
                Gson gson = BaseGson.instance().gson();
                // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
                // BodyRead items instead of maps.
                Type type = new TypeToken<ArrayList<msg_read_ack.BodyRead>>() {
                }.getType();
                List<msg_read_ack.BodyRead> lst = gson.fromJson(json, type);
                if (packet.to != null) {
                    String app = packet.to.app;
                    if (!TextUtils.isEmpty(app) && CollectionUtils.isListNotEmpty(lst)) {
                        for (int i = 0; i < lst.size(); ++i) {
                            msg_read_ack.BodyRead bodyRead = lst.get(i);
                            // Only entries without their own app take the receiver's app; an entry
                            // with an empty app and packet.to.app "x" ends with app "x".
                            if (TextUtils.isEmpty(bodyRead.app)) {
                                bodyRead.app = app;
                            }
                        }
                    }
                }

                readAck.body = lst;
                // The whole packet, now carrying the typed list, goes to the dispatcher; this path
                // makes no database update here.
                WorkBenchCenter.getInstance().getDispatcher().putIncomeGlobalMsg(packet);
            }
        }
        return false;
    }
}
