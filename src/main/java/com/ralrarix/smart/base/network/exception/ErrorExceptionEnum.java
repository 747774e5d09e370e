package com.ralrarix.smart.base.network.exception;

/**
 * Local error codes for failures that never got a business answer from the server (no network,
 * time-out, unreadable reply). They sit apart from the six-digit codes of
 * ErrorBusinessExceptionEnum.
 */
public enum ErrorExceptionEnum {
    Other("1000", "网络异常，请确保网络通畅"),
    UnknownHostException("1001", "网络异常，请确保网络通畅"),
    SocketTimeoutException("1002", "网络连接超时，请稍后重试"),
    ConnectException("1003", "网络连接失败，请稍后重试"),
    JsonParseException("1004", "数据解析异常");

    private final String code;
    private final String description;

    ErrorExceptionEnum(String code, String description) {
        this.code = code;
        this.description = description;
    }

    public String getCode() {
        return code;
    }

    public String getDescribe() {
        return description;
    }
}
