package com.weltetia.sdk.lib.compact.tools;

import java.lang.ref.SoftReference;

/**
 * A soft reference with a tag that says what it holds (a screen keeps one to itself, tagged with
 * its class name).
 */
public class CompactSoftReference<T> extends SoftReference<T> {

    private String tag;

    public CompactSoftReference(T referent) {
        super(referent);
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
