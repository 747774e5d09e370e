package com.ralrarix.smart.category.generated.callback;

/**
 * A click listener that hands the click to its binding with the source id it was made with (what
 * the data binding compiler generates as generated.callback.OnClickListener).
 */
public final class CategoryItemClickListener implements android.view.View.OnClickListener {
    final ClickCallback mListener;
    final int mSourceId;

    public CategoryItemClickListener(ClickCallback listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(android.view.View callbackArg_0) {
        mListener._internalCallbackOnClick(mSourceId, callbackArg_0);
    }

    public interface ClickCallback {
        void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0);
    }
}
