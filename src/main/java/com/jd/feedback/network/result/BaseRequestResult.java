package com.jd.feedback.network.result;

/** The feedback service's reply envelope: state "200" is success, message says why not. */
public class BaseRequestResult {
    private String state;
    private String message;

    public String getState() {
        return state;
    }

    public String getMessage() {
        return message;
    }
}
