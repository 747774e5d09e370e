package com.jd.feedback.album;

/** The album's settings: the loader of its pictures. */
public class AlbumConfig {
    public final AlbumImageLoader albumLoader;

    private AlbumConfig(Builder builder) {
        this.albumLoader = builder.albumLoader;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        public AlbumImageLoader albumLoader;

        public AlbumConfig build() {
            return new AlbumConfig(this);
        }
    }
}
