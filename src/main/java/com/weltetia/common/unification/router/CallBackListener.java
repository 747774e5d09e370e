package com.weltetia.common.unification.router;

/** Told how a router module handled a link: done, or an error code (703: no context or parameters). */
public interface CallBackListener {
    void onComplete();

    void onError(int errorCode);
}
