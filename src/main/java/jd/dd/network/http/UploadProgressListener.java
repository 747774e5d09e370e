package jd.dd.network.http;

/**
 * Progress of a file upload, keyed by the local path of the file.
 */
public interface UploadProgressListener {

    void onStart(String path, long total);

    void onProgress(String path, long progress, long total);

    void onStop(String path);

    void onCompleted(String path, String url);

    void onError(String path, String msg);
}
