package com.weltetia.lib.userAnalysis.report;

/**
 * Settings of the report queue.
 */
public final class ReportConfigManager {

    private static final ReportConfigManager INSTANCE = new ReportConfigManager();

    /**
     * Most records kept waiting for a report; set from the config (at most 30).
     */
    public int maxReportDataArraySize;

    private ReportConfigManager() {
    }

    public static ReportConfigManager getInstance() {
        return INSTANCE;
    }
}
