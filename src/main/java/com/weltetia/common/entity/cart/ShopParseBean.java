/*
 * Bundles a root item string, a shop's JSON object and that shop's uuid into one holder. The
 * constructor stores each argument unchanged.
 */
package com.weltetia.common.entity.cart;

import com.jd.framework.json.JDJSONObject;

public class ShopParseBean {
    public String rootItem;
    public JDJSONObject shopInfo;
    public String shopUuid;

    public ShopParseBean(String rootItem, JDJSONObject shopInfo, String shopUuid) {
        this.rootItem = rootItem;
        this.shopInfo = shopInfo;
        this.shopUuid = shopUuid;
    }
}
