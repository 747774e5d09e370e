/*
 * Handles LONG_CLICK_DEFAULT by building a list of integer menu ids from the item type in the
 * Bundle and the message's state and time. It then shows a TitleMenuDialog created by the chat
 * item context's ChatMenuDialogManager, whose click listener opens the resend dialog through
 * ResendUtils. createMenu picks one add method per item type. Some of these add an id only when
 * ReportHelper's report switch is on, or when ChatMenuDialogManager.checkRevokeTime accepts the
 * message datetime.
 */
package jd.dd.waiter.v2.adapters.chatting.handler;

import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.waiter.ui.report.ReportHelper;
import jd.dd.waiter.ui.widget.dialog.chatmenu.ChatMenuDialogManager;
import jd.dd.waiter.ui.widget.dialog.chatmenu.TitleMenuDialog;
import jd.dd.waiter.v2.gui.dialogs.DialogFactory;

public class DefaultLongClickEvent extends AbstractChatClickEvent {

	/**
	 * Taken once in the constructor; if the context was null it stays null and every long click is
	 * ignored.
	 */
	private ChatMenuDialogManager mChatMenuDialogManager;

	public DefaultLongClickEvent(IChatItemContext chatItemContext) {
		super(chatItemContext);
		TAG = DefaultLongClickEvent.class.getSimpleName();
		if (chatItemContext != null) {
			mChatMenuDialogManager = chatItemContext.getChatMenuDialog();
		}
	}

	public static final String BUNDLE_KEY_ITEM_TYPE = "bundle_key_item_type";

	@Override
	public int getType() {
		return ChatClickHandler.LONG_CLICK_DEFAULT;
	}

	@Override
	protected void handleClick(final TbChatMessages message, final Bundle extra) {
		if (extra == null) {
			return;
		}
		if (mChatMenuDialogManager == null) {
			return;
		}

		final String myKey = extra.getString("key_myKey");
		// getInt gives 0 when the key is missing, which falls to the default case and yields [0].
		int type = extra.getInt(BUNDLE_KEY_ITEM_TYPE);
		List<Integer> menuList = createMenu(type, message);
		TitleMenuDialog dialog = mChatMenuDialogManager.createDialog(
				menuList,
				getActivity(),
				null,
				message, new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						reSentMessage(message, myKey);
					}
				});
		if (dialog != null)
			DialogFactory.getInstance().showDialog(dialog);
	}

	/**
	 * Example: type 101 with state 4 gives [0, 1]; with another state and checkRevokeTime true it
	 * gives [0, 2]; type 102 with the report switch off gives an empty list.
	 */
	private List<Integer> createMenu(int type, TbChatMessages chatMessages) {
		List<Integer> menuList = new ArrayList<Integer>();
		switch (type) {
		case 100:
			addLeftTextMenuItem(menuList);
			break;
		case 101:
			addRightTextMenuItem(menuList, chatMessages);
			break;
		case 102:
		case 104:
			addLeftImageMenuItem(menuList);
			break;
		case 103:
		case 105:
			addRightImageMenuItem(menuList, chatMessages);
			break;
		case 1005:
			addLeftGoodsCardMenuItem(menuList);
			break;
		case 1006:
			addRightGoodsCardMenuItem(menuList, chatMessages);
			break;
		default:
			addDefaultCopyMenuItem(menuList, chatMessages);
			break;
		}
		return menuList;
	}

	private void addLeftGoodsCardMenuItem(List<Integer> menuList) {
		menuList.add(0);
		if (ReportHelper.getInstance().reportSwitch()) {
			menuList.add(3);
		}
	}

	private void addRightGoodsCardMenuItem(List<Integer> menuList, TbChatMessages chatMessages) {
		menuList.add(0);
		// The state-4 test and the revoke-time test exclude each other, so at most one of 2 and 1
		// is added.
		if (4 != chatMessages.state
				&& ChatMenuDialogManager.checkRevokeTime(chatMessages.datetime)) {
			menuList.add(2);
		}
		if (4 == chatMessages.state) {
			menuList.add(1);
		}
	}

	private void addRightTextMenuItem(List<Integer> menuList, TbChatMessages chatMessages) {
		menuList.add(0);
		if (4 != chatMessages.state
				&& ChatMenuDialogManager.checkRevokeTime(chatMessages.datetime)) {
			menuList.add(2);
		}
		if (4 == chatMessages.state) {
			menuList.add(1);
		}
	}

	/**
	 * May leave the list empty, and createDialog then receives no entries.
	 */
	private void addLeftImageMenuItem(List<Integer> menuList) {
		if (ReportHelper.getInstance().reportSwitch()) {
			menuList.add(3);
		}
	}

	private void addLeftTextMenuItem(List<Integer> menuList) {
		menuList.add(0);
		if (ReportHelper.getInstance().reportSwitch()) {
			menuList.add(3);
		}
	}

	private void addRightImageMenuItem(List<Integer> menuList, TbChatMessages chatMessages) {
		if (4 != chatMessages.state
				&& ChatMenuDialogManager.checkRevokeTime(chatMessages.datetime)) {
			menuList.add(2);
		}
		if (4 == chatMessages.state) {
			menuList.add(1);
		}
	}

	/**
	 * Resend goes through the weakly held chat item context, which may be null by the time the
	 * dialog entry is clicked.
	 */
	private void reSentMessage(TbChatMessages message, String myKey) {
		ResendUtils.showResendDialog(getChatItemContext(), message);
	}

	private void addDefaultCopyMenuItem(List<Integer> menuList, TbChatMessages chatMessages) {
		menuList.add(0);
	}
}
