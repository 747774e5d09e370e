package com.jd.lib.mediamaker.picker.entity;

import java.util.ArrayList;

/** An album: a named folder of pictures and videos; its cover is its first picture. */
public class LocalMediaFolder {
    private String name;
    private final ArrayList<LocalMedia> photoList = new ArrayList<>();
    private final ArrayList<LocalMedia> videoList = new ArrayList<>();

    public LocalMediaFolder(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /** Adds a media to the photo or video list by its type. */
    public void add(LocalMedia media) {
        if (media.getType() == LocalMedia.TYPE_VIDEO) {
            videoList.add(media);
        } else {
            photoList.add(media);
        }
    }

    public ArrayList<LocalMedia> getPhotoList() {
        return photoList;
    }

    public ArrayList<LocalMedia> getVideoList() {
        return videoList;
    }

    /** Number of items in the album (pictures and videos). */
    public int getImageNum() {
        return photoList.size() + videoList.size();
    }

    public String getFirstImagePath() {
        if (!photoList.isEmpty()) {
            return photoList.get(0).getPath();
        }
        return videoList.isEmpty() ? "" : videoList.get(0).getPath();
    }
}
