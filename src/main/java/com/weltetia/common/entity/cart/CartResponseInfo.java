package com.weltetia.common.entity.cart;

import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;

import java.util.ArrayList;

/**
 * The cart of a cart reply (its "resultInfo"): the number of entries (cartNum), the number of
 * products (num) and the shops the entries are bought from.
 */
public class CartResponseInfo {

    public int cartNum;

    public int num;

    public final ArrayList<CartResponseShop> shops = new ArrayList<CartResponseShop>();

    public CartResponseInfo(JDJSONObject resultInfo) {
        cartNum = resultInfo.optInt("cartNum");
        num = resultInfo.optInt("num");
        JDJSONArray vendors = resultInfo.optJSONArray("vendors");
        if (vendors != null) {
            for (int i = 0; i < vendors.size(); i++) {
                JDJSONObject vendor = vendors.optJSONObject(i);
                if (vendor != null) {
                    shops.add(new CartResponseShop(vendor));
                }
            }
        }
    }
}
