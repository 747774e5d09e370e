/*
 * Stores a server notice for the receiving workbench account and raises the user-facing alerts for
 * it. Each notice becomes a TbNotice whose sender is the configured server value, and a read
 * receipt is sent back at once. The duplicate lookup in the notice table runs after that receipt.
 * For a new notice the row is saved synchronously. The system-notice contact and the chat list
 * update run later on that key's ContentDatabaseManager queue, followed by a broadcast and a
 * reminder.
 */
package jd.dd.waiter.processor.business;

import android.text.TextUtils;

import jd.dd.config.ConfigCenter;
import jd.dd.contentproviders.base.ContentDatabaseManager;
import jd.dd.contentproviders.data.service.ChatListService;
import jd.dd.contentproviders.data.service.UserService;
import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.database.framework.dbtable.TbNotice;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.MessageFactory;
import jd.dd.network.tcp.protocol.down.single_notice;
import jd.dd.platform.broadcast.BCLocaLightweight;
import jd.dd.service.WorkBenchCenter;
import jd.dd.utils.DateUtils;
import jd.dd.waiter.AppConfig;
import jd.dd.waiter.CommonUtil;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.db.NoticeDbHelper;
import jd.dd.waiter.processor.BaseMessageProcessor;

/**
 * 通知消息处理
 *
 */
public class NoticeProcessor extends BaseMessageProcessor {

    @Override
    public boolean accept(BaseMessage packet) {
        return TextUtils.equals(packet.type, "single_notice");
    }

    @Override
    public void process(BaseMessage packet) {
        progressNotice(packet);
    }

    @Override
    protected String pickOutMyPin(BaseMessage packet) {
        return packet.to.pin;
    }

    /**
     * 处理通知消息
     */
    private void progressNotice(final BaseMessage packet) {
        final String pin = pickOutMyPin(packet);
        final String app = packet.to.app;
        final String myKey = LogicUtils.formatWaiterKey(pin, app);

        // 解析内容
        single_notice item = (single_notice) packet;
        final single_notice.Body body = item.body;
        TbNotice note = new TbNotice();
        // The sender is the configured server value, not packet.from.pin, so the duplicate lookup
        // and the chat list entry are keyed by that value.
        final String fromPin = ConfigCenter.getServer();
        note.sender = fromPin;
        note.senderApp = packet.from.app;
        note.messageId = packet.mid;
        note.noticeId = body.id;
        note.myKey = myKey;
        note.title = body.title;
        note.content = body.content;
        // createTime is parsed with a fixed pattern down to seconds; what an unparseable string
        // yields depends on DateUtils.strToDate.
        note.createTime = DateUtils.strToDate(body.createTime, "yyyy-MM-dd HH:mm:ss");
        note.type = body.nType;
        note.url = body.url;
        note.state = 0;

        // 发送已读回执
        String aid = WaiterManager.getInstance().getAidByPin(myKey);
        // aid is looked up by myKey, and the receipt answers packet.mid toward the sender's app.
        WorkBenchCenter.getInstance().getDispatcher().sendMessage(MessageFactory.createMessageReadReceipt(aid,
                pin, app, null, packet.from.app, packet.mid));

        // 检查是否存在这个消息
        // 重复的消息，只返回已读回执，不做后续处理
        TbNotice old = NoticeDbHelper.findNotice(myKey, note.sender, note.messageId);
        boolean isNeedSaveNotice = (old == null);
        if (isNeedSaveNotice) {
            NoticeDbHelper.saveNotice(myKey, note);
            ContentDatabaseManager.getInstance().post(myKey, new Runnable() {
                @Override
                public void run() {
                    // Any exception from the two updates is swallowed, so a failure here leaves
                    // the already saved notice without its chat list entry.
                    try {
                        // 更新数据库
                        UserService.createSystemNotice(context, myKey);
                        // 更新列表信息
                        ChatListService.updateWhenNewNoticeCome(context, myKey, fromPin, (single_notice) packet);
                    } catch (Exception ignore) {
                    }
                }
            });

            // 系统通知单独定制广播事件
            BCLocaLightweight.notifySystemNotice(context, note);

            // 通知处理
            AppConfig.getInst().notifyRemind(myKey, convertToChatMsg(fromPin, (single_notice) packet));
        }
    }

    /**
     * 将通知消息当做普通消息转入到通知中
     */
    private TbChatMessages convertToChatMsg(String fromPin, single_notice packet) {
        // The converted message reuses the notice content, mid and raw createTime string, with the
        // server value as sender, so the reminder code can treat it like a chat message.
        TbChatMessages message = new TbChatMessages();
        message.content = packet.body.content;
        message.mid = packet.mid;
        message.datetime = packet.body.createTime;
        message.from2 = fromPin;
        message.app_pin = CommonUtil.formatAppPin(message.from2, packet.from.app);
        message.app = packet.from.app;
        return message;
    }
}
