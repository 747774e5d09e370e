/*
 * Turns chat item clicks into Android Messages and delivers them through a WeakHandler to the
 * event chain registered with onCreate. Callers first build a Message with obtain, which tags it
 * with a click source, then pass it to sendMessage. The callback hands each message to the head
 * event, and the chain finds the handler by msg.what.
 */
package jd.dd.waiter.v2.adapters.chatting.handler;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.utils.WeakHandler;

public class ChatClickHandler extends AbstractChatClickHandler {

	/**
	 * Each value is the msg.what that one event's getType matches; a value with no matching event
	 * in the chain is only logged.
	 */
	public static final int CLICK_AVATAR = 1;
	public static final int CLICK_RED_PACKET = 2;
	public static final int CLICK_IMAGE_ITEM = 3;
	public static final int CLICK_RESEND = 4;
	public static final int CLICK_VIDEO_ITEM = 5;
	public static final int CLICK_SEND_GOODS_CARD = 6;
	public static final int CLICK_GOODS_CARD_ITEM = 7;
	public static final int CLICK_ORDER_CARD_ITEM = 8;
	public static final int CLICK_GROUP_AVATAR = 9;// 群头像的点击

	public static final int LONG_CLICK_DEFAULT = 100;
	public static final int GROUP_LONG_CLICK_DEFAULT = 101;
	public static final int GROUP_LONG_CLICK_AVATAR = 102;

	private WeakHandler mRealHandler = new WeakHandler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			if (msg == null) {
				return false;
			}
			// Until onCreate has run there is no chain, and the message is dropped.
			if (getChatClickEvent() == null) {
				return false;
			}
			getChatClickEvent().handleMessage(msg);
			return false;
		}
	});

	@Override
	public void sendMessage(Message msg) {
		if (mRealHandler != null)
			mRealHandler.sendMessage(msg);
	}

	@Override
	public Message obtain(int what, TbChatMessages message, Bundle bundle) {
		return obtain(what, message, "unknown", bundle);
	}

	@Override
	public Message obtain(int what, TbChatMessages message, String clickFrom, Bundle bundle) {
		Message msg = Message.obtain();
		msg.what = what;
		msg.obj = message;
		if (bundle == null) {
			bundle = new Bundle();
		}
		// When a Bundle is given, the click-from value is written into the caller's own Bundle and
		// replaces any earlier one; e.g. obtain(CLICK_AVATAR, m, b) gives what 1 and click-from
		// "unknown".
		bundle.putString(AbstractChatClickEvent.BUNDLE_KEY_CLICK_FROM, clickFrom);
		msg.setData(bundle);
		return msg;
	}
}
