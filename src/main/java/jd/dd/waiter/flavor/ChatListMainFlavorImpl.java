package jd.dd.waiter.flavor;

import jd.dd.waiter.v2.flavors.simple.ChatListMainSimpleFlavor;

/**
 * The chat list home flavour of this app (registered by UiFlavorImpl): the SDK's simple behaviour.
 */
public class ChatListMainFlavorImpl extends ChatListMainSimpleFlavor {
}
