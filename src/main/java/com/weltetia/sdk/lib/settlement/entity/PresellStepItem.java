package com.weltetia.sdk.lib.settlement.entity;

import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/** A step of a presale's payment (deposit, balance): its text and amount. */
public class PresellStepItem implements Serializable {

    public String text;
    public String price;

    public PresellStepItem(JDJSONObject json) {
        text = json.optString("text");
        price = json.optString("price");
    }

    /** The steps of array; null for no array, entries that are not objects left out. */
    public static ArrayList<PresellStepItem> toList(JDJSONArray array) {
        if (array == null) {
            return null;
        }
        ArrayList<PresellStepItem> list = new ArrayList<PresellStepItem>();
        for (int i = 0; i < array.size(); i++) {
            JDJSONObject item = array.optJSONObject(i);
            if (item != null) {
                list.add(new PresellStepItem(item));
            }
        }
        return list;
    }
}
