package com.jd.feedback.network;

import c.c.d;
import c.c.e;
import c.c.o;
import c.c.s;

import com.jd.feedback.network.result.FeedbackRequestResult;
import com.jd.feedback.network.result.MessageRequestResult;
import com.jd.feedback.network.result.StatisticsRequestResult;

import io.reactivex.rxjava3.a.k;

import java.util.Map;

/**
 * All three methods share the path "/{functionId}" and send the same form map; they differ only in
 * the result type they declare.
 */
public interface IFeedbackApiService {

    // 提交意见反馈和回复<br>
    @e
    @o(a = "/{functionId}")
    k<FeedbackRequestResult> postFeedback(@s(a = "functionId") String functionId, @d(a = false) Map<String, String> bodyMap);

    @e
    @o(a = "/{functionId}")
    k<MessageRequestResult> queryFeedbackList(@s(a = "functionId") String functionId, @d(a = false) Map<String, String> bodyMap);

    @e
    @o(a = "/{functionId}")
    k<StatisticsRequestResult> queryStatistics(@s(a = "functionId") String functionId, @d(a = false) Map<String, String> bodyMap);
}
