package jd.dd.waiter.dependency;

/**
 * Callback of the host's audio/video configuration request (the host app answers through its own
 * subtype; the chat SDK only passes it on).
 */
public interface NetListener {
}
