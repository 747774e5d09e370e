/*
 * Applies a "read on another device" acknowledgement to the local data for one account, given by
 * mykey. updateStateByAck builds the peer's appPin from the sender and app in the ack and records
 * the acknowledged mid as that conversation's maximum read mid. Unless the peer is the server
 * account, it then updates the stored message state and recomputes the conversation's unread
 * count. ChatThreadInfo identifies a conversation by the pair of mykey and appPin.
 */
package jd.dd.waiter.processor;

import android.content.Context;
import android.text.TextUtils;

import jd.dd.DDApp;
import jd.dd.config.ConfigCenter;
import jd.dd.contentproviders.data.service.ChatListService;
import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.network.tcp.protocol.down.msg_read_ack;
import jd.dd.utils.ReadStatusUtil;
import jd.dd.waiter.CommonUtil;
import jd.dd.waiter.db.ChatDbHelper;
import jd.dd.waiter.util.LogUtils;

/**
 * 处理消息已读ACK
 */

public class ReadStatusUpdateTask {

    private final static String TAG = ReadStatusUpdateTask.class.getSimpleName();

    private msg_read_ack.BodyRead read;
    private String mykey;

    public ReadStatusUpdateTask(String mykey, msg_read_ack.BodyRead read) {
        this.read = read;
        this.mykey = mykey;
    }

    public void updateStateByAck() {
        LogUtils.d(TAG, "其他端已读标记 sender = "+read.sender +" app = " +read.app);
        String appPin = CommonUtil.formatAppPin(read.sender, read.app);
        // An empty appPin stops the method before anything is recorded, including the max mid.
        if(TextUtils.isEmpty(appPin)){
            return;
        }
        final ChatThreadInfo info = new ChatThreadInfo(this.mykey, appPin);
        LogUtils.d(TAG, "其他端已读标记 设置 MAX mid = " + read.mid + " chatthreadinfo = " + info);
        // The max mid is recorded before the server check below, so it is stored even for the
        // server's own conversation.
        ReadStatusUtil.setMaxMid(info, read.mid);
        final String waiterAppId = LogicUtils.getWaiterAppIdFromKey(mykey);
        final String server = ConfigCenter.getServer();
        final String serverAppPin = CommonUtil.formatAppPin(server, waiterAppId);

        // When the sender and app pair equals the configured server combined with this waiter's
        // app id, the message state and the unread count are left unchanged.
        if(TextUtils.equals(appPin , serverAppPin)){
            LogUtils.e(TAG, "其他端已读标记 未更新 appPin = "+appPin+ " serverAppPin = "+ serverAppPin);
            return;
        }

        // 更新消息状态
        ChatDbHelper.updateChatMessageState(mykey, appPin, read.mid, 0);
        // 计算未读数
        Context context = DDApp.getApplication();
        // This runs after the message state update, so the count is computed from the new state.
        ChatListService.computeUnreadCount(context, mykey, appPin);

    }

    public static class ChatThreadInfo{

        private String mykey;
        private String appPin;

        @Override
        public String toString() {
            return "ChatThreadInfo{" +
                    "mykey='" + mykey + '\'' +
                    ", appPin='" + appPin + '\'' +
                    '}';
        }

        public ChatThreadInfo(String mykey, String appPin) {
            this.mykey = mykey;
            this.appPin = appPin;
        }

        @Override
        public boolean equals(Object o) {
            if(this == o) return true;

            if(!(o instanceof ChatThreadInfo)) return false;

            ChatThreadInfo other = (ChatThreadInfo)o;
            // The fields of this instance must not be null: unlike hashCode, this comparison calls
            // equals on them directly.
            if(!mykey.equals(other.mykey) || !appPin.equals(other.appPin)){
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {

            // With both fields null the result is 31 * (31 * 17 + 0) + 0 = 16337; a null field
            // contributes 0.
            int result = 17;
            result = 31 * result + (mykey==null?0:mykey.hashCode());
            result = 31 * result + (appPin==null?0:appPin.hashCode());
            return result;
        }
    }

}
