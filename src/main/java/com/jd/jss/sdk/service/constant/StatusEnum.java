/*
 * Pairs each block-transfer or object outcome with a text code and a short message. Codes repeat
 * across constants ("404" appears twice), so identify a constant by its name, not by its code.
 */
package com.jd.jss.sdk.service.constant;

/** Outcomes of the storage service's block transfers and uploads, with their codes. */
public enum StatusEnum {
    JD_BLOCK_UPLOAD_SUCCESS("200", "block uploaded"),
    JD_BLOCK_UPLOAD_SERVICE_FAIL("500", "block upload failed"),
    JD_BLOCK_UPLOAD_ID_NOT_FOUND("404", "no such upload"),
    JD_OBJECT_EXISTS("201", "object exists"),
    JD_OBJECT_NOT_FOUND("404", "no such object");

    private final String code;
    private final String message;

    StatusEnum(String code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
