/*
 * Downloads an update APK through one shared instance, checks its MD5 and, when it matches, opens
 * the install screen. download stores the APK info and caller listener, then after a short delay
 * on the IO scheduler hands the URL to the downloader along with a retry strategy and an MD5
 * validator. The downloader reports back through downloadListener, which forwards each event to
 * the caller listener and keeps the downloading flag and byte counts current. pause asks the
 * downloader to stop and detaches the caller listener, so later events reach nobody. apkInfo and
 * listener are replaced on every download call, and the callbacks read whichever values are
 * current.
 */
package com.ralrarix.smart.upgrade.download;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.ralrarix.smart.base.common.log.LogUtils;
import com.ralrarix.smart.base.common.util.FileUtils;
import com.ralrarix.smart.base.common.util.StoragePaths;
import com.ralrarix.smart.base.common.util.Md5Utils;
import com.ralrarix.smart.base.common.util.ToastUtils;
import com.ralrarix.smart.base.container.BaseApplication;
import com.ralrarix.smart.base.container.download.IDownloadValid;
import com.ralrarix.smart.base.container.download.IWinDownload;
import com.ralrarix.smart.base.container.download.WinDownloadListener;
import com.ralrarix.smart.base.container.download.WinDownloadStrategy;
import com.ralrarix.smart.upgrade.R;
import com.ralrarix.smart.upgrade.data.ApkInfo;
import com.smart.download.DownloadImpl;

import io.reactivex.functions.Consumer;
import io.reactivex.Observable;

import java.io.File;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public class ApkDownloadManager {
    private WinDownloadListener listener;
    private ApkInfo apkInfo;
    /**
     * Counts every onError callback over the instance's lifetime and is never reset; it only
     * appears in the log line.
     */
    private int errorCount = 0;
    /**
     * downloadedBytes and totalBytes hold the last values from updateProgress, so onError can log
     * how far the transfer got.
     */
    private long downloadedBytes;
    private long totalBytes;
    private IWinDownload downloader = new DownloadImpl();
    private boolean downloading = false;
    /**
     * Eagerly created singleton, so every caller shares one listener, one apkInfo and one
     * downloading flag.
     */
    private static ApkDownloadManager instance = new ApkDownloadManager();

    public static ApkDownloadManager getInstance() {
        return instance;
    }

    public void download(ApkInfo apkInfo, WinDownloadListener listener) {
        this.listener = listener;
        this.apkInfo = apkInfo;
        // start the download on a background scheduler after a short delay
        Observable.empty().delay(100, TimeUnit.MILLISECONDS).observeOn(io.reactivex.schedulers.Schedulers.io()).doOnComplete(new io.reactivex.functions.Action() {
            @Override
            public void run() {
                // Read from the field when the delayed action runs, not when download was called,
                // so a second download call inside the 100 ms window replaces the target.
                String downloadUrl = ApkDownloadManager.this.apkInfo.getDownloadUrl();
                // A null URL throws here on the IO thread; subscribe() has no error consumer, so
                // RxJava passes the failure to its global error handler and the caller listener
                // never hears of it.
                Objects.requireNonNull(downloadUrl);
                String name = FileUtils.INSTANCE.getFileName(downloadUrl);
                // The file is saved under the apps path with the name taken from the URL, and
                // onComplete rebuilds the same path by concatenation, so both must keep using
                // these two sources. On error the strategy retries up to 50 times.
                downloader.start(ApkDownloadManager.this.apkInfo.getDownloadUrl(), name, StoragePaths.getAppsPath(), new WinDownloadStrategy().setError(WinDownloadStrategy.ERROR_RETRY).setRetrys(50), downloadListener, new IDownloadValid() {
                    @Override
                    public boolean fileValid(File file) {
                        // The downloader checks the file against the expected MD5, and onComplete
                        // checks it again before installing.
                        return Md5Utils.checkFileMd5(ApkDownloadManager.this.apkInfo.getMd5(), file);
                    }
                });
            }
        }).subscribe();

    }

    /**
     * Does nothing until download has been called once. Clearing the listener means the
     * downloader's later onPause and any other events are not forwarded.
     */
    public void pause() {
        if(apkInfo != null){
            downloader.pause(apkInfo.getDownloadUrl());
            listener = null;
        }
    }

    public boolean isDownloading() {
        return downloading;
    }

    /**
     * Every forwarder checks listener for null, because pause can clear it while the downloader is
     * still calling back.
     */
    private WinDownloadListener<String> downloadListener = new WinDownloadListener<String>() {

        @Override
        public void onNext(String s) {
            if (listener != null) {
                listener.onNext(s);
            }
        }

        @Override
        public void onStart() {
            if (listener != null) {
                listener.onStart();
            }
            downloading = true;
        }

        @Override
        public void onComplete() {
            // Waits one second, then switches to the main thread to show a toast or start an
            // activity. An MD5 mismatch shows a toast and reports an error. A match launches the
            // install intent and reports completion.
            Observable.timer(1, TimeUnit.SECONDS).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
                @Override
                public void accept(Long value) {
                    boolean md5Valid;
                    try {
                        String name = FileUtils.INSTANCE.getFileName(apkInfo.getDownloadUrl());
                        File apkFile = new File(StoragePaths.getAppsPath() + name);
                        Context context = BaseApplication.Companion.getInstance().getApplicationContext();
                        Intent intent = null;
                        md5Valid = Md5Utils.checkFileMd5(apkInfo.getMd5(), apkFile);
                        if (!md5Valid) {
                            ToastUtils.INSTANCE.showToast(context, context.getString(R.string.upgrade_download_md5_apk_valid),  Toast.LENGTH_SHORT);
                        } else {
                            if (apkFile.exists()) {
                                intent = FileUtils.INSTANCE.buildApkIntent(context, apkFile.getPath());
                            }
                            context.startActivity(intent);
                        }
                    } catch (Throwable e) {
                        // On any exception the caller is told and the flag is cleared before the
                        // exception is rethrown into RxJava.
                        if (listener != null) {
                            listener.onError();
                        }
                        downloading = false;
                        throw e;
                    }
                    // A mismatch ends here with an error, so the caller never receives onComplete
                    // for a bad file.
                    if (!md5Valid) {
                        if (listener != null) {
                            listener.onError();
                        }
                        downloading = false;
                        return;
                    }
                    if (listener != null) {
                        listener.onComplete();
                    }
                    downloading = false;
                }
            });
        }

        @Override
        public void updateProgress(long bytesRead, long contentLength) {
            if (listener != null) {
                listener.updateProgress(bytesRead, contentLength);
            }
            downloadedBytes = bytesRead;
            totalBytes = contentLength;
        }

        @Override
        public void onError(Throwable e) {
            errorCount++;
            // Skipped when no progress arrived, which avoids dividing by zero. For example,
            // 2,500,000 of 10,000,000 bytes gives 250,000,000 / 10,000,000 = 25 percent.
            if (totalBytes != 0) {
                LogUtils.log("WinApkDownloadManager " + errorCount + "   " + (int) (downloadedBytes * 100 / totalBytes) + "   " + downloadedBytes + "/" + totalBytes);
            }
            if (listener != null) {
                listener.onError(e);
            }
            downloading = false;
        }

        @Override
        public void onPause() {
            // Only clears the flag; pause has already detached the caller listener, so nothing is
            // forwarded.
            downloading = false;
        }

        @Override
        public void onRetryDownloadError() {
            if (listener != null) {
                listener.onRetryDownloadError();
            }
        }
    };

}
