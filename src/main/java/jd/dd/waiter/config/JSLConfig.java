/*
 * Defines string keys, extending SwitchCenter.Switch, for settings that control how customers and
 * waiters are shown and named.
 */
package jd.dd.waiter.config;

import jd.dd.config.SwitchCenter;

public interface JSLConfig extends SwitchCenter.Switch {


    String CUSTOMER_SHOW_TYPE = "customer_show_type";
    String WAITER_NAME = "waiter_name";
    /**
     * 顾客显示的客服自定义昵称
     */
    String WAITER_NICK_NAME = "waiter_nick_name";
    String WAITER_SHOW_TYPE = "waiter_show_type";

}
