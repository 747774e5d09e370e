/*
 * No-op IChatListMainFlavor: attach ignores its host and release does nothing.
 */
package jd.dd.waiter.v2.flavors.simple;

import jd.dd.waiter.v2.flavors.IChatListMainFlavor;

public class ChatListMainSimpleFlavor implements IChatListMainFlavor {
    @Override
    public void release() {

    }

    @Override
    public void attach(Object host) {

    }
}
