package com.weltetia.common.entity.cart.tabMenu;

import android.os.Parcel;
import android.os.Parcelable;

import com.jd.framework.json.JDJSONObject;

import com.jd.framework.json.JDJSONArray;

import java.util.ArrayList;

/** A tab of the cart page's menu (an entry of the cart reply's "tabMenus"), kept as the reply gave it. */
public class TabMenuEntity implements Parcelable {

    private final String json;

    public TabMenuEntity(JDJSONObject tab) {
        this.json = tab == null ? null : tab.toString();
    }

    /** The tabs of array, entries that are not objects left out. */
    public static ArrayList<TabMenuEntity> toList(JDJSONArray array) {
        ArrayList<TabMenuEntity> list = new ArrayList<TabMenuEntity>();
        for (int i = 0; array != null && i < array.size(); i++) {
            JDJSONObject tab = array.optJSONObject(i);
            if (tab != null) {
                list.add(new TabMenuEntity(tab));
            }
        }
        return list;
    }

    protected TabMenuEntity(Parcel in) {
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

    public static final Creator<TabMenuEntity> CREATOR = new Creator<TabMenuEntity>() {
        @Override
        public TabMenuEntity createFromParcel(Parcel in) {
            return new TabMenuEntity(in);
        }

        @Override
        public TabMenuEntity[] newArray(int size) {
            return new TabMenuEntity[size];
        }
    };
}
