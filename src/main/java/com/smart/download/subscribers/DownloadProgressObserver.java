package com.smart.download.subscribers;

import com.ralrarix.smart.base.container.download.WinDownloadListener;

import io.reactivex.observers.DisposableObserver;

/**
 * Watches one download and tells its listener: onStart when it subscribes, the progress
 * (updateProgress), onNext with what the download emits, then onComplete or onError. Disposing it
 * stops the download and the listener hears nothing more.
 */
public class DownloadProgressObserver<T> extends DisposableObserver<T> {

    private final WinDownloadListener<T> listener;

    public DownloadProgressObserver(WinDownloadListener<T> listener) {
        this.listener = listener;
    }

    @Override
    protected void onStart() {
        if (listener != null) {
            listener.onStart();
        }
    }

    /**
     * Bytes read so far of this transfer and its length (-1 when the server gives none).
     */
    public void updateProgress(long readLength, long countLength) {
        if (listener != null && !isDisposed()) {
            listener.updateProgress(readLength, countLength);
        }
    }

    @Override
    public void onNext(T t) {
        if (listener != null) {
            listener.onNext(t);
        }
    }

    @Override
    public void onError(Throwable e) {
        if (listener != null) {
            listener.onError(e);
        }
    }

    @Override
    public void onComplete() {
        if (listener != null) {
            listener.onComplete();
        }
    }
}
