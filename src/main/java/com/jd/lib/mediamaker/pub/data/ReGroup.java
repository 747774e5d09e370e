package com.jd.lib.mediamaker.pub.data;

/** A group of resources (props) in the editors; AR/VR groups need a device that supports them. */
public class ReGroup {
    public String id;
    public String name;
    public boolean arvr;

    public boolean isArvrPorp() {
        return arvr;
    }
}
