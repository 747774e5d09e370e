package com.weltetia.jdsdk.mta;

/**
 * The analytics helper that the base-info start-up tells when the OAID has arrived. Analytics
 * records nothing in this build.
 */
public class JDMtaUtils {
    private JDMtaUtils() {
    }

    public static void setOAID() {
    }
}
