/*
 * Holds the state of one download: progress, size, error text and target name. It also resolves
 * the app's shared download directory under the app data path.
 */
package jd.dd.waiter.util.DownLoad;

import android.text.TextUtils;

import java.io.File;

import jd.dd.waiter.util.UploadVideoUtils;

public class DownloadParam {

    public static final String FILE_DIR = "/file";
    public boolean done;
    public int max;
    public int progress;
    public String error;
    public long fileSize;
    public String filename;
    private String url;
    private String filePath;

    /**
     * Clears every field except filePath, which keeps the directory set by the last non-empty URL.
     */
    public void reset() {
        error = null;
        max = 0;
        done = false;
        progress = 0;
        url = null;
        filename = null;
        fileSize = 0;
    }
    public void setUrl(String url) {
        this.url = url;
        // filePath is the directory plus a trailing separator, so a filename can be appended
        // directly; an empty or null URL leaves the previous filePath unchanged.
        if(!TextUtils.isEmpty(url)) {
            this.filePath = getSaveFileDir() + File.separator;
        }
    }
    public String getUrl() {
        return url;
    }
    public String getFilePath() {
        return filePath;
    }

    /**
     * Creates the directory on first use so callers can write into the returned File right away;
     * the result of mkdirs is not checked.
     */
    public static File getSaveFileDir() {
        String filePath = UploadVideoUtils.getAppDataPath() + FILE_DIR;
        File file = new File(filePath);
        if(!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    @Override
    public String toString() {
        return "DownloadParam: {" +
                "error = " + error +
                "\nmax = " + max  +
                "\ndone = " + done +
                "\nprogress = " + progress +
                "\nurl = " + url +
                "\nfilename = " + filename +
                "\nfileSize = " + fileSize  +
                "\nfilePath = " + filePath  +
                "}";
    }
}
