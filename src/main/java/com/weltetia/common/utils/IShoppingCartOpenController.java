package com.weltetia.common.utils;

/** The cart operations that the host app offers to the product page (PDOpenConfig). */
public interface IShoppingCartOpenController {
}
