package com.weltetia.common.utils;

import com.weltetia.common.frame.IMyActivity;

/** The host's cart pages, which the cart controller opens after an add (ShoppingCartOpenController.setCommon). */
public interface ICommon {

    void goToShoppingCartPage(IMyActivity myActivity, boolean isFromAdd);

    void goToShoppingCartPageSingle(IMyActivity myActivity);
}
