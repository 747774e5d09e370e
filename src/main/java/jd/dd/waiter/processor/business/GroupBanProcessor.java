/*
 * Handles "group_banned_post" notices. A group_ban packet with a body and a zero result code is
 * turned into a group system message. That message is dispatched as incoming when it has text, and
 * the packet is then broadcast.
 */
package jd.dd.waiter.processor.business;

import android.text.TextUtils;

import java.util.List;

import jd.dd.database.framework.dbtable.TbGroupChatMessage;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.down.group_ban;
import jd.dd.network.tcp.protocol.down.member;
import jd.dd.service.WorkBenchCenter;
import jd.dd.waiter.CommonUtil;
import jd.dd.waiter.processor.BaseMessageProcessor;
import jd.dd.waiter.util.LogUtils;

/**
 * 服务器返回禁言信息
 * 
 */
public class GroupBanProcessor extends BaseMessageProcessor {
	@Override
	protected String pickOutMyPin(BaseMessage packet) {
		return null;
	}

	@Override
	public boolean accept(BaseMessage packet) {
		return packet.type.equals("group_banned_post");
	}

	@Override
	public void process(BaseMessage packet) {
		group_ban msg = null;
		if (packet != null && packet instanceof group_ban) {
			msg = (group_ban) packet;
		}
		if (msg == null || msg.body == null) {
			LogUtils.e(TAG, "group ban msg, empty packet or body");
			return;
		}

		String myPin = msg.to.pin;
		String gid = msg.body.gid;
		List<member> members = msg.body.mebmers;
		int operation = msg.body.operation;

		// A non-zero code is logged together with the server's message and ends processing, so
		// neither the dispatch nor the broadcast happens.
		if (msg.body.code != 0) {
			LogUtils.e(TAG, "group ban msg, return code:" + msg.body.code
					+ " : " + msg.body.msg);
			return;
		}

		TbGroupChatMessage tbGroupChatMessages = CommonUtil.groupSysMsgToTbChatMessages(packet);

		// The broadcast below runs whether or not the system message had any content.
		if (!TextUtils.isEmpty(tbGroupChatMessages.content)) {
			WorkBenchCenter.getInstance().getDispatcher().putToIncomeMsgProcesser(tbGroupChatMessages);
		}

		sendBroadcast(packet);
	}

}
