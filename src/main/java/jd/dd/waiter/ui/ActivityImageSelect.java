/*
 * Previews images picked for sending, one per page, with a selection check box for each image and
 * an original-image toggle, then returns the checked images to the caller. The image list arrives
 * as a serializable extra built by the static getIntent. onContentChanged, which setContentView
 * triggers, sets up the navigation bar, reads the list and wires the check boxes. The current page
 * decides which Image the selection check box edits. Tapping the navigation button runs a loader
 * that writes a JPEG thumbnail for each checked image that has none, then sends the list back as
 * the result together with the original flag.
 */
package jd.dd.waiter.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;

import dd.ddui.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import jd.dd.utils.FileUtils;
import jd.dd.waiter.AppConfig;
import jd.dd.waiter.CommonUtil;
import jd.dd.waiter.ui.adapter.ImageSelectViewPagerAdapter;
import jd.dd.waiter.ui.base.BaseActivity;
import jd.dd.waiter.util.TaskLoader;
import jd.dd.waiter.util.album.Image;

import me.tangke.navigationbar.NavigationBar;

/**
 * 图片选择
 */
public class ActivityImageSelect extends BaseActivity implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener, LoaderManager.LoaderCallbacks<ArrayList<Image>>, ViewPager.OnPageChangeListener {
    /**
     * Extra key for the image list, used both for the incoming list and for the result.
     */
    public static final String EXTRA_IMAGE_PATHES = "ImagePathes";
    /**
     * Result extra that holds whether the original-image box was checked.
     */
    public static final String EXTRA_SHOW_ORIGINAL = "ShowOriginal";
    private ArrayList<Image> mImages;
    private ImageSelectViewPagerAdapter mPagerAdapter;

    private ViewPager mViewPager;
    private CheckBox mSelectedMark;
    private CheckBox mOriginalMark;
    private Button mConfirmButton;

    /**
     * Image on the current page: the selection check box writes to it, and file sizes are read
     * from its path.
     */
    private Image mCurrentImage;

    /**
     * Original-image choice, shared across pages and returned with the result.
     */
    private boolean mShowOriginal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView leads to onContentChanged, where all view setup happens.
        setContentView(R.layout.dd_activity_image_select);
    }

    public static Intent getIntent(Context context, ArrayList<Image> images) {
        Intent intent = new Intent(context, ActivityImageSelect.class);
        // The list goes in as a Serializable, which is why onContentChanged reads it with
        // getSerializableExtra.
        intent.putExtra(EXTRA_IMAGE_PATHES, images);
        return intent;
    }

    @Override
    public void onContentChanged() {
        NavigationBar navBar = getNavigationBar();
        navBar.setDisplayOptions(navBar.getDisplayOptions() | NavigationBar.DISPLAY_CUSTOM);
        navBar.setCustomView(getLayoutInflater().inflate(R.layout.dd_layout_navigation_button, null, false),
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.RIGHT | Gravity.CENTER_VERTICAL));

        findViewById(R.id.navigationButton).setOnClickListener(this);

        mImages = (ArrayList<Image>) getIntent().getSerializableExtra(EXTRA_IMAGE_PATHES);

        mViewPager = (ViewPager) findViewById(R.id.viewPager);
        mSelectedMark = (CheckBox) findViewById(R.id.selectedMark);
        mOriginalMark = (CheckBox) findViewById(R.id.originalMark);
        // The box starts checked; onPageSelected then syncs it with each Image's own flag.
        mSelectedMark.setChecked(true);
        mSelectedMark.setOnCheckedChangeListener(this);
        mOriginalMark.setOnCheckedChangeListener(this);
        initData();
    }

    private void initData() {
        mPagerAdapter = new ImageSelectViewPagerAdapter(this, mImages);
        mViewPager.setAdapter(mPagerAdapter);
        mViewPager.setOnPageChangeListener(this);
        // Runs the first-page setup by hand, since the pager does not report its first page; with
        // a null or empty list this finishes the activity.
        onPageSelected(0);
    }

    private void showConfirmText() {
        if (mConfirmButton == null) {
            return;
        }
        int selectCount = getSelectedCount();
        if (selectCount > 0) {
            mConfirmButton.setText("发送" + "(" + selectCount + ")");
        } else {
            mConfirmButton.setText("发送");
        }
    }

    private int getSelectedCount() {
        if (mImages == null) {
            return 0;
        }
        return mImages.size();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Leaving with back clears the pending photo path and the send flag in the shared
            // AppConfig before the default back handling.
            AppConfig.getInst().mPhotoPath = null;
            AppConfig.getInst().mSendPhoto = false;
        }
        return super.onKeyDown(keyCode, event);
    }

    private String getFileSizeString() {
        long size = 0;
        // The size stays 0 when there is no current image or its file is missing, and 0 is still
        // formatted.
        if (mCurrentImage != null) {
            File file = new File(mCurrentImage.path);
            if (file.exists()) {
                size = file.length();
            }
        }
        return CommonUtil.formatSizeShow(size);
    }

    private String getFileSizeString2(String path) {
        File file = new File(path);
        long size = file.exists() ? file.length() : 0;
        return CommonUtil.formatSizeShow(size);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (mOriginalMark == buttonView) {
            mShowOriginal = isChecked;
            // The label shows the current file's size when the box is checked and an empty size
            // when it is unchecked.
            buttonView.setText(getString(R.string.label_original_image, isChecked ? getFileSizeString() : ""));
        } else {
            if (mCurrentImage != null) {
                // Any other check box is the selection mark, which writes to the current image.
                mCurrentImage.setChecked(isChecked);
            }
        }
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        // A page past the end of the list, or no list at all, ends the activity.
        if (mImages == null || i >= mImages.size()) {
            finish();
            return;
        }
        // The title is one-based, so page index 0 of 4 shows 1/4.
        getNavigationBar().setTitle((i + 1) + "/" + mImages.size());
        mCurrentImage = mImages.get(i);
        // The listener is detached while the box is set from the image, so this sync does not call
        // onCheckedChanged and write the value back.
        mSelectedMark.setOnCheckedChangeListener(null);
        mSelectedMark.setChecked(mCurrentImage.isChecked());
        mSelectedMark.setOnCheckedChangeListener(this);
        // The original box keeps the same state on every page; only its size label is refreshed
        // for the new image.
        mOriginalMark.setChecked(mShowOriginal);
        if (mShowOriginal) {
            mOriginalMark.setText(getString(R.string.label_original_image, getFileSizeString2(mCurrentImage.path)));
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void onClick(View v) {
        if (R.id.navigationButton == v.getId()) {
            // restartLoader drops any earlier run, so each tap builds the checked list again.
            getSupportLoaderManager().restartLoader(0, null, this);
        }
    }

    @Override
    public Loader<ArrayList<Image>> onCreateLoader(int id, Bundle args) {
        // A progress dialog shows while the thumbnails are written; onLoadFinished dismisses it.
        showRequestDialog();
        return new TaskLoader<ArrayList<Image>>(ActivityImageSelect.this, new Callable<ArrayList<Image>>() {
            @Override
            public ArrayList<Image> call() throws Exception {
                ArrayList<Image> result = new ArrayList<Image>();
                for (Image image : mImages) {
                    // Only checked images are kept, in list order.
                    if (image.isChecked()) {
                        result.add(image);
                    }
                }
                File cacheDir = new File(FileUtils.getDirTemporary());
                for (Image image : result) {
                    // An image that already has a thumbnail keeps it as it is.
                    if (image.thumbnailPath != null) {
                        continue;
                    }
                    // get blocks until Glide has decoded the image for a requested size of 480 by
                    // 480.
                    Bitmap bitmap = Glide.with(ActivityImageSelect.this).asBitmap()
                            .load(image.path)
                            .into(480, 480).get();
                    // Without a name, the current time in milliseconds becomes the file name; the
                    // image id prefixes it.
                    String fileName = image.id + "_" + (image.name != null ? image.name : String.valueOf(System.currentTimeMillis()));
                    File file = new File(cacheDir, fileName);
                    FileOutputStream fos = new FileOutputStream(file);
                    try {
                        // Compresses to JPEG at quality 80; the finally closes the stream even
                        // when compress or flush throws.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
                        fos.flush();
                    } finally {
                        fos.close();
                    }
                    // The absolute path is stored on the Image, so a later run skips this image.
                    image.thumbnailPath = file.getAbsolutePath();
                }
                return result;
            }
        });
    }

    @Override
    public void onLoadFinished(Loader<ArrayList<Image>> loader, ArrayList<Image> data) {
        dismissRequestDialog();
        // With nothing checked the list is empty: a message is shown and the activity stays open.
        if (data == null || data.isEmpty()) {
            showMsg(getString(R.string.notification_empty_image));
        } else {
            Intent intent = new Intent();
            intent.putExtra(EXTRA_IMAGE_PATHES, data);
            // The result carries the checked images with their thumbnail paths and the original
            // flag, and then the activity closes.
            intent.putExtra(EXTRA_SHOW_ORIGINAL, mShowOriginal);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void onLoaderReset(Loader<ArrayList<Image>> loader) {

    }
}
