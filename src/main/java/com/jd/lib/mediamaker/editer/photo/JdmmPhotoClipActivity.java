/*
 * Lets the user crop one local photo: it reads a CutPhotoParam from the launching Intent, takes
 * the first listed media item and shows it in a CutImageView with ratio, rotate and reset
 * controls. The image is decoded off the main thread once the cut view has been laid out, then
 * handed back on the UI thread. Confirming takes the clipped bitmap, writes it to a file on a
 * background executor and stores that file as the item's temp path. finishWithResult then either
 * promotes the temp path to the item's real path or deletes it, and returns the list to the caller
 * under Constants.KEY_PARAM.
 */
package com.jd.lib.mediamaker.editer.photo;

import media.maker.internal.common.ui.toast.ToastUtils2;
import media.maker.internal.common.thread.ExecutorUtils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jd.lib.mediamaker.JdmmBaseActivity;
import com.jd.lib.mediamaker.R;
import com.jd.lib.mediamaker.base.OnClickLimitListener;
import com.jd.lib.mediamaker.editer.photo.clip.CutImageType;
import com.jd.lib.mediamaker.editer.photo.clip.CutImageView;
import com.jd.lib.mediamaker.jack.utils.AmDpiUtil;
import com.jd.lib.mediamaker.picker.entity.LocalMedia;
import com.jd.lib.mediamaker.pub.Constants;
import com.jd.lib.mediamaker.utils.BitmapUtil;
import com.jd.lib.mediamaker.utils.FileUtils;
import com.weltetia.common.unification.statusbar.UnStatusBarTintUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class JdmmPhotoClipActivity extends JdmmBaseActivity {
    /**
     * Read from the launch Intent in onCreate; every later method reads its flags and limits
     * without a null check, so it must be set before initViews runs.
     */
    public CutPhotoParam param;
    /**
     * Only the first entry of param.photoPath is cropped; any other entries are ignored.
     */
    public LocalMedia media;
    public List<CutImageType> cutImageTypes;
    /**
     * Ratio now applied to the cut view; starts as the first allowed type and changes only when
     * the view accepts a new ratio.
     */
    public CutImageType cutType = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // With no parameter extra the screen closes at once and no result is set here.
        if (intent != null && intent.hasExtra(Constants.KEY_PARAM)) {
            param = (CutPhotoParam) intent.getParcelableExtra(Constants.KEY_PARAM);

            ArrayList<LocalMedia> photoPath = param.photoPath;
            if (photoPath != null && photoPath.size() > 0) {
                media = photoPath.get(0);
            } else {
                ToastUtils2.show(this, "");
                finish();
                return;
            }

            // The image file must exist on disk before any layout is built; otherwise a toast is
            // shown and the screen closes.
            if (media == null || TextUtils.isEmpty(media.getPath()) || !FileUtils.isFileExist(media.getPath())) {
                ToastUtils2.show(this, "");
                finish();
                return;
            }

            cutImageTypes = param.cutImageTypes;
            // When the caller gives no ratio list, four are offered in this order: free, 4:3, 1:1
            // and 3:4, so the free crop becomes the default.
            if (cutImageTypes == null || cutImageTypes.size() <= 0) {
                cutImageTypes = new ArrayList<>();
                cutImageTypes.add(CutImageType.FREE);
                cutImageTypes.add(CutImageType.C4_3);
                cutImageTypes.add(CutImageType.C1_1);
                cutImageTypes.add(CutImageType.C3_4);
            }

            if (cutImageTypes.size() >= 1 && cutType == null) {
                cutType = cutImageTypes.get(0);
            }

            setContentView(R.layout.mm_photo_cuter);
            // A white status bar is used only when light-mode (dark icon) status bars could be
            // set; otherwise a dark gray one keeps the icons readable.
            if (UnStatusBarTintUtil.setStatusBarLightMode(this)) {
                UnStatusBarTintUtil.setBackgroundColor(this, getResources().getColor(R.color.white));
            } else {
                UnStatusBarTintUtil.setBackgroundColor(this, getResources().getColor(R.color.gray_33));
            }

            initViews();
        } else {
            finish();
        }
    }

    /**
     * Wires every control to the cut view; it relies on param, media, cutImageTypes and cutType
     * already being set by onCreate.
     */
    public final void initViews() {
        TextView cancelView = findViewById(R.id.tv_cancel);
        TextView sureView = findViewById(R.id.tv_sure);
        TextView resetView = findViewById(R.id.tv_reset);
        resetView.setVisibility(param.showCutReset ? View.VISIBLE : View.GONE);

        LinearLayout rotateButton = findViewById(R.id.mBtnRight90);
        rotateButton.setVisibility(param.showCutRotate ? View.VISIBLE : View.GONE);
        LinearLayout.LayoutParams llParams = (LinearLayout.LayoutParams) rotateButton.getLayoutParams();
        // The rotate button takes a weight of 2.74 beside the ratio row when more than one ratio
        // is offered, and 1 otherwise.
        llParams.weight = (cutImageTypes != null && cutImageTypes.size() > 1) ? 2.74f : 1;

        View sep = findViewById(R.id.view_sep);
        sep.setVisibility((param.showCutRotate && cutImageTypes != null && cutImageTypes.size() > 0) ? View.VISIBLE : View.GONE);

        final CutImageView cutImageView = findViewById(R.id.mCutImageView);
        cutImageView.setCutTypeInit(cutType);
        cutImageView.setImageCutRectDrag(param.isImageCutRectDrag);
        cutImageView.setMinImageSize(param.cutMinImageSize);
        cutImageView.setCustomImageRate(param.cutCustomImageRate);

        // The bitmap is loaded only after the first layout pass, so the cut view already has its
        // size; the listener removes itself so later layouts do not reload the image.
        cutImageView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                loadBitmap(cutImageView, media.getEditPath());
                cutImageView.removeOnLayoutChangeListener(this);
            }
        });

        LinearLayout rateLayout = findViewById(R.id.ll_rate);
        // A single allowed ratio leaves nothing to choose, so the whole ratio row is hidden.
        rateLayout.setVisibility(cutImageTypes.size() > 1 ? View.VISIBLE : View.GONE);

        View defaultCutRateView = null;

        ImageView rate1 = findViewById(R.id.iv_cut_auto);
        rate1.setVisibility(cutImageTypes.contains(CutImageType.FREE) ? View.VISIBLE : View.GONE);
        // Each step keeps the first view found whose type equals cutType; since a type matches at
        // most one button, the result is that button, or null when cutType is none of the four.
        View viewSet = cutType == CutImageType.FREE ? rate1 : null;
        defaultCutRateView = defaultCutRateView == null ? viewSet : defaultCutRateView;

        ImageView rate2 = findViewById(R.id.iv_cut_43);
        rate2.setVisibility(cutImageTypes.contains(CutImageType.C4_3) ? View.VISIBLE : View.GONE);
        viewSet = cutType == CutImageType.C4_3 ? rate2 : null;
        defaultCutRateView = defaultCutRateView == null ? viewSet : defaultCutRateView;

        ImageView rate3 = findViewById(R.id.iv_cut_11);
        rate3.setVisibility(cutImageTypes.contains(CutImageType.C1_1) ? View.VISIBLE : View.GONE);
        viewSet = cutType == CutImageType.C1_1 ? rate3 : null;
        defaultCutRateView = defaultCutRateView == null ? viewSet : defaultCutRateView;

        ImageView rate4 = findViewById(R.id.iv_cut_34);
        rate4.setVisibility(cutImageTypes.contains(CutImageType.C3_4) ? View.VISIBLE : View.GONE);
        viewSet = cutType == CutImageType.C3_4 ? rate4 : null;
        defaultCutRateView = defaultCutRateView == null ? viewSet : defaultCutRateView;

        // Highlights the starting ratio; with a null view every visible button is left unselected.
        setSelectedView(rateLayout, defaultCutRateView);

        // Reset later re-highlights this starting button rather than the ratio chosen last.
        final View resetTarget = defaultCutRateView;
        OnClickLimitListener clickLimitListener = new OnClickLimitListener() {
            @Override
            public void onClickLimit(View v) {
                if (cutImageView == null) {
                    return;
                }
                CutImageType clipType = null;
                if (v.getId() == R.id.iv_cut_auto) {
                    clipType = CutImageType.FREE;
                } else if (v.getId() == R.id.iv_cut_43) {
                    clipType = CutImageType.C4_3;
                } else if (v.getId() == R.id.iv_cut_11) {
                    clipType = CutImageType.C1_1;
                } else if (v.getId() == R.id.iv_cut_34) {
                    clipType = CutImageType.C3_4;
                }

                // The view reports whether it took the new ratio; only on RESULT_OK are cutType
                // and the highlight changed, so a refused ratio leaves the old one shown.
                if (cutImageView.setCutType(clipType) == CutImageView.RESULT_OK) {
                    cutType = clipType;
                    JdmmPhotoClipActivity.this.setSelectedView(rateLayout, v);
                } else if (cutImageView.setCutType(clipType) == CutImageView.RESULT_LIMIT) {
                    if (param.cutMinImageSize != null) {
                        String limit = "";
                        // The limit text is "width*height", for example 800*600, only when both
                        // sizes are positive; otherwise the message gets no size text.
                        if (param.cutMinImageSize.width > 0 && param.cutMinImageSize.height > 0) {
                            limit = param.cutMinImageSize.width + "*" + param.cutMinImageSize.height;
                        }
                        ToastUtils2.show(JdmmPhotoClipActivity.this, getString(R.string.mm_rate_limit, limit));
                    }
                }
            }
        };

        rate1.setOnClickListener(clickLimitListener);
        rate2.setOnClickListener(clickLimitListener);
        rate3.setOnClickListener(clickLimitListener);
        rate4.setOnClickListener(clickLimitListener);

        OnClickLimitListener clickListener = new OnClickLimitListener() {
            @Override
            public void onClickLimit(View v) {
                if (v.getId() == R.id.tv_cancel) {
                    finishWithResult(false);
                } else if (v.getId() == R.id.tv_sure) {
                    // Confirm does nothing unless the view says a clip can be taken; the crop flag
                    // is stored with the saved file.
                    if (cutImageView != null && cutImageView.canClip()) {
                        Bitmap bitmap = cutImageView.getClippedImage();
                        saveCrop(bitmap, cutImageView.isCropped());
                    }
                } else if (v.getId() == R.id.tv_reset) {
                    JdmmPhotoClipActivity.this.setSelectedView(rateLayout, resetTarget);
                    // The highlight is moved before the view resets, so both show the starting
                    // ratio again.
                    cutImageView.reset();
                } else if (v.getId() == R.id.mBtnRight90) {
                    // Turns the image a quarter turn; a RESULT_LIMIT return means the minimum
                    // image size would be broken, and the user is told the limit in the same
                    // "width*height" form.
                    int result = cutImageView.rotate(90);
                    if (result == CutImageView.RESULT_LIMIT) {
                        if (param.cutMinImageSize != null) {
                            String limit = "";
                            if (param.cutMinImageSize.width > 0 && param.cutMinImageSize.height > 0) {
                                limit = param.cutMinImageSize.width + "*" + param.cutMinImageSize.height;
                            }
                            ToastUtils2.show(JdmmPhotoClipActivity.this, getString(R.string.mm_rotate_limit, limit));
                        }
                    }
                }
            }
        };
        cancelView.setOnClickListener(clickListener);
        sureView.setOnClickListener(clickListener);
        resetView.setOnClickListener(clickListener);
        rotateButton.setOnClickListener(clickListener);
    }

    @Override
    public void onBackPressed() {
        // Back behaves like cancel, so any leftover temp file is deleted and a non-OK result is
        // returned.
        finishWithResult(false);
    }

    /**
     * A fresh one-thread executor is created per call; isFinishing is checked both before decoding
     * and before touching the view, so a closed screen neither decodes nor updates.
     */
    public final void loadBitmap(final CutImageView cutImageView, final String path) {
        ExecutorUtils.createLoadExecutor(1, 1).execute(new Runnable() {
            @Override
            public void run() {
                if (isFinishing()) {
                    return;
                }

                int screenWidth = AmDpiUtil.getScreenWidth(JdmmPhotoClipActivity.this);
                int screenHeight = AmDpiUtil.getScreenHeight(JdmmPhotoClipActivity.this);
                // The decode is bounded by twice the screen size, for example 2160 by 4680 on a
                // 1080 by 2340 screen.
                final Bitmap bitmap = BitmapUtil.getFitSampleBitmap(JdmmPhotoClipActivity.this, path, screenWidth * 2, screenHeight * 2);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isFinishing()) {
                            return;
                        }
                        if (cutImageView != null) {
                            cutImageView.setBitmap(bitmap);
                        }
                    }
                });
            }
        });
    }

    /**
     * Marks selectView as selected among the visible children of group.
     *
     * @param group
     * @param selectView
     */
    public final void setSelectedView(ViewGroup group, View selectView) {
        // Only visible children change; hidden ratio buttons keep whatever selected state they
        // had.
        int count = group.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = group.getChildAt(i);
            if (child.getVisibility() != View.VISIBLE) {
                continue;
            }
            child.setSelected(selectView == child);
        }
    }

    /**
     * Does nothing when media is null; otherwise the ratio and crop flag ("1" or "0" under
     * ImageIsCrop) are recorded on the item before the file is written.
     */
    public final void saveCrop(final Bitmap clippedBitmap, boolean crop) {
        if (media != null) {
            media.mCutImageType = cutType;
            media.addExtra("ImageIsCrop", crop ? "1" : "0");
            ExecutorUtils.createSaveExecutor(1, 1).execute(new Runnable() {
                @Override
                public void run() {
                    // A missing or recycled bitmap only shows a toast, and the screen stays open
                    // so the user can try again.
                    if (clippedBitmap == null || clippedBitmap.isRecycled()) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils2.show(JdmmPhotoClipActivity.this, "");
                            }
                        });
                    } else {
                        // Writing the file runs on the save executor; a blank path or a file that
                        // does not exist afterwards counts as failure and keeps the screen open.
                        String newPath = FileUtils.saveBitmap(clippedBitmap, null);
                        if (TextUtils.isEmpty(newPath) || !FileUtils.isFileExist(newPath)) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtils2.show(JdmmPhotoClipActivity.this, "");
                                }
                            });
                            return;
                        }
                        // An earlier temp file from this item is deleted before the new path
                        // replaces it, so only the newest crop stays on disk.
                        if (!TextUtils.isEmpty(media.getTempPath())) {
                            FileUtils.deleteFile(media.getTempPath());
                        }
                        media.setTempPath(newPath);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                finishWithResult(true);
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * Must run on the UI thread because it sets the result and finishes; saveCrop posts its call
     * there.
     */
    public void finishWithResult(boolean success) {
        ArrayList<LocalMedia> mediaList = new ArrayList<>();
        if (success) {
            // If success is true but the temp file is gone, the result is still RESULT_OK but the
            // returned list is empty.
            if (media != null && !TextUtils.isEmpty(media.getTempPath()) && FileUtils.isFileExist(media.getTempPath())) {
                if (param.isSavePhotoToAlbum) {
                    FileUtils.insertToAlbum(JdmmPhotoClipActivity.this, media.getTempPath(), false);
                }
                // The temp file becomes the item's real path and the temp field is cleared, so a
                // later cancel will not delete it.
                media.setPath(media.getTempPath());
                media.setTempPath(null);
                mediaList.add(media);
            }
        } else {
            // On cancel any temp crop is deleted with deleteDir and cleared, and the returned list
            // stays empty.
            if (!TextUtils.isEmpty(media.getTempPath())) {
                FileUtils.deleteDir(new File(media.getTempPath()));
                media.setTempPath(null);
            }
        }

        Intent intent = new Intent();
        intent.putParcelableArrayListExtra(Constants.KEY_PARAM, mediaList);
        // Cancel and failure report RESULT_FIRST_USER rather than RESULT_CANCELED; the media list
        // is attached in both cases.
        setResult(success ? Activity.RESULT_OK : Activity.RESULT_FIRST_USER, intent);
        finish();
    }

    /**
     * Opens the clip screen for the given parameters if they are valid.
     */
    public static void start(Activity activity, CutPhotoParam param, int requestCode) {
        // A null or invalid parameter makes the call return silently, with nothing started and no
        // result delivered to the caller.
        if (null == param || !param.isValid()) {
            return;
        }

        Intent intent = new Intent(activity, JdmmPhotoClipActivity.class);
        intent.putExtra(Constants.KEY_PARAM, param);
        activity.startActivityForResult(intent, requestCode);
    }
}
