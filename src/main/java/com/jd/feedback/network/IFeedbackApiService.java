/*
 * Declares the Retrofit endpoints the request helper posts to. Each sends the map as URL-encoded
 * form fields by POST to a path built from the function id, and returns an RxJava 3 Observable of
 * its result type.
 */
package com.jd.feedback.network;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;

import com.jd.feedback.network.result.FeedbackRequestResult;
import com.jd.feedback.network.result.MessageRequestResult;
import com.jd.feedback.network.result.StatisticsRequestResult;

import io.reactivex.rxjava3.core.Observable;

import java.util.Map;

public interface IFeedbackApiService {

    // 提交意见反馈和回复<br>
    @FormUrlEncoded
    @POST("/{functionId}")
    Observable<FeedbackRequestResult> postFeedback(@Path("functionId") String functionId, @FieldMap(encoded = false) Map<String, String> bodyMap);

    /**
     * Same request shape as postFeedback. Only the type the response is parsed into differs.
     */
    @FormUrlEncoded
    @POST("/{functionId}")
    Observable<MessageRequestResult> queryFeedbackList(@Path("functionId") String functionId, @FieldMap(encoded = false) Map<String, String> bodyMap);

    @FormUrlEncoded
    @POST("/{functionId}")
    Observable<StatisticsRequestResult> queryStatistics(@Path("functionId") String functionId, @FieldMap(encoded = false) Map<String, String> bodyMap);
}
