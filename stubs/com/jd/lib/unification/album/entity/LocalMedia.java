/*
 * Stand-in for the album library's picked item (com.jd.lib.unification.album.entity.LocalMedia),
 * written from the chat screens that read it: the file's path and whether it is a picture (else a
 * video); handed back from the album in the result intent's "selcteMedias" list.
 */
package com.jd.lib.unification.album.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class LocalMedia implements Parcelable {
    private String path;
    private String pictureType;

    public LocalMedia(String path, String pictureType) {
        this.path = path;
        this.pictureType = pictureType;
    }

    protected LocalMedia(Parcel in) {
        path = in.readString();
        pictureType = in.readString();
    }

    public String getPath() {
        return path;
    }

    /** True unless the mime type names a video. */
    public boolean isPicture() {
        return pictureType == null || !pictureType.startsWith("video");
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeString(pictureType);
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
