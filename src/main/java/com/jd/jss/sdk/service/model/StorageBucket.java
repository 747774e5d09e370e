/*
 * Holds a bucket's name and creation date as plain settable fields; the no-argument constructor
 * leaves both null until the setters fill them.
 */
package com.jd.jss.sdk.service.model;

import java.util.Date;

/** A bucket of the storage service: its name and creation time. */
public class StorageBucket {
    private String name;
    private Date creationDate;

    public StorageBucket() {
    }

    public StorageBucket(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Date getCreationDate() {
        return creationDate;
    }

    public void setCreationDate(Date creationDate) {
        this.creationDate = creationDate;
    }

    /**
     * Shows only the name, so buckets with equal names print alike whatever their creation dates.
     */
    @Override
    public String toString() {
        return "StorageBucket[" + name + "]";
    }
}
