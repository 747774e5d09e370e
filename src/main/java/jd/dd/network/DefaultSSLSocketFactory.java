package jd.dd.network;

import javax.net.ssl.SSLSocketFactory;

/**
 * The socket factory of TLS long links: the platform's default one.
 */
public class DefaultSSLSocketFactory {

    public static SSLSocketFactory getSocketFactory() {
        return (SSLSocketFactory) SSLSocketFactory.getDefault();
    }
}
