/*
 * Bridges HttpGroup to a Retrofit call. send first tells the listener the request is starting,
 * then queues a POST of the JSON parameters through a service made by the app's HttpClient. On the
 * asynchronous callback it delivers the reply text or an HttpError. The group is the shared state:
 * a request dropped from it before the answer arrives gets no further callback, and each answered
 * request removes itself. Listeners other than OnCommonListener or OnAllListener are told nothing.
 */
package com.weltetia.jdsdk.network.toolbox;

import com.ralrarix.smart.base.network.HttpClient;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Sends an HttpSetting to the app's color gateway (POST <gateway>/<functionId> with the JSON
 * parameters as the call's body; the gateway client adds the app's signing and login) and reports
 * to its listener.
 */
final class GatewayRequest {

    /**
     * "{functionId}" is a relative path, so the function id is appended to the service's base url.
     */
    interface ColorGateway {
        @POST("{functionId}")
        Call<ResponseBody> post(@Path("functionId") String functionId, @Body RequestBody body);
    }

    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    private GatewayRequest() {
    }

    static void send(final HttpGroup group, final HttpSetting setting) {
        // The start notice goes out on the caller's thread before the call is queued, so it comes
        // before onEnd or onError.
        final HttpGroup.HttpTaskListener listener = setting.getListener();
        if (listener instanceof HttpGroup.OnCommonListener) {
            ((HttpGroup.OnCommonListener) listener).onReady(new HttpGroup.HttpSettingParams(setting));
        } else if (listener instanceof HttpGroup.OnAllListener) {
            ((HttpGroup.OnAllListener) listener).onStart();
        }
        ColorGateway gateway = HttpClient.getInstance().createColorService(ColorGateway.class);
        gateway.post(setting.getFunctionId(), RequestBody.create(setting.getJsonParams(), JSON))
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // A setting the group no longer holds was cleared, so its reply is dropped
                        // unseen.
                        if (!group.holds(setting)) {
                            return;
                        }
                        group.remove(setting);
                        ResponseBody body = response.body();
                        // A non-2xx status or a missing body becomes an HttpError with that status
                        // and no exception.
                        if (!response.isSuccessful() || body == null) {
                            error(listener, new HttpError(response.code(), null));
                            return;
                        }
                        String text;
                        try {
                            // string() reads the whole body at once and closes it.
                            text = body.string();
                        } catch (IOException e) {
                            error(listener, new HttpError(response.code(), e));
                            return;
                        }
                        HttpResponse httpResponse = new HttpResponse(text);
                        if (listener instanceof HttpGroup.OnCommonListener) {
                            ((HttpGroup.OnCommonListener) listener).onEnd(httpResponse);
                        } else if (listener instanceof HttpGroup.OnAllListener) {
                            ((HttpGroup.OnAllListener) listener).onProgress(1, 1);
                            ((HttpGroup.OnAllListener) listener).onEnd(httpResponse);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        if (group.holds(setting)) {
                            group.remove(setting);
                            // A failed call has no HTTP status, so 0 stands in the code.
                            error(listener, new HttpError(0, t));
                        }
                    }
                });
    }

    /**
     * Routes the error to whichever of the two listener types is set.
     */
    private static void error(HttpGroup.HttpTaskListener listener, HttpError error) {
        if (listener instanceof HttpGroup.OnCommonListener) {
            ((HttpGroup.OnCommonListener) listener).onError(error);
        } else if (listener instanceof HttpGroup.OnAllListener) {
            ((HttpGroup.OnAllListener) listener).onError(error);
        }
    }
}
