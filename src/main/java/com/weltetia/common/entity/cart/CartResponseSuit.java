/*
 * Builds a pack entry of the cart from one object of the cart reply, copying its scalar fields
 * (itemType falls back to 3 when the reply omits it) and turning each object in its "items" array
 * into a child entry through CartResponseShop.summary.
 */
package com.weltetia.common.entity.cart;

import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;

import java.util.ArrayList;

/** A pack of the cart as the cart reply lists it, with its child products and packs. */
public class CartResponseSuit extends CartPackSummary {

    public CartResponseSuit(JDJSONObject item) {
        itemType = item.optInt("itemType", 3);
        packId = item.optString("packId");
        num = item.optInt("num");
        sType = item.getString("sType");
        checkType = item.optInt("checkType");
        isNoCheck = item.optInt("isNoCheck");
        JDJSONArray children = item.optJSONArray("items");
        // With no "items" array setChildItems is never called; array entries that are not objects
        // are skipped, so the child list can be shorter than the array.
        if (children != null) {
            ArrayList<CartSummary> childItems = new ArrayList<CartSummary>();
            for (int i = 0; i < children.size(); i++) {
                JDJSONObject child = children.optJSONObject(i);
                if (child != null) {
                    childItems.add(CartResponseShop.summary(child));
                }
            }
            setChildItems(childItems);
        }
    }
}
