package com.jd.jss.sdk.exceptions.common;

/** Standard Base64 (RFC 4648, with padding) of the storage SDK, e.g. for Content-MD5. */
public class Base64 {
    public static byte[] encodeBase64(byte[] data) {
        return java.util.Base64.getEncoder().encode(data);
    }

    public static byte[] decodeBase64(byte[] data) {
        return java.util.Base64.getDecoder().decode(data);
    }
}
