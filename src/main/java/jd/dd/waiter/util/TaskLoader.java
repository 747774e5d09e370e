/*
 * Runs a Callable on the AsyncTaskLoader background thread and caches its result, so a restarted
 * loader redelivers the cached value instead of calling again, while reset discards it.
 */
package jd.dd.waiter.util;

import android.content.Context;

import androidx.loader.content.AsyncTaskLoader;

import java.util.concurrent.Callable;

public class TaskLoader<T> extends AsyncTaskLoader<T> {
    private T mResult;
    private Callable<? extends T> mCallable;

    public TaskLoader(Context context, Callable<? extends T> callable) {
        super(context);
        this.mCallable = callable;
    }

    /** 开始加载，无缓存结果时强制执行 */
    @Override
    protected void onStartLoading() {
        super.onStartLoading();
        if (mResult == null) {
            forceLoad();
        } else {
            deliverResult(mResult);
        }
    }

    /** 清除缓存 */
    @Override
    protected void onReset() {
        super.onReset();
        mResult = null;
    }

    /**
     * 后台异步加载任务调用
     *
     * @return 任务执行结果
     */
    @Override public T loadInBackground() {
        if (mCallable != null) {
            try {
                // If call throws, the exception is printed and the previous cached value, null on
                // the first run, is returned; a null result makes the next start load again.
                mResult = mCallable.call();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return mResult;
    }
}
