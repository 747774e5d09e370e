// Stand-in for the login SDK's url helper (jd.wjlogin_sdk), which no registry serves. The sign-in
// server of this stand-in is the app's stand-in backend; WJLoginHelper.createInstance sets its
// address from the manifest's meta-data LOGIN_SERVER_URL.
package jd.wjlogin_sdk.util.url;

public class UrlUtil {

    private static volatile String server = "";

    private UrlUtil() {
    }

    public static void setServer(String serverUrl) {
        server = serverUrl == null ? "" : serverUrl;
    }

    /** The url of an endpoint of the sign-in server. */
    public static String buildUrl(String endpoint) {
        return server.endsWith("/") ? server + endpoint : server + "/" + endpoint;
    }
}
