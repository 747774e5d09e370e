/*
 * Holds one shared string key, used to signal a refresh of the main waiter's displayed name.
 */
package jd.dd.waiter.config;

public interface JSLBCConstants {

    String REFRESH_MAIN_WAITER_SHOW_NAME = "refresh_main_waiter_show_name";
}
