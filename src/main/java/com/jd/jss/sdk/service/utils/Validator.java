package com.jd.jss.sdk.service.utils;

import java.nio.charset.StandardCharsets;

/** Name rules of the storage service: length in UTF-8 bytes; bucket names of [a-z0-9.-] only. */
public class Validator {
    public static int length(String text) {
        return text == null ? 0 : text.getBytes(StandardCharsets.UTF_8).length;
    }

    public static boolean checkLength(String text, int maxBytes) {
        return length(text) <= maxBytes;
    }

    public static boolean checkSpecialChar(String bucketName) {
        return bucketName != null && bucketName.matches("[a-z0-9][a-z0-9.\\-]*");
    }
}
