/*
 * Turns a get_new_notice_type packet into the receiving account's set of notice types. The shared
 * map in AppConfig is refilled with the packet's types, and each type already known keeps its
 * stored notify value. The set is then saved under the waiter key, and the packet goes on to the
 * screens.
 */
package jd.dd.waiter.processor.business;

import android.text.TextUtils;

import java.util.HashMap;

import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.database.framework.dbtable.TbNoticeType;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.down.down_get_new_notice_type;
import jd.dd.waiter.AppConfig;
import jd.dd.waiter.db.NoticeDbHelper;
import jd.dd.waiter.processor.BaseMessageProcessor;

/**
 * 最新的消息盒子类型: the server's notice types become the account's set (kept in AppConfig and
 * stored); a type already known keeps the user's alert choice.
 */
public class GetNewNoticeTypeProcessor extends BaseMessageProcessor {

    @Override
    public boolean accept(BaseMessage packet) {
        return TextUtils.equals(packet.type, "get_new_notice_type");
    }

    @Override
    public void process(BaseMessage packet) {
        if (!(packet instanceof down_get_new_notice_type) || packet.to == null) {
            return;
        }
        down_get_new_notice_type msg = (down_get_new_notice_type) packet;
        // A missing or empty body returns before the map is touched, so the known types stay as
        // they were.
        if (msg.body == null || msg.body.isEmpty()) {
            return;
        }
        HashMap<Integer, TbNoticeType> types = AppConfig.getInst().mNoticeTypes;
        HashMap<Integer, TbNoticeType> fresh = new HashMap<>();
        for (TbNoticeType type : msg.body) {
            if (type == null) {
                continue;
            }
            // For example, if type 3 is known and the packet lists type 3 again, the new entry
            // takes the old entry's notify. A type not yet known keeps the server's value.
            TbNoticeType known = types.get(type.type);
            if (known != null) {
                type.notify = known.notify;
            }
            // If a type is listed twice, the later entry wins.
            fresh.put(type.type, type);
        }
        // Clearing and refilling drops the types the server no longer lists, while the same map
        // object stays in AppConfig.
        types.clear();
        types.putAll(fresh);
        String myKey = LogicUtils.formatWaiterKey(pickOutMyPin(packet), packet.to.app);
        NoticeDbHelper.saveNoticeType(myKey, fresh);
        sendBroadcast(packet);
    }

    @Override
    protected String pickOutMyPin(BaseMessage packet) {
        return packet.to.pin;
    }
}
