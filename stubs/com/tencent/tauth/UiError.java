// Stand-in for the QQ open SDK (com.tencent.tauth), which no registry serves: only what the
// app's share code calls. A share is handed to the QQ app (package com.tencent.mobileqq) as a send
// intent started for a result; the result is read back in onActivityResultData.
package com.tencent.tauth;

public class UiError {
    public final int errorCode;
    public final String errorMessage;
    public final String errorDetail;

    public UiError(int errorCode, String errorMessage, String errorDetail) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.errorDetail = errorDetail;
    }
}
