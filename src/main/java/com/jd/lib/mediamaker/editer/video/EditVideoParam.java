/*
 * Carries the video editor's input across a Parcel: the media to edit, a maximum duration, whether
 * the media came from recording, and the id of a followed video. This class's fields are written
 * after BaseParam's in a fixed order (list, long, byte, string), and both the Parcel constructor
 * and readFromParcel read them back in that same order, so any new field must be added to all
 * three at the same position.
 */
package com.jd.lib.mediamaker.editer.video;

import android.os.Parcel;
import android.os.Parcelable;

import com.jd.lib.mediamaker.base.BaseParam;
import com.jd.lib.mediamaker.picker.entity.LocalMedia;

import java.util.ArrayList;

public class EditVideoParam extends BaseParam {
    /**
     * 需要编辑的视频路径
     */
    public ArrayList<LocalMedia> mPaths;

    /**
     * 最大视频时长，默认15
     */
    public long mMaxVideoDuration = 15;
    /**
     * 是否是拍摄来的
     */
    public boolean isFromRecord = false;

    public String followVideoId; //跟拍的视频ID

    /**
     * True only when there is at least one media item to edit.
     */
    public boolean isValid() {
        return mPaths != null && mPaths.size() > 0;
    }

    public EditVideoParam() {
        super();
    }

    public EditVideoParam(Parcel in) {
        super(in);
        this.mPaths = in.createTypedArrayList(LocalMedia.CREATOR);
        mMaxVideoDuration = in.readLong();
        // The boolean travels as byte 1 or 0; any nonzero byte reads back as true.
        isFromRecord = in.readByte() != 0;
        followVideoId = in.readString();
    }

    @Override
    public void readFromParcel(Parcel in) {
        super.readFromParcel(in);
        this.mPaths = in.createTypedArrayList(LocalMedia.CREATOR);
        mMaxVideoDuration = in.readLong();
        isFromRecord = in.readByte() != 0;
        followVideoId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(this.mPaths);
        dest.writeLong(mMaxVideoDuration);
        dest.writeByte(isFromRecord ? (byte) 1 : (byte) 0);
        dest.writeString(followVideoId);
    }

    public static final Parcelable.Creator<EditVideoParam> CREATOR = new Parcelable.Creator<EditVideoParam>() {
        @Override
        public EditVideoParam createFromParcel(Parcel in) {
            return new EditVideoParam(in);
        }

        @Override
        public EditVideoParam[] newArray(int size) {
            return new EditVideoParam[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

}
