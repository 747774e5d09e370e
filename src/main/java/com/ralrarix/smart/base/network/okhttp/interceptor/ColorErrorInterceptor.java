/*
 * Reads a non-null response body as text and, when that text parses as a JSON object with an echo
 * key, replaces it with a serialized BaseResponse. That BaseResponse carries the same code, a
 * false flag and a localized server-error string. Because reading the text drains the body, a new
 * body is built from the saved text and the original media type whenever the text was read.
 */
package com.ralrarix.smart.base.network.okhttp.interceptor;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.ralrarix.smart.base.network.R;
import com.ralrarix.smart.base.network.exception.helper.HostGroupHelper;
import com.ralrarix.smart.base.network.models.BaseResponse;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * 用于统一处理接口返回可能给出的echo字段
 *
 * <p>若返回错误，也直接返回接口定义错误文案，而不是服务器返回文案。
 */
public class ColorErrorInterceptor implements Interceptor {

    private final static String ECHO_KEY = "echo";
    private final static String CODE_KEY = "code";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        ResponseBody responseBody = response.body();
        if (responseBody != null) {
            MediaType mediaType = responseBody.contentType();
            String bodyStr = null;
            try {
                // string() consumes the body, so after this point the response can only be passed
                // on with a freshly built body.
                bodyStr = responseBody.string();
                if (!TextUtils.isEmpty(bodyStr)) {
                    JSONObject jsonObject = new JSONObject(bodyStr);
                    if (jsonObject.has(ECHO_KEY)) {
                        // optString falls back to an empty code when code is absent, and a numeric
                        // code comes back in its string form, so 500 becomes "500".
                        String code = jsonObject.optString(CODE_KEY, "");
                        BaseResponse  baseResponse = new BaseResponse<>(code, false, HostGroupHelper.getInstance().mApplicationContext.getString(R.string.common_app_server_error), null);
                        bodyStr = new Gson().toJson(baseResponse);
                    }
                    return response.newBuilder()
                            .body(ResponseBody.create(mediaType,bodyStr))
                            .build();
                }

            } catch (Exception e) {
                // Text that is not valid JSON, such as an HTML error page, lands here; the text
                // already read is still re-attached below.
                e.printStackTrace();
            }
            // Reached for an empty body or a parse failure; a null bodyStr means string() itself
            // failed, and the original response is returned as is.
            if (bodyStr != null) {
                return response.newBuilder()
                        .body(ResponseBody.create(mediaType, bodyStr))
                        .build();
            }
        }

        return response;
    }
}
