package com.jd.jss.sdk.service.model;

/** A bucket as the JSS service lists it. */
public class JCSBucket extends StorageBucket {
    public JCSBucket() {
    }

    public JCSBucket(String name) {
        super(name);
    }
}
