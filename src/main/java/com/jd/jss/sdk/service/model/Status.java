package com.jd.jss.sdk.service.model;

/** Where an upload of an object stands: whether the object is stored, and how many bytes. */
public class Status {
    private final boolean exists;
    private final long size;

    public Status(boolean exists, long size) {
        this.exists = exists;
        this.size = size;
    }

    public boolean isExists() {
        return exists;
    }

    public long getSize() {
        return size;
    }
}
