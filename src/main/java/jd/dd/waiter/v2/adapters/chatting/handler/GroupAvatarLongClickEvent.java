/*
 * Handles GROUP_LONG_CLICK_AVATAR by reading a serialized TbGroupUserInfo from the Bundle and
 * passing it to the OnEventListener given at construction; what the long press does is decided
 * entirely by that listener.
 */
package jd.dd.waiter.v2.adapters.chatting.handler;

import android.os.Bundle;

import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.database.framework.dbtable.TbGroupUserInfo;
import jd.dd.waiter.util.LogUtils;

public class GroupAvatarLongClickEvent extends AbstractChatClickEvent {

	private OnEventListener mOnEventListener;

	public interface OnEventListener {
		void onLongClick(TbGroupUserInfo groupUserInfo);
	}

	public GroupAvatarLongClickEvent(IChatItemContext chatItemContext, OnEventListener onEventListener) {
		super(chatItemContext);
		TAG = GroupAvatarLongClickEvent.class.getSimpleName();
		mOnEventListener = onEventListener;
	}

	public static final String BUNDLE_KEY_USER_INFO = "bundle_key_user_info";

	@Override
	public int getType() {
		return ChatClickHandler.GROUP_LONG_CLICK_AVATAR;
	}

	@Override
	protected void handleClick(TbChatMessages message, Bundle extra) {
		if (extra == null) {
			LogUtils.e(TAG, "ERROR:bundle is null !");
			return;
		}
		// The activity is only checked, not used, so a collected chat context stops the listener
		// from being called.
		if (getActivity() == null) {
			LogUtils.e(TAG, "ERROR:context is null !");
			return;
		}
		// May be null when the key is absent, and the listener receives it unchanged.
		TbGroupUserInfo userInfo = (TbGroupUserInfo) extra.getSerializable(BUNDLE_KEY_USER_INFO);
		if (mOnEventListener != null) {
			mOnEventListener.onLongClick(userInfo);
		}
	}

}
