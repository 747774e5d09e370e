/*
 * Lifecycle hooks for the chat list main screen: attach an object, later release.
 */
package jd.dd.waiter.v2.flavors;

public interface IChatListMainFlavor {
    /*
     * 初始化
     */
    void attach(Object object);

    /**
     * 释放资源
     */
    void release();
}
