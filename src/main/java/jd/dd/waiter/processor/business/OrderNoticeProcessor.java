/*
 * Turns a vendor order packet into an order notice, acknowledges it, and when the notice is new,
 * stores it, notifies the user and lets the caller broadcast it. The notice gets the fixed type 2
 * and a localized order-message title, and its sender is the packet's own sender pin. A read
 * receipt goes out before the duplicate lookup, so repeated packets are still acknowledged.
 * notifyNotice then shows a system notification only if the notice's key matches the one derived
 * from this packet and the configured notice type has notification enabled.
 */
package jd.dd.waiter.processor.business;

import android.text.TextUtils;

import com.google.gson.JsonObject;

import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.database.framework.dbtable.TbNotice;
import jd.dd.database.framework.dbtable.TbNoticeType;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.MessageFactory;
import jd.dd.network.tcp.protocol.down.vender_order_msg;
import jd.dd.service.WorkBenchCenter;
import jd.dd.utils.DateUtils;
import jd.dd.waiter.AppConfig;
import jd.dd.waiter.R;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.db.NoticeDbHelper;
import jd.dd.waiter.processor.BaseMessageProcessor;

/***
 * 订单通知处理器
 */
public class OrderNoticeProcessor extends BaseMessageProcessor {

    @Override
    public boolean accept(BaseMessage packet) {
        return TextUtils.equals(packet.type, "vender_order_msg");
    }

    @Override
    public void process(BaseMessage packet) {
        // True only when a new notice was saved, so a duplicate message id is neither broadcast
        // nor notified.
        final boolean broadcast = progressOrderNotice(packet);
        if (broadcast) {
            sendBroadcast(packet);
        }
    }

    @Override
    protected String pickOutMyPin(BaseMessage packet) {
        return packet.to.pin;
    }

    private boolean progressOrderNotice(BaseMessage packet) {
        final String pin = pickOutMyPin(packet);
        final String app = packet.to.app;
        String myKey = LogicUtils.formatWaiterKey(pin, app);
        // Unchecked cast relying on accept's type match; body must be non-null.
        vender_order_msg.Body body = ((vender_order_msg) packet).body;
        TbNotice notice = new TbNotice();
        notice.sender = packet.from.pin;
        notice.messageId = packet.mid;
        notice.noticeId = body.id;
        notice.myKey = myKey;
        notice.title = context.getString(R.string.label_order_message);
        notice.content = body.content;
        notice.type = 2;
        notice.createTime = DateUtils.strToDate(body.sendTime, "yyyy-MM-dd HH:mm:ss");

        // 发送已读回执
        String aid = WaiterManager.getInstance().getAidByPin(myKey);
        WorkBenchCenter.getInstance().getDispatcher().sendMessage(MessageFactory.createMessageReadReceipt(aid,
                pin, app, null, packet.from.app, packet.mid));

        // save message
        TbNotice old = NoticeDbHelper.findNotice(myKey, notice.sender, notice.messageId);
        boolean isNeedSaveNotice = (old == null);
        if (isNeedSaveNotice) {
            NoticeDbHelper.saveNotice(packet.to.pin, notice);
            notifyNotice(packet, notice, packet.from.app, packet.from.clientType);
            return true;
        }
        return false;
    }

    /**
     * 按通知类型的设置提醒用户
     */
    private void notifyNotice(BaseMessage packet, TbNotice note, String noticeApp, String noticeClientType) {
        final String pin = pickOutMyPin(packet);
        final String app = packet.to.app;
        final String myKey = LogicUtils.formatWaiterKey(pin, app);

        // 不是当前工作窗口
        if (!note.myKey.equalsIgnoreCase(myKey)) {
            return;
        }

        // 获取具体消息类型，判断是否需要通知用户
        TbNoticeType noticeType = AppConfig.getInst().mNoticeTypes.get(note.type);
        // The notice-type map is read twice, first with note.type and then with the type stored in
        // that entry, and the second entry's notify flag decides; a negative type or a missing
        // first entry stops here.
        if (!(note.type >= 0 && noticeType != null
                && AppConfig.getInst().mNoticeTypes.get(noticeType.type).notify)) {
            return;
        }

        JsonObject extra = new JsonObject();
        // A null app or client type becomes an empty string; any exception while filling is
        // printed, and the partly filled object is still sent.
        try {
            if (noticeApp == null) {
                noticeApp = "";
            }
            if (noticeClientType == null) {
                noticeClientType = "";
            }
            extra.addProperty("app", noticeApp);
            extra.addProperty("clientType", noticeClientType);
            extra.addProperty("pin", note.sender);
            extra.addProperty("id", Long.valueOf(note.messageId));
            extra.addProperty("type", "140001");
        } catch (Exception e) {
            e.printStackTrace();
        }
        String extraInfo = extra.toString();
        // The notification id is the sender's hash code, or 0 for an empty sender, so notices from
        // one sender share an id.
        int id = TextUtils.isEmpty(note.sender) ? 0 : note.sender.hashCode();
        // pin here is packet.to.pin, the receiving account.
        AppConfig.getInst().mNotifier.notify(pin, id, note.title, note.content, 0L, false, extraInfo);
    }

}
