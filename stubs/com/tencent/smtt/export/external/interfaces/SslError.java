// Stand-in for the Tencent X5 web view SDK (TBS), which is not served by any registry: the SSL
// error that WebViewClient.onReceivedSslError hands over, read from Android's own SslError.
package com.tencent.smtt.export.external.interfaces;

import android.net.http.SslCertificate;

public interface SslError {

    SslCertificate getCertificate();

    int getPrimaryError();

    String getUrl();

    boolean hasError(int error);
}
