package com.weltetia.common.cart.clean;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.weltetia.common.cart.clean.entity.CartClearResponse;
import com.weltetia.sdk.lib.compact.CompactBaseActivity;

/** The clean-up dialog as its presenter (CartCleanPresenter) drives it. */
public interface ICartCleanView {

    void showToast(String info);

    Context getCartCleanContext();

    CompactBaseActivity getActivity();

    RecyclerView getCartCleanRecyclerview();

    void showProgress();

    void hideProgress();

    boolean isRetain();

    /** The main title and the subtitle of the dialog. */
    void updateTitle(String mainTitle, String subTitle);

    /** The subtitle that tells how many entries are chosen. */
    void updateSelectProductNum(String text);

    /** 0 the list and its buttons, 1 the failure page (with retry), 2 the empty page. */
    void updateBottomUIAndList(int status);

    void jumpToLogin();

    /** The reply of a removal (null when it failed), for the one who opened the dialog. */
    void clearResponse(CartClearResponse cartClearResponse);

    ViewGroup getRootView();
}
