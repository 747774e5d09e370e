/*
 * Describes one pack entry of a cart request and turns it into the JSON object sent for it. The
 * constructors fix itemType to 3 and set the pack id, the quantity, and the optional sType and
 * rSuitId. addSku and addGift create the child and gift lists on first use, and toParams writes
 * only the parts that are set, nesting each child's and gift's own toParams output.
 */
package com.weltetia.common.entity.cart;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * A pack in a cart request: a suit of products, or the services (sType "8") or the extended
 * warranty (sType "7", with the suit it belongs to) bought with a main product; its child items
 * and the gifts taken with it.
 */
public class CartPackSummary extends CartSummary {

    protected String packId;

    private String rSuitId;

    /**
     * Declared with ? super CartSummary, so a list of a wider element type can be set. toParams
     * writes only the elements that are CartSummary instances and skips the rest.
     */
    private ArrayList<? super CartSummary> childItems;

    private ArrayList<CartSkuSummary> gifts;

    protected CartPackSummary() {
        itemType = 3;
    }

    public CartPackSummary(String packId, Integer num, String sType) {
        this();
        this.packId = packId;
        // A null quantity is stored as 0, so toParams always has a number to write.
        this.num = num == null ? 0 : num;
        this.sType = sType;
    }

    public CartPackSummary(String packId, int num) {
        this(packId, num, null);
    }

    /**
     * The product id given here is kept as the pack id, and the suit it belongs to goes out as
     * rSuitId.
     */
    public CartPackSummary(String skuId, String rSuitId, Integer num, String sType) {
        this(skuId, num, sType);
        this.rSuitId = rSuitId;
    }

    public String getPackId() {
        return packId;
    }

    public ArrayList<? super CartSummary> getChildItems() {
        return childItems;
    }

    public void setChildItems(ArrayList<? super CartSummary> childItems) {
        this.childItems = childItems;
    }

    public void addSku(CartSkuSummary sku) {
        // Lists are created only on the first add, so a pack with no children or gifts sends no
        // skus or gifts key at all.
        if (childItems == null) {
            childItems = new ArrayList<CartSummary>();
        }
        childItems.add(sku);
    }

    public void addGift(CartSkuSummary gift) {
        if (gifts == null) {
            gifts = new ArrayList<CartSkuSummary>();
        }
        gifts.add(gift);
    }

    @Override
    public JSONObject toParams() throws JSONException {
        JSONObject params = new JSONObject();
        params.put("itemType", itemType);
        params.put("packId", packId);
        params.put("num", num);
        if (sType != null) {
            params.put("sType", sType);
        }
        if (rSuitId != null) {
            params.put("rSuitId", rSuitId);
        }
        if (childItems != null) {
            JSONArray skus = new JSONArray();
            for (Object item : childItems) {
                if (item instanceof CartSummary) {
                    skus.put(((CartSummary) item).toParams());
                }
            }
            params.put("skus", skus);
        }
        if (gifts != null) {
            JSONArray array = new JSONArray();
            for (CartSkuSummary gift : gifts) {
                array.put(gift.toParams());
            }
            params.put("gifts", array);
        }
        return params;
    }

    @Override
    public String toString() {
        // Gives, for example, "pack p1 x2".
        return "pack " + packId + " x" + num;
    }
}
