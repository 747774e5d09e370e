/*
 * Handles CLICK_GROUP_AVATAR by reading two serialized TbGroupUserInfo values from the Bundle and
 * opening the group member info screen, with the BUNDLE_KEY_USER_INFO value first and the
 * BUNDLE_KEY_MY_INFO value second.
 */
package jd.dd.waiter.v2.adapters.chatting.handler;

import android.os.Bundle;

import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.database.framework.dbtable.TbGroupUserInfo;
import jd.dd.waiter.ui.main.DDUIHelper;
import jd.dd.waiter.util.LogUtils;

public class GroupAvatarClickEvent extends AbstractChatClickEvent {

	public GroupAvatarClickEvent(IChatItemContext chatItemContext) {
		super(chatItemContext);
		TAG = GroupAvatarClickEvent.class.getSimpleName();
	}

	public static final String BUNDLE_KEY_MY_INFO = "bundle_key_my_info";
	public static final String BUNDLE_KEY_USER_INFO = "bundle_key_user_info";

	@Override
	public int getType() {
		return ChatClickHandler.CLICK_GROUP_AVATAR;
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
		// getSerializable returns null for a missing key, so either value may reach
		// openGroupMemberInfoActivity as null.
		TbGroupUserInfo myInfo = (TbGroupUserInfo) extra.getSerializable(BUNDLE_KEY_MY_INFO);
		TbGroupUserInfo userInfo = (TbGroupUserInfo) extra.getSerializable(BUNDLE_KEY_USER_INFO);
		DDUIHelper.openGroupMemberInfoActivity(getActivity(), userInfo, myInfo);
	}

}
