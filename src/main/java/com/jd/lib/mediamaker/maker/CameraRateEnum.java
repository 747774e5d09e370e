package com.jd.lib.mediamaker.maker;

/** The camera frame's aspect (width:height) when recording; taller frames get more bit rate. */
public enum CameraRateEnum {
    RATE_1_1(1, 1),
    RATE_3_4(3, 4),
    RATE_9_16(9, 16);

    public final int width;
    public final int height;

    CameraRateEnum(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** Video bit rate for the frame: 4 Mbit/s for 9:16, 3 for 3:4, 2 for 1:1. */
    public static int getBitRateByCameraSizeMode(CameraRateEnum rate) {
        if (rate == null) {
            return 4 * 1024 * 1024;
        }
        switch (rate) {
            case RATE_1_1:
                return 2 * 1024 * 1024;
            case RATE_3_4:
                return 3 * 1024 * 1024;
            default:
                return 4 * 1024 * 1024;
        }
    }
}
