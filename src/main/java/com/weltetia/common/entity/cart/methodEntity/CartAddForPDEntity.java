/*
 * Groups the arguments of one add-to-cart call from a product detail page into public fields, so
 * the call takes a single object: the screen, the product with its chosen warranties, services,
 * gift pools and tied products, the listener told of the outcome, and switches for the success and
 * error toasts.
 */
package com.weltetia.common.entity.cart.methodEntity;

import com.weltetia.common.controller.ShoppingCartOpenController;
import com.weltetia.common.entity.cart.CartSkuSummary;
import com.weltetia.common.entity.cart.yanbao.CartResponseNewYBDetail;
import com.weltetia.common.frame.IMyActivity;

import java.util.ArrayList;

/** The arguments of adding a product to the cart from its detail page (ShoppingCartOpenController.addCartForPD). */
public class CartAddForPDEntity {
    public IMyActivity myActivity;
    public CartSkuSummary product;
    public ArrayList<CartResponseNewYBDetail> ybSelect;
    public ArrayList<String> serviceSelect;
    public ArrayList<String> giftPoolsId;
    public ArrayList<CartSkuSummary> tiedSkus;
    public ShoppingCartOpenController.PDShoppingCartListener pdShoppingCartlistener;
    public boolean isHiddenOkToast;
    public boolean isHiddenErrorToast;
    public String skuTag;
    public String refer;
    public String source;
}
