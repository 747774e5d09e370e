package com.jd.jss.sdk.exceptions;

/**
 * An error of the storage service or of talking to it: a message, the service's error code (or
 * the SDK's own, e.g. "116" name too long) and the service's error reply when there was one.
 */
public class ServiceException extends RuntimeException {
    private String errorCode;
    private String errorJson;
    private int responseCode;

    public ServiceException(String message) {
        super(message);
    }

    public ServiceException(String message, String errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

    public ServiceException(String message, Throwable cause) {
        super(message, cause);
    }

    public ServiceException(String message, int responseCode, String errorCode, String errorJson) {
        super(message);
        this.responseCode = responseCode;
        this.errorCode = errorCode;
        this.errorJson = errorJson;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorJson() {
        return errorJson;
    }

    public int getResponseCode() {
        return responseCode;
    }
}
