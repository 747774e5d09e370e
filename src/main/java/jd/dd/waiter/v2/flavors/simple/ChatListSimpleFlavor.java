/*
 * No-op IChatListFlavor: its lifecycle and open calls do nothing, and its queries return null or
 * false.
 */
package jd.dd.waiter.v2.flavors.simple;

import android.content.Context;

import java.util.List;
import java.util.Map;

import jd.dd.waiter.v2.flavors.IChatListFlavor;
import jd.dd.waiter.v2.gui.widgets.ChatListTipsLayout;

public class ChatListSimpleFlavor implements IChatListFlavor {

    @Override
    public void attach(Object host) {

    }

    @Override
    public void release() {

    }

    @Override
    public void initData() {
    }

    @Override
    public List<Integer> getTopFuncList() {
        // Returns null rather than an empty list, so no top functions are supplied.
        return null;
    }

    @Override
    public boolean interceptOpenChatting() {
        // False, so opening a chat is not intercepted here.
        return false;
    }

    @Override
    public ChatListTipsLayout.CustomAdapter getCustomChatListTips() {
        // No custom tips adapter is supplied.
        return null;
    }

    @Override
    public void openChatting(Context context, String buyerPin, String buyerSource, String pushExtra, Map<String, Object> mPenetrateMap) {

    }
}
