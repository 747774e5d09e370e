package com.weltetia.common.entity.cart;

import android.os.Parcel;
import android.os.Parcelable;

import com.jd.framework.json.JDJSONObject;

/** The cart of a cart reply (its "resultInfo"), kept as the reply gave it; image urls are relative to the reply's image domain. */
public class CartResponseInfoEntity implements Parcelable {

    private final String json;

    public CartResponseInfoEntity(JDJSONObject resultInfo, String imageDomain) {
        this.json = resultInfo == null ? null : resultInfo.toString();
    }

    protected CartResponseInfoEntity(Parcel in) {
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

    public static final Creator<CartResponseInfoEntity> CREATOR = new Creator<CartResponseInfoEntity>() {
        @Override
        public CartResponseInfoEntity createFromParcel(Parcel in) {
            return new CartResponseInfoEntity(in);
        }

        @Override
        public CartResponseInfoEntity[] newArray(int size) {
            return new CartResponseInfoEntity[size];
        }
    };
}
