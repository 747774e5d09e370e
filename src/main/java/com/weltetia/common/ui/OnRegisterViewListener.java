package com.weltetia.common.ui;

import android.view.View;

/** Views that the host app makes for a page of the platform, by view type. */
public interface OnRegisterViewListener {

    View getCustomView(String viewType, Object extraType, IInteractiveListener interactiveListener);
}
