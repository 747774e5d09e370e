/*
 * Wraps a typed data payload with a result code and message.
 */
package jd.dd.waiter.ui.report.entity;

/**
 * 举报结果base
 * @param <T>
 */
public class ReportResultBase<T> {
    public T data;
    public String resultCode;
    public String resultMsg;
}
