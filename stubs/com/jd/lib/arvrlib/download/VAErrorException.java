/* Stand-in for the AR/VR download library's error: a message and a code. */
package com.jd.lib.arvrlib.download;

public class VAErrorException extends Exception {
    private final int code;

    public VAErrorException(int code, String message) {
        super(message);
        this.code = code;
    }

    public VAErrorException(int code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
