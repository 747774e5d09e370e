/*
 * An OkHttp interceptor that logs each call's method and URL before sending it. After the response
 * arrives, it logs POST parameters, the full response text and the elapsed milliseconds. Reading
 * the body consumes it, so the interceptor rebuilds the response with a new body made from the
 * same string, and later consumers can still read it.
 */
package jd.dd.network.http.okhttp;

import java.io.IOException;
import java.net.URLDecoder;

import jd.dd.waiter.util.LogUtils;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * <b> Description: </b>
 * 日志拦截器
 */
public class LogInterceptor implements Interceptor {

    //GET Request的标记
    private static final String GET = "GET";
    //POST Request的标记
    private static final String POST = "POST";

    //日志输出的TAG
    private static final String TAG = "HTTP_TAG";

    @Override
    public Response intercept(Chain chain) throws IOException {
        //获得通过拦截器的Request对象
        Request request = chain.request();
        // The timing covers the whole proceed call, including network time and any later
        // interceptors.
        long nStime = System.currentTimeMillis();

        LogUtils.printAll(TAG, "| " + request.method() + "| 请求路径：" + request.url());

        //发起获得Response请求动作
        Response response = chain.proceed(chain.request());
        //记录响应时间毫秒数
        long t2 = System.currentTimeMillis() - nStime;

        //获得MediaType
        MediaType mediaType = response.body().contentType();
        // Reads the whole body into memory and consumes the original stream.
        String content = response.body().string();

        //Request的方法，即GET,POST等
        String requestMethod = request.method();
        if (POST.equals(requestMethod)) {
            //如果为post方式请求，将请求参数全部获取出来显示到日志文件里
            StringBuilder sb = new StringBuilder();
            if (request.body() instanceof FormBody) {
                FormBody body = (FormBody) request.body();
                for (int i = 0; i < body.size(); i++) {
                    // Example: fields a=1 and b=2 give "a=1,b=2," before the trailing comma is
                    // trimmed.
                    sb.append(body.encodedName(i)).append("=").append(body.encodedValue(i)).append(",");
                }
                // Removes the trailing comma. An empty form leaves sb empty, so nothing is
                // trimmed.
                if (sb.length() > 1) sb.delete(sb.length() - 1, sb.length());
                // Names and values are URL-decoded so the log shows readable text.
                LogUtils.printAll(TAG, "| 参数:" + URLDecoder.decode(sb.toString()));
            } else if (request.body() instanceof RawRequestBody) {
                // A raw body still holds its original string, so it is logged directly without
                // decoding.
                LogUtils.printAll(TAG, "| 参数:" + ((RawRequestBody) request.body()).getContent());
            }
        } else if (GET.equals(requestMethod)) {
            //GET请求不单独输出参数
        }
        //输出响应结果
        LogUtils.printAll(TAG, "| 返回:" + content);
        //输出请求时间
        LogUtils.printAll(TAG, "| 用时:" + t2 + "毫秒");
        //重建Response对象，并返回，因为流content只能获取一次
        return response.newBuilder().body(ResponseBody.create(mediaType, content)).build();
    }
}
