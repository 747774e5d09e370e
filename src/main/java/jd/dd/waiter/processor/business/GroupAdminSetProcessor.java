/*
 * Handles "group_admin_set" notices. A valid packet with a group id is turned into a group system
 * message, which goes to the incoming-message dispatcher when its content is non-empty. The
 * affected member's role is then saved through a posted database task. For an owner transfer, the
 * previous owner's row is also rewritten as a plain member inside that same task.
 */
package jd.dd.waiter.processor.business;

import android.text.TextUtils;

import jd.dd.contentproviders.base.ContentDatabaseManager;
import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.database.framework.dbtable.TbGroupChatMessage;
import jd.dd.database.framework.dbtable.TbGroupUserInfo;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.down.down_get_group_admin_set;
import jd.dd.service.WorkBenchCenter;
import jd.dd.waiter.CommonUtil;
import jd.dd.waiter.db.GroupUserService;
import jd.dd.waiter.processor.BaseMessageProcessor;
import jd.dd.waiter.util.LogUtils;

/**
 * 群管理权限变更
 * 
 */
public class GroupAdminSetProcessor extends BaseMessageProcessor {
	@Override
	protected String pickOutMyPin(BaseMessage packet) {
		return null;
	}

	@Override
	public boolean accept(BaseMessage packet) {
		return packet.type.equals("group_admin_set");
	}

	@Override
	public void process(BaseMessage packet) {
		final down_get_group_admin_set msg;
		if (packet instanceof down_get_group_admin_set) {
			msg = (down_get_group_admin_set) packet;
		} else {
			msg = null;
		}

		// Packets of another class, or lacking a body or group id, are logged and dropped before
		// any message dispatch or role update.
		if (msg == null || msg.body == null || TextUtils.isEmpty(msg.body.gid)) {
			LogUtils.e("group admin set empty result :" + packet.toString());
			return;
		}

		TbGroupChatMessage tbGroupChatMessages = CommonUtil.groupSysMsgToTbChatMessages(packet);

		// A notice that produces no text is not dispatched, but the role update below still runs.
		if (!TextUtils.isEmpty(tbGroupChatMessages.content)) {
			WorkBenchCenter.getInstance().getDispatcher().putToIncomeMsgProcesser(tbGroupChatMessages);
		}

		updateUserRole(msg);
	}

	private void updateUserRole(final down_get_group_admin_set packet) {
		final String myKey = LogicUtils.formatWaiterKey(packet.to.pin,
                packet.to.app);
        ContentDatabaseManager.getInstance().post(myKey, new ContentDatabaseManager.OnDatabaseOperationRunnable() {
            @Override
            public Object doInBackground() throws Exception {
                TbGroupUserInfo userInfo = new TbGroupUserInfo();
                userInfo.gid = packet.body.gid;
                userInfo.appPin = CommonUtil.formatAppPin(packet.body.uid.pin, packet.body.uid.app);
                userInfo.nick = packet.body.uid.nickName;
                // setRole runs inside the background task, so any owner update it triggers also
                // runs there, before this member's row is saved.
                userInfo.role = setRole(packet);
				//更新角色
				GroupUserService.saveOrUpdateGroupUserByColumn(myKey, userInfo);
				return null;
            }

            @Override
            public void onSuccess(Object o) {

            }
        });
	}

	/**
	 * Maps the action to a role code. "ADD_ADMIN" gives "1", "SET_OWNER" gives "0" after the
	 * previous owner is demoted, and any other action gives "2".
	 */
	private String setRole(down_get_group_admin_set packet) {
		String role;
		String action = packet.body.action;
		switch (action) {
		case "ADD_ADMIN":
			role = "1";
			break;
		case "SET_OWNER":
			role = "0";
            updateGroupOwnerRole(packet);
			break;
		default:
			role = "2";
		}
		return role;
	}

    /**
     * 当转移群主时，更新角色
     */
    private void updateGroupOwnerRole(down_get_group_admin_set packet) {
        // The row is keyed by the sender's pin combined with the target member's app. It takes
        // body.nickName as its nick and gets role "2".
        TbGroupUserInfo userInfo = new TbGroupUserInfo();
        userInfo.gid = packet.body.gid;
        userInfo.appPin = CommonUtil.formatAppPin(packet.from.pin, packet.body.uid.app);
        userInfo.nick = packet.body.nickName;
        userInfo.role = "2";
		//更新角色
		final String myKey = LogicUtils.formatWaiterKey(packet.to.pin,
                packet.to.app);
		GroupUserService.saveOrUpdateGroupUserByColumn(myKey, userInfo);
    }
}
