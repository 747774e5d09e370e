/*
 * Handles GROUP_LONG_CLICK_DEFAULT the same way as the one-to-one long-click event: an integer
 * menu list built from the item type and message state goes to the context's
 * ChatMenuDialogManager, and the resulting dialog is shown with a listener that opens the resend
 * dialog. The group menus differ: they include id 4, add 2 without checking revoke time, never
 * consult the report switch, and give an empty list for unknown types.
 */
package jd.dd.waiter.v2.adapters.chatting.handler;

import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.waiter.ui.widget.dialog.chatmenu.ChatMenuDialogManager;
import jd.dd.waiter.ui.widget.dialog.chatmenu.TitleMenuDialog;
import jd.dd.waiter.v2.gui.dialogs.DialogFactory;

public class GroupDefaultLongClickEvent extends AbstractChatClickEvent {

	private ChatMenuDialogManager mChatMenuDialogManager;

	public GroupDefaultLongClickEvent(IChatItemContext chatItemContext) {
		super(chatItemContext);
		TAG = GroupDefaultLongClickEvent.class.getSimpleName();
		if (chatItemContext != null) {
			mChatMenuDialogManager = chatItemContext.getChatMenuDialog();
		}
	}

	public static final String BUNDLE_KEY_ITEM_TYPE = "bundle_key_item_type";

	@Override
	public int getType() {
		return ChatClickHandler.GROUP_LONG_CLICK_DEFAULT;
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
		// A missing key reads as 0, which hits the default case and leaves the menu empty.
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
	 * Example: type 101 with state 4 gives [0, 2, 4, 1]; type 103 with another state gives [2, 4];
	 * type 100 gives [4, 0].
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
		// Both goods-card types share one menu, [0], whatever the message state.
		case 1005:
		case 1006:
			addGoodsCardMenuItem(menuList);
			break;
		default:
			break;
		}
		return menuList;
	}

	private void addGoodsCardMenuItem(List<Integer> menuList) {
		menuList.add(0);
	}

	private void addRightTextMenuItem(List<Integer> menuList, TbChatMessages chatMessages) {
		menuList.add(0);
		menuList.add(2);
		menuList.add(4);
		if (4 == chatMessages.state) {
			menuList.add(1);
		}
	}

	private void addLeftImageMenuItem(List<Integer> menuList) {
		menuList.add(4);
	}

	private void addLeftTextMenuItem(List<Integer> menuList) {
		menuList.add(4);
		menuList.add(0);
	}

	private void addRightImageMenuItem(List<Integer> menuList, TbChatMessages chatMessages) {
		menuList.add(2);
		menuList.add(4);
		if (4 == chatMessages.state) {
			menuList.add(1);
		}
	}

	/**
	 * Uses the weakly held context, which can be null by the time the entry is clicked.
	 */
	private void reSentMessage(TbChatMessages message, String myKey) {
		ResendUtils.showResendDialog(getChatItemContext(), message);
	}

}
