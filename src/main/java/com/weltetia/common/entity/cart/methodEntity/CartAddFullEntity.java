package com.weltetia.common.entity.cart.methodEntity;

import com.weltetia.common.controller.ShoppingCartOpenController;
import com.weltetia.common.entity.cart.CartResponse;
import com.weltetia.common.frame.IMyActivity;

/** The outcome of adding to the cart from a product page, handed to CartCommonUtil.cartFull. */
public class CartAddFullEntity {
    public IMyActivity activity;
    public CartResponse cartResponse;
    public String source;
    /** Tell the user of a success. */
    public boolean isHandleSuccess;
    /** Tell the user that the cart is full (resultCode 1). */
    public boolean isHandleFull;
    public ShoppingCartOpenController.PDShoppingCartListener pdShoppingCartListener;
}
