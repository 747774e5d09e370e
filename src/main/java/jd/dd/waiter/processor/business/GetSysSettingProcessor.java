package jd.dd.waiter.processor.business;

import android.text.TextUtils;

import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.waiter.processor.BaseMessageProcessor;
import jd.dd.waiter.syssetting.SysSettingFactory;

/**
 * 获取系统设置: the setting module named in the packet applies the value, then the screens are
 * told.
 */
public class GetSysSettingProcessor extends BaseMessageProcessor {

    @Override
    public boolean accept(BaseMessage packet) {
        return TextUtils.equals(packet.type, "get_sys_setting");
    }

    @Override
    public void process(BaseMessage packet) {
        SysSettingFactory.handleSysSettingPacket(packet);
        sendBroadcast(packet);
    }

    @Override
    protected String pickOutMyPin(BaseMessage packet) {
        return packet.to == null ? null : packet.to.pin;
    }
}
