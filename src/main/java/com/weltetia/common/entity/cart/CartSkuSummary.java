/*
 * Describes one product line of a cart request and turns it into the JSON parameters the request
 * sends. The sku id, quantity and item type are always written. The pack type, the gift pools and
 * the extra flags are added only when they are set, and an empty gift pool list is left out.
 */
package com.weltetia.common.entity.cart;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/** A product in a cart request: its sku id and quantity. */
public class CartSkuSummary extends CartSummary {

    protected String skuId;

    private ArrayList<String> giftPoolsId;

    private CartExtFlag extFlag;

    protected CartSkuSummary() {
        itemType = ITEM_TYPE_SKU;
    }

    public CartSkuSummary(String skuId, int num) {
        this();
        this.skuId = skuId;
        this.num = num;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setGiftPoolsId(ArrayList<String> giftPoolsId) {
        this.giftPoolsId = giftPoolsId;
    }

    /**
     * Creates the flag object on first call so callers can fill it in place; once any caller has
     * asked for it, toParams sends an extFlag entry even if nothing was set on it.
     */
    public CartExtFlag getExtFlag() {
        if (extFlag == null) {
            extFlag = new CartExtFlag();
        }
        return extFlag;
    }

    @Override
    public JSONObject toParams() throws JSONException {
        JSONObject params = new JSONObject();
        params.put("itemType", itemType);
        params.put("skuId", skuId);
        params.put("num", num);
        if (sType != null) {
            params.put("sType", sType);
        }
        if (giftPoolsId != null && !giftPoolsId.isEmpty()) {
            params.put("giftPoolsId", new JSONArray(giftPoolsId));
        }
        if (extFlag != null) {
            params.put("extFlag", extFlag.toParams());
        }
        return params;
    }

    @Override
    public String toString() {
        return "sku " + skuId + " x" + num;
    }
}
