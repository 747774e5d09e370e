/*
 * Builds an asynchronous GET request and sends it. A "?" is added to the host if it is missing,
 * every entry in the shared query map is appended as already encoded, and two headers are added,
 * one of them signed from the end and body values through MessageUtil. Subclasses fill the map
 * with setUrlSubjoin before calling execute.
 */
package jd.dd.network.http.okhttp;

import android.net.Uri;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import jd.dd.network.tcp.message.MessageUtil;

import okhttp3.HttpUrl;
import okhttp3.Request;

/**
 * <b> Description: </b>
 * 公共的
 */
public class BaseHttpRequest {

    private static final String TAG = BaseHttpRequest.class.getSimpleName();

    /**
     * Query entries for the next execute call. getUrlSubjoin clears the same map each time, so it
     * holds only one request's parameters.
     */
    protected Map<String, String> mUrlSubjoin;

    protected void execute(HttpCallBack<?> callBack, String host, String end, String urlBody) {


        StringBuffer sb = new StringBuffer();
        sb.append(host);

        if (!sb.toString().endsWith("?")) {
            sb.append("?");
        }

        HttpUrl.Builder httpBuilder = HttpUrl.parse(sb.toString()).newBuilder();

        if (mUrlSubjoin != null) {
            Iterator<String> it = mUrlSubjoin.keySet().iterator();
            while (it.hasNext()) {
                String key = it.next();
                // The value is added as already encoded, which is why setUrlSubjoin passes body
                // through Uri.encode first.
                httpBuilder.addEncodedQueryParameter(key, mUrlSubjoin.get(key));
            }
        }

        Request request = new Request.Builder()
                .addHeader("access-key", "YOUR_ACCESS_KEY")
                .addHeader("authorization", MessageUtil.transitAuthorization(end, urlBody))
                .url(httpBuilder.toString())
                .get().build();

        // OkHttp calls the callback on its own thread, and HttpCallBack moves delivery to the main
        // thread.
        Http.getInstance().newCall(request).enqueue(callBack);
    }

    /**
     * Returns an empty map: it is created on the first call and cleared on each later call.
     */
    protected Map<String, String> getUrlSubjoin() {
        if (mUrlSubjoin == null) {
            mUrlSubjoin = new ConcurrentHashMap<>();
        } else {
            mUrlSubjoin.clear();
        }
        return mUrlSubjoin;
    }

    protected void setUrlSubjoin(String functionId, String body) {
        mUrlSubjoin = getUrlSubjoin();
        mUrlSubjoin.put("functionId", functionId);
        mUrlSubjoin.put("body", Uri.encode(body));
    }
}
