/*
 * An OkHttp callback that parses the response body as JSON into T with Gson and delivers the
 * result on the Android main thread. T is read from the generic superclass of the runtime class,
 * so callers must subclass it with a concrete type argument. Network errors and parse errors both
 * reach onFailure(Exception) through the main-thread Handler. On success, onParseBody runs first
 * on OkHttp's thread, and then onSucceed is posted to the main thread.
 */
package jd.dd.network.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import jd.dd.utils.BaseGson;
import jd.dd.waiter.util.LogUtils;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public abstract class HttpCallBack<T> implements Callback {

    /**
     * Bound to the main looper in the constructor, so every post runs on the UI thread.
     */
    private Handler mHandler;

    public HttpCallBack() {
        mHandler = new Handler(Looper.getMainLooper());
    }


    @Override
    public void onFailure(Call call, final IOException e) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // The IOException is wrapped in a RuntimeException, so callers find it as the
                // cause.
                onFailure(new RuntimeException(e));
            }
        });

    }

    public abstract void onFailure(final Exception e);

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // Any status code reaches the parser. A parse error is logged and delivered to onFailure.
        try {
            dealResponse(response);
        } catch (final Throwable e) {
            LogUtils.e("http request cause error:" + e.getMessage());
            e.printStackTrace();
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    onFailure(e instanceof Exception ? (Exception) e : new RuntimeException(e));
                }
            });
        }
    }


    public abstract void onSucceed(final T result);

    /**
     * Hook that runs on OkHttp's thread right after parsing and before onSucceed is posted. It
     * does nothing by default.
     */
    public void onParseBody(T result) {
    }

    private void dealResponse(Response response) throws IOException {
        final String json = response.body().string();
        // For new HttpCallBack<Foo>(){...} the generic superclass is HttpCallBack<Foo>, so
        // argument 0 is Foo.
        ParameterizedType pt = (ParameterizedType) this.getClass().getGenericSuperclass();
        Type type = pt.getActualTypeArguments()[0];
        BaseGson gsonUtil = BaseGson.instance();
        final T result = gsonUtil.gson().fromJson(json, type);

        onParseBody(result);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                onSucceed(result);
            }
        });
    }
}
