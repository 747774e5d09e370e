/*
 * Parcelable set of video and audio encoding values with defaults: video bit rate 4*1024*1024 =
 * 4194304, 30 fps, key-frame interval 1, audio bit rate 128*1024 = 131072 and 44100 Hz sample
 * rate. The constructors keep the defaults, set only the video bit rate from a camera rate mode,
 * or set all five values. The five ints are parcelled in one fixed order.
 */
package com.jd.lib.mediamaker.maker.record;

import android.os.Parcel;
import android.os.Parcelable;

import com.jd.lib.mediamaker.maker.CameraRateEnum;

/**
 * 编码参数
 */
public class EncodeInfo implements Parcelable {
    public int mVideoBitRate = 4 * 1024 * 1024;     //编码比特率
    public int mVideoFps = 30;              //帧率
    public int mVideoGopFrameInterval = 1;    //关键帧间隔
    public int mAudioBitRate = 128 * 1024;  //音频比特率
    public int mAudioSampleRate = 44100;    //默认的音频采样率

    public EncodeInfo() {
    }

    /**
     * Only the video bit rate comes from the rate mode; the other four fields keep their defaults.
     */
    public EncodeInfo(CameraRateEnum rate) {
        this.mVideoBitRate = CameraRateEnum.getBitRateByCameraSizeMode(rate);
    }

    public EncodeInfo(int videoBitRate, int videoFps, int videoGopFrameInterval, int audioBitRate, int audioSampleRate) {
        mVideoBitRate = videoBitRate;
        mVideoFps = videoFps;
        mVideoGopFrameInterval = videoGopFrameInterval;
        mAudioBitRate = audioBitRate;
        mAudioSampleRate = audioSampleRate;
    }

    public void readFromParcel(Parcel in) {
        this.mVideoBitRate = in.readInt();
        this.mVideoFps = in.readInt();
        this.mVideoGopFrameInterval = in.readInt();
        this.mAudioBitRate = in.readInt();
        this.mAudioSampleRate = in.readInt();
    }

    public void writeToParcel(Parcel dest, int flags) {
        // Order is video bit rate, fps, key-frame interval, audio bit rate, sample rate; both the
        // Parcel constructor and readFromParcel read in this order.
        dest.writeInt(this.mVideoBitRate);
        dest.writeInt(this.mVideoFps);
        dest.writeInt(this.mVideoGopFrameInterval);
        dest.writeInt(this.mAudioBitRate);
        dest.writeInt(this.mAudioSampleRate);
    }

    public static final Creator<EncodeInfo> CREATOR = new Creator<EncodeInfo>() {
        @Override
        public EncodeInfo createFromParcel(Parcel source) {
            return new EncodeInfo(source);
        }

        @Override
        public EncodeInfo[] newArray(int size) {
            return new EncodeInfo[size];
        }
    };

    public EncodeInfo(Parcel in) {
        this.mVideoBitRate = in.readInt();
        this.mVideoFps = in.readInt();
        this.mVideoGopFrameInterval = in.readInt();
        this.mAudioBitRate = in.readInt();
        this.mAudioSampleRate = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
