// Stand-in for the login SDK's callbacks (jd.wjlogin_sdk.common.listener), which no registry
// serves. As OnCommonCallback, with the answer's data on success (a SuccessResult or a
// ReqJumpTokenResp, as the request says).
package jd.wjlogin_sdk.common.listener;

import jd.wjlogin_sdk.model.ErrorResult;
import jd.wjlogin_sdk.model.FailResult;

public abstract class OnDataCallback {

    public void beforeHandleResult() {
    }

    public abstract void onSuccess(Object data);

    public abstract void onError(ErrorResult errorResult);

    public abstract void onFail(FailResult failResult);
}
