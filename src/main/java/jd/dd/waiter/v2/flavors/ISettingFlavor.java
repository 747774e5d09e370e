package jd.dd.waiter.v2.flavors;

/**
 * 设置页各项功能开关，返回 true 表示启用。
 */
public interface ISettingFlavor {
    /*
     * 是否启用顾客回复计时开关配置
     *
     * @return true 启用
     */
    boolean isReplyTimingEnable();

    /**
     * 是否启用多账号配置
     *
     * @return true 启用
     */
    boolean isMultiAccountEnable();

    /**
     * 是否启用方式 独家配置
     * @return true 启用
     */
    boolean isExclusiveEnable();

    /**
     * 是否启用提醒 配置
     * @return true 启用
     */
    boolean isRemindEnable();
}
