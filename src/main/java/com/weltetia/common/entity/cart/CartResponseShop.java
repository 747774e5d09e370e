package com.weltetia.common.entity.cart;

import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;

import java.util.ArrayList;

/** A shop of the cart reply and the products and packs of the cart bought from it. */
public class CartResponseShop {

    private final ArrayList<CartSummary> cartSummary = new ArrayList<CartSummary>();

    public CartResponseShop(JDJSONObject shop) {
        JDJSONArray items = shop.optJSONArray("items");
        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                JDJSONObject item = items.optJSONObject(i);
                if (item != null) {
                    cartSummary.add(summary(item));
                }
            }
        }
    }

    public ArrayList<CartSummary> getCartSummary() {
        return cartSummary;
    }

    /** A product (itemType 1) or a pack (any other itemType) of the reply. */
    static CartSummary summary(JDJSONObject item) {
        return item.optInt("itemType", CartSummary.ITEM_TYPE_SKU) == CartSummary.ITEM_TYPE_SKU
                ? new CartResponseSku(item) : new CartResponseSuit(item);
    }
}
