/*
 * Applies translation results to stored chat messages, then sends one local notification with the
 * full result body.
 */
package jd.dd.waiter.processor.business;

import android.text.TextUtils;

import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.down.chat_translate_result;
import jd.dd.platform.broadcast.BCLocaLightweight;
import jd.dd.waiter.db.ChatDbHelper;
import jd.dd.waiter.processor.BaseMessageProcessor;

/**
 * 聊天消息翻译结果处理器
 */
public class ChatTranslateResultProcessor extends BaseMessageProcessor {

    @Override
    public boolean accept(BaseMessage packet) {
        return TextUtils.equals(packet.type, "chat_translate_result");
    }

    @Override
    public void process(BaseMessage packet) {
        if (packet instanceof chat_translate_result) {
            chat_translate_result.Body body = ((chat_translate_result) packet).body;
            // Each entry marked successful has its translated content written by message id.
            // Failed entries are left untouched but remain in the body passed to the notification.
            // A body without a data list does nothing at all.
            if (body != null && body.data != null) {
                for (chat_translate_result.Msg m : body.data) {
                    if (m.success) {
                        ChatDbHelper.updateChatMessageTranslateContent(pickOutMyPin(packet), m.id, m.content);
                    }
                }
                BCLocaLightweight.notifyChatTranslateResult(context, body);
            }
        }
    }

    @Override
    protected String pickOutMyPin(BaseMessage packet) {
        return null;
    }
}
