/*
 * Prepares an outgoing message before it is reported as sent. For chat_message and staff_message
 * it records the send result in the local chat-message table. It then broadcasts the message to
 * upper layers with a BROADCAST_PACKET_SENT intent, unless preprocessPacket returns false.
 */
package jd.dd.network.tcp;

import android.content.Intent;
import jd.dd.database.framework.dbtable.TbChatMessages;

import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.up.client_heartbeat;
import jd.dd.waiter.AppConfig;
import jd.dd.waiter.db.ChatDbHelper;
import jd.dd.waiter.util.LogUtils;

/**
 * 发送消息之前的处理，更新本地数据库存储的消息状态并广播通知上层
 * 
 */
public class SendProcesser {

	private static final String TAG = SendProcesser.class.getSimpleName();

	public void processPacket(BaseMessage message) {
		if (preprocessPacket(message)) {
			Intent intent = new Intent(TcpConstant.BROADCAST_PACKET_SENT);
			intent.putExtra(TcpConstant.SERVICE_BROADCAST_OBJECT1, message);
			AppConfig.getInst().sendExBroadcast(intent);
		}

	}

	/**
	 * 消息发送之前的预处理.
	 * 
	 * @param pack
	 * @return 是否需要通知上层
	 */
	private boolean preprocessPacket(BaseMessage pack) {
		// Defaults to true, so single_notice, chat and staff messages and any unlisted type are
		// all broadcast.
		boolean bOk = true;

		if (pack.type.equals("single_notice")) {
			bOk = true;
		} else if (pack.type.equals("broadcast")) {
			// 心跳包不通知上层
			bOk = ((client_heartbeat)pack).type.equals("client_heartbeat")?false:true;
		}
	 else if(pack.type.equals("chat_message") ||pack.type.equals("staff_message")){
			/**
			 * 根据当前的发送状态来决定消息状态
			 */
			if(BaseMessage.SS_FAILED == pack.sendState){
				LogUtils.log("SendProcesser preprocessPacket() 更新消息状态 id:"+pack.id+",status : fail");
				// The row is keyed by the sender formatted as a waiter key plus the message id.
				// Send states other than SS_FAILED and SS_SUCCESSFUL leave the row unchanged but
				// are still broadcast.
				ChatDbHelper.updateChatMessageState(jd.dd.contentproviders.utils.LogicUtils.formatWaiterKey(pack.from), pack.id, TbChatMessages.MS_FAILED);
			}else if(BaseMessage.SS_SUCCESSFUL == pack.sendState){
				LogUtils.log("SendProcesser preprocessPacket() 更新消息状态 id:"+pack.id+",status : send");
				ChatDbHelper.updateChatMessageState(jd.dd.contentproviders.utils.LogicUtils.formatWaiterKey(pack.from), pack.id, TbChatMessages.MS_SENDED);
			}
		}
		return bOk;
	}

}
