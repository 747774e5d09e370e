package jd.dd.statistics.base;

/**
 * Report tags of the chat-analysis trackers (ids of 1000 and up); none are defined in this build.
 */
public final class STTagID {

    private STTagID() {
    }

    public static String getTagIdForChatAnalyze(int id) {
        return "";
    }
}
