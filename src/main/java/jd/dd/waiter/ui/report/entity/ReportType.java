package jd.dd.waiter.ui.report.entity;

/**
 * A report type offered by the report server: its code (sent with the report), its name and the
 * text explaining it.
 */
public class ReportType {
    private int code;
    private String reportType;
    private String msgType;

    public int getCode() {
        return code;
    }

    public String getReportType() {
        return reportType;
    }

    public String getMsgType() {
        return msgType;
    }
}
