package com.weltetia.common.entity.cart;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An entry of the cart as the cart requests and replies name it: a single product (itemType 1,
 * CartSkuSummary) or a pack of products (CartPackSummary), with its quantity and check state.
 */
public abstract class CartSummary {

    public static final int ITEM_TYPE_SKU = 1;

    /** 1 a product; other values a pack (2, 4: gift boxes and service packs whose items go as a whole). */
    public int itemType;

    public int num;

    /** 1: the entry cannot be checked. */
    public int isNoCheck;

    /** The pack type (sType) the entry goes under, e.g. "8" for a service pack; null for none. */
    protected String sType;

    protected int checkType;

    public int getNum() {
        return num;
    }

    public String getsType() {
        return sType;
    }

    public void setsType(String sType) {
        this.sType = sType;
    }

    public boolean isChecked() {
        return checkType == 1;
    }

    /** The request parameters of this entry. */
    public abstract JSONObject toParams() throws JSONException;
}
