/*
 * Holds one coupon's amount, type and message, and turns a JSON array proxy into a list of them.
 * Only couponType PROMOTION reads fields, and each of them may be null; any other type leaves all
 * three null. toList returns null for a null array. On a JSONException it logs the message when
 * verbose logging is on and returns the coupons parsed before the failing element.
 */
package com.weltetia.common.entity;

import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;
import com.weltetia.sdk.oklog.OKLog;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONException;

public class Coupon implements Serializable {

    private static final long serialVersionUID = 1173004860606670344L;
    public static final int PROMOTION = 0; // 促销

    /** 金额 */
    public Integer balance;
    /** 类型 */
    public Integer type;
    /** 描述 */
    public String message;

    public Coupon(JSONObjectProxy jsonObjectProxy, int couponType) {
        switch (couponType) {
            case PROMOTION:
                this.balance = jsonObjectProxy.getIntOrNull("balance");
                // The type field is filled from the bankType key, not from a key named type.
                this.type = jsonObjectProxy.getIntOrNull("bankType");
                this.message = jsonObjectProxy.getStringOrNull("message");
                break;
        }
    }

    public static ArrayList<Coupon> toList(JSONArrayPoxy jsonArrayPoxy, int couponType) {
        if (jsonArrayPoxy == null) {
            return null;
        }

        ArrayList<Coupon> list = null;
        try {
            list = new ArrayList<Coupon>();

            for (int i = 0; i < jsonArrayPoxy.length(); i++) {
                // Every element is built with the same couponType passed to toList.
                list.add(new Coupon(jsonArrayPoxy.getJSONObject(i), couponType));
            }
        } catch (JSONException e) {
            if (OKLog.V) {
                OKLog.v("Ware", e.getMessage());
            }
        }
        return list;
    }
}
