/*
 * Carries everything a share needs across Android components as a Parcelable: the page fields set
 * by the constructor, the WeChat texts, the mini program fields, the channel string, a logo bitmap
 * and a nested ShareImageInfo. Most members are plain getter and setter pairs, and getChannelsList
 * turns the comma separated channels string into a fresh list. The Parcel constructor reads the
 * fields in exactly the order that writeToParcel writes them, so both must change together when a
 * field is added.
 */
package com.weltetia.common.entity;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * What to share and where (the share screen, ShareActivity): the page (url, title, summary, icon),
 * the texts for WeChat, a WeChat mini program (mpId, mpType, mpPath, mp icon), the share picture
 * (shareImageInfo), and the channels offered, comma separated (Wxfriends, Wxmoments, QQfriends,
 * QQzone, Sinaweibo, CopyURL, QRCode).
 */
public class ShareInfo implements Parcelable {

    private String url;
    private String title;
    private String summary;
    private String iconUrl;
    private String eventName;
    private String eventFrom;
    private String wxcontent;
    private String wxMomentsContent;
    private String transaction;
    private String cpsUrl;
    private String channels;
    /**
     * Defaults to true, and only setShowPanelTitle or a parcel turns it off.
     */
    private boolean showPanelTitle = true;
    private boolean customQrcode;
    private String mpId;
    private int mpType;
    private String mpPath;
    private String mpIconUrl;
    private String mpLocalIconPath;
    private Bitmap shareLogo;
    private ShareImageInfo shareImageInfo;

    /**
     * Sets only the page fields and eventName. The other fields stay null, 0 or false until their
     * setters run, except showPanelTitle, which stays true.
     */
    public ShareInfo(String url, String title, String summary, String iconUrl, String eventName) {
        this.url = url;
        this.title = title;
        this.summary = summary;
        this.iconUrl = iconUrl;
        this.eventName = eventName;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    /** Where the share was started ("shareFromHb": a red packet); null when not told. */
    public String getEventFrom() {
        return eventFrom;
    }

    public String getWxcontent() {
        return wxcontent;
    }

    public void setWxcontent(String wxcontent) {
        this.wxcontent = wxcontent;
    }

    public String getWxMomentsContent() {
        return wxMomentsContent;
    }

    public void setWxMomentsContent(String wxMomentsContent) {
        this.wxMomentsContent = wxMomentsContent;
    }

    /** The share's id in the channels' answers (the encoded url). */
    public String getTransaction() {
        return transaction;
    }

    public void setTransaction(String transaction) {
        this.transaction = transaction;
    }

    /** The commission link of the shared page; null when it has none. */
    public String getCpsUrl() {
        return cpsUrl;
    }

    public String getChannels() {
        return channels;
    }

    public void setChannels(String channels) {
        this.channels = channels;
    }

    /** The channels offered, in order; empty when none is named. */
    public List<String> getChannelsList() {
        // A null or empty channels string yields an empty list rather than null, so callers can
        // loop over the result without a check.
        if (TextUtils.isEmpty(channels)) {
            return new ArrayList<String>();
        }
        // Splits on each comma without trimming, and each call returns a new modifiable list. For
        // example, "Wxfriends,QQzone" gives [Wxfriends, QQzone], and "Wxfriends,,QQzone" keeps an
        // empty middle entry. A trailing comma adds nothing, because String.split drops trailing
        // empty strings.
        return new ArrayList<String>(Arrays.asList(channels.split(",")));
    }

    public boolean isShowPanelTitle() {
        return showPanelTitle;
    }

    public void setShowPanelTitle(boolean showPanelTitle) {
        this.showPanelTitle = showPanelTitle;
    }

    /** The caller draws its own QR code: the QRCode and Wxfriends channels only report the click. */
    public boolean isCustomQrcode() {
        return customQrcode;
    }

    public String getMpId() {
        return mpId;
    }

    public void setMpId(String mpId) {
        this.mpId = mpId;
    }

    public int getMpType() {
        return mpType;
    }

    public void setMpType(int mpType) {
        this.mpType = mpType;
    }

    public String getMpPath() {
        return mpPath;
    }

    public void setMpPath(String mpPath) {
        this.mpPath = mpPath;
    }

    public String getMpIconUrl() {
        return mpIconUrl;
    }

    public void setMpIconUrl(String mpIconUrl) {
        this.mpIconUrl = mpIconUrl;
    }

    public String getMpLocalIconPath() {
        return mpLocalIconPath;
    }

    public Bitmap getShareLogo() {
        return shareLogo;
    }

    public void setShareLogo(Bitmap shareLogo) {
        this.shareLogo = shareLogo;
    }

    public ShareImageInfo getShareImageInfo() {
        return shareImageInfo;
    }

    public void setShareImageInfo(ShareImageInfo shareImageInfo) {
        this.shareImageInfo = shareImageInfo;
    }

    /**
     * Must read with the same types and in the same order as writeToParcel, since one mismatch
     * shifts every later field.
     */
    protected ShareInfo(Parcel in) {
        url = in.readString();
        title = in.readString();
        summary = in.readString();
        iconUrl = in.readString();
        eventName = in.readString();
        eventFrom = in.readString();
        wxcontent = in.readString();
        wxMomentsContent = in.readString();
        transaction = in.readString();
        cpsUrl = in.readString();
        channels = in.readString();
        // Each boolean travels as one byte, and any nonzero byte reads back as true.
        showPanelTitle = in.readByte() != 0;
        customQrcode = in.readByte() != 0;
        mpId = in.readString();
        mpType = in.readInt();
        mpPath = in.readString();
        mpIconUrl = in.readString();
        mpLocalIconPath = in.readString();
        // Each nested Parcelable is read with its own class's loader, so that its CREATOR can be
        // found.
        shareLogo = in.readParcelable(Bitmap.class.getClassLoader());
        shareImageInfo = in.readParcelable(ShareImageInfo.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes defines the parcel layout that the Parcel constructor reads
        // back. A null string is written as null and reads back as null.
        dest.writeString(url);
        dest.writeString(title);
        dest.writeString(summary);
        dest.writeString(iconUrl);
        dest.writeString(eventName);
        dest.writeString(eventFrom);
        dest.writeString(wxcontent);
        dest.writeString(wxMomentsContent);
        dest.writeString(transaction);
        dest.writeString(cpsUrl);
        dest.writeString(channels);
        dest.writeByte((byte) (showPanelTitle ? 1 : 0));
        dest.writeByte((byte) (customQrcode ? 1 : 0));
        dest.writeString(mpId);
        dest.writeInt(mpType);
        dest.writeString(mpPath);
        dest.writeString(mpIconUrl);
        dest.writeString(mpLocalIconPath);
        dest.writeParcelable(shareLogo, flags);
        dest.writeParcelable(shareImageInfo, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this static CREATOR to rebuild ShareInfo objects and arrays from a Parcel, for
     * example when one is passed as an Intent extra.
     */
    public static final Creator<ShareInfo> CREATOR = new Creator<ShareInfo>() {
        @Override
        public ShareInfo createFromParcel(Parcel in) {
            return new ShareInfo(in);
        }

        @Override
        public ShareInfo[] newArray(int size) {
            return new ShareInfo[size];
        }
    };
}
