package com.ralrarix.smart.search.binding.callback;

/**
 * A click listener that hands the click to its binding with the source id it was made with (what
 * the data binding compiler generates as generated.callback.OnClickListener).
 */
public final class BindingClickListener implements android.view.View.OnClickListener {
    final Listener mListener;
    final int mSourceId;

    public BindingClickListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(android.view.View callbackArg_0) {
        mListener.onBindingClick(mSourceId, callbackArg_0);
    }

    public interface Listener {
        void onBindingClick(int sourceId, android.view.View callbackArg_0);
    }
}
