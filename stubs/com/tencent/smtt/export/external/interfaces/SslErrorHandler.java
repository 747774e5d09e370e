// Stand-in for the Tencent X5 web view SDK (TBS): the handler that lets the page go on (proceed)
// or stops it (cancel) after an SSL error; it drives Android's own SslErrorHandler.
package com.tencent.smtt.export.external.interfaces;

public interface SslErrorHandler {

    void proceed();

    void cancel();
}
