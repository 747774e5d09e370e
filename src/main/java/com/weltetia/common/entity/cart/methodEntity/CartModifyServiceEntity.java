package com.weltetia.common.entity.cart.methodEntity;

import android.view.ViewGroup;

import com.weltetia.common.controller.ShoppingCartOpenController;
import com.weltetia.common.entity.cart.CartPackSummary;
import com.weltetia.common.frame.IMyActivity;

/**
 * The services of a cart product to add or remove (extended warranty, home services, gift card
 * packs) for ShoppingCartOpenController.modifyService; source 1 sends it through the cart sync.
 */
public class CartModifyServiceEntity {
    public IMyActivity myActivity;
    public CartPackSummary addYbPack;
    public CartPackSummary addHsPack;
    public CartPackSummary delYbPack;
    public CartPackSummary delHsPack;
    public CartPackSummary addGiftCardPack;
    public CartPackSummary delGiftCardPack;
    public ViewGroup loadingLayout;
    public String refer;
    public ShoppingCartOpenController.ShoppingListener listener;
    public int source;
}
