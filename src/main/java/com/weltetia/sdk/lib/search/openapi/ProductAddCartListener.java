package com.weltetia.sdk.lib.search.openapi;

/** Told how an add to the cart from the product list went (IProdutctJump.productAddToCart). */
public interface ProductAddCartListener {
}
