/*
 * Stand-in for the image preview library (com.previewlibrary, "ZoomPreviewPicture", not served by
 * Maven Central): the builder the callers use. start() opens GPreviewActivity on the pictures, at
 * the chosen one.
 */
package com.previewlibrary;

import android.app.Activity;
import android.content.Intent;

import com.previewlibrary.enitity.IThumbViewInfo;

import java.util.ArrayList;
import java.util.List;

public final class GPreviewBuilder {
    /** How the pager shows the position: dots or a number. */
    public enum IndicatorType { Dot, Number }

    private final Activity activity;
    private final ArrayList<String> urls = new ArrayList<>();
    private int currentIndex;
    private boolean singleFling;
    private IndicatorType type = IndicatorType.Dot;

    private GPreviewBuilder(Activity activity) {
        this.activity = activity;
    }

    public static GPreviewBuilder from(Activity activity) {
        return new GPreviewBuilder(activity);
    }

    public <T extends IThumbViewInfo> GPreviewBuilder setData(List<T> data) {
        urls.clear();
        for (T info : data) {
            urls.add(info.getUrl());
        }
        return this;
    }

    public GPreviewBuilder setCurrentIndex(int index) {
        this.currentIndex = index;
        return this;
    }

    /** true: a single tap closes the preview. */
    public GPreviewBuilder setSingleFling(boolean singleFling) {
        this.singleFling = singleFling;
        return this;
    }

    public GPreviewBuilder setType(IndicatorType type) {
        this.type = type;
        return this;
    }

    public void start() {
        Intent intent = new Intent(activity, GPreviewActivity.class);
        intent.putStringArrayListExtra(GPreviewActivity.KEY_URLS, urls);
        intent.putExtra(GPreviewActivity.KEY_POSITION, currentIndex);
        intent.putExtra(GPreviewActivity.KEY_SINGLE_FLING, singleFling);
        intent.putExtra(GPreviewActivity.KEY_TYPE, type.name());
        activity.startActivity(intent);
    }
}
