/*
 * Fluent settings for a download's error handling: an error mode from the ERROR_ constants and a
 * retry count.
 */
package com.ralrarix.smart.base.container.download;

public class WinDownloadStrategy {
    /**
     * Defaults to 0, which equals ERROR_CONTINUE; setError stores any value unchecked.
     */
    private int mError;
    private int mRetrys = 10;

    /**
     * 遇到错误时继续
     */
    public static final int ERROR_CONTINUE = 0;
    /**
     * 遇到错误时重新开始
     */
    public static final int ERROR_RESTART = 1;
    /**
     * 遇到错误时重试
     */
    public static final int ERROR_RETRY = 2;

    public int getError() {
        return mError;
    }

    public WinDownloadStrategy setError(int mError) {
        this.mError = mError;
        return this;
    }

    public int getRetrys() {
        return mRetrys;
    }

    public WinDownloadStrategy setRetrys(int mRetrys) {
        // Negative counts are ignored, so setRetrys(-1) keeps the current value (10 by default);
        // zero is accepted.
        if (mRetrys < 0) {
            return this;
        }
        this.mRetrys = mRetrys;
        return this;
    }
}
