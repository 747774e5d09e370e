package com.jd.jss.sdk.service.constant;

/** Which part of the storage service a request goes to: objects and buckets, out-links, or block transfers. */
public enum ServicePointEnum {
    PLATFORM,
    OUTLINKSERVICEPOINT,
    MULTIBLOCKTRANSFER
}
