package com.weltetia.common.entity.cart;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * One operation of a cart request: its type ("2" add, "3" change quantity, "4" remove, "5" check,
 * "6" uncheck, "7" check all, "8" uncheck all, "9" remove a service pack) and the products and
 * packs it applies to.
 */
public class CartRequestOperate {

    protected final String operationType;

    private final ArrayList<CartSkuSummary> skus = new ArrayList<CartSkuSummary>();

    private final ArrayList<CartPackSummary> packs = new ArrayList<CartPackSummary>();

    /** 1: the products go together (a main product with the ones tied to it). */
    private int tideUp;

    /** An operation on the whole cart (check all, uncheck all). */
    public CartRequestOperate(String operationType) {
        this.operationType = operationType;
    }

    public CartRequestOperate(ArrayList<CartSkuSummary> skus, ArrayList<CartPackSummary> packs, String operationType) {
        this(operationType);
        if (skus != null) {
            this.skus.addAll(skus);
        }
        if (packs != null) {
            this.packs.addAll(packs);
        }
    }

    public CartRequestOperate(CartSkuSummary sku, CartPackSummary pack, String operationType) {
        this(operationType);
        if (sku != null) {
            skus.add(sku);
        }
        if (pack != null) {
            packs.add(pack);
        }
    }

    public void setTideUp(int tideUp) {
        this.tideUp = tideUp;
    }

    public JSONObject toParams() throws JSONException {
        JSONObject params = new JSONObject();
        params.put("operationType", operationType);
        if (tideUp != 0) {
            params.put("tideUp", tideUp);
        }
        JSONArray skuArray = new JSONArray();
        for (CartSkuSummary sku : skus) {
            skuArray.put(sku.toParams());
        }
        params.put("skus", skuArray);
        JSONArray packArray = new JSONArray();
        for (CartPackSummary pack : packs) {
            packArray.put(pack.toParams());
        }
        params.put("packs", packArray);
        return params;
    }
}
