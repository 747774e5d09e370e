package com.weltetia.common.cart.clean.entity;

import com.jd.framework.json.JDJSONObject;

/**
 * A product in a clean-up group. groupType 3: the product is sold off (no stock); storeId is set
 * for a product of a store that delivers to the home.
 */
public class CartClearSku extends CartClearDetail {

    public String skuId;
    public String skuUuid;
    public String storeId;
    public int groupType;

    public CartClearSku(JDJSONObject json, String groupId) {
        super(json, groupId);
        if (json != null) {
            skuId = json.optString("skuId");
            skuUuid = json.optString("skuUuid");
            storeId = json.optString("storeId");
            groupType = json.optInt("groupType");
        }
    }
}
