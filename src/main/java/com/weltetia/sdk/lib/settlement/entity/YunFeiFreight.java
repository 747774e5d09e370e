/*
 * A pair of freight tip strings that can travel between Android components as a Parcel or through
 * Java serialization.
 */
package com.weltetia.sdk.lib.settlement.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 功能描述：运费详情页，所有提示信息
 */
public class YunFeiFreight implements Parcelable, Serializable {
    public String yunfeiMessage;
    public String yunfeiExplain;

    public YunFeiFreight() {
    }

    /**
     * Reads the strings in the same order writeToParcel writes them; changing one order without
     * the other swaps the message and the explanation.
     */
    protected YunFeiFreight(Parcel in) {
        yunfeiMessage = in.readString();
        yunfeiExplain = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(yunfeiMessage);
        dest.writeString(yunfeiExplain);
    }

    /**
     * Android uses this static CREATOR to rebuild objects and arrays from a Parcel.
     */
    public static final Creator<YunFeiFreight> CREATOR = new Creator<YunFeiFreight>() {
        @Override
        public YunFeiFreight createFromParcel(Parcel in) {
            return new YunFeiFreight(in);
        }

        @Override
        public YunFeiFreight[] newArray(int size) {
            return new YunFeiFreight[size];
        }
    };
}
