package com.smart.download.download;

/**
 * One download: where from (url), where to (savePath), its state (the IWinDownload codes 0 to 5),
 * and how many bytes it has in all (countLength) and has read (readLength).
 */
public class DownloadTaskEntity {

    private String url;

    private String savePath;

    private int state;

    private long countLength;

    private long readLength;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getSavePath() {
        return savePath;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public long getCountLength() {
        return countLength;
    }

    public void setCountLength(long countLength) {
        this.countLength = countLength;
    }

    public long getReadLength() {
        return readLength;
    }

    public void setReadLength(long readLength) {
        this.readLength = readLength;
    }
}
