package jd.dd.waiter.ui.controller.chatting;

/**
 * When an order or product card was first and last shown, so repeats within a short time are not
 * shown again.
 */
public class TTSDuration {
    private final long mFirst;
    private long mLast;

    public TTSDuration(long first, long last) {
        mFirst = first;
        mLast = last;
    }

    /** Time passed since the card was last shown. */
    public long getOffsetAtTTS(long now) {
        return now - mLast;
    }

    /** The card is shown again now. */
    public void offsetTTS(long now) {
        mLast = now;
    }
}
