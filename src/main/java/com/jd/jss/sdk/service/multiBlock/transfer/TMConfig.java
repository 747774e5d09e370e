package com.jd.jss.sdk.service.multiBlock.transfer;

/**
 * How files are cut for a multi-block upload: files of thresholdSize or more go in blocks of
 * blockSize (at most maxBlockCount blocks; bigger files get bigger blocks), smaller ones in one.
 */
public class TMConfig {
    private static final TMConfig INSTANCE = new TMConfig();

    private long blockSize = 4L * 1024 * 1024;
    private int maxBlockCount = 1000;
    private long thresholdSize = 8L * 1024 * 1024;

    public static TMConfig getInstance() {
        return INSTANCE;
    }

    public synchronized long getBlockSize() {
        return blockSize;
    }

    public synchronized void setBlockSize(long blockSize) {
        this.blockSize = blockSize;
    }

    public synchronized int getMaxBlockCount() {
        return maxBlockCount;
    }

    public synchronized void setMaxBlockCount(int maxBlockCount) {
        this.maxBlockCount = maxBlockCount;
    }

    public synchronized long getThresholdSize() {
        return thresholdSize;
    }

    public synchronized void setThresholdSize(long thresholdSize) {
        this.thresholdSize = thresholdSize;
    }
}
