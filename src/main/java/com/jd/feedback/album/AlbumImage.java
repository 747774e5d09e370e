package com.jd.feedback.album;

import android.os.Parcel;
import android.os.Parcelable;

/** A picture of the album: its media store id and file path. */
public class AlbumImage implements Parcelable {
    public long id;
    public String path;
    public boolean checked;

    public AlbumImage() {
    }

    public AlbumImage(long id, String path) {
        this.id = id;
        this.path = path;
    }

    protected AlbumImage(Parcel in) {
        id = in.readLong();
        path = in.readString();
        checked = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(path);
        dest.writeByte(checked ? (byte) 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AlbumImage> CREATOR = new Creator<AlbumImage>() {
        @Override
        public AlbumImage createFromParcel(Parcel in) {
            return new AlbumImage(in);
        }

        @Override
        public AlbumImage[] newArray(int size) {
            return new AlbumImage[size];
        }
    };
}
