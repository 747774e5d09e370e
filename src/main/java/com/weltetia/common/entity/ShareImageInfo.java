package com.weltetia.common.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The image of a share (the share picture, QRCode channel): a ready image (directPath a local
 * file, directContent base64, directUrl to download) or the parts to draw one from (productUrl or
 * productPath, logoUrl, slogan, productTitle, productDesc); imageContentMode "height_mode" shows a
 * tall image.
 */
public class ShareImageInfo implements Parcelable {

    public String directUrl;
    public String directPath;
    public String directContent;
    public String productUrl;
    public String productPath;
    public String logoUrl;
    public String slogan;
    public String productTitle;
    public String productDesc;
    public String imageContentMode;

    public ShareImageInfo() {
    }

    protected ShareImageInfo(Parcel in) {
        directUrl = in.readString();
        directPath = in.readString();
        directContent = in.readString();
        productUrl = in.readString();
        productPath = in.readString();
        logoUrl = in.readString();
        slogan = in.readString();
        productTitle = in.readString();
        productDesc = in.readString();
        imageContentMode = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(directUrl);
        dest.writeString(directPath);
        dest.writeString(directContent);
        dest.writeString(productUrl);
        dest.writeString(productPath);
        dest.writeString(logoUrl);
        dest.writeString(slogan);
        dest.writeString(productTitle);
        dest.writeString(productDesc);
        dest.writeString(imageContentMode);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ShareImageInfo> CREATOR = new Creator<ShareImageInfo>() {
        @Override
        public ShareImageInfo createFromParcel(Parcel in) {
            return new ShareImageInfo(in);
        }

        @Override
        public ShareImageInfo[] newArray(int size) {
            return new ShareImageInfo[size];
        }
    };
}
