/*
 * A plain width and height in pixels that can travel in a Parcel or Bundle; writeToParcel writes
 * width then height, the same order the Parcel constructor reads them.
 */
package com.jd.lib.mediamaker.pub;

import android.os.Parcel;
import android.os.Parcelable;

/** A width and height in pixels. */
public class Size implements Parcelable {
    public int width;
    public int height;

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }

    protected Size(Parcel in) {
        width = in.readInt();
        height = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(width);
        dest.writeInt(height);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * CREATOR lets Android rebuild a Size from a Parcel through the protected constructor.
     */
    public static final Creator<Size> CREATOR = new Creator<Size>() {
        @Override
        public Size createFromParcel(Parcel in) {
            return new Size(in);
        }

        @Override
        public Size[] newArray(int size) {
            return new Size[size];
        }
    };
}
