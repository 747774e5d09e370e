package com.jd.lib.mediamaker.editer.video.model;

/** A piece of music of the video editor's library: id (also names its file), name and url. */
public class MusicInfo {
    public String mMusicId;
    public String mMusicName;
    public String mMusicUrl;
    public long mDuration;

    public MusicInfo() {
    }

    public MusicInfo(String musicId, String musicName, String musicUrl) {
        mMusicId = musicId;
        mMusicName = musicName;
        mMusicUrl = musicUrl;
    }
}
