/*
 * Handles CLICK_AVATAR by opening the contact info screen with the uid and app read from the
 * Bundle and the key_myKey string, then reports two analytics events.
 */
package jd.dd.waiter.v2.adapters.chatting.handler;

import android.os.Bundle;

import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.waiter.ui.main.DDUIHelper;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.StaticUtil;

public class AvatarClickEvent extends AbstractChatClickEvent {

	public AvatarClickEvent(IChatItemContext chatItemContext) {
		super(chatItemContext);
		TAG = AvatarClickEvent.class.getSimpleName();
	}

	public static final String BUNDLE_KEY_UID = "bundle_key_uid";
	public static final String BUNDLE_KEY_USER_APP = "bundle_key_user_app";

	@Override
	public int getType() {
		return ChatClickHandler.CLICK_AVATAR;
	}

	@Override
	protected void handleClick(TbChatMessages message, Bundle extra) {
		if (extra == null) {
			LogUtils.e(TAG, "ERROR:bundle is null !");
			return;
		}
		if (getActivity() == null) {
			LogUtils.e(TAG, "ERROR:context is null !");
			return;
		}
		String myKey = extra.getString("key_myKey");
		String uid = extra.getString(BUNDLE_KEY_UID);
		String app = extra.getString(BUNDLE_KEY_USER_APP);
		DDUIHelper.openContactsInfoActivity(getActivity(), myKey, uid, app);
	}

	@Override
	protected void afterHandleClick(TbChatMessages message, Bundle extra) {
		// Runs even when handleClick returned early, because the base class calls afterHandleClick
		// after every handleClick; only a null bundle skips the report.
		if (extra != null) {
			String uid = extra.getString(BUNDLE_KEY_UID);
			reportAvatarClick(uid);
		}
	}

	private void reportAvatarClick(String uid) {

		// The second event carries the uid as its value.
		StaticUtil.onEvent(getActivity(), "Dongdong_ChatScreen_Head");
		StaticUtil.onEvent(getActivity(), "Dongdong_ChatScreen_ChatFriendPin", uid);
	}

}
