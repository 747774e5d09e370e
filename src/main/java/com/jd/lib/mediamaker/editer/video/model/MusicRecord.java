package com.jd.lib.mediamaker.editer.video.model;

import java.util.ArrayList;

/** A group of the music library (a tab of the music dialog). */
public class MusicRecord {
    public String mGroupId;
    public String mGroupName;
    public ArrayList<MusicInfo> mMusicInfos;
}
