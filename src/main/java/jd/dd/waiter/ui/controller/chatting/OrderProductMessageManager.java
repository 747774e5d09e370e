/*
 * Keeps repeated order and product notices out of a chat by remembering each id with a TTSDuration
 * entry. Order ids and product SKU ids live in separate arrays, so one number is tracked
 * independently in each, and clear empties both.
 */
package jd.dd.waiter.ui.controller.chatting;

import androidx.collection.LongSparseArray;

public class OrderProductMessageManager {
    private static final int CHATINFO_FILTER_TIME_MS = 600000;
    private LongSparseArray<TTSDuration> mPidCacheArray = new LongSparseArray<TTSDuration>();
    private LongSparseArray<TTSDuration> mOidCacheArray = new LongSparseArray<TTSDuration>();

    // Returns true when the same key was already shown within the filter window
    private boolean filterChatInfo(LongSparseArray<TTSDuration> keyArray, long key, long now) {
        // Keys of zero or below are never cached, so they are always shown.
        if(keyArray == null ||key <= 0) {
            return false;
        }

        long offTts;

        TTSDuration tts =  keyArray.get(key);
        if(tts == null) {
            keyArray.put(key, new TTSDuration(now, now));
            return false;
        }

        offTts =  tts.getOffsetAtTTS(now);
        // The window is 600000 ms, ten minutes, so an offset of 599999 is still filtered while
        // 600000 lets the message through.
        if(offTts < CHATINFO_FILTER_TIME_MS) {
            return true;
        }

        tts.offsetTTS(now);
        return false;
    }

    public  boolean showOrderMessage( long orderId, long now) {
        return  !filterChatInfo(mOidCacheArray, orderId, now);
    }

    public  boolean showProductMessage( long productSkuId,  long now) {
        return  !filterChatInfo(mPidCacheArray, productSkuId, now);
    }

    public  boolean clear() {
        if(mPidCacheArray != null) {
            mPidCacheArray.clear();
        }

        if(mOidCacheArray != null) {
            mOidCacheArray.clear();
        }

        return  true;
    }

}
