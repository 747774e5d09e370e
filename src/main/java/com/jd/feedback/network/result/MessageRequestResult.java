package com.jd.feedback.network.result;

import java.util.List;

/** Reply to openFeedbackList: a page of the user's feedback (or of one feedback's replies). */
public class MessageRequestResult extends BaseRequestResult {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private int pageNumber;
        private int total;
        private List<Message> list;

        public int getPageNumber() {
            return pageNumber;
        }

        public int getTotal() {
            return total;
        }

        public List<Message> getList() {
            return list;
        }
    }

    /** A feedback or a reply: who wrote it (the user, or the service's staff), text, pictures, time. */
    public static class Message {
        private String id;
        private String feedbackId;
        private String type;
        private String content;
        private String images;
        private String phone;
        private String module;
        private boolean fromService;
        private int replyCount;
        private long created;

        public String getId() {
            return id;
        }

        public String getFeedbackId() {
            return feedbackId;
        }

        public String getType() {
            return type;
        }

        public String getContent() {
            return content;
        }

        public String getImages() {
            return images;
        }

        public String getPhone() {
            return phone;
        }

        public String getModule() {
            return module;
        }

        public boolean isFromService() {
            return fromService;
        }

        public int getReplyCount() {
            return replyCount;
        }

        public long getCreated() {
            return created;
        }
    }
}
