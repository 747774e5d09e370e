/*
 * Groups the arguments of one uniform add-to-cart call into public fields: the screen it runs for,
 * the products and packs to add, the listener told of the result, and three boolean switches.
 */
package com.weltetia.common.entity.cart.methodEntity;

import com.weltetia.common.controller.ShoppingCartOpenController;
import com.weltetia.common.entity.cart.CartPackSummary;
import com.weltetia.common.entity.cart.CartSkuSummary;
import com.weltetia.common.frame.IMyActivity;

import java.util.ArrayList;

/** The arguments of the uniform add-to-cart call (ShoppingCartOpenController.addCartUniform). */
public class CartAddUniformEntity {
    public IMyActivity myActivity;
    public ArrayList<CartSkuSummary> skuList;
    public ArrayList<CartPackSummary> packList;
    public ShoppingCartOpenController.ShoppingListener listener;
    public boolean isNoResponse;
    public boolean isNotify;
    public boolean isEffect;
}
