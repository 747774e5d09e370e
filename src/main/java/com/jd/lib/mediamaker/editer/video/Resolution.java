/*
 * Lists three video resolutions, each pairing a size with a bit rate of factor times 1024*1024, so
 * P540 gets 1572864.
 */
package com.jd.lib.mediamaker.editer.video;

/**
 * 视频的分辨率
 */

public enum Resolution {
    P480(480, 1.0f),
    P540(540, 1.5f),
    P720(720, 2.5f);

    public final int bitRate;
    public final int size;

    Resolution(int size, float factor) {
        this.bitRate = (int) (factor * 1024 * 1024);
        this.size = size;
    }

    /**
     * 获得码率
     */
    public int getBitRate() {
        return bitRate;
    }

    /**
     * 获得分辨率
     */
    public int getSize() {
        return size;
    }

}
