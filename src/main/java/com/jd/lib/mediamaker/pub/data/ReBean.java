package com.jd.lib.mediamaker.pub.data;

import android.text.TextUtils;

import com.jd.lib.mediamaker.utils.FileUtils;

/**
 * A downloadable resource of the editors (font, filter lut, prop, sticker): its id, picture,
 * file url and md5, and the local file it is kept in (under the resource folder, named by the
 * md5 of the url unless a path is set). Download state is kept for the lists.
 */
public class ReBean {
    public String id;
    public String name;
    public String picUrl;
    public String fileUrl;
    public String fileMd5;
    public String path;
    public boolean isDownloading;
    public int downloadProgress;

    public ReBean() {
    }

    public ReBean(String id, String name, String picUrl, String fileUrl) {
        this.id = id;
        this.name = name;
        this.picUrl = picUrl;
        this.fileUrl = fileUrl;
    }

    public String getPath() {
        if (!TextUtils.isEmpty(path)) {
            return path;
        }
        if (TextUtils.isEmpty(fileUrl)) {
            return "";
        }
        return FileUtils.getResourceFilePath(fileUrl);
    }

    public void setPath(String path) {
        this.path = path;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ReBean)) {
            return false;
        }
        ReBean other = (ReBean) o;
        return TextUtils.equals(id, other.id) && TextUtils.equals(getPath(), other.getPath());
    }

    @Override
    public int hashCode() {
        return (id == null ? 0 : id.hashCode()) * 31 + getPath().hashCode();
    }
}
