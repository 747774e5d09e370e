package jd.dd.waiter.v2.adapters.chatting.handler;

import android.os.Bundle;

import jd.dd.database.framework.dbtable.TbChatMessages;

/**
 * A tap on a failed message's resend mark: asks whether to send it again (ResendUtils).
 */
public class ResendClickEvent extends AbstractChatClickEvent {

	public ResendClickEvent(IChatItemContext chatItemContext) {
		super(chatItemContext);
		TAG = ResendClickEvent.class.getSimpleName();
	}

	@Override
	public int getType() {
		return ChatClickHandler.CLICK_RESEND;
	}

	@Override
	protected void handleClick(TbChatMessages message, Bundle extra) {
		if (message == null) {
			return;
		}
		ResendUtils.showResendDialog(getChatItemContext(), message);
	}
}
