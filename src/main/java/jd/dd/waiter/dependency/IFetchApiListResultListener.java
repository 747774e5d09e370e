package jd.dd.waiter.dependency;

import java.util.List;

/**
 * Gets the mutual link's api list of a vender.
 */
public interface IFetchApiListResultListener {
    void onFetchApiList(boolean isSuc, List<JmMutualLinkApiModel> apiList, String vender);
}
