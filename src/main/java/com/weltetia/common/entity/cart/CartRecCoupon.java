/*
 * Holds the recommended coupon only as its JSON text, so it can be passed through a Parcel as a
 * single string. A null coupon is kept as null.
 */
package com.weltetia.common.entity.cart;

import android.os.Parcel;
import android.os.Parcelable;

import com.jd.framework.json.JDJSONObject;

/** The coupon the cart reply recommends (its "coupon"), kept as the reply gave it. */
public class CartRecCoupon implements Parcelable {

    /**
     * This string is the object's whole state, and writeToParcel and the Parcel constructor move
     * only it, so the two directions stay in step.
     */
    private final String json;

    public CartRecCoupon(JDJSONObject coupon) {
        this.json = coupon == null ? null : coupon.toString();
    }

    protected CartRecCoupon(Parcel in) {
        json = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(json);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CartRecCoupon> CREATOR = new Creator<CartRecCoupon>() {
        @Override
        public CartRecCoupon createFromParcel(Parcel in) {
            return new CartRecCoupon(in);
        }

        @Override
        public CartRecCoupon[] newArray(int size) {
            return new CartRecCoupon[size];
        }
    };
}
