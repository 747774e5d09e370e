package com.weltetia.common.entity.cart.methodEntity;

/** What a product page refreshes after an add to the cart (PDShoppingCartListener.refreshPDView). */
public class CartForRefreshPdEntity {
}
