package jd.dd.waiter.v2.flavors.proxy;

import android.content.Context;

/**
 * The audio/video call of a chat (a flavour may supply one): the customer called, the call's state.
 */
public interface IRtcProxy {
    void bindContext(Context context);

    void setCustomerInfo(String uid, String avatar, String nickName);

    boolean isDisconnected();

    boolean isOnCall();

    void onRTCPluginClick(String myKey, String uid);
}
