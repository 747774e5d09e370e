// Stand-in for the maker's image/network tool kit (JdImageToolKit), which no registry serves: only
// what the performance listeners call. Its performance reporter is a plain stand-in: it reports
// nothing and asks for no performance data; the engine's context is the app's.
package com.weltetia;

import android.content.Context;

import com.weltetia.jdsdk.JdSdk;

import java.net.URL;
import java.util.Map;

public class JdImageToolKit {

    private static final Engine ENGINE = new Engine();

    private JdImageToolKit() {
    }

    public static Engine getEngine() {
        return ENGINE;
    }

    public static class Engine {
        private final PerformanceReporter reporter = new PerformanceReporter();

        public PerformanceReporter getPerformanceReporter() {
            return reporter;
        }

        public Context getApplicationContext() {
            return JdSdk.getInstance().getApplicationContext();
        }
    }

    public static class PerformanceReporter {
        /** The request's id in the reports: none (the listener then uses the url). */
        public String generateRequestIdentity(URL url, Map<String, String> params) {
            return null;
        }

        public boolean isReportPerformaceData() {
            return false;
        }

        public void report(Map<String, String> data) {
        }

        public void reportException(Map<String, String> data) {
        }
    }
}
