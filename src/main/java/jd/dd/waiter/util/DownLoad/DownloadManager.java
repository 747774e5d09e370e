/*
 * Downloads one URL to a file with OkHttp and reports the outcome through a caller-supplied
 * listener. Each download call builds a new client with short timeouts. It runs the request once
 * synchronously and closes that response, then enqueues the same request. The enqueued callback
 * streams the body into saveDir/filename, reporting percent progress along the way and then
 * success or failure. The class is a singleton reached through getInstance.
 */
package jd.dd.waiter.util.DownLoad;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import jd.dd.waiter.util.LogUtils;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class DownloadManager {

    private static final String TAG = DownloadManager.class.getSimpleName();
    /**
     * Eagerly created single instance; the private constructor keeps other code from making more.
     */
    private static final DownloadManager INSTANCE = new DownloadManager();
    private static final LinkedList<String> URL_LINKED_LIST = new LinkedList<>();
    private static final Map<String, DownloadParam> DOWNLOAD_PARAM_MAP = new HashMap<>();

    /**
     * These callbacks are invoked from OkHttp's callback thread rather than the caller's thread,
     * so a listener that updates UI must switch threads itself.
     */
    public interface OnDownloadListener {
        void onDownloadSuccess(File file);
        void onDownloading(int progress);
        void onDownloadFailed(Exception e);
    }

    public static DownloadManager getInstance() {
        return INSTANCE;
    }

    private DownloadManager() {

    }


    public void download(final String downloadUrl, final String saveDir, final String filename, final OnDownloadListener listener) {

        Request request = new Request.Builder().url(downloadUrl).build();
        //设置访问超时时间
        final OkHttpClient client = new OkHttpClient.Builder().readTimeout(2, TimeUnit.SECONDS)
                .writeTimeout(5, TimeUnit.SECONDS).connectTimeout(5, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true).build();

        try {
            // Blocks the calling thread until the response arrives; an IOException here is only
            // printed, and the enqueued call below still runs.
            client.newCall(request).execute().close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Only connection-level failures arrive here; HTTP error statuses come through
                // onResponse instead.
                listener.onDownloadFailed(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                InputStream is = null;
                byte[] buf = new byte[2048];
                FileOutputStream fos = null;
                //储存下载文件的目录
                File dir = new File(saveDir);
                if (!dir.exists()) {
                    dir.mkdirs();
                }

                File file = new File(dir, filename);
                // Any earlier file with the same name is deleted before the new bytes are written.
                if(file.exists()){
                    file.delete();
                }
                try {
                    is = response.body().byteStream();
                    // A non-2xx status becomes an IOException, so it reaches onDownloadFailed
                    // through the catch below instead of being saved as a file.
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    // contentLength is -1 when the server sends no length, which is why progress
                    // is only reported when total is positive.
                    long total = response.body().contentLength();
                    fos = new FileOutputStream(file);
                    long sum = 0;
                    int len = 0;
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        sum += len;
                        // Example: after 1,024 of 4,096 bytes, 1024/4096*100 gives 25.
                        int progress = (int)( sum*1.0f/total*100 );
                        // 下载中
                        if (total > 0) {
                            listener.onDownloading(progress);
                        }
                        LogUtils.v(TAG, "文件："+file.getAbsolutePath()+"下载进度："+progress+"%");
                    }
                    fos.flush();
                    // 下载完成
                    listener.onDownloadSuccess(file);
                    LogUtils.v(TAG, "文件："+file.getAbsolutePath()+"下载完成");
                } catch (Exception e) {
                    LogUtils.v(TAG, "文件："+file.getAbsolutePath()+"下载失败："+e.toString());
                    listener.onDownloadFailed(e);
                } finally {
                    // Both streams are closed on every path; a close failure is only logged and
                    // causes no further listener call.
                    try {
                        if (is != null)
                            is.close();
                        if (fos != null)
                            fos.close();
                    } catch (IOException e) {
                        LogUtils.e(e.toString());
                    }
                }
            }
        });
    }

}
