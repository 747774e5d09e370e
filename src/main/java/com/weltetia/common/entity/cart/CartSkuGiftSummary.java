package com.weltetia.common.entity.cart;

/** The gift chosen for a product of the cart (sent as the product entry it changes). */
public class CartSkuGiftSummary extends CartSkuSummary {
}
