package com.jd.jss.sdk.service.utils;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/** REST helpers of the storage SDK. */
public class RestUtils {
    /** Header names sent as they are (not as user metadata). */
    public static final Set<String> HTTP_HEADER_METADATA_NAMES = new HashSet<>(Arrays.asList(
            "content-type", "content-md5", "content-length", "content-language", "expires",
            "cache-control", "content-disposition", "content-encoding"));

    /** The object name without control characters and surrounding blanks. */
    public static String stringFilter(String name) {
        if (name == null) {
            return null;
        }
        return name.replaceAll("[\\p{Cntrl}]", "").trim();
    }
}
