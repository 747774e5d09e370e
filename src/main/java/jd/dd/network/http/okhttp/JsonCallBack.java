package jd.dd.network.http.okhttp;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import jd.dd.utils.BaseGson;
import okhttp3.Response;

/**
 * Callback of BaseRequest.call that hands on the response body as its type argument: the text
 * itself for String, else the body read from JSON. Runs on OkHttp's thread.
 */
public abstract class JsonCallBack<T> extends BaseCallBack {

    public abstract void success(T value);

    @Override
    @SuppressWarnings("unchecked")
    public void success(Response response) throws IOException {
        String body = response.body() == null ? null : response.body().string();
        Type type = String.class;
        if (getClass().getGenericSuperclass() instanceof ParameterizedType) {
            type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        }
        if (type == String.class) {
            success((T) body);
        } else {
            success((T) BaseGson.instance().gson().fromJson(body, type));
        }
    }
}
