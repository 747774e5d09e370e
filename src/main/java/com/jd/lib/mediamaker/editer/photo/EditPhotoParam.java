/*
 * Carries the photos to edit, photo and decal limits and the source type into the photo editor,
 * and moves them through an Android Parcel. writeToParcel, readFromParcel and the Parcel
 * constructor share one order after BaseParam's data: max photos, max decals, the LocalMedia list,
 * then the source ordinal. The limits are capped only when read through their getters.
 */
package com.jd.lib.mediamaker.editer.photo;

import android.os.Parcel;
import android.os.Parcelable;

import com.jd.lib.mediamaker.base.BaseParam;
import com.jd.lib.mediamaker.picker.entity.LocalMedia;
import com.jd.lib.mediamaker.pub.MmType;

import java.util.ArrayList;

/**
 * 图片编辑Activity进入参数
 */
public class EditPhotoParam extends BaseParam {
    // 图片路径
    public ArrayList<LocalMedia> photoPath;
    // 可添加图片最大数目，最大15
    public int maxPhotoNumber;
    // 最大允许的贴纸数，最大10
    public int maxDecalsNumber;
    // 来源类型
    public MmType.FROM_TYPE mFrom = MmType.FROM_TYPE.ALBUM;

    /**
     * Caps at 10 and writes the capped value back, so 25 becomes 10 in the field as well; values
     * at or below 10, negatives included, pass unchanged.
     */
    public int getMaxDecalsNumber() {
        if (maxDecalsNumber > 10) {
            maxDecalsNumber = 10;
        }
        return maxDecalsNumber;
    }

    /**
     * Same capping as the decal getter with 15 as the ceiling: 20 is stored and returned as 15.
     */
    public int getMaxPhotoNumber() {
        if (maxPhotoNumber > 15) {
            maxPhotoNumber = 15;
        }
        return maxPhotoNumber;
    }

    public boolean isValid() {
        return photoPath != null && photoPath.size() > 0;
    }

    @Override
    public void readFromParcel(Parcel in) {
        super.readFromParcel(in);
        this.maxPhotoNumber = in.readInt();
        this.maxDecalsNumber = in.readInt();
        this.photoPath = in.createTypedArrayList(LocalMedia.CREATOR);
        int tmpMFrom = in.readInt();
        // -1 stands for a null source, mirroring writeToParcel.
        this.mFrom = tmpMFrom == -1 ? null : MmType.FROM_TYPE.values()[tmpMFrom];
    }

    public EditPhotoParam() {
        // The no-arg constructor switches on the inherited showFollowTake and showProps flags; the
        // Parcel constructor leaves them to whatever BaseParam reads.
        super();
        showFollowTake = true;
        showProps = true;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.maxPhotoNumber);
        dest.writeInt(this.maxDecalsNumber);
        dest.writeTypedList(this.photoPath);
        dest.writeInt(this.mFrom == null ? -1 : this.mFrom.ordinal());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public EditPhotoParam(Parcel in) {
        super(in);
        this.maxPhotoNumber = in.readInt();
        this.maxDecalsNumber = in.readInt();
        this.photoPath = in.createTypedArrayList(LocalMedia.CREATOR);
        int tmpMFrom = in.readInt();
        this.mFrom = tmpMFrom == -1 ? null : MmType.FROM_TYPE.values()[tmpMFrom];
    }

    public static final Parcelable.Creator<EditPhotoParam> CREATOR = new Parcelable.Creator<EditPhotoParam>() {
        @Override
        public EditPhotoParam createFromParcel(Parcel source) {
            return new EditPhotoParam(source);
        }

        @Override
        public EditPhotoParam[] newArray(int size) {
            return new EditPhotoParam[size];
        }
    };
}
