/*
 * Holds the outcome of one report as public fields with no behaviour.
 */
package jd.dd.waiter.ui.report.entity;

/**
 * 举报结果
 */
public class ReportResult {
    public String checkResultDesc;
    public String handleDesc;
    public String reportCustomerPin;
    public String reportId;
    public String reportTime;
}
