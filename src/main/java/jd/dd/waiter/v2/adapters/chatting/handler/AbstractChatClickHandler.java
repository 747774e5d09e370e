/*
 * Base for the sending side of the click chain: subclasses build Messages and send them, and
 * onCreate stores the head event that received messages are given to, so it must be called before
 * any click arrives.
 */
package jd.dd.waiter.v2.adapters.chatting.handler;

import android.os.Bundle;
import android.os.Message;

import jd.dd.database.framework.dbtable.TbChatMessages;

public abstract class AbstractChatClickHandler {

	private AbstractChatClickEvent mEvent;

	public abstract void sendMessage(Message msg);

	public abstract Message obtain(int type, TbChatMessages dataObject, Bundle extra);

	public abstract Message obtain(int type, TbChatMessages dataObject, String clickFrom, Bundle extra);

	public void onCreate(AbstractChatClickEvent event) {
		mEvent = event;
	}

	protected AbstractChatClickEvent getChatClickEvent() {
		return mEvent;
	}
}
