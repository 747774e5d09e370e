package jd.dd.waiter.flavor;

import jd.dd.waiter.v2.flavors.simple.ChatListSimpleFlavor;

/**
 * The chat list flavour of this app (registered by UiFlavorImpl): the SDK's simple behaviour.
 */
public class ChatListFlavorImpl extends ChatListSimpleFlavor {
}
