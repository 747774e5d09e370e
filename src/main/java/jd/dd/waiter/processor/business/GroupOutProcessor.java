/*
 * Handles a "group_out" packet without touching local group storage. It checks the packet and its
 * group id, logs the gid and sender pin, and dispatches the group system message only when that
 * message has both content and an owner key. It then rebroadcasts the packet on the calling
 * thread.
 */
package jd.dd.waiter.processor.business;

import android.text.TextUtils;

import jd.dd.database.framework.dbtable.TbGroupChatMessage;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.down.down_group_out;
import jd.dd.service.WorkBenchCenter;
import jd.dd.waiter.CommonUtil;
import jd.dd.waiter.processor.BaseMessageProcessor;
import jd.dd.waiter.util.LogUtils;

public class GroupOutProcessor extends BaseMessageProcessor {
    @Override
    public boolean accept(BaseMessage message) {
        return message.type.equals("group_out");
    }

    @Override
    protected String pickOutMyPin(BaseMessage message) {
        return null;
    }

    @Override
    public void process(final BaseMessage message) {
        final down_group_out msg = (message != null && message instanceof down_group_out) ? (down_group_out) message : null;
        if (msg == null || msg.body == null || msg.body.gid == null) {
            LogUtils.e("group out empty result");
            return;
        }
        // The sender pin is used only in the log line, and reading it requires message.from to be
        // non-null.
        final String pin = message.from.pin;
        LogUtils.e("group out message "+ msg.body.gid + ":"+pin);
        //插入系统消息
        TbGroupChatMessage sysMsg = CommonUtil.groupSysMsgToTbChatMessages(message);
        // Unlike the other group processors, a system message with no myKey is also skipped, but
        // the broadcast below still runs.
        if(!TextUtils.isEmpty(sysMsg.content) && !TextUtils.isEmpty(sysMsg.myKey)){
            WorkBenchCenter.getInstance().getDispatcher().putToIncomeMsgProcesser(sysMsg);
        }
        sendBroadcast(message);
    }
}
