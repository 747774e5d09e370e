/*
 * Tracks sent packets until their acknowledgement arrives. trigger stores each packet in a map by
 * id, then schedules a delayed Handler message whose negative "what" is the packet's
 * timeoutMapKey. When the ack comes, leave removes the entry and cancels that message. If the
 * delay expires first, handleMessage calls timeout, which drops the entry and passes the packet to
 * the Dispatcher. The no-argument Handler binds to the Looper of the thread that creates this
 * object, and handleMessage runs on that thread.
 */
package jd.dd.network.tcp;

import android.os.Handler;
import android.os.Message;

import java.util.HashMap;
import java.util.Map;

import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.waiter.util.LogUtils;

public class TimeoutHandle {

	private static final int MAP_KEY_MAX_BASELINE = 0;

	private static final String TAG = TimeoutHandle.class.getSimpleName();

	Dispatcher mDispatcher;

	/**
	 * Starts at Integer.MIN_VALUE. Each trigger increments it first, so the first key is MIN_VALUE
	 * + 1; after -1 it wraps back to MIN_VALUE. Keys therefore stay negative, which is what
	 * handleMessage checks.
	 */
	private int mMapKeyValue = 0x80000000;

	private Map<String, BaseMessage> mMapKey = new HashMap<String, BaseMessage>();

	public Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what < 0) {
				LogUtils.i(TAG, "NotificationService->NOTIFY_SEND_MSG_TIMEOUT_BASEVALUE_" + msg.what);
				BaseMessage packet = (BaseMessage) msg.obj;
				timeout(packet);
			}
		}

	};

	public TimeoutHandle(Dispatcher dispatcher) {
		mDispatcher = dispatcher;
	}

	public void trigger(BaseMessage packet) {
		try {
			// 超时消息的what值始终为负数, 溢出到非负数时从最小值重新开始
			if (++mMapKeyValue >= 0) {
				mMapKeyValue = 0x80000000;
			}

			packet.timeoutMapKey = mMapKeyValue;
			Message msg = mHandler.obtainMessage(mMapKeyValue, packet);
			mMapKey.put(packet.id, packet);
			LogUtils.e(TAG, "trigger->msgid=" + packet.id + " # what=" + mMapKeyValue + " # delayed time=" + TcpConstant.SEND_PACKET_TIMEOUT_DEFAULT);
			mHandler.sendMessageDelayed(msg, TcpConstant.SEND_PACKET_TIMEOUT_DEFAULT);
			LogUtils.log("TimeoutHandle trigger() 发送完消息后,设定超时时间,如果消息没有在一定时间内返回ack,就会走超时逻辑。packet.id = " + packet.id + ", handler的message.what = " + mMapKeyValue);
		} catch (Exception e) {
			LogUtils.e(TAG, "trigger->exception:" + e.toString());
		}
	}

	/**
	 * This cancels the timer and removes the entry from the map. It returns null for an unknown id.
	 */
	public BaseMessage leave(String id) {
		BaseMessage packet = mMapKey.remove(id);
		if (packet != null) {
			LogUtils.e(TAG, "leave->msgid=" + id + " # what=" + packet.timeoutMapKey);
			LogUtils.log("TimeoutHandle leave() 正常收到下行ack，消息发送没有超时。type : " + packet.type + "packet.id = " + packet.id + ", handler的message.what = " + packet.timeoutMapKey);
			// Messages are removed by their "what" value, so only the timer carrying this packet's
			// key is cancelled.
			mHandler.removeMessages(packet.timeoutMapKey);
		}

		return packet;
	}

	public void timeout(BaseMessage packet) {
		try {
			// The entry is removed before dispatch, so a late leave for the same id returns null
			// and cancels nothing.
			mMapKey.remove(packet.id);
			mDispatcher.processTimeoutMsg(packet);
		} catch (Exception e) {
			LogUtils.e(TAG, "timeout->exception:" + e.toString());
		}
	}
}
