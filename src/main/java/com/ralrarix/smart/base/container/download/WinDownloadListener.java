/*
 * Abstract download callback: start, item, completion and progress hooks are required, while
 * error, stop, pause and retry-failure hooks default to no-ops.
 */
package com.ralrarix.smart.base.container.download;

public abstract class WinDownloadListener<T> {
    public abstract void onStart();

    public abstract void onNext(T t);

    public abstract void onComplete();

    public abstract void updateProgress(long readLength, long countLength);

    public void onError(Throwable e) {

    }

    public void onError() {

    }

    public void onStop() {

    }

    public void onPause() {

    }

    public void onRetryDownloadError() {

    }
}
