/*
 * Holds four string values read from the JSON keys "a", "b", "c" and "d", and carries them between
 * Android components as a Parcelable. ParseJson builds an instance from a JSON object.
 * writeToParcel and the Parcel constructor must keep the same order, first to fourth, or values
 * would land in the wrong fields after a round trip.
 */
package com.weltetia.common.entity.cart;

import android.os.Parcel;
import android.os.Parcelable;

import com.jd.framework.json.JDJSONObject;

public class PieceOrder implements Parcelable {

    public static final Creator<PieceOrder> CREATOR = new Creator<PieceOrder>() {
        @Override
        public PieceOrder createFromParcel(Parcel in) {
            return new PieceOrder(in);
        }

        @Override
        public PieceOrder[] newArray(int size) {
            return new PieceOrder[size];
        }
    };
    public String first;
    public String second;
    public String third;
    public String fourth;
    /**
     * Returns null for a null object. Each key is read with optString, so an absent key does not
     * throw.
     */
    public static PieceOrder ParseJson(JDJSONObject object){
        if (object==null){
            return null;
        }
        PieceOrder pieceOrder = new PieceOrder();
        pieceOrder.first = object.optString("a");
        pieceOrder.second = object.optString("b");
        pieceOrder.third = object.optString("c");
        pieceOrder.fourth = object.optString("d");
        return pieceOrder;
    }

    public PieceOrder() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.first);
        dest.writeString(this.second);
        dest.writeString(this.third);
        dest.writeString(this.fourth);
    }

    /**
     * Used by CREATOR; reads the four strings in exactly the order writeToParcel writes them.
     */
    protected PieceOrder(Parcel in) {
        this.first = in.readString();
        this.second = in.readString();
        this.third = in.readString();
        this.fourth = in.readString();
    }


}
