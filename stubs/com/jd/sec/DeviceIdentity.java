// Stand-in for the device-security SDK (com.jd.sec), which no registry serves. A plain stand-in:
// it has no secure device id or token (null) and reports no environment ("").
package com.jd.sec;

public class DeviceIdentity {

    private static final Environment ENVIRONMENT = new Environment();

    private DeviceIdentity() {
    }

    public static String getId() {
        return null;
    }

    public static String getToken() {
        return null;
    }

    public static Environment getEnvironment() {
        return ENVIRONMENT;
    }

    public static class Environment {
        public String env() {
            return "";
        }
    }
}
