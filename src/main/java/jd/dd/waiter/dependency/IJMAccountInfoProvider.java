package jd.dd.waiter.dependency;

import jd.dd.waiter.JMRequestListener;

/**
 * The host app's account information for the chat SDK: workbench config, purchaser relations,
 * operator info, audio/video config, account type.
 */
public interface IJMAccountInfoProvider {
    void requestWorkbenchConfig(JMRequestListener listener);

    void requestPurchaserRelations(String pin, int page, int pageSize, JMRequestListener listener);

    void requestOperatorInfo(String operPin, JMRequestListener listener);

    void requestUserAVConfig(String pin, String station, NetListener callback);

    int getAccountType();
}
