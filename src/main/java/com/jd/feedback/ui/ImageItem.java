package com.jd.feedback.ui;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/** A picture added to a feedback: its uri and file path. */
public class ImageItem implements Parcelable {
    public final Uri uri;
    public final String path;

    public ImageItem(Uri uri, String path) {
        this.uri = uri;
        this.path = path;
    }

    protected ImageItem(Parcel in) {
        uri = in.readParcelable(Uri.class.getClassLoader());
        path = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(uri, flags);
        dest.writeString(path);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ImageItem> CREATOR = new Creator<ImageItem>() {
        @Override
        public ImageItem createFromParcel(Parcel in) {
            return new ImageItem(in);
        }

        @Override
        public ImageItem[] newArray(int size) {
            return new ImageItem[size];
        }
    };
}
