package com.weltetia.jdsdk.network.toolbox;

/** Why a request failed: no reply (exception) or an HTTP status other than 2xx. */
public class HttpError {

    private final int responseCode;
    private final Throwable exception;

    HttpError(int responseCode, Throwable exception) {
        this.responseCode = responseCode;
        this.exception = exception;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public Throwable getException() {
        return exception;
    }

    @Override
    public String toString() {
        return exception != null ? String.valueOf(exception) : "HTTP " + responseCode;
    }
}
