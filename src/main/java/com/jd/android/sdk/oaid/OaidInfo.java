package com.jd.android.sdk.oaid;

/**
 * The device's OAID as the base-info SDK hands it to the app's callback.
 */
public class OaidInfo {
    private final String oaid;

    public OaidInfo(String oaid) {
        this.oaid = oaid;
    }

    public String getOAID() {
        return oaid;
    }
}
