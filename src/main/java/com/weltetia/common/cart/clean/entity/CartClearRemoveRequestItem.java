/*
 * Turns one removal into one JSON object of a request's operations. itemId and itemType are always
 * written.
 */
package com.weltetia.common.cart.clean.entity;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/** One entry of a ccartClearRemove request ("operations"): a product or a suit to remove. */
public class CartClearRemoveRequestItem {

    public String itemId;
    public int itemType;
    public String skuUuid;
    public String storeId;
    public int suitType;

    public JSONObject toParams() throws JSONException {
        JSONObject params = new JSONObject();
        params.put("itemId", itemId);
        params.put("itemType", itemType);
        // skuUuid and storeId are left out when null or empty.
        if (!TextUtils.isEmpty(skuUuid)) {
            params.put("skuUuid", skuUuid);
        }
        if (!TextUtils.isEmpty(storeId)) {
            params.put("storeId", storeId);
        }
        // suitType is written only for suits (itemType 4). For any other type it is omitted even
        // when set.
        if (itemType == 4) {
            params.put("suitType", suitType);
        }
        return params;
    }
}
