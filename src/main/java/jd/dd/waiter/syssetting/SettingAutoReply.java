package jd.dd.waiter.syssetting;

import android.text.TextUtils;

import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.down.down_get_sys_setting;
import jd.dd.waiter.AppConfig;
import jd.dd.waiter.util.jss.autoreply.AutoReplyEntities;

/**
 * 自动回复设置: keeps the shop's automatic reply setting in AppConfig.
 */
class SettingAutoReply implements ISysSetting {
    @Override
    public boolean handleAtBasePacket(BaseMessage msg) {
        down_get_sys_setting settingPack = (down_get_sys_setting) msg;
        if (settingPack.body == null || !"jd_shop_autoreply".equals(settingPack.body.name)
                || TextUtils.isEmpty(settingPack.body.val)) {
            return false;
        }
        AppConfig.getInst().mAutoReplyEntitys = new AutoReplyEntities(settingPack.body.val);
        return true;
    }
}
