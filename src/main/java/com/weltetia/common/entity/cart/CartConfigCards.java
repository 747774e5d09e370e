package com.weltetia.common.entity.cart;

import com.jd.framework.json.JDJSONObject;

/** The configuration cards of the cart page (the cart reply's "configCards"). */
public class CartConfigCards {

    private final JDJSONObject cards;

    private CartConfigCards(JDJSONObject cards) {
        this.cards = cards;
    }

    public static CartConfigCards toCartConfigCards(JDJSONObject cards) {
        return new CartConfigCards(cards);
    }
}
