package jd.dd.network.http;

/**
 * An upload listener that ignores every event; override the ones wanted.
 */
public class BaseUploadProgress implements UploadProgressListener {

    @Override
    public void onStart(String path, long total) {
    }

    @Override
    public void onProgress(String path, long progress, long total) {
    }

    @Override
    public void onStop(String path) {
    }

    @Override
    public void onCompleted(String path, String url) {
    }

    @Override
    public void onError(String path, String msg) {
    }
}
