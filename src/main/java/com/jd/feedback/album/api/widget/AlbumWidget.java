package com.jd.feedback.album.api.widget;

import android.content.Context;

/** How the album screen looks: its title. */
public class AlbumWidget {
    public final String title;

    private AlbumWidget(Builder builder) {
        this.title = builder.title;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static class Builder {
        public String title;

        public AlbumWidget build() {
            return new AlbumWidget(this);
        }
    }
}
