/*
 * Declares one shared string key whose value is its constant name in lower case.
 */
package jd.dd.waiter.v2;

public interface Constants {
    /**
     * 内容更新
     */
    String CONTENT_UPDATED_DD_HELP_DOT = "content_updated_dd_help_dot";
}
