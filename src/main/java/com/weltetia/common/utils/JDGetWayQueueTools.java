package com.weltetia.common.utils;

/** The gateway's waiting queue for busy functions. */
public class JDGetWayQueueTools {

    private JDGetWayQueueTools() {
    }

    /** Told when the user leaves the gateway's waiting queue for a request. */
    public interface OnQueueCancelListener {
    }
}
