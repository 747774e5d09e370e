/*
 * Stand-in for the network SDK's toolkit entry (com.weltetia.jdsdk.network.JDHttpTookit) as the
 * performance collectors use it: its engine's network event reporter is off (enable() false) and
 * records nothing, as the app's analytics and performance SDKs are plain stand-ins.
 */
package com.weltetia.jdsdk.network;

import java.util.HashMap;
import java.util.Map;

public class JDHttpTookit {
    private static final Engine ENGINE = new Engine();

    public static Engine getEngine() {
        return ENGINE;
    }

    public static class Engine {
        private final NetworkEventDataReporter reporter = new NetworkEventDataReporter();

        public NetworkEventDataReporter getNetworkEventDataReporter() {
            return reporter;
        }
    }

    public static class NetworkEventDataReporter {
        public boolean enable() {
            return false;
        }

        /** An id of the request: its url and sorted parameters. */
        public String generateRequestIdentity(java.net.URL url, Map<String, String> params) {
            return url + (params == null ? "" : new java.util.TreeMap<>(params).toString());
        }

        public void report(HashMap<String, String> data) {
        }

        public void reportException(HashMap<String, String> data) {
        }
    }
}
