// Stand-in for the login SDK's models (jd.wjlogin_sdk.model), which no registry serves: a request
// that got no answer from the sign-in server (network error or bad HTTP status).
package jd.wjlogin_sdk.model;

public class ErrorResult {

    private final int errorCode;
    private final String errorMsg;
    private final Exception exception;

    public ErrorResult(int errorCode, String errorMsg, Exception exception) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
        this.exception = exception;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public Exception getException() {
        return exception;
    }

    @Override
    public String toString() {
        return errorMsg + " (" + errorCode + ")";
    }
}
