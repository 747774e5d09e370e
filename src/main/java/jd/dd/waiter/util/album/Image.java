/*
 * Describes one image picked from an album, with its id, bucket id, paths and size. It carries a
 * selection flag through Android's Checkable interface and is Serializable so it can be passed
 * between components.
 */
package jd.dd.waiter.util.album;

import android.widget.Checkable;

import java.io.Serializable;

import jd.dd.waiter.entities.Sticker;

public class Image implements Checkable, Serializable {

    /**
     * Explicit version id; changing it makes previously serialized images fail to deserialize.
     */
    private static final long serialVersionUID = 4005025050087331582L;

    public long id;
    public long bucketId;
    public String path;
    public String thumbnailPath;
    public long size;
    public String name;
    private boolean mIsChecked;
    public Sticker sticker;


    @Override
    public void setChecked(boolean b) {
        mIsChecked = b;
    }

    @Override
    public boolean isChecked() {
        return mIsChecked;
    }

    @Override
    public void toggle() {
        setChecked( ! mIsChecked);
    }

    /**
     * Two images are equal when their ids match, whatever their path, name or checked state.
     */
    @Override
    public boolean equals(Object o) {
        if(o instanceof Image) {
            Image other= (Image) o;
            return other.id==this.id;
        }
        return super.equals(o);
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into an int so equal ids hash alike: id 0x100000002 XOR 1 is
        // 0x100000003, whose low 32 bits give 3.
        return (int) (id ^ (id >>> 32));
    }

    @Override
    public String toString() {
        return "Image{" +
                "id=" + id +
                ", bucketId=" + bucketId +
                ", path='" + path + '\'' +
                ", thumbnailPath='" + thumbnailPath + '\'' +
                ", size=" + size +
                ", name='" + name + '\'' +
                ", mIsChecked=" + mIsChecked +
                '}';
    }
}
