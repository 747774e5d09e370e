package com.weltetia.common.entity.cart;

import com.jd.framework.json.JDJSONObject;

/** A product of the cart as the cart reply lists it. */
public class CartResponseSku extends CartSkuSummary {

    public CartResponseSku(JDJSONObject item) {
        skuId = item.optString("skuId");
        num = item.optInt("num");
        checkType = item.optInt("checkType");
        isNoCheck = item.optInt("isNoCheck");
        sType = item.getString("sType");
    }
}
