package com.weltetia.sdk.lib.search.switchs;

import android.view.View;

/** What the product list takes from the host app: the cart count, its loading view, the hot search words. */
public interface IProductSwitch {

    int getCartNum();

    View getLoadingView();

    /** Frees the animation of a loading view from getLoadingView. */
    void freeLottieMemory(View loadAnim);

    String[] getSearchHotwords();
}
