/*
 * Base of a fluent request builder. The url, tag and header setters return this cast to T. build()
 * copies the tag and headers into an OkHttp Request.Builder and hands it to the subclass's
 * buildBody, which assigns the request field. call and call2 enqueue that field on the shared Http
 * client, so build must run before either one. call adapts OkHttp callbacks to BaseCallBack and
 * turns responses outside 2xx into failures. call2 passes an HttpCallBack straight through.
 */
package jd.dd.network.http.okhttp;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * <b> Description: </b>
 * 请求基类
 */
public abstract class BaseRequest<T extends BaseRequest> {
    //请求 URL
    protected String url;
    //Tag
    protected Object tag;
    //请求头数据
    protected LinkedHashMap<String, String> headers = new LinkedHashMap();

    //实际发起请求的对象
    protected Request request;

    /**
     * Common headers from Http.getCommonHeaders are added first. If copying them throws, the
     * exception is printed and the request keeps the headers added so far.
     */
    public BaseRequest() {
        //K:添加公共Header参数
        if (Http.getCommonHeaders() != null) {
            try {
                for (Map.Entry<String, String> entry : Http.getCommonHeaders().entrySet()) {
                    header(entry.getKey(), entry.getValue());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    //范型擦除会导致调用子类调用此方法返回对象不正确，必须强转
    public T header(String key, String val) {
        // Putting a key again replaces its value and keeps the key's first position in the
        // LinkedHashMap.
        headers.put(key, val);
        return (T) this;
    }

    //范型擦除会导致调用子类调用此方法返回对象不正确，必须强转
    public T url(String url) {
        this.url = url;
        return (T) this;
    }

    //范型擦除会导致调用子类调用此方法返回对象不正确，必须强转
    public T tag(Object tag) {
        this.tag = tag;
        return (T) this;
    }

    //范型擦除会导致调用子类调用此方法返回对象不正确，必须强转
    public T build() {
        //构造Request对象
        Request.Builder builder = new Request.Builder();
        //构造请求 Tag，用于取消请求
        if (tag != null) builder.tag(tag);
        //构造请求头，并将其添加到 RequestBuilder 中
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                // builder.header replaces any earlier value with the same name, so each key gives
                // exactly one header.
                builder.header(entry.getKey(), entry.getValue());
            }
        }
        // buildBody is expected to assign request; call and call2 send whatever request holds
        // afterwards.
        buildBody(builder);
        return (T) this;
    }

    abstract protected void buildBody(Request.Builder builder);


    //异步请求
    public void call(BaseCallBack callBack) {
        //执行异步请求，并且监听服务器返回
        Http.getInstance().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callBack.fail(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // isSuccessful is true only for codes 200 to 299.
                    if (response.isSuccessful()) {
                        // 请求成功才可以拿到数据
                        try {
                            callBack.success(response);
                        } catch (IOException e) {
                            // An IOException thrown from success, for example while reading the
                            // body, goes to fail on the same callback.
                            callBack.fail(e);
                        }
                    } else {
                        // 请求失败
                        int code = response.code();
                        String httpFalseReason = "";
                        // Example: 404 gives "404客户端错误". Any other non-2xx code, such as 302 or
                        // 503, is labeled a server error.
                        if (code >= 400 && code < 500) {
                            httpFalseReason = "客户端错误";
                        } else {
                            httpFalseReason = "服务端错误";
                        }
                        // The body is closed here because success is never called with it, which
                        // frees the connection.
                        response.close();
                        callBack.fail(new Exception(code + httpFalseReason));
                    }

                } catch (Exception e) {
                    // Catches any other exception, including a runtime one thrown by success, and
                    // reports it through fail.
                    callBack.fail(e);
                }
            }
        });
    }

    /**
     * 异步请求
     */
    public void call2(HttpCallBack<?> back) {
        //执行异步请求，并且监听服务器返回
        Http.getInstance().newCall(request).enqueue(back);
    }

}
