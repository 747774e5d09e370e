/*
 * Models one element of a cart floor, parsed from JSON by the static toList and passed between
 * Android components as a Parcelable. For each object in the array, toList fills the image, text
 * and action string lists, the checked and hidden flags, the resource id, and the object-valued
 * extension flags. writeToParcel and the Parcel constructor exchange the same nine fields in the
 * same order. extFlags is not written. elemType and actionType are never set by toList, so they
 * stay 0 unless assigned directly or read from a Parcel.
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

public class CartFloorElement implements Parcelable {

    /**
     * Not read from JSON in toList; only the Parcel constructor or direct assignment sets it.
     */
    public int elemType;
    public List<String> imgs;
    public List<String> texts;

    public int actionType;


    /**
     * Read with optInt("isChecked") and no explicit fallback, unlike the hidden fields, which pass
     * 0.
     */
    public int isChecked;

    public List<String> actions;
    public String resId;
    /**
     * 扩展属性
     */
    public HashMap<String, Object> extFlags;

    /**
     * 隐藏相关字段
     */
    public int hiddenType;    //隐藏控制
    public int hiddenOccupied; //是否占位

    /**
     * Reads the nine fields in the order writeToParcel writes them, so any change on one side must
     * be mirrored on the other. extFlags stays null here.
     */
    protected CartFloorElement(Parcel in) {
        this.elemType = in.readInt();
        this.imgs = in.createStringArrayList();
        this.texts = in.createStringArrayList();
        this.actionType = in.readInt();
        this.isChecked = in.readInt();
        this.actions = in.createStringArrayList();
        this.resId = in.readString();
        hiddenType = in.readInt();
        hiddenOccupied = in.readInt();

    }

    public CartFloorElement() {

    }

    /**
     * Returns null for a null or empty array. Otherwise it returns one element per JSON object
     * entry, skipping non-object entries, so the result can be shorter than the array.
     */
    public static ArrayList<CartFloorElement> toList(JDJSONArray jsonArray) {
        if (jsonArray == null || jsonArray.size() == 0) {
            return null;
        }
        int size = jsonArray.size();
        ArrayList<CartFloorElement> floors = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            JDJSONObject elemObj = jsonArray.optJSONObject(i);
            if (elemObj != null) {
                CartFloorElement floorElement = new CartFloorElement();

                // A present array gives a list of its non-null, non-zero-length strings, which may
                // be empty. An absent one leaves imgs null. texts and actions follow the same
                // rule.
                JDJSONArray imgs = elemObj.optJSONArray("imgs");
                if (imgs != null) {
                    floorElement.imgs = new ArrayList<>();
                    int len = imgs.size();
                    for (int j = 0; j < len; j++) {
                        if (!TextUtils.isEmpty(imgs.optString(j))) {
                            floorElement.imgs.add(imgs.optString(j));
                        }
                    }
                }
                JDJSONArray texts = elemObj.optJSONArray("texts");
                if (texts != null) {
                    floorElement.texts = new ArrayList<>();
                    int len = texts.size();
                    for (int j = 0; j < len; j++) {
                        if (!TextUtils.isEmpty(texts.optString(j))) {
                            floorElement.texts.add(texts.optString(j));
                        }
                    }
                }

                // Only this flag, resId, the three lists, extFlags and the hidden fields come from
                // JSON.
                floorElement.isChecked = elemObj.optInt("isChecked");

                JDJSONArray actions = elemObj.optJSONArray("actions");

                if (actions != null) { // 如果为0，则代表为空,此时list为0
                    floorElement.actions = new ArrayList<>();
                    for (int i1 = 0, index = actions.size(); i1 < index; i1++) {
                        if (!TextUtils.isEmpty(actions.optString(i1))) {
                            floorElement.actions.add(actions.optString(i1));
                        }
                    }
                }
                floorElement.resId = elemObj.optString("resId");


                // An entry is kept only if its key is non-empty and its value is a JSON object.
                // For example, {"k":{...},"n":1} keeps only k. A present but unusable extFlag
                // still yields an empty map rather than null.
                JDJSONObject extFlagss = elemObj.getJSONObject("extFlag");
                if (extFlagss != null) {
                    Set<String> keys = extFlagss.keySet();
                    Iterator<String> iterator = keys.iterator();
                    floorElement.extFlags = new HashMap<>(16);
                    while (iterator.hasNext()) {
                        String next = iterator.next();
                        if (TextUtils.isEmpty(next) || extFlagss.optJSONObject(next) == null) {
                            continue;
                        }
                        floorElement.extFlags.put(next, extFlagss.optJSONObject(next));
                    }

                }

                // The explicit fallback of 0 means elements without hidden settings read as
                // hiddenType 0 and hiddenOccupied 0.
                floorElement.hiddenType = elemObj.optInt("hiddenType", 0);
                floorElement.hiddenOccupied = elemObj.optInt("hiddenOccupied", 0);

                floors.add(floorElement);

            }
        }
        return floors;
    }


    /**
     * Writes hiddenType and hiddenOccupied last, which matches the order the Parcel constructor
     * reads them.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.elemType);
        dest.writeStringList(this.imgs);
        dest.writeStringList(this.texts);
        dest.writeInt(this.actionType);
        dest.writeInt(this.isChecked);
        dest.writeStringList(this.actions);
        dest.writeString(this.resId);
        dest.writeInt(hiddenType);
        dest.writeInt(hiddenOccupied);

    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CartFloorElement> CREATOR = new Creator<CartFloorElement>() {
        @Override
        public CartFloorElement createFromParcel(Parcel in) {
            return new CartFloorElement(in);
        }

        @Override
        public CartFloorElement[] newArray(int size) {
            return new CartFloorElement[size];
        }
    };
}
