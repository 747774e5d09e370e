/*
 * Handles "failure" receipts by picking one branch from the body's code, then from its type. Codes
 * 111 and 5 each post their own handler message carrying the failure and suppress the rebroadcast.
 * Codes 100 and 109 post a login-failed handler message. A chat_message failure sets the stored
 * message state to 4, removes its timeout entry and lets the flavor manager update its content.
 * Any other failure is logged, and process rebroadcasts in every case except the 111 and 5
 * branches.
 */
package jd.dd.waiter.processor.business;

import android.os.Message;
import android.text.TextUtils;
import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.network.tcp.TcpConstant;

import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.down.failure;
import jd.dd.service.WorkBenchCenter;
import jd.dd.waiter.db.ChatDbHelper;
import jd.dd.waiter.flavors.FlavorsManager;
import jd.dd.waiter.processor.BaseMessageProcessor;
import jd.dd.waiter.util.LogUtils;

/**
 * <p>
 * 消息失败回执
 * <p>
 * 服务端通过这条回执通知客户端请求处理失败
 */
public class MessageFailureProcessor extends BaseMessageProcessor {
    @Override
    public boolean accept(BaseMessage message) {
        return TextUtils.equals(message.type, "failure");
    }

    @Override
    public void process(BaseMessage rMessage) {
        if (progressFailureMsg(rMessage)) {
            sendBroadcast(rMessage);
        }
    }

    @Override
    protected String pickOutMyPin(BaseMessage message) {
        return null;
    }

    /**
     * 处理消息发送失败
     *
     * @param message
     */
    private boolean progressFailureMsg(BaseMessage message) {
        // This cast relies on accept admitting only type "failure".
        failure msg = (failure) message;
        boolean notifyUIRefresh = true;
        if (msg.body != null) {
            // Codes are tested before the type, so a chat_message failure with code 111, 5, 100 or
            // 109 never reaches the state update below.
            if (111 == msg.body.code) {

                Message toastMsg = Message.obtain();
                toastMsg.what = TcpConstant.NOTIFY_STATUS_AID_INVALID;
                toastMsg.obj = msg;
                WorkBenchCenter.getInstance().sendHandlerMessage(toastMsg);
                notifyUIRefresh = false;
            } else if (5 == msg.body.code) {

                Message failureMsg = Message.obtain();
                failureMsg.what = TcpConstant.NOTIFY_FAILURE_88;
                failureMsg.obj = msg;
                WorkBenchCenter.getInstance().sendHandlerMessage(failureMsg);
                notifyUIRefresh = false;
            } else if (100 == msg.body.code
                    || 109 == msg.body.code) {
                LogUtils.e("TK", "-------MESSAGE_FAILURE------NOTIFY_STATUS_LOGIN_FAILED----code = " + msg.body.code);

                // Unlike the two branches above, this one leaves notifyUIRefresh true, so the
                // packet is also rebroadcast.
                Message loginMsg = Message.obtain();
                loginMsg.what = TcpConstant.NOTIFY_STATUS_LOGIN_FAILED;
                loginMsg.obj = message;

                WorkBenchCenter.getInstance().sendHandlerMessage(loginMsg);

            } else if ("chat_message".equals(msg.body.type)) {
                // State TbChatMessages.MS_FAILED is written, keyed by the bare recipient pin.
                ChatDbHelper.updateChatMessageState(message.to.pin, message.id, 4);
                // Removes the timeout entry for this id, as the ack path does on success.
                WorkBenchCenter.getInstance().getDispatcher().removeTimeoutHandleMessage(
                        message.id);
                //当服务器返回发送失败时，调用每个渠道特定的方法，更新消息内容。
                FlavorsManager.getInstance().updateChatMessageFailContent(message);
            } else {
                LogUtils.e(TAG, msg.body.type + " code = " + msg.body.code + " msg = " + msg.body.msg);
            }
        }
        // Also true when the body is null, so an empty failure is still rebroadcast.
        return notifyUIRefresh;
    }
}
