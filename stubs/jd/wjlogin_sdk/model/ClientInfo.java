// Stand-in for the login SDK's models (jd.wjlogin_sdk.model), which no registry serves: what the
// app tells the SDK about itself.
package jd.wjlogin_sdk.model;

public class ClientInfo {

    private short dwAppID;
    private String appName;
    private int dwGetSig;

    public short getDwAppID() {
        return dwAppID;
    }

    public void setDwAppID(short dwAppID) {
        this.dwAppID = dwAppID;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public int getDwGetSig() {
        return dwGetSig;
    }

    public void setDwGetSig(int dwGetSig) {
        this.dwGetSig = dwGetSig;
    }
}
