// Stand-in for the login SDK's models (jd.wjlogin_sdk.model), which no registry serves: the url and
// token with which a web page opens in the signed-in state.
package jd.wjlogin_sdk.model;

public class ReqJumpTokenResp {

    private final String url;
    private final String token;

    public ReqJumpTokenResp(String url, String token) {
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
