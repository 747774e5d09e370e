/*
 * Carries the photos to crop and their source type, and moves them between components through an
 * Android Parcel. The fields here are written after whatever BaseParam writes. readFromParcel, the
 * Parcel constructor and writeToParcel must keep one order: superclass data, then the typed
 * LocalMedia list, then the source ordinal.
 */
package com.jd.lib.mediamaker.editer.photo;

import android.os.Parcel;
import android.os.Parcelable;

import com.jd.lib.mediamaker.base.BaseParam;
import com.jd.lib.mediamaker.picker.entity.LocalMedia;
import com.jd.lib.mediamaker.pub.MmType;

import java.util.ArrayList;

/**
 * 图片剪裁进入参数
 */
public class CutPhotoParam extends BaseParam {
    // 图片路径
    public ArrayList<LocalMedia> photoPath;
    // 来源类型
    public MmType.FROM_TYPE mFrom = MmType.FROM_TYPE.ALBUM;

    /**
     * True only when at least one photo is present; a null or empty list fails.
     */
    public boolean isValid() {
        return photoPath != null && photoPath.size() > 0;
    }

    @Override
    public void readFromParcel(Parcel in) {
        super.readFromParcel(in);
        this.photoPath = in.createTypedArrayList(LocalMedia.CREATOR);
        int tmpMFrom = in.readInt();
        // -1 encodes a null source; any other value indexes FROM_TYPE by declaration order, so
        // reordering that enum changes what existing parcels decode to.
        this.mFrom = tmpMFrom == -1 ? null : MmType.FROM_TYPE.values()[tmpMFrom];
    }

    public CutPhotoParam() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(this.photoPath);
        dest.writeInt(this.mFrom == null ? -1 : this.mFrom.ordinal());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public CutPhotoParam(Parcel in) {
        super(in);
        this.photoPath = in.createTypedArrayList(LocalMedia.CREATOR);
        int tmpMFrom = in.readInt();
        this.mFrom = tmpMFrom == -1 ? null : MmType.FROM_TYPE.values()[tmpMFrom];
    }

    public static final Parcelable.Creator<CutPhotoParam> CREATOR = new Parcelable.Creator<CutPhotoParam>() {
        @Override
        public CutPhotoParam createFromParcel(Parcel source) {
            return new CutPhotoParam(source);
        }

        @Override
        public CutPhotoParam[] newArray(int size) {
            return new CutPhotoParam[size];
        }
    };
}
