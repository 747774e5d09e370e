/*
 * Updates the strong-reminder switch for the account that receives a system-setting packet. The
 * switch ends up true only for a "strong_remainder" packet whose value is exactly "1". Every path
 * returns false.
 */
package jd.dd.waiter.syssetting;

import android.text.TextUtils;

import jd.dd.config.SwitchCenter;
import jd.dd.contentproviders.data.pojo.UidTempPojo;
import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.down.down_get_sys_setting;

/**
 * 强提醒设置
 */
class StrongReminder implements ISysSetting
{
	@Override
	public boolean handleAtBasePacket(BaseMessage msg)
	{
		UidTempPojo uidTempPojo = LogicUtils.pickUidFromPacket(msg);
		if (uidTempPojo == null){
			return false;
		}

		final String awid = LogicUtils.formatWaiterKey(uidTempPojo.getSelfPin(), uidTempPojo.getSelfApp());
		// The switch is cleared first, so a missing body, another setting name or an empty value
		// leave it disabled.
		SwitchCenter.getInstance().setAllowStrongReminder(awid, false);
		down_get_sys_setting settingPack = (down_get_sys_setting) msg;
		if(settingPack.body != null && "strong_remainder".equals(settingPack.body.name) && !TextUtils.isEmpty(settingPack.body.val))
		{
			// Only the exact string "1" enables it; for example "0" or "true" give false.
			boolean val = TextUtils.equals("1", settingPack.body.val);
			SwitchCenter.getInstance().setAllowStrongReminder(awid, val);
		}
		return false;
	}
}
