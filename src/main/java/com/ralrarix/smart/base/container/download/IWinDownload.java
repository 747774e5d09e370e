/*
 * Download-manager contract keyed by URL, with integer state codes for a download's lifecycle.
 */
package com.ralrarix.smart.base.container.download;

public interface IWinDownload {
    /**
     * 未开始
     */
    int START = 0;
    /**
     * 下载中
     */
    int DOWNING = 1;
    /**
     * 暂停
     */
    int PAUSE = 2;
    /**
     * 停止
     */
    int STOP = 3;
    /**
     * 错误
     */
    int ERROR = 4;
    /**
     * Last of the six state codes, which run from 0 to 5.
     */
    int FINISH = 5;

    /**
     * 开始下载
     */
    void start(String url, String fullPath, String name, WinDownloadStrategy strategy, WinDownloadListener listener, IDownloadValid valid);

    /**
     * 停止下载
     */
    void stop(String url);

    /**
     * 暂停下载
     */
    void pause(String url);

    /**
     * Takes the same URL passed to start.
     */
    boolean isFinished(String url);
}
