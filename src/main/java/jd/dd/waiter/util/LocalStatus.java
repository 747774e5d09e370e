package jd.dd.waiter.util;

import java.io.Serializable;

/**
 * The presence of a user as last told by the server (broadcast / status_sub), kept per app_pin in
 * AppConfig and handed to the screens in the "service.notify" broadcast (what 1166).
 */
public class LocalStatus implements Serializable {
    private static final long serialVersionUID = 1L;

    /** The user's pin and app, and both as one key (CommonUtil.formatAppPin). */
    public String pin;
    public String app;
    public String app_pin;
    /** The server's presence code (inf). */
    public int status;
    /** 1: also signed in on a PC. */
    public int ct;
    /** The pin of the account the status was sent to. */
    public String toPin;

    @Override
    public String toString() {
        return "LocalStatus{app_pin=" + app_pin + ", status=" + status + ", ct=" + ct + ", toPin=" + toPin + "}";
    }
}
