/*
 * Moves the editor settings between screens as a Parcelable. writeToParcel and readBase go through
 * the same fields in the same order, booleans as one byte each and enums as their ordinal, so a
 * field added to one must be added at the same place in the other; both the Parcel constructor and
 * readFromParcel read through readBase.
 */
package com.jd.lib.mediamaker.base;

import android.os.Parcel;
import android.os.Parcelable;

import com.jd.lib.mediamaker.editer.photo.clip.CutImageType;
import com.jd.lib.mediamaker.editer.video.Resolution;
import com.jd.lib.mediamaker.pub.Size;

import java.util.ArrayList;

/**
 * The settings that the picker hands on to its editors (photo cut and edit, video edit): which
 * tools show, the crop rules and where results are saved. Subclasses write their own fields after
 * these in the parcel.
 */
public class BaseParam implements Parcelable {
    public boolean needEditorMedia;
    public boolean isSavePhotoToAlbum;
    public boolean isSaveVideoToAlbum;
    public boolean showFollowTake;
    public boolean showProps;
    public boolean showMusic;
    public boolean showFilter;
    public boolean showFont;
    public boolean showClip;
    public boolean showCut;
    public boolean showDecals;
    public boolean showCover;
    /**
     * Default for new params; a parcel can still carry null, written as -1.
     */
    public Resolution resolution = Resolution.P720;
    public String channel;
    public boolean needImageCut;
    public boolean isImageCutRectDrag = true;
    public Size cutMinImageSize;
    /** A fixed width / height of the crop frame; 0 lets the cut types decide. */
    public float cutCustomImageRate;
    public ArrayList<CutImageType> cutImageTypes;
    public boolean showCutReset = true;
    public boolean showCutRotate = true;

    public BaseParam() {
    }

    /**
     * The field defaults above are set first and then overwritten, so every field ends up as the
     * parcel holds it.
     */
    public BaseParam(Parcel in) {
        readBase(in);
    }

    public void readFromParcel(Parcel in) {
        readBase(in);
    }

    private void readBase(Parcel in) {
        needEditorMedia = in.readByte() != 0;
        isSavePhotoToAlbum = in.readByte() != 0;
        isSaveVideoToAlbum = in.readByte() != 0;
        showFollowTake = in.readByte() != 0;
        showProps = in.readByte() != 0;
        showMusic = in.readByte() != 0;
        showFilter = in.readByte() != 0;
        showFont = in.readByte() != 0;
        showClip = in.readByte() != 0;
        showCut = in.readByte() != 0;
        showDecals = in.readByte() != 0;
        showCover = in.readByte() != 0;
        // -1 stands for null; any other value is an index into Resolution.values(), so reordering
        // that enum changes what earlier parcels mean.
        int res = in.readInt();
        resolution = res < 0 ? null : Resolution.values()[res];
        channel = in.readString();
        needImageCut = in.readByte() != 0;
        isImageCutRectDrag = in.readByte() != 0;
        cutMinImageSize = in.readParcelable(Size.class.getClassLoader());
        cutCustomImageRate = in.readFloat();
        // A count of -1 restores null and 0 an empty list, so the two stay distinct.
        int count = in.readInt();
        if (count < 0) {
            cutImageTypes = null;
        } else {
            cutImageTypes = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                // Each crop type comes back from its ordinal, e.g. 2 is C1_1 with the order FREE,
                // C4_3, C1_1, C3_4.
                cutImageTypes.add(CutImageType.values()[in.readInt()]);
            }
        }
        showCutReset = in.readByte() != 0;
        showCutRotate = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each boolean is one byte, 1 or 0; readBase treats any non-zero byte as true.
        dest.writeByte(needEditorMedia ? (byte) 1 : 0);
        dest.writeByte(isSavePhotoToAlbum ? (byte) 1 : 0);
        dest.writeByte(isSaveVideoToAlbum ? (byte) 1 : 0);
        dest.writeByte(showFollowTake ? (byte) 1 : 0);
        dest.writeByte(showProps ? (byte) 1 : 0);
        dest.writeByte(showMusic ? (byte) 1 : 0);
        dest.writeByte(showFilter ? (byte) 1 : 0);
        dest.writeByte(showFont ? (byte) 1 : 0);
        dest.writeByte(showClip ? (byte) 1 : 0);
        dest.writeByte(showCut ? (byte) 1 : 0);
        dest.writeByte(showDecals ? (byte) 1 : 0);
        dest.writeByte(showCover ? (byte) 1 : 0);
        // A null resolution is written as -1 to match the check in readBase.
        dest.writeInt(resolution == null ? -1 : resolution.ordinal());
        dest.writeString(channel);
        dest.writeByte(needImageCut ? (byte) 1 : 0);
        dest.writeByte(isImageCutRectDrag ? (byte) 1 : 0);
        // Size is written as a nested Parcelable with these flags and read back with Size's class
        // loader.
        dest.writeParcelable(cutMinImageSize, flags);
        dest.writeFloat(cutCustomImageRate);
        // A null list is written as count -1; otherwise the count is followed by one ordinal per
        // entry.
        if (cutImageTypes == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(cutImageTypes.size());
            for (CutImageType type : cutImageTypes) {
                dest.writeInt(type.ordinal());
            }
        }
        dest.writeByte(showCutReset ? (byte) 1 : 0);
        dest.writeByte(showCutRotate ? (byte) 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
