/*
 * Carries a string-to-string attribute map across Parcel boundaries. writeToParcel writes the
 * whole map as one Serializable, and the Parcel constructor, reached through CREATOR, reads it
 * back in one matching step.
 */
package com.weltetia.common.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

public class ExpandAttrEntity implements Parcelable {
    public HashMap<String, String> valueMap = new HashMap<String, String>();

    public ExpandAttrEntity() {

    }

    /**
     * Parcel中读取数据，此处的属性顺序必须和
     * {@link ExpandAttrEntity#writeToParcel} 中写入的顺序一样
     *
     * @param in
     */
    protected ExpandAttrEntity(Parcel in) {
        // If a null map was written, valueMap becomes null here instead of keeping its empty
        // initial map.
        valueMap = (HashMap<String, String>) in.readSerializable();
    }


    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    /**
     * 我们需要手动处理的数据，需要提前在两侧都声明
     *
     * @param dest
     * @param flags
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(valueMap);
    }


    public static final Creator<ExpandAttrEntity> CREATOR = new Creator<ExpandAttrEntity>() {
        @Override
        public ExpandAttrEntity createFromParcel(Parcel in) {
            return new ExpandAttrEntity(in);
        }

        @Override
        public ExpandAttrEntity[] newArray(int size) {
            return new ExpandAttrEntity[size];
        }
    };
}
