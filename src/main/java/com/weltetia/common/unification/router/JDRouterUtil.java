package com.weltetia.common.unification.router;

/** Answers of the router modules to their callers; a null listener is not told. */
public class JDRouterUtil {

    private JDRouterUtil() {
    }

    public static void callBackComplete(CallBackListener listener) {
        if (listener != null) {
            listener.onComplete();
        }
    }

    public static void callBackError(CallBackListener listener, int errorCode) {
        if (listener != null) {
            listener.onError(errorCode);
        }
    }
}
