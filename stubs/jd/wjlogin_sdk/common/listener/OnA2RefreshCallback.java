// Stand-in for the login SDK's callbacks (jd.wjlogin_sdk.common.listener), which no registry
// serves: the outcome of refreshing the login ticket (A2), on the main thread.
package jd.wjlogin_sdk.common.listener;

import jd.wjlogin_sdk.model.ErrorResult;
import jd.wjlogin_sdk.model.FailResult;

public abstract class OnA2RefreshCallback {

    /** The ticket is still fresh; nothing changed. */
    public abstract void onA2NoNeedRefresh();

    public abstract void onSuccess();

    public abstract void onError(ErrorResult errorResult);

    public abstract void onFail(FailResult failResult);
}
