/*
 * An event that matches msg.what -1 and does nothing besides the base class's click-source log;
 * messages of any other type pass to its successor.
 */
package jd.dd.waiter.v2.adapters.chatting.handler;

import android.os.Bundle;

import jd.dd.database.framework.dbtable.TbChatMessages;

public class EmptyClickEvent extends AbstractChatClickEvent {

	public EmptyClickEvent(IChatItemContext chatItemContext) {
		super(chatItemContext);
		TAG = EmptyClickEvent.class.getSimpleName();
	}

	@Override
	public int getType() {
		return -1;
	}

	@Override
	protected void handleClick(TbChatMessages message, Bundle extra) {
	}

	@Override
	protected void afterHandleClick(TbChatMessages message, Bundle bundle) {
	}
}
