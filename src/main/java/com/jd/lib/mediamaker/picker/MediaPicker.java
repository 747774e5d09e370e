/*
 * builder() returns a fresh builder that owns one MediaPickerParam; each setter writes one or two
 * fields of it and returns the builder so calls chain. getParam() hands over that same object, not
 * a copy, so setter calls made after it still change the param already handed out.
 */
package com.jd.lib.mediamaker.picker;

import com.jd.lib.mediamaker.editer.video.Resolution;
import com.jd.lib.mediamaker.pub.Size;

/** Entry of the media picker: builder() collects the picker's settings into a MediaPickerParam. */
public class MediaPicker {

    public static MediaPickerBuilder builder() {
        return new MediaPickerBuilder();
    }

    public static class MediaPickerBuilder {
        /**
         * The one param object every setter writes to; it starts with MediaPickerParam's defaults,
         * such as nine selectable items.
         */
        private final MediaPickerParam param = new MediaPickerParam();

        public MediaPickerParam getParam() {
            return param;
        }

        public MediaPickerBuilder needEditorMedia(boolean need) {
            param.needEditorMedia = need;
            return this;
        }

        /**
         * Both album-saving flags are set in one call, the first for pictures and the second for
         * videos.
         */
        public MediaPickerBuilder enableSaveToAlbum(boolean photo, boolean video) {
            param.isSavePhotoToAlbum = photo;
            param.isSaveVideoToAlbum = video;
            return this;
        }

        public MediaPickerBuilder showFollowTake(boolean show) {
            param.showFollowTake = show;
            return this;
        }

        public MediaPickerBuilder showProps(boolean show) {
            param.showProps = show;
            return this;
        }

        public MediaPickerBuilder showMusic(boolean show) {
            param.showMusic = show;
            return this;
        }

        public MediaPickerBuilder showFilter(boolean show) {
            param.showFilter = show;
            return this;
        }

        public MediaPickerBuilder showFont(boolean show) {
            param.showFont = show;
            return this;
        }

        public MediaPickerBuilder showClip(boolean show) {
            param.showClip = show;
            return this;
        }

        public MediaPickerBuilder showCut(boolean show) {
            param.showCut = show;
            return this;
        }

        public MediaPickerBuilder showDecals(boolean show) {
            param.showDecals = show;
            return this;
        }

        public MediaPickerBuilder showCover(boolean show) {
            param.showCover = show;
            return this;
        }

        public MediaPickerBuilder resolution(Resolution resolution) {
            param.resolution = resolution;
            return this;
        }

        public MediaPickerBuilder channel(String channel) {
            param.channel = channel;
            return this;
        }

        public MediaPickerBuilder isUseSystemAlbum(boolean use) {
            param.isUseSystemAlbum = use;
            return this;
        }

        /**
         * The limit MediaListFragment checks before it adds another chosen item.
         */
        public MediaPickerBuilder canSelectMediaCount(int count) {
            param.canSelectMediaCount = count;
            return this;
        }

        /**
         * The limit is in megabytes, not bytes.
         */
        public MediaPickerBuilder maxVideoFileSizeMB(long mb) {
            param.maxVideoFileSizeMB = mb;
            return this;
        }

        /**
         * Stored as videoMinTime, in seconds; with maxVideoTimeS it bounds the length of a picked
         * video.
         */
        public MediaPickerBuilder minVideoTimeS(long seconds) {
            param.videoMinTime = seconds;
            return this;
        }

        public MediaPickerBuilder maxVideoTimeS(long seconds) {
            param.videoMaxTime = seconds;
            return this;
        }

        public MediaPickerBuilder needImageCut(boolean need) {
            param.needImageCut = need;
            return this;
        }

        public MediaPickerBuilder cutImageRectDrag(boolean drag) {
            param.isImageCutRectDrag = drag;
            return this;
        }

        /**
         * The smallest cut size, as a Size of width and height in pixels.
         */
        public MediaPickerBuilder cutImageMinPx(Size size) {
            param.cutMinImageSize = size;
            return this;
        }

        public MediaPickerBuilder showCutImageReset(boolean show) {
            param.showCutReset = show;
            return this;
        }

        public MediaPickerBuilder showCutImageRotate(boolean show) {
            param.showCutRotate = show;
            return this;
        }

        /**
         * Recording limits are whole seconds held as ints, kept apart from the long length range
         * for picked videos.
         */
        public MediaPickerBuilder videoRecordMinTime(int seconds) {
            param.videoRecordMinTime = seconds;
            return this;
        }

        public MediaPickerBuilder videoRecordMaxTime(int seconds) {
            param.videoRecordMaxTime = seconds;
            return this;
        }
    }
}
