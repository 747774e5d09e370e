package jd.dd.waiter;

/**
 * Answer of a host (workbench) request: code 0 is success, result holds the JSON text.
 */
public class JmResp {
    public int code;
    public String msg;
    public String result;
}
