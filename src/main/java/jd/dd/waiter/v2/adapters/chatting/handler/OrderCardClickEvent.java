/*
 * Handles CLICK_ORDER_CARD_ITEM by opening the order detail page through UiFlavorsManager with the
 * order id, uid, app and key_myKey values from the Bundle.
 */
package jd.dd.waiter.v2.adapters.chatting.handler;

import android.os.Bundle;

import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.waiter.v2.flavors.UiFlavorsManager;

public class OrderCardClickEvent extends AbstractChatClickEvent {

	public static final String BUNDLE_KEY_ORDER_ID = "bundle_key_order_id";
	public static final String BUNDLE_KEY_APP = "bundle_key_app";
	public static final String BUNDLE_KEY_UID = "bundle_key_uid";

	public OrderCardClickEvent(IChatItemContext chatItemContext) {
		super(chatItemContext);
	}

	@Override
	public int getType() {
		return ChatClickHandler.CLICK_ORDER_CARD_ITEM;
	}

	@Override
	protected void handleClick(TbChatMessages message, Bundle extra) {
		if (extra == null) {
			return;
		}
		if (getActivity() == null) {
			return;
		}
		String myKey = extra.getString("key_myKey");
		String app = extra.getString(BUNDLE_KEY_APP);
		String uid = extra.getString(BUNDLE_KEY_UID);
		long orderId = extra.getLong(BUNDLE_KEY_ORDER_ID);

		// getLong returns 0 for a missing key, so an absent or non-positive id opens nothing; e.g.
		// 12345 is passed on as the string "12345".
		if (orderId > 0) {
			UiFlavorsManager.getInstance().OpenOrderDetailPage(getActivity(), String.valueOf(orderId), uid, app, myKey,0);
		}
	}

}
