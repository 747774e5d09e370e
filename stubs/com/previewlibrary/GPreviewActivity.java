/*
 * Stand-in for the image preview library (com.previewlibrary, "ZoomPreviewPicture", not served by
 * Maven Central): the preview screen. It shows the chosen picture (Glide) with its position
 * ("2/5"); a tap shows the next one, or closes the preview when single fling is on or at the last.
 */
package com.previewlibrary;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class GPreviewActivity extends Activity {
    static final String KEY_URLS = "preview_urls";
    static final String KEY_POSITION = "preview_position";
    static final String KEY_SINGLE_FLING = "preview_single_fling";
    static final String KEY_TYPE = "preview_type";

    private ArrayList<String> urls;
    private int position;
    private ImageView imageView;
    private TextView indicator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        urls = getIntent().getStringArrayListExtra(KEY_URLS);
        if (urls == null) urls = new ArrayList<>();
        position = getIntent().getIntExtra(KEY_POSITION, 0);
        final boolean singleFling = getIntent().getBooleanExtra(KEY_SINGLE_FLING, false);
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        root.addView(imageView, new FrameLayout.LayoutParams(-1, -1));
        // The KEY_TYPE extra is never read, so the position always shows as a number such as
        // "2/5", where the library draws dots for the Dot type; pages also move on by tap here,
        // not by swiping.
        indicator = new TextView(this);
        indicator.setTextColor(Color.WHITE);
        root.addView(indicator, new FrameLayout.LayoutParams(-2, -2, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        root.setOnClickListener(v -> {
            if (singleFling || position >= urls.size() - 1) {
                finish();
            } else {
                position++;
                show();
            }
        });
        setContentView(root);
        show();
    }

    private void show() {
        if (urls.isEmpty()) {
            indicator.setText("0/0");
            return;
        }
        position = Math.max(0, Math.min(position, urls.size() - 1));
        indicator.setText((position + 1) + "/" + urls.size());
        Glide.with(this).load(urls.get(position)).into(imageView);
    }
}
