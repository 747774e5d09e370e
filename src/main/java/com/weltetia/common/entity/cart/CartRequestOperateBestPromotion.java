package com.weltetia.common.entity.cart;

import com.jd.framework.json.JDJSONObject;

import org.json.JSONException;
import org.json.JSONObject;

/** Switches the cart to the best promotion the server offered (ccartSwitch, sent as it came). */
public class CartRequestOperateBestPromotion extends CartRequestOperate {

    private final JDJSONObject ccartSwitch;

    public CartRequestOperateBestPromotion(JDJSONObject ccartSwitch) {
        super("10");
        this.ccartSwitch = ccartSwitch;
    }

    @Override
    public JSONObject toParams() throws JSONException {
        JSONObject params = super.toParams();
        if (ccartSwitch != null) {
            params.put("ccartSwitch", new JSONObject(ccartSwitch.toString()));
        }
        return params;
    }
}
