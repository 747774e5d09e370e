package jd.dd.waiter;

/**
 * Gets the answer of a host (workbench) request; null when there is none.
 */
public interface JMRequestListener {
    void onFinish(JmResp resp);
}
