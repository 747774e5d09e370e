package com.ralrarix.smart.seller.home.generated.callback;

/**
 * A click listener that hands the click to its binding with the source id it was made with (what
 * the data binding compiler generates as generated.callback.OnClickListener).
 */
public final class NoticeItemClickListener implements android.view.View.OnClickListener {
    final ItemClickCallback mListener;
    final int mSourceId;

    public NoticeItemClickListener(ItemClickCallback listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(android.view.View callbackArg_0) {
        mListener.onClick(mSourceId, callbackArg_0);
    }

    public interface ItemClickCallback {
        void onClick(int sourceId, android.view.View callbackArg_0);
    }
}
