// Stand-in for the login SDK's callbacks (jd.wjlogin_sdk.common.listener), which no registry
// serves. Called on the main thread: beforeHandleResult first, then exactly one of onSuccess (the
// server accepted), onFail (the server refused) or onError (no answer).
package jd.wjlogin_sdk.common.listener;

import jd.wjlogin_sdk.model.ErrorResult;
import jd.wjlogin_sdk.model.FailResult;

public abstract class OnCommonCallback {

    public void beforeHandleResult() {
    }

    public abstract void onSuccess();

    public abstract void onError(ErrorResult errorResult);

    public abstract void onFail(FailResult failResult);
}
