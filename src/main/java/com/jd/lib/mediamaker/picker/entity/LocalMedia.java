/*
 * Holds one device picture or video with its paths, size and pick state, and travels between
 * screens as a Parcelable: writeToParcel and the Parcel constructor handle the same fields in the
 * same order. Equality and hash use only the original path, so edits, pick state or extras never
 * change whether two items match in a list.
 */
package com.jd.lib.mediamaker.picker.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.jd.lib.mediamaker.editer.photo.clip.CutImageType;

import java.util.HashMap;

/**
 * A picture or video on the device as the picker and editors pass it around: its path, the path
 * of an edited copy and of a temporary (cut) copy, mime type, size, duration (ms) and pick state.
 * Type -1 marks the grid's "add" cell. Two items are the same media when their paths are equal.
 */
public class LocalMedia implements Parcelable {
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_VIDEO = 2;
    public static final int TYPE_ADD = -1;

    private String path;
    private String editPath;
    private String tempPath;
    private String pictureType;
    /**
     * Defaults to picture; the two-argument constructor picks video when the mime type starts with
     * "video", as "video/mp4" does, and picture for anything else, null included.
     */
    private int type = TYPE_IMAGE;
    private long duration;
    private boolean checkedDuration;
    private boolean picked;
    private int width;
    private int height;
    public CutImageType mCutImageType;
    /**
     * Free string pairs; getExtra returns null for a key never added.
     */
    private HashMap<String, String> extras = new HashMap<>();

    public LocalMedia() {
    }

    public LocalMedia(String path, String pictureType) {
        this.path = path;
        this.pictureType = pictureType;
        this.type = pictureType != null && pictureType.startsWith("video") ? TYPE_VIDEO : TYPE_IMAGE;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /** The edited copy when there is one, else the original. */
    public String getEditPath() {
        // An empty edit path counts as no edited copy, the same as null.
        return TextUtils.isEmpty(editPath) ? path : editPath;
    }

    public void setEditPath(String editPath) {
        this.editPath = editPath;
    }

    public String getTempPath() {
        return tempPath;
    }

    public void setTempPath(String tempPath) {
        this.tempPath = tempPath;
    }

    public String getPictureType() {
        return pictureType;
    }

    public void setPictureType(String pictureType) {
        this.pictureType = pictureType;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public boolean isCheckedDuration() {
        return checkedDuration;
    }

    public void setCheckedDuration(boolean checkedDuration) {
        this.checkedDuration = checkedDuration;
    }

    public boolean isPicked() {
        return picked;
    }

    public void setPicked(boolean picked) {
        this.picked = picked;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void addExtra(String key, String value) {
        extras.put(key, value);
    }

    public String getExtra(String key) {
        return extras.get(key);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof LocalMedia)) {
            return false;
        }
        // Only path is compared, through TextUtils.equals, so two null paths are equal, and an
        // item with an edited copy still matches the same original.
        return TextUtils.equals(path, ((LocalMedia) o).path);
    }

    @Override
    public int hashCode() {
        // Kept in step with equals: a null path hashes to 0, else the path's own hash, so items
        // with equal paths fall in the same hash bucket.
        return path == null ? 0 : path.hashCode();
    }

    protected LocalMedia(Parcel in) {
        path = in.readString();
        editPath = in.readString();
        tempPath = in.readString();
        pictureType = in.readString();
        type = in.readInt();
        duration = in.readLong();
        checkedDuration = in.readByte() != 0;
        picked = in.readByte() != 0;
        width = in.readInt();
        height = in.readInt();
        // The cut type travels as its enum ordinal, -1 for none; reordering CutImageType's
        // constants would turn a parcelled item into another cut type.
        int cut = in.readInt();
        mCutImageType = cut < 0 ? null : CutImageType.values()[cut];
        // The extras map is written whole with writeSerializable and read back as a HashMap.
        extras = (HashMap<String, String>) in.readSerializable();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeString(editPath);
        dest.writeString(tempPath);
        dest.writeString(pictureType);
        dest.writeInt(type);
        dest.writeLong(duration);
        dest.writeByte(checkedDuration ? (byte) 1 : 0);
        dest.writeByte(picked ? (byte) 1 : 0);
        dest.writeInt(width);
        dest.writeInt(height);
        // Written in the order the Parcel constructor reads: four strings, type, duration, two
        // flag bytes, width, height, cut ordinal, extras.
        dest.writeInt(mCutImageType == null ? -1 : mCutImageType.ordinal());
        dest.writeSerializable(extras);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LocalMedia> CREATOR = new Creator<LocalMedia>() {
        @Override
        public LocalMedia createFromParcel(Parcel in) {
            return new LocalMedia(in);
        }

        @Override
        public LocalMedia[] newArray(int size) {
            return new LocalMedia[size];
        }
    };
}
