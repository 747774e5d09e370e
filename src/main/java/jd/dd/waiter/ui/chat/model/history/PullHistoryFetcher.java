/*
 * Asks ServiceManager to pull single chat messages for one customer pin, app and vender id. It
 * starts from base's mid, passed as a string, or from null when base is null. mReadMaxMid is not
 * used.
 */
package jd.dd.waiter.ui.chat.model.history;

import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.waiter.ServiceManager;

/**
 * 单聊拉去历史
 */
public class PullHistoryFetcher implements ChatHistory.HistoryFetcher {
    private String myKey;
    private String mCustomerPin;
    private String mCustomerApp;
    private String mVenderId;

    public PullHistoryFetcher(String myKey, String pin, String app, String venderId) {
        this.myKey = myKey;
        this.mCustomerApp = app;
        this.mCustomerPin = pin;
        this.mVenderId = venderId;
    }

    @Override
    public void roam(TbChatMessages base, long mReadMaxMid) {
        String mid = base != null ? String.valueOf(base.mid) : null;
        ServiceManager.getInstance().sendPullSingleChat(myKey, mid, mCustomerPin, mCustomerApp, mVenderId);
    }
}
