// Stand-in for the login SDK's models (jd.wjlogin_sdk.model), which no registry serves: a page of
// the sign-in server (path) and the token it is opened with.
package jd.wjlogin_sdk.model;

public class JumpResult {

    private final String url;
    private final String token;

    public JumpResult(String url, String token) {
        this.url = url;
        this.token = token;
    }

    public String getUrl() {
        return url;
    }

    public String getToken() {
        return token;
    }
}
