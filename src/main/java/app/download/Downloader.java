package app.download;

import com.jd.lib.arvrlib.download.VAErrorException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads editor resources (fonts, filters) to a local path on a worker thread: written to a
 * ".tmp" file and renamed when complete, so a half file is never taken for a finished one. One
 * download per url at a time; the callback hears start, progress, end, stop (cancelled) or error.
 */
public class Downloader {
    private static final Downloader INSTANCE = new Downloader();

    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();
    private final ExecutorService executor = Executors.newFixedThreadPool(3);
    private final Map<String, Boolean> running = new ConcurrentHashMap<>();

    public interface DownloadCallback {
        void onStart(String url);

        void onProgress(String url, long total, long current);

        void onEnd(String url);

        void onStop(String url);

        void onError(String url, VAErrorException e);
    }

    public static Downloader ins() {
        return INSTANCE;
    }

    /** Starts the download; overwrite=false keeps a file already at path (then onEnd at once). */
    public void download(final String url, final String path, final boolean overwrite, final DownloadCallback callback) {
        if (running.putIfAbsent(url, Boolean.TRUE) != null) {
            return;
        }
        executor.execute(() -> {
            try {
                run(url, path, overwrite, callback);
            } finally {
                running.remove(url);
            }
        });
    }

    /** Cancels a running download of url (its callback hears onStop). */
    public void stop(String url) {
        running.replace(url, Boolean.FALSE);
    }

    private void run(String url, String path, boolean overwrite, DownloadCallback callback) {
        File target = new File(path);
        if (target.isFile() && !overwrite) {
            callback.onEnd(url);
            return;
        }
        callback.onStart(url);
        File tmp = new File(path + ".tmp");
        if (tmp.getParentFile() != null) {
            tmp.getParentFile().mkdirs();
        }
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                callback.onError(url, new VAErrorException(response.code(), "download failed: HTTP " + response.code()));
                return;
            }
            long total = body.contentLength();
            long current = 0;
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(tmp)) {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    if (Boolean.FALSE.equals(running.get(url))) {
                        out.close();
                        tmp.delete();
                        callback.onStop(url);
                        return;
                    }
                    out.write(buffer, 0, len);
                    current += len;
                    if (total > 0) {
                        callback.onProgress(url, total, current);
                    }
                }
            }
            if (target.exists()) {
                target.delete();
            }
            if (!tmp.renameTo(target)) {
                callback.onError(url, new VAErrorException(-2, "cannot move the download to " + path));
                return;
            }
            callback.onEnd(url);
        } catch (IOException | IllegalArgumentException e) {
            tmp.delete();
            callback.onError(url, new VAErrorException(-1, String.valueOf(e.getMessage()), e));
        }
    }
}
