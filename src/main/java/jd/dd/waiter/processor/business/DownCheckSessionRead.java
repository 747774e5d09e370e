package jd.dd.waiter.processor.business;

import android.text.TextUtils;

import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.waiter.processor.BaseMessageProcessor;

/**
 * 会话已读查询结果: the chat screens mark their messages read up to the returned mid.
 */
public class DownCheckSessionRead extends BaseMessageProcessor {

    @Override
    public boolean accept(BaseMessage packet) {
        return TextUtils.equals(packet.type, "check_session_read_result");
    }

    @Override
    public void process(BaseMessage packet) {
        sendBroadcast(packet);
    }

    @Override
    protected String pickOutMyPin(BaseMessage packet) {
        return packet.to == null ? null : packet.to.pin;
    }
}
