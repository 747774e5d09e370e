package com.jd.feedback.network.result;

/** Reply to openFeedback / openFeedbackImage: data is the new feedback's id, or the stored image's url. */
public class FeedbackRequestResult extends BaseRequestResult {
    private String data;

    public String getData() {
        return data;
    }
}
