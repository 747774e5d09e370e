/*
 * Parcelable data model for one prop frame: a version number, optional gif frames, a list of
 * ratio/folder resource paths, a wear section and a single picture, each held in a nested
 * Parcelable type. Every type writes its fields in one fixed order in writeToParcel. It reads them
 * back in that same order in both its Parcel constructor (used by CREATOR) and readFromParcel, so
 * all three must change together. Nested objects go through writeParcelable/readParcelable,
 * writeList/readList or typed lists, which recurse into each class's own methods.
 */
package com.jd.lib.mediamaker.maker.prop.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 道具贴图帧bean
 */
public class PropFrameBean implements Parcelable {

    /**
     * Written first to the parcel and read first by both readers, so it must stay at the head of
     * the layout.
     */
    public int version;
    public GifBean gif;
    public List<ResPathBean> resPath;
    public WearBean wear;
    public FileBean pic;

    public PropFrameBean() {
    }

    /**
     * Frames travel as a typed list, which stores no per-element class name, so each element is
     * rebuilt through FramesBean.CREATOR.
     */
    public static class GifBean implements Parcelable {
        public List<FramesBean> frames;

        public GifBean() {
        }

        /**
         * Its parcel layout is FileBean's fileName followed by d; the super calls must come before
         * d is read or written to keep that order.
         */
        public static class FramesBean extends FileBean implements Parcelable {

            public Double d;

            public FramesBean() {
            }

            @Override
            public void readFromParcel(Parcel in) {
                super.readFromParcel(in);
                // readValue pairs with writeValue below, which tags the value's type, so a null d
                // round-trips as null.
                d = (Double) in.readValue(Double.class.getClassLoader());
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                super.writeToParcel(dest, flags);
                dest.writeValue(this.d);
            }

            /**
             * This CREATOR hides FileBean.CREATOR, so typed lists of frames rebuild the subclass
             * together with d.
             */
            public static final Creator<FramesBean> CREATOR = new Creator<FramesBean>() {
                @Override
                public FramesBean createFromParcel(Parcel source) {
                    return new FramesBean(source);
                }

                @Override
                public FramesBean[] newArray(int size) {
                    return new FramesBean[size];
                }
            };

            /**
             * The parent constructor consumes fileName first, then d is read, matching
             * writeToParcel.
             */
            public FramesBean(Parcel in) {
                super(in);
                this.d = (Double) in.readValue(Double.class.getClassLoader());
            }

            @Override
            public int describeContents() {
                return 0;
            }
        }

        public void readFromParcel(Parcel in) {
            // Replaces the list with a newly built one; a list written as null comes back as null
            // from createTypedArrayList.
            this.frames = in.createTypedArrayList(FramesBean.CREATOR);
        }

        public void writeToParcel(Parcel dest, int flags) {
            dest.writeTypedList(this.frames);
        }

        public static final Creator<GifBean> CREATOR = new Creator<GifBean>() {
            @Override
            public GifBean createFromParcel(Parcel source) {
                return new GifBean(source);
            }

            @Override
            public GifBean[] newArray(int size) {
                return new GifBean[size];
            }
        };

        public GifBean(Parcel in) {
            this.frames = in.createTypedArrayList(FramesBean.CREATOR);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }

    /**
     * Two strings, read in the same order they are written: ratio, then folderPath.
     */
    public static class ResPathBean implements Parcelable {

        public String ratio;
        public String folderPath;

        public ResPathBean() {
        }

        public void readFromParcel(Parcel in) {
            this.ratio = in.readString();
            this.folderPath = in.readString();
        }

        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.ratio);
            dest.writeString(this.folderPath);
        }

        public static final Creator<ResPathBean> CREATOR = new Creator<ResPathBean>() {
            @Override
            public ResPathBean createFromParcel(Parcel source) {
                return new ResPathBean(source);
            }

            @Override
            public ResPathBean[] newArray(int size) {
                return new ResPathBean[size];
            }
        };

        public ResPathBean(Parcel in) {
            this.ratio = in.readString();
            this.folderPath = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }

    /**
     * Layout is previewFileName, then guide and prospect as nested FileBean parcelables.
     * readParcelable uses the class name that writeParcelable stored, so a null guide or prospect
     * comes back as null.
     */
    public static class WearBean implements Parcelable {

        public String previewFileName;
        public FileBean guide;
        public FileBean prospect;

        public WearBean() {
        }

        public void readFromParcel(Parcel in) {
            this.previewFileName = in.readString();
            this.guide = in.readParcelable(FileBean.class.getClassLoader());
            this.prospect = in.readParcelable(FileBean.class.getClassLoader());
        }

        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.previewFileName);
            dest.writeParcelable(this.guide, flags);
            dest.writeParcelable(this.prospect, flags);
        }

        public static final Creator<WearBean> CREATOR = new Creator<WearBean>() {
            @Override
            public WearBean createFromParcel(Parcel source) {
                return new WearBean(source);
            }

            @Override
            public WearBean[] newArray(int size) {
                return new WearBean[size];
            }
        };

        public WearBean(Parcel in) {
            this.previewFileName = in.readString();
            this.guide = in.readParcelable(FileBean.class.getClassLoader());
            this.prospect = in.readParcelable(FileBean.class.getClassLoader());
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }

    /**
     * Leaf type holding one file name. It is also the parent of FramesBean, whose layout starts
     * with this class's single string.
     */
    public static class FileBean implements Parcelable {

        public String fileName;

        public FileBean() {
        }

        public void readFromParcel(Parcel in) {
            this.fileName = in.readString();
        }

        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.fileName);
        }

        public static final Creator<FileBean> CREATOR = new Creator<FileBean>() {
            @Override
            public FileBean createFromParcel(Parcel source) {
                return new FileBean(source);
            }

            @Override
            public FileBean[] newArray(int size) {
                return new FileBean[size];
            }
        };

        public FileBean(Parcel in) {
            this.fileName = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }

    /**
     * Refills this instance in place, mirroring the Parcel constructor step for step.
     */
    public void readFromParcel(Parcel in) {
        this.version = in.readInt();
        this.gif = in.readParcelable(GifBean.class.getClassLoader());
        this.resPath = new ArrayList<ResPathBean>();
        // readList appends into the fresh ArrayList, using ResPathBean's class loader to resolve
        // each element's stored type.
        in.readList(this.resPath, ResPathBean.class.getClassLoader());
        this.wear = in.readParcelable(WearBean.class.getClassLoader());
        this.pic = in.readParcelable(FileBean.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Layout: version, gif, resPath, wear, pic; both readers depend on this exact sequence.
        dest.writeInt(this.version);
        dest.writeParcelable(this.gif, flags);
        dest.writeList(this.resPath);
        dest.writeParcelable(this.wear, flags);
        dest.writeParcelable(this.pic, flags);
    }

    /**
     * Android rebuilds instances through this, delegating to the Parcel constructor.
     */
    public static final Creator<PropFrameBean> CREATOR = new Creator<PropFrameBean>() {
        @Override
        public PropFrameBean createFromParcel(Parcel source) {
            return new PropFrameBean(source);
        }

        @Override
        public PropFrameBean[] newArray(int size) {
            return new PropFrameBean[size];
        }
    };

    public PropFrameBean(Parcel in) {
        this.version = in.readInt();
        this.gif = in.readParcelable(GifBean.class.getClassLoader());
        this.resPath = new ArrayList<ResPathBean>();
        in.readList(this.resPath, ResPathBean.class.getClassLoader());
        this.wear = in.readParcelable(WearBean.class.getClassLoader());
        this.pic = in.readParcelable(FileBean.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
