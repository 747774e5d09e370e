/*
 * Pairs a shop's JSON object with its uuid string, so the two travel as one value.
 */
package com.weltetia.common.entity.cart;

import com.jd.framework.json.JDJSONObject;

public class ShopOffParseBean {
    public JDJSONObject shopInfo;
    public String shopUuid;

    public ShopOffParseBean(JDJSONObject shopInfo, String shopUuid) {
        this.shopInfo = shopInfo;
        this.shopUuid = shopUuid;
    }
}
