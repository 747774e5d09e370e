package jd.dd.waiter.syssetting;

import jd.dd.network.tcp.protocol.BaseMessage;

/**
 * One module of the system settings (SysSettingFactory): applies the get_sys_setting packet of
 * its name; true when it did.
 */
public interface ISysSetting {
    boolean handleAtBasePacket(BaseMessage msg);
}
