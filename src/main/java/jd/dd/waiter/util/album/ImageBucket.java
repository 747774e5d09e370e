/*
 * Groups images under one album name, keeping them in insertion order.
 */
package jd.dd.waiter.util.album;

import java.util.ArrayList;
import java.util.List;

public class ImageBucket {
    private String mBucketName;
    private List<Image> mImageList = new ArrayList<>();

    public void setBucketName(String name) {
        mBucketName = name;
    }

    public String getBucketName() {
        return mBucketName;
    }

    public void addImage(Image img) {
        if (mImageList != null) {
            mImageList.add(img);
        }
    }

    public int getCount() {
        if (mImageList != null) {
            return mImageList.size();
        }
        return 0;
    }

    /**
     * Returns the live list, so changes made by the caller show up in getCount.
     */
    public List<Image> getImageList() {
        return mImageList;
    }
}
