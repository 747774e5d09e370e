package com.smart.download.download;

import com.smart.download.subscribers.DownloadProgressObserver;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a task's url to its savePath over HTTP on a background thread. The observer hears
 * everything on the main thread, in order: the progress of the transfer, then the saved path
 * (onNext) and onComplete, or onError. A task that has read bytes before (readLength > 0) and whose
 * file is there goes on from the end of the file: the server is asked for the rest (Range), and
 * the progress counts that rest; a server that sends the whole file again starts the file anew.
 * Disposing the observer stops the transfer and keeps what was written.
 */
public class DownloadExecutor {

    private static final int BUFFER_SIZE = 8 * 1024;

    private static final int HTTP_PARTIAL_CONTENT = 206;

    private static OkHttpClient sClient;

    private static synchronized OkHttpClient client() {
        if (sClient == null) {
            sClient = new OkHttpClient.Builder()
                    .connectTimeout(20, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .build();
        }
        return sClient;
    }

    public void download(final DownloadTaskEntity entity, final DownloadProgressObserver<String> observer) {
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) {
                try {
                    transfer(entity, observer, emitter);
                } catch (Throwable e) {
                    // After a dispose (pause, stop) the failure of the cancelled call goes nowhere.
                    emitter.tryOnError(e);
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    private static void transfer(DownloadTaskEntity entity, DownloadProgressObserver<String> observer,
                                 ObservableEmitter<String> emitter) throws IOException {
        File file = new File(entity.getSavePath());
        long start = entity.getReadLength() > 0 && file.exists() ? file.length() : 0;
        Request.Builder builder = new Request.Builder().url(entity.getUrl());
        if (start > 0) {
            builder.header("Range", "bytes=" + start + "-");
        }
        final Call call = client().newCall(builder.build());
        emitter.setCancellable(call::cancel);
        Response response = call.execute();
        try {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " for " + entity.getUrl());
            }
            ResponseBody body = response.body();
            if (body == null) {
                throw new IOException("No body for " + entity.getUrl());
            }
            boolean append = start > 0 && response.code() == HTTP_PARTIAL_CONTENT;
            long contentLength = body.contentLength();
            File parent = file.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            InputStream in = body.byteStream();
            OutputStream out = new FileOutputStream(file, append);
            try {
                byte[] buffer = new byte[BUFFER_SIZE];
                long read = 0;
                int count;
                while (!emitter.isDisposed() && (count = in.read(buffer)) != -1) {
                    out.write(buffer, 0, count);
                    read += count;
                    postProgress(observer, read, contentLength);
                }
                out.flush();
            } finally {
                out.close();
                in.close();
            }
        } finally {
            response.close();
        }
        if (!emitter.isDisposed()) {
            emitter.onNext(entity.getSavePath());
            emitter.onComplete();
        }
    }

    private static void postProgress(final DownloadProgressObserver<String> observer, final long read, final long length) {
        AndroidSchedulers.mainThread().scheduleDirect(new Runnable() {
            @Override
            public void run() {
                observer.updateProgress(read, length);
            }
        });
    }
}
