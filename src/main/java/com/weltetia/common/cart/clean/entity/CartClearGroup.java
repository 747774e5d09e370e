/*
 * Builds a group from one object of a reply's clearCartInfo. Each object in groupDetails becomes a
 * product, suit or plain entry through CartClearDetail.of, and carries this group's id.
 */
package com.weltetia.common.cart.clean.entity;

import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;

import java.util.ArrayList;

/** A group of the clean-up list (sold off products, ...): its id, its title and its entries. */
public class CartClearGroup {

    public String groupId;
    public String groupName;
    public ArrayList<CartClearDetail> groupDetails = new ArrayList<>();

    /**
     * json must not be null, since it is read directly. Elements of groupDetails that are not
     * objects are skipped.
     */
    public CartClearGroup(JDJSONObject json) {
        groupId = json.optString("groupId");
        groupName = json.optString("groupName");
        JDJSONArray details = json.optJSONArray("groupDetails");
        if (details != null) {
            for (int i = 0; i < details.size(); i++) {
                JDJSONObject detail = details.optJSONObject(i);
                if (detail != null) {
                    groupDetails.add(CartClearDetail.of(detail, groupId));
                }
            }
        }
    }
}
