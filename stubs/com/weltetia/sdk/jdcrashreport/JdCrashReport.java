// Stand-in for the maker's crash-report SDK, which no registry serves. A plain stand-in: it
// catches, records and sends nothing.
package com.weltetia.sdk.jdcrashreport;

public class JdCrashReport {

    private JdCrashReport() {
    }

    public static void init(JDCrashReportConfig config) {
    }

    public static void postCaughtException(Throwable throwable, String moduleName) {
    }
}
