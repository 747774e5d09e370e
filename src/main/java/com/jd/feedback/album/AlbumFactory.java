package com.jd.feedback.album;

import android.content.Context;

import com.jd.feedback.album.api.AlbumOptions;
import com.jd.feedback.album.api.CameraOptions;

/** Entry of the album: pick pictures (album) or take one (camera). config is set once by the SDK. */
public class AlbumFactory {
    public static AlbumConfig config;

    public static Album album(Context context) {
        return new Album(context);
    }

    public static Camera camera(Context context) {
        return new Camera(context);
    }

    public static class Album {
        private final Context context;

        Album(Context context) {
            this.context = context;
        }

        public AlbumOptions multipleChoice() {
            return new AlbumOptions(context, true);
        }

        public AlbumOptions singleChoice() {
            return new AlbumOptions(context, false);
        }
    }

    public static class Camera {
        private final Context context;

        Camera(Context context) {
            this.context = context;
        }

        public CameraOptions takePicture() {
            return new CameraOptions(context);
        }
    }
}
