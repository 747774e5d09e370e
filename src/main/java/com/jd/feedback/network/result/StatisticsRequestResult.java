package com.jd.feedback.network.result;

/** Reply to openFeedbackStatistics: how many feedbacks the user sent and how many replies are unread. */
public class StatisticsRequestResult extends BaseRequestResult {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private int feedbackCount;
        private int unreadReplyCount;

        public int getFeedbackCount() {
            return feedbackCount;
        }

        public int getUnreadReplyCount() {
            return unreadReplyCount;
        }
    }
}
