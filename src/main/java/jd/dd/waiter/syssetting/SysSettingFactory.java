/*
 * Routes incoming system-setting packets to a handler chosen by the setting name in the packet
 * body. For each packet it creates a fresh handler instance by reflection and returns that
 * handler's result. Any other message type, a missing body or name, an unregistered name, or a
 * failure to instantiate the handler returns false.
 */
package jd.dd.waiter.syssetting;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.down.down_get_sys_setting;

/**
 * 创建系统设置模块的工厂类
 */
public class SysSettingFactory
{
	/**
	 * Maps setting name to handler class; each class needs a no-argument constructor that
	 * newInstance can reach.
	 */
	public static Map<String, Class<? extends ISysSetting>> modules = new HashMap<>();

	static
	{
		modules.put("jd_shop_autoreply", SettingAutoReply.class);
		modules.put("msg_setting", SettingMsg.class);
		modules.put("strong_remainder", StrongReminder.class);
	}

	public static boolean handleSysSettingPacket(BaseMessage msg)
	{
		if(!(msg instanceof down_get_sys_setting))
		{
			return false;
		}
		down_get_sys_setting settingPack = (down_get_sys_setting) msg;
		if(settingPack.body == null || TextUtils.isEmpty(settingPack.body.name))
		{
			return false;
		}
		Class<? extends ISysSetting> moduleCls = modules.get(settingPack.body.name);
		if(moduleCls != null)
		{
			try
			{
				// A new handler is built for each packet, so handlers keep no state between
				// packets.
				return moduleCls.newInstance().handleAtBasePacket(msg);
			}
			catch(InstantiationException e)
			{
				e.printStackTrace();
			}
			catch(IllegalAccessException e)
			{
				e.printStackTrace();
			}
		}
		return false;
	}
}
