package jd.dd.network.http.okhttp;

import java.io.File;

/**
 * A file part of a request: its field name and the file.
 */
public class FileParam {
    private final String key;
    private final File file;

    public FileParam(String key, File file) {
        this.key = key;
        this.file = file;
    }

    public String getKey() {
        return key;
    }

    public File getFile() {
        return file;
    }
}
