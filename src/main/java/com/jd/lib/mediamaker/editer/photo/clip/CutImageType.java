package com.jd.lib.mediamaker.editer.photo.clip;

/** The crop frame's aspect: free, or width:height 4:3, 1:1, 3:4. */
public enum CutImageType {
    FREE(0, 0),
    C4_3(4, 3),
    C1_1(1, 1),
    C3_4(3, 4);

    public final int width;
    public final int height;

    CutImageType(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** width / height, 0 for the free frame. */
    public float rate() {
        return height == 0 ? 0f : (float) width / height;
    }
}
