package jd.dd.waiter.ui.controller;

/**
 * The order detail screen told when the user starts picking goods (or tracks) of the order to
 * send, and when picking ends.
 */
public interface IOrderPickListener {
    void onEnterPickMode(boolean goodsMode);

    void onFinishPick();
}
