/*
 * Parses the reply into titles and groups, and keeps the reply's JSON text. Parcelling writes only
 * that string, and unparcelling parses it again through the same constructor. A null reply leaves
 * every field null. clearCartInfo also stays null when the array is absent, so readers must check
 * it.
 */
package com.weltetia.common.cart.clean.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;

import java.util.ArrayList;

/**
 * The reply of ccartClearQuery / ccartClearRemove: the dialog's titles and the groups of entries
 * that can be cleaned up. It travels in an event's bundle as the reply's text.
 */
public class CartClearResponse implements Parcelable {

    public String mainTitle;
    public String subTitle;
    public ArrayList<CartClearGroup> clearCartInfo;
    private final String source;

    public CartClearResponse(JDJSONObject json) {
        // source is assigned before the early return because it is final and must be set on every
        // path.
        source = json == null ? null : json.toString();
        if (json == null) {
            return;
        }
        mainTitle = json.optString("mainTitle");
        subTitle = json.optString("subTitle");
        JDJSONArray groups = json.optJSONArray("clearCartInfo");
        if (groups != null) {
            clearCartInfo = new ArrayList<>();
            for (int i = 0; i < groups.size(); i++) {
                JDJSONObject group = groups.optJSONObject(i);
                if (group != null) {
                    clearCartInfo.add(new CartClearGroup(group));
                }
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the original text is written, so changes made to the public fields after parsing do
        // not survive the parcel.
        dest.writeString(source);
    }

    public static final Creator<CartClearResponse> CREATOR = new Creator<CartClearResponse>() {
        @Override
        public CartClearResponse createFromParcel(Parcel in) {
            String source = in.readString();
            // A null string gives a response with every field null, the same as a null reply.
            return new CartClearResponse(source == null ? null : JDJSONObject.parseObject(source));
        }

        @Override
        public CartClearResponse[] newArray(int size) {
            return new CartClearResponse[size];
        }
    };
}
