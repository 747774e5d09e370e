package com.weltetia.common.entity.cart;

import com.jd.framework.json.JDJSONObject;

/** A gift that goes with a product or pack of the cart, as the cart reply lists it. */
public class CartResponseGift extends CartResponseSku {

    public CartResponseGift(JDJSONObject item) {
        super(item);
    }
}
