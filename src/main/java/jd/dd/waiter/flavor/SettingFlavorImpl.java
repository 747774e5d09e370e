/*
 * Reports each optional setting feature it covers as disabled: all four checks return false and
 * nothing is stored.
 */
package jd.dd.waiter.flavor;

import jd.dd.waiter.v2.flavors.ISettingFlavor;

public class SettingFlavorImpl implements ISettingFlavor{

    /**
     * 是否启动排重功能。
     */
    @Override
    public boolean isExclusiveEnable() {
        return false;
    }

    /**
     * 是否启动多账号功能。
     */
    @Override
    public boolean isMultiAccountEnable() {
        return false;
    }

    /**
     * 是否启动消息提醒
     */
    @Override
    public boolean isRemindEnable() {
        return false;
    }

    /**
     * 是否启动自动回复
     */
    @Override
    public boolean isReplyTimingEnable() {
        return false;
    }
}
