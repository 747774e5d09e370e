package jd.dd.waiter.ui.report.interactor;

/**
 * Answer of a report request: the raw response, or a network error.
 */
public interface IReportResponse {
    void result(String result);

    void error();
}
