/*
 * Reacts to status packets pushed by the server. Two codes go to the workbench handler as Android
 * Messages and are kept out of the broadcast. Every other packet is broadcast through the base
 * class.
 */
package jd.dd.waiter.processor.business;

import android.os.Message;
import android.text.TextUtils;
import jd.dd.network.tcp.TcpConstant;

import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.down.down_server_msg;
import jd.dd.service.WorkBenchCenter;
import jd.dd.waiter.processor.BaseMessageProcessor;

/**
 * 服务器通知的处理器
 */
public class ServerMsgProcessor extends BaseMessageProcessor {

    @Override
    public boolean accept(BaseMessage packet) {
        return TextUtils.equals(packet.type, "server_msg");
    }

    @Override
    public void process(BaseMessage packet) {
        final boolean broadcast = progressServerMsg(packet);
        if (broadcast) {
            sendBroadcast(packet);
        }
    }

    /**
     * Null means no workbench account is picked for these packets.
     */
    @Override
    protected String pickOutMyPin(BaseMessage packet) {
        // 不需要关注是哪个工作窗口，不需要分别处理
        return null;
    }

    /**
     * 处理服务器主动推送的消息
     */
    private boolean progressServerMsg(BaseMessage packet) {
        // 解析内容
        down_server_msg serverMsg = (down_server_msg) packet;
        // Codes 5 and 110 go to the workbench handler as NOTIFY_FAILURE_88 and
        // NOTIFY_STATUS_AID_INVALID and are not broadcast. Every other code, and a null body, is
        // broadcast.
        if (serverMsg.body != null) {
            final int code = serverMsg.body.code;
            // 特定的通知码交给工作台的 Handler 处理，不再广播
            if (5 == code) {
                // Message.obtain takes a pooled Message; what carries the mapped constant, and obj
                // carries the whole packet so the handler can read its body.
                Message msg = Message.obtain();
                msg.what = TcpConstant.NOTIFY_FAILURE_88;
                msg.obj = serverMsg;
                WorkBenchCenter.getInstance().sendHandlerMessage(msg);
                return false;
            }

            if (110 == code) {
                // Same hand-off as code 5, with the invalid-aid constant.
                Message msg = Message.obtain();
                msg.what = TcpConstant.NOTIFY_STATUS_AID_INVALID;
                msg.obj = serverMsg;
                WorkBenchCenter.getInstance().sendHandlerMessage(msg);
                return false;
            }
        }
        return true;
    }
}
