/*
 * Manages downloads keyed by url, keeping one DownloadTaskCache per url in mTaskCache with its
 * entity, wrapping listener, progress observer, strategy, cancel flag and retry count. start
 * checks the cached entity and the file on disk, then reports completion at once, restarts from a
 * new entity, or resumes the existing one. Every path that downloads goes through startDownload,
 * which wraps the caller's listener so that events update the entity's state before being
 * forwarded, then hands the entity and observer to DownloadExecutor. pause and stop dispose the
 * observer and set the cancel flag, which also halts pending retries.
 */
package com.smart.download;

import com.ralrarix.smart.base.container.download.IDownloadValid;
import com.ralrarix.smart.base.container.download.IWinDownload;
import com.ralrarix.smart.base.container.download.WinDownloadListener;
import com.ralrarix.smart.base.container.download.WinDownloadStrategy;
import com.smart.download.download.DownloadExecutor;
import com.smart.download.download.DownloadTaskEntity;
import com.smart.download.subscribers.DownloadProgressObserver;

import io.reactivex.Observable;

import java.io.File;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

/**
 * @Description 下载器
 */
public class DownloadImpl implements IWinDownload {

    /**
     * Per-url state shared by start, pause, stop, isFinished and the wrapper listener; the wrapper
     * callbacks set the entity state to 0 on start, 1 on progress, 2 on pause, 3 on stop, 4 on
     * error and 5 on complete.
     */
    private static class DownloadTaskCache {
        DownloadTaskEntity entity;
        WinDownloadListener listener;
        DownloadProgressObserver observer;
        WinDownloadStrategy strategy;
        Boolean cancelled;
        int retryCount;
    }

    /**
     * Keyed by url only, so two calls with the same url but different file names share one cache
     * entry.
     */
    private HashMap<String, DownloadTaskCache> mTaskCache = new HashMap<>();
    private DownloadExecutor mDownloadImpl = new DownloadExecutor();

    @Override
    public void start(final String url, String fileName, String downloadDir, WinDownloadStrategy winDownloadStrategy, final WinDownloadListener listener, IDownloadValid iDownloadValid) {
        if (!mTaskCache.containsKey(url)) {
            mTaskCache.put(url, new DownloadTaskCache());
        }
        final DownloadTaskCache sCache = mTaskCache.get(url);
        sCache.strategy = winDownloadStrategy;
        // Cleared on every start so that error retries, which check this flag, are allowed again
        // after an earlier pause or stop.
        sCache.cancelled = false;

        // First start for this url: there is nothing to compare, so a fresh entity is downloaded.
        if (sCache.entity == null) {
            newEntity(sCache, url, downloadDir, fileName);
            startDownload(url, listener);
            return;
        }

        // The file is looked up at the path built from this call's arguments, which may differ
        // from the cached entity's save path.
        File downloadFile = new File(downloadDir, fileName);
        if (!downloadFile.exists()) {  //文件找不到
            newEntity(sCache, url, downloadDir, fileName);
            startDownload(url, listener);
            return;
        }

        // A null validator accepts the file without checking, and the caller's listener gets
        // onComplete without any download.
        if (sCache.entity.getState() == 5 && (iDownloadValid == null || iDownloadValid.fileValid(downloadFile))) {   //已下载完成
            if (listener != null) {
                listener.onComplete();
            }
            return;
        }

        if (sCache.entity.getState() == 5) {    //已下载完成,校验失败，重新下载
            newEntity(sCache, url, downloadDir, fileName);
            startDownload(url, listener);
            return;
        }

        // Only an error strategy of 1 restarts an errored entity from scratch; other values fall
        // through and reuse the entity with its recorded lengths.
        if (sCache.entity.getState() == 4 && winDownloadStrategy != null && winDownloadStrategy.getError() == 1) { //下载错误，重新下载
            newEntity(sCache, url, downloadDir, fileName);
            startDownload(url, listener);
            return;
        }

        // Every remaining state, including paused and stopped, resumes with the existing entity.
        startDownload(url, listener);
    }

    /**
     * Replacing the entity sets its state to 0 and discards the lengths recorded on the old one;
     * the save path is stored as an absolute path.
     */
    private void newEntity(DownloadTaskCache sCache, String url, String downloadDir, String fileName) {
        sCache.entity = new DownloadTaskEntity();
        sCache.entity.setUrl(url);
        sCache.entity.setState(0);
        File downloadFile = new File(downloadDir, fileName);
        sCache.entity.setSavePath(downloadFile.getAbsolutePath());
    }

    @Override
    public void pause(String url) {
        if (!mTaskCache.containsKey(url)) return;
        DownloadTaskCache sCache = mTaskCache.get(url);

        // Set before the completion check, so any retry already scheduled for this url is skipped
        // even if the download had finished.
        sCache.cancelled = true;
        if (sCache.entity.getState() == 5) return;
        // The wrapper's onPause sets state 2 and notifies the caller before the listener reference
        // is dropped, and the state is then set to 2 again directly.
        if (sCache.observer != null) {
            sCache.observer.dispose();
            sCache.observer = null;
        }
        if (sCache.listener != null) {
            sCache.listener.onPause();
            sCache.listener = null;
        }
        sCache.entity.setState(2);
    }

    @Override
    public void stop(String url) {
        if (!mTaskCache.containsKey(url)) return;
        DownloadTaskCache sCache = mTaskCache.get(url);

        // Same sequence as pause, but the caller gets onStop and the state ends at 3.
        sCache.cancelled = true;
        if (sCache.entity.getState() == 5) return;
        if (sCache.observer != null) {
            sCache.observer.dispose();
            sCache.observer = null;
        }
        if (sCache.listener != null) {
            sCache.listener.onStop();
            sCache.listener = null;
        }
        sCache.entity.setState(3);
    }

    private void startDownload(final String url, final WinDownloadListener listener) {
        final DownloadTaskCache sCache = mTaskCache.get(url);
        // An earlier observer for this url is disposed before a new wrapper and observer replace
        // it.
        if (sCache.observer != null) {
            sCache.observer.dispose();
        }

        sCache.listener = new WinDownloadListener() {
            @Override
            public void onNext(Object o) {
                if (listener != null) {
                    listener.onNext(o);
                }
            }

            @Override
            public void onStart() {
                sCache.entity.setState(0);
                if (listener != null) {
                    listener.onStart();
                }
            }

            @Override
            public void onComplete() {
                sCache.observer = null;
                sCache.entity.setState(5);
                if (listener != null) {
                    listener.onComplete();
                }
                sCache.listener = null;
            }

            @Override
            public void updateProgress(long totalRead, long currentLength) {
                // When the recorded total exceeds the reported length, the reported figures are
                // taken as covering only the remaining part, and the gap is added: total 1000,
                // currentLength 600 and totalRead 100 give 500 read.
                if (sCache.entity.getCountLength() > currentLength) {
                    totalRead += sCache.entity.getCountLength() - currentLength;
                } else {
                    sCache.entity.setCountLength(currentLength);
                }
                sCache.entity.setReadLength(totalRead);
                // Lengths are still stored while paused or stopped, but progress is neither
                // forwarded nor allowed to move the state back to 1.
                if (sCache.entity.getState() == 2 || sCache.entity.getState() == 3) return;
                sCache.entity.setState(1);
                if (listener != null) {
                    listener.updateProgress(totalRead, sCache.entity.getCountLength());
                }
            }

            @Override
            public void onError(Throwable e) {
                sCache.observer = null;
                sCache.entity.setState(4);
                if (listener != null) {
                    listener.onError(e);
                }

                // Retries happen only for an error strategy of 2 and when no pause or stop has
                // come since the last start. retryCount is compared before it is incremented, so
                // with 3 retries the first three errors retry and the fourth reports
                // onRetryDownloadError.
                if (sCache.strategy != null && sCache.strategy.getError() == 2 && !sCache.cancelled) {
                    boolean reach = sCache.retryCount < sCache.strategy.getRetrys();
                    if (reach) {
                        sCache.retryCount++;
                        // The empty Observable completes after 100 ms and doOnComplete runs on the
                        // io scheduler, where cancelled is checked again before startDownload
                        // resumes with the current entity.
                        Observable.empty().delay(100L, TimeUnit.MILLISECONDS)
                                .observeOn(io.reactivex.schedulers.Schedulers.io())
                                .doOnComplete(new io.reactivex.functions.Action() {
                                    @Override
                                    public void run() {
                                        if (!sCache.cancelled) {
                                            startDownload(url, listener);
                                        }
                                    }
                                }).subscribe();
                    } else if (listener != null) {
                        listener.onRetryDownloadError();
                    }
                }
            }

            @Override
            public void onPause() {
                sCache.entity.setState(2);
                if (listener != null) {
                    listener.onPause();
                }
            }

            @Override
            public void onStop() {
                sCache.entity.setState(3);
                if (listener != null) {
                    listener.onStop();
                }
            }
        };
        // The observer feeds the wrapper, so every executor event passes through it before
        // reaching the caller.
        sCache.observer = new DownloadProgressObserver<>(sCache.listener);
        mDownloadImpl.download(sCache.entity, sCache.observer);
    }

    @Override
    public boolean isFinished(String url) {
        // Unknown urls are reported as not finished.
        return mTaskCache.containsKey(url) && mTaskCache.get(url).entity.getState() == 5;
    }
}
