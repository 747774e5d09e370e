/*
 * Keeps a thread-safe list of messages awaiting resend and drains it through the Dispatcher. add
 * keeps at most one entry per id, replacing any older one. remove drops an entry once its message
 * has gone out, and resend sends from the head until a send fails.
 */
package jd.dd.network.tcp;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.waiter.util.LogUtils;

/**
 * 可以重发的消息列表.
 */
public class ResendPackets {

	private static final String TAG = ResendPackets.class.getSimpleName();

	/*** 重发list */
	private List<BaseMessage> mPackets = new CopyOnWriteArrayList<BaseMessage>();
	private Dispatcher mDispatcher;

	public ResendPackets(Dispatcher dispatcher) {
		mDispatcher = dispatcher;
	}

	public void add(BaseMessage packet) {

		// Only packets the Dispatcher marks as resendable enter the list.
		if (mDispatcher.filterResendPacket(packet)) {
				Iterator<BaseMessage> iterator = mPackets.iterator();
				BaseMessage temp = null;
				while (iterator.hasNext()) {
					temp = iterator.next();
					if (temp != null && temp.id.equals(packet.id)) {
						LogUtils.d(TAG, "ConnectionPanel->add() 有相同的包，先remove之");
						// 如果queue里有个相同id的包，先remove
						LogUtils.log("ResendPackets add() 重发中有相同的包,为避免重发重复消息,移除重复的包。packet.id : "
								+ packet.id);
						// CopyOnWriteArrayList iterators walk a snapshot, so removing from the
						// list during iteration does not throw. The newer packet is then appended
						// at the tail.
						mPackets.remove(temp);
						break;
					}
				}
				LogUtils.log("ResendPackets add() 加入重发list。packet.id : " + packet.id
							+ ", type ： " + packet.type
							+ ", 重发次数：" + packet.resendTime);
				mPackets.add(packet);
			
		}
	}

	// 用来防止重复发送已经发送成功的包
	public void remove(BaseMessage packet) {
		if (packet != null && packet.id != null) {
			Iterator<BaseMessage> iterator = mPackets.iterator();
			BaseMessage temp = null;
			while (iterator.hasNext()) {
				temp = iterator.next();
				if (temp != null && !temp.id.equals(packet.id)) {
					continue;
				}
				LogUtils.d(TAG, "ConnectionPanel->remove() packet is->" + packet.toString());
				LogUtils.log("ResendPackets remove() 移除重发list中的消息。packet.id : " + packet.id
							+ ", type ： " + packet.type
							+ ", 重发次数：" + packet.resendTime);
				mPackets.remove(temp);

				// Only the first match is removed; since add keeps ids unique, at most one entry
				// exists per id.
				return;
			}
		}
	}

	// 重发列表中的消息，每次取第一个包发送，发送失败时停止
	public void resend() {
		
		// The loop ends only when the list empties or a send fails. It re-reads index 0 each time,
		// so a successful send must lead to that packet's removal, or the same head is sent again.
		while (!mPackets.isEmpty()) {
			BaseMessage packet = mPackets.get(0);
			LogUtils.log("ResendPackets resend() 重发消息。packet.id:" + packet.id
					+ ",packet.type : " + packet.type + ",重发次数："
					+ packet.resendTime);
			// 将消息放入队列中去重发
			if (!mDispatcher.sendMessage(packet)) {
				break;
			}
		}
	}

	public void clear() {
		mPackets.clear();
	}
}
