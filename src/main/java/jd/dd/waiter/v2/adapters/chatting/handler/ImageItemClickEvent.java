/*
 * Handles CLICK_IMAGE_ITEM by opening the image preview with the serialized image list, start
 * index and key_myKey string taken from the Bundle.
 */
package jd.dd.waiter.v2.adapters.chatting.handler;

import android.os.Bundle;

import java.util.ArrayList;

import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.waiter.ui.main.DDUIHelper;
import jd.dd.waiter.util.LogUtils;

public class ImageItemClickEvent extends AbstractChatClickEvent {

	public ImageItemClickEvent(IChatItemContext chatItemContext) {
		super(chatItemContext);
		TAG = ImageItemClickEvent.class.getSimpleName();
	}

	public static final String BUNDLE_KEY_IMAGE_LIST = "bundle_key_image_list";
	public static final String BUNDLE_KEY_SHOW_INDEX = "bundle_key_show_index";

	@Override
	public int getType() {
		return ChatClickHandler.CLICK_IMAGE_ITEM;
	}

	@Override
	protected void handleClick(TbChatMessages message, Bundle extra) {
		// Both checks share one log line, which prints the two values so the log shows which one
		// was null.
		if (extra == null || getActivity() == null) {
			LogUtils.e("bundle is null || getActivity is null" + extra + " | " + getActivity());
			return;
		}
		// A missing key gives null, and the list is passed on without a check.
		ArrayList imageList = (ArrayList) extra.getSerializable(BUNDLE_KEY_IMAGE_LIST);
		// Reads as 0 when the key is absent.
		int showIndex = extra.getInt(BUNDLE_KEY_SHOW_INDEX);
		String myKey = extra.getString("key_myKey");
		DDUIHelper.showActivityImagePreview(getActivity(), imageList, showIndex, myKey);
	}
}
