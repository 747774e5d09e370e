/*
 * Models one cart floor, built from a JSON object and passed between Android components as a
 * Parcelable. The JSON constructor reads the template id and floor type, and hands the "elems"
 * array to CartFloorElement.toList. It copies the non-empty strings of "actions" and "point", and
 * keeps only the object-valued entries of "extFlag". toList applies that constructor to each
 * object in an array. The Parcel methods carry every field except extFlags, so extFlags is null
 * after a Parcel round trip.
 */
package com.weltetia.common.entity.cart.floor;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * 楼层
 */
public class CartFloor implements Parcelable {
    /**
     * 模板ID
     */
    public String templetId;
    /**
     * 楼层类型
     */
    public String floorType;

    /**
     * Null when "elems" is absent or empty, because CartFloorElement.toList returns null in those
     * cases.
     */
    public ArrayList<CartFloorElement> floor;

    public List<String> actions;

    /**
     * 楼层element功能点
     */
    public List<String> points;
    /**
     * 扩展属性
     */
    public HashMap<String, Object> extFlags;

    public CartFloor() {

    }

    /**
     * When jsonObject is null, every field stays null.
     */
    public CartFloor(JDJSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        this.templetId = jsonObject.optString("templetId");
        this.floorType = jsonObject.optString("floorType");
        this.floor = CartFloorElement.toList(jsonObject.optJSONArray("elems"));

        JDJSONArray actions = jsonObject.optJSONArray("actions");
        if (actions != null) { // 如果为0，则代表为空,此时list为0
            this.actions = new ArrayList<>();
            // Null or zero-length strings are skipped, so ["x", ""] gives [x]. A missing array
            // leaves actions null.
            for (int i = 0, index = actions.size(); i < index; i++) {
                if (!TextUtils.isEmpty(actions.optString(i))) {
                    this.actions.add(actions.optString(i));
                }
            }
        }
        JDJSONArray point = jsonObject.optJSONArray("point");
        // Same rule as actions: a present array gives a possibly empty list, and an absent one
        // leaves points null.
        if (point != null) {
            this.points = new ArrayList<>();
            for (int i = 0, index = point.size(); i < index; ++i) {
                if (!TextUtils.isEmpty(point.optString(i))) {
                    this.points.add(point.optString(i));
                }
            }
        }
        // An entry is kept only if its key is non-empty and optJSONObject returns an object for
        // it. For example, {"k":{...},"n":1} keeps only k.
        JDJSONObject extFlagss = jsonObject.getJSONObject("extFlag");
        if (extFlagss != null) {
            Set<String> keys = extFlagss.keySet();
            Iterator<String> iterator = keys.iterator();
            extFlags = new HashMap<>(16);
            while (iterator.hasNext()) {
                String next = iterator.next();
                if (TextUtils.isEmpty(next) || extFlagss.optJSONObject(next) == null) {
                    continue;
                }
                extFlags.put(next, extFlagss.optJSONObject(next));
            }

        }

    }

    /**
     * Returns null, not an empty list, for a null or empty array. Non-object entries are skipped,
     * so [{...}, 5] yields one floor.
     */
    public static ArrayList<CartFloor> toList(JDJSONArray jsonArray) {
        if (jsonArray == null || jsonArray.size() == 0) {
            return null;
        }
        int size = jsonArray.size();
        ArrayList<CartFloor> floors = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            JDJSONObject floorObj = jsonArray.optJSONObject(i);
            if (floorObj != null) {
                floors.add(new CartFloor(floorObj));
            }
        }
        return floors;
    }


    /**
     * Reads in the order writeToParcel writes: templetId, floorType, floor, actions, then points.
     */
    protected CartFloor(Parcel in) {
        this.templetId = in.readString();
        this.floorType = in.readString();
        this.floor = in.createTypedArrayList(CartFloorElement.CREATOR);

        this.actions = in.createStringArrayList();
        this.points = in.createStringArrayList();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.templetId);
        dest.writeString(this.floorType);
        dest.writeTypedList(this.floor);

        dest.writeStringList(this.actions);
        dest.writeStringList(this.points);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CartFloor> CREATOR = new Creator<CartFloor>() {
        @Override
        public CartFloor createFromParcel(Parcel in) {
            return new CartFloor(in);
        }

        @Override
        public CartFloor[] newArray(int size) {
            return new CartFloor[size];
        }
    };


}
