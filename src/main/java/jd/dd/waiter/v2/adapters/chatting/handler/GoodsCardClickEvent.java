package jd.dd.waiter.v2.adapters.chatting.handler;

import android.os.Bundle;
import android.text.TextUtils;

import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.waiter.ui.UIHelper;

public class GoodsCardClickEvent extends AbstractChatClickEvent {

	public static final String BUNDLE_KEY_GOODS_URL = "bundle_key_goods_url";
	public static final String BUNDLE_KEY_GOODS_TITLE = "bundle_key_goods_title";

	public GoodsCardClickEvent(IChatItemContext chatItemContext) {
		super(chatItemContext);
	}

	@Override
	public int getType() {
		return ChatClickHandler.CLICK_GOODS_CARD_ITEM;
	}

	@Override
	protected void handleClick(TbChatMessages message, Bundle extra) {
		if (extra == null) {
			return;
		}
		String url = processUrl(extra.getString(BUNDLE_KEY_GOODS_URL));
		String title = extra.getString(BUNDLE_KEY_GOODS_TITLE);
		UIHelper.openSafeWebViewActivity(getActivity(), title, url);
	}

	/**
	 * Null or empty gives "". A URL not starting with "http" gets the prefix "https:", with
	 * "//" added when the URL does not already begin with it.
	 */
	private String processUrl(String url) {
		if (TextUtils.isEmpty(url)) {
			return "";
		}
		return url.startsWith("http") ? url : (url.startsWith("//") ? "https:" : "https://") + url;
	}

}
