/*
 * The host implements this so chat screens can load a waiter's plugin list through a listener and
 * later detach that listener. It also lets them check that the mutual link is open, start a plugin
 * page and fetch a vender's api list.
 */
package jd.dd.waiter.dependency;

import android.content.Context;

import jd.dd.waiter.ui.plugin.widget.IDDChatPluginListener;

/**
 * The chat window's plugins (picture, camera, orders, ...) and the host's mutual link.
 */
public interface IJMChatPluginProvider {
    void getImPluginList(String pin, IDDChatPluginListener listener);

    void getImPluginList(String pin, IDDChatPluginListener listener, boolean needNetRequest);

    void clearDDPluginListener(IDDChatPluginListener listener);

    boolean isMutualLinkOpen(Context context, String userPin);

    void startImPlugin(Context context, String station, String url, String plugintitle, String welcome);

    void fetchApiList(Context context, String userPin, IFetchApiListResultListener listener);
}
