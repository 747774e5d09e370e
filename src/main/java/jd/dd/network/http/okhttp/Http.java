package jd.dd.network.http.okhttp;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * The chat SDK's OkHttp client (one for all requests) and the builders of its requests; headers and
 * parameters put in the common maps are added to every request built afterwards.
 */
public final class Http {

    private static volatile OkHttpClient sClient;
    private static final Map<String, String> COMMON_HEADERS = new LinkedHashMap<>();
    private static final List<Param> COMMON_PARAMS = new ArrayList<>();

    private Http() {
    }

    public static OkHttpClient getInstance() {
        if (sClient == null) {
            synchronized (Http.class) {
                if (sClient == null) {
                    sClient = new OkHttpClient.Builder()
                            .connectTimeout(15, TimeUnit.SECONDS)
                            .readTimeout(15, TimeUnit.SECONDS)
                            .writeTimeout(15, TimeUnit.SECONDS)
                            .build();
                }
            }
        }
        return sClient;
    }

    public static Map<String, String> getCommonHeaders() {
        return COMMON_HEADERS;
    }

    public static List<Param> getCommonParams() {
        return COMMON_PARAMS;
    }

    /**
     * A POST whose body is the raw JSON given with raw().
     */
    public static PostRequest postRaw() {
        return new PostRequest(BaseParamRequest.PARAM_TYPE_RAW);
    }
}
