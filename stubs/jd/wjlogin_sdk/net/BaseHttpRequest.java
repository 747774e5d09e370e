// Stand-in for the login SDK's network layer (jd.wjlogin_sdk), which no registry serves.
package jd.wjlogin_sdk.net;

public abstract class BaseHttpRequest implements HttpRequest {

    final String url;
    final int timeout;
    final byte[] body;

    BaseHttpRequest(String url, int timeout, byte[] body) {
        this.url = url;
        this.timeout = timeout;
        this.body = body;
    }

    @Override
    public String getUrl() {
        return url;
    }
}
