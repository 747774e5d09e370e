package com.weltetia.common.cart.clean.entity;

import com.jd.framework.json.JDJSONObject;

/**
 * One entry of a clean-up group (ccartClearQuery): itemType 1 a product (CartClearSku), 4 a suit
 * (CartClearSuit); groupId names the group it is listed in.
 */
public class CartClearDetail {

    public int itemType;
    public String groupId;
    /** What the dialog shows for the entry. */
    public String name;

    public CartClearDetail(JDJSONObject json, String groupId) {
        this.groupId = groupId;
        if (json != null) {
            itemType = json.optInt("itemType");
            name = json.optString("name");
        }
    }

    /** The entry of json: a product, a suit, or (any other itemType) a plain entry. */
    public static CartClearDetail of(JDJSONObject json, String groupId) {
        int itemType = json == null ? 0 : json.optInt("itemType");
        if (itemType == 1) {
            return new CartClearSku(json, groupId);
        } else if (itemType == 4) {
            return new CartClearSuit(json, groupId);
        }
        return new CartClearDetail(json, groupId);
    }
}
