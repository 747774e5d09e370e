/*
 * Carries the picker's limits through a Parcel: the BaseParam part is written first, then these
 * fields in a fixed order that the Parcel constructor reads back in the same order.
 */
package com.jd.lib.mediamaker.picker;

import android.os.Parcel;

import com.jd.lib.mediamaker.base.BaseParam;

/**
 * What the media picker lets the user choose: how many items, the video length range (seconds)
 * and file size (MB, 0 = no limit), and the recording length range.
 */
public class MediaPickerParam extends BaseParam {
    /**
     * Nine items by default; the media list stops adding once this many are chosen.
     */
    public int canSelectMediaCount = 9;
    public long videoMinTime;
    public long videoMaxTime;
    public long maxVideoFileSizeMB;
    public int videoRecordMinTime;
    public int videoRecordMaxTime;
    public boolean showFollowTakeEntry;
    public boolean isUseSystemAlbum;

    public MediaPickerParam() {
    }

    public MediaPickerParam(Parcel in) {
        super(in);
        canSelectMediaCount = in.readInt();
        videoMinTime = in.readLong();
        videoMaxTime = in.readLong();
        maxVideoFileSizeMB = in.readLong();
        videoRecordMinTime = in.readInt();
        videoRecordMaxTime = in.readInt();
        // The boolean travels as one byte, 1 for true; it must keep its place relative to
        // writeToParcel, since a change of order shifts every field read after it.
        isUseSystemAlbum = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(canSelectMediaCount);
        dest.writeLong(videoMinTime);
        dest.writeLong(videoMaxTime);
        dest.writeLong(maxVideoFileSizeMB);
        dest.writeInt(videoRecordMinTime);
        dest.writeInt(videoRecordMaxTime);
        dest.writeByte(isUseSystemAlbum ? (byte) 1 : 0);
    }

    /**
     * CREATOR rebuilds through the Parcel constructor, so a param put in a Bundle comes back as a
     * MediaPickerParam.
     */
    public static final Creator<MediaPickerParam> CREATOR = new Creator<MediaPickerParam>() {
        @Override
        public MediaPickerParam createFromParcel(Parcel in) {
            return new MediaPickerParam(in);
        }

        @Override
        public MediaPickerParam[] newArray(int size) {
            return new MediaPickerParam[size];
        }
    };
}
