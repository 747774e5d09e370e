package com.jd.jss.sdk.service.model;

/** An object as the JSS service hands it out. */
public class JCSObject extends StorageObject {
    public JCSObject() {
    }

    public JCSObject(String key) {
        setKey(key);
    }
}
