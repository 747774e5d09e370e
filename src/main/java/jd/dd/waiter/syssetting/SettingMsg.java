/*
 * Applies a "msg_setting" system-setting packet to the local do-not-disturb settings. It parses
 * the packet value as JSON and reads enable, start and end from its "dndTime" object. It finds the
 * waiter that the packet is addressed to and copies those values into that waiter's TbMySetting,
 * which is then saved through SettingDbHelper. It returns true only when that save is reached.
 */
package jd.dd.waiter.syssetting;

import android.text.TextUtils;

import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.database.framework.dbtable.TbMySetting;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.down.down_get_sys_setting;
import jd.dd.utils.JSONUtils;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.account.model.Waiter;
import jd.dd.waiter.db.SettingDbHelper;
import jd.dd.waiter.util.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息设置
 */
public class SettingMsg implements ISysSetting
{
	@Override
	public boolean handleAtBasePacket(BaseMessage msg)
	{
		down_get_sys_setting settingPack = (down_get_sys_setting) msg;
		// Packets with no body, another setting name, or an empty value are left untouched and
		// fall through to false.
		if(settingPack.body != null && "msg_setting".equals(settingPack.body.name) && !TextUtils.isEmpty(settingPack.body.val))
		{
			try
			{
				JSONObject contentObj = new JSONObject(settingPack.body.val);
				// With org.json, a missing "dndTime" key makes getJSONObject throw JSONException,
				// so that case ends in the catch and returns false.
				JSONObject dndTimeObj = contentObj.getJSONObject("dndTime");
				if(dndTimeObj == null)
				{
					return false;
				}

				// Absent keys fall back to defaults: enable becomes false and start/end become
				// null, and those values are still stored.
				boolean enable = JSONUtils.getNodeAsBoolean(dndTimeObj, "enable", false);
				String start = JSONUtils.getNodeAsString(dndTimeObj, "start", null);
				String end = JSONUtils.getNodeAsString(dndTimeObj, "end", null);

				// The waiter key is built from the recipient pin and app of the packet, so the
				// setting is applied to the receiving account.
				String awId = LogicUtils.formatWaiterKey(msg.to.pin, msg.to.app);
				if (TextUtils.isEmpty(awId)){
					LogUtils.e("SettingMsg handleAtBasePacket packet.to.pin is null");
					return false;
				}
				Waiter waiter = WaiterManager.getInstance().getWaiter(awId);
				if(waiter == null)
				{
					LogUtils.e("SettingMsg handleAtBasePacket waiter is null");
					return false;
				}
				TbMySetting mySetting =waiter.getMySetting();
				if (mySetting == null) {
					return false;
				}

				mySetting.uninterceptTimeEnable = enable;
				mySetting.uninterceptStartTime = start;
				mySetting.uninterceptEndTime = end;
				SettingDbHelper.saveMySetting(awId, mySetting);
				return true;
			}
			catch(JSONException e)
			{
				e.printStackTrace();
			}
		}

		return false;
	}
}
