/*
 * Shows a bottom sheet with a horizontal strip of frames sampled from a video clip, lets the user
 * pick one as the cover, and reports previews, the confirmed frame or a cancel through
 * OnClickButtonListener. onViewCreated builds the CoverAdapter and starts loadThumbnail, which
 * decodes frames on the single worker executor and posts each small thumbnail to the main thread
 * for addCover. Tapping a thumbnail stores its CoverInfo and calls getFrameBitmapWithTime for a
 * full-size preview; OK confirms the picked time and Cancel only notifies. The main thread and
 * worker threads share isThumbnailLoading, mCurrentCoverInfo, mCurrentBitmap and
 * mCurrentBitmapTime. newInstance must set the VideoInfo before the view is created, or
 * loadThumbnail throws and no thumbnails appear.
 */
package com.jd.lib.mediamaker.editer.video;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.lib.mediamaker.R;
import com.jd.lib.mediamaker.editer.video.media.VideoInfo;
import com.jd.lib.mediamaker.editer.video.model.CoverInfo;
import com.jd.lib.mediamaker.pub.data.ReBean;
import com.jd.lib.mediamaker.pub.filter.FilterPresenter;

import internal.media.core.common.util.DensityUtil;
import internal.media.core.common.util.LogUtil;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CoverDialogFragment extends DialogFragment {

    public final static String TAG = CoverDialogFragment.class.getName();

    /**
     * Used by the thumbnail loop and released on its worker thread after the loop, from onDestroy.
     */
    public final MediaMetadataRetriever mRetriever = new MediaMetadataRetriever();
    /**
     * A single thread, so the thumbnail loop and the release queued in onDestroy run one after the
     * other, never at once.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    public Context mContext;
    public OnClickButtonListener mOnClickButtonListener;
    public CoverAdapter mBackgroundAdapter;
    public VideoInfo mVideoInfo;
    /**
     * When non-null, the filter at this path is applied to every preview and thumbnail through
     * FilterPresenter.processFilter; it is null when no VideoInfo was set.
     */
    public ReBean mType;
    public Bitmap mCurrentBitmap;
    /**
     * The frame time, in microseconds, that mCurrentBitmap was decoded for; OK reuses the bitmap
     * only for the same time.
     */
    public long mCurrentBitmapTime;

    /**
     * The cover currently picked; OK confirms its time, in microseconds, or time 0 when it is
     * still null.
     */
    public CoverInfo mCurrentCoverInfo;
    /**
     * Posts thumbnail results to the main thread, where the adapter list may be changed.
     */
    public Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * OK, Cancel and onDestroy clear this to stop the thumbnail loop after its current frame.
     */
    public boolean isThumbnailLoading = true;

    @Override
    public void onStart() {
        super.onStart();
        Dialog d = getDialog();
        if (null != d) {
            // Full width and content height; together with the bottom gravity set in onCreateView
            // this makes a bottom sheet.
            d.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onDetach() {
        mContext = null;
        super.onDetach();
    }

    public void setVideoInfo(VideoInfo videoInfo) {
        mVideoInfo = videoInfo;
    }

    /**
     * 设置点击监听事件
     *
     * @param listener
     */
    public void setOnClickButtonListener(OnClickButtonListener listener) {
        this.mOnClickButtonListener = listener;
    }

    public static CoverDialogFragment newInstance(VideoInfo videoInfo) {
        CoverDialogFragment coverDialog = new CoverDialogFragment();

        coverDialog.setVideoInfo(videoInfo);
        return coverDialog;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A translucent, title-less, fullscreen theme.
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.setCancelable(true);
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(true);
            Window window = dialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.BOTTOM;
            // Assigning replaces every existing window flag with only FLAG_NOT_FOCUSABLE, so the
            // dialog window does not take key focus.
            lp.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            window.setAttributes(lp);
        }
        return inflater.inflate(R.layout.layout_cover_view, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView recyclerView = view.findViewById(R.id.rv_video_frame);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mType = mVideoInfo == null ? null : mVideoInfo.filterType;
        mBackgroundAdapter = new CoverAdapter(mContext);
        mBackgroundAdapter.setOnCoverSelectedListener(new CoverAdapter.OnCoverSelectedListener() {
            @Override
            public void onCoverSelected(CoverInfo coverInfo) {
                if (coverInfo == null) {
                    return;
                }
                mCurrentCoverInfo = coverInfo;
                // Decodes a full-size frame on its own thread; coverInfo.time is already in
                // microseconds because loadThumbnail stores frameTime.
                getFrameBitmapWithTime(false, coverInfo.time);
            }
        });
        recyclerView.setAdapter(mBackgroundAdapter);
        // Any failure while loading, such as a null mVideoInfo, is only printed, so the dialog
        // still opens with an empty strip.
        try {
            loadThumbnail(mVideoInfo);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        view.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The 500 ms debounce shares CoverAdapter.lastClickTime with thumbnail taps, so OK
                // pressed within 500 ms of a tap is ignored; Math.abs also accepts a clock that
                // moved backwards.
                if (Math.abs(System.currentTimeMillis() - CoverAdapter.lastClickTime) > 500) {
                    isThumbnailLoading = false;
                    CoverAdapter.lastClickTime = System.currentTimeMillis();
                    dismissAllowingStateLoss();
                    // Runs after dismissal on a separate thread, so onConfirm arrives later, off
                    // the main thread.
                    getFrameBitmapWithTime(true, mCurrentCoverInfo == null ? 0 : mCurrentCoverInfo.time);
                }
            }
        });

        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isThumbnailLoading = false;
                dismissAllowingStateLoss();
                if (mOnClickButtonListener != null) {
                    mOnClickButtonListener.onCancel();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        try {
            super.onDestroy();
            // Whatever super.onDestroy or release throws is rethrown unchanged through
            // sneakyThrow. release runs on the worker thread, so not while the loop still reads.
            isThumbnailLoading = false;
            if (mRetriever != null) {
                // Queued behind the thumbnail loop on the same executor.
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            mRetriever.release();
                        } catch (Throwable t) {
                            throw sneakyThrow(t);
                        }
                    }
                });
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        // At each call site T is inferred as an unchecked type, so no throws clause is needed; the
        // erased cast lets the original throwable propagate unchanged, and the RuntimeException
        // return type only lets callers write throw.
        throw (T) t;
    }

    public void loadThumbnail(VideoInfo videoInfo) {
        isThumbnailLoading = true;
        // start and end are in milliseconds; each frame time is multiplied by 1000 later because
        // getFrameAtTime takes microseconds.
        final long startTime = videoInfo.start;
        final long duration = videoInfo.end - startTime;
        try {
            // Opened on the calling thread; if it fails, the method returns before any work is
            // queued and the strip stays empty.
            mRetriever.setDataSource(videoInfo.path);
        } catch (Throwable e) {
            e.printStackTrace();
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Clips longer than 60 s get 60 evenly spaced frames, shorter ones one frame per
                // second. Example: 90000 ms gives interval 1500 and 60 frames; 15000 ms gives
                // interval 1000 and 15 frames.
                long interval = duration / 1000f > 60f ? duration / 60 : 1000;
                int size = (int) (duration / (duration <= 0 ? 1000 : interval));
                // At least one frame is always tried: 500 ms gives 500 / 1000 = 0, and a duration
                // of zero or less gives zero or fewer, both raised to 1.
                if (size < 1) {
                    size = 1;
                }
                for (int index = 0; index < size; index++) {
                    // The flag is checked only here, so a frame already being decoded still
                    // finishes and is posted.
                    if (!isThumbnailLoading) {
                        break;
                    }
                    final int finalIndex = index;
                    long time = startTime + finalIndex * interval;
                    try {
                        if (mRetriever == null) {
                            break;
                        }
                        long frameTime = time * 1000L;
                        LogUtil.log(TAG, "finalIndex:" + finalIndex + " getFrameAtTime:" + frameTime);
                        Bitmap frame = mRetriever.getFrameAtTime(frameTime);
                        // Each thumbnail is 42 by 56 dp.
                        int height = DensityUtil.dpToPx(mContext, 56f);
                        int width = DensityUtil.dpToPx(mContext, 42f);
                        // The first frame also becomes the initial preview, at full size and
                        // filtered, and its time is saved so OK without any tap can reuse it. The
                        // unfiltered frame is used when the filter returns null or a recycled
                        // bitmap.
                        if (finalIndex == 0) {
                            if (mOnClickButtonListener != null) {
                                mCurrentBitmapTime = frameTime;
                                Bitmap bitmap = mType == null ? null : FilterPresenter.processFilter(mContext, frame, mType.getPath(), 1f);
                                mOnClickButtonListener.onPreviewChanged(mCurrentBitmap = (bitmap == null || bitmap.isRecycled() ? frame : bitmap));
                            }
                            // No OPTIONS_RECYCLE_INPUT here because the full frame may be the
                            // bitmap just handed out as mCurrentBitmap; later frames recycle their
                            // full-size input.
                            frame = ThumbnailUtils.extractThumbnail(frame, width, height);
                        } else {
                            frame = ThumbnailUtils.extractThumbnail(frame, width, height, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
                        }
                        // 滤镜
                        Bitmap finalFrame = frame;
                        // The filter is applied again to the small thumbnail so the strip matches
                        // the preview.
                        finalFrame = mType == null ? finalFrame : FilterPresenter.processFilter(mContext, finalFrame, mType.getPath(), 1f);
                        Bitmap finalFrame1 = finalFrame;
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                CoverInfo coverInfo = new CoverInfo();
                                coverInfo.cover = finalFrame1;
                                coverInfo.time = frameTime;
                                // The first frame is the pick until a tap replaces it, like the
                                // highlighted item 0; later frames must not replace a tapped one.
                                if (mCurrentCoverInfo == null) {
                                    mCurrentCoverInfo = coverInfo;
                                }
                                // addCover appends in the order the posts run, which is loop
                                // order; finalIndex is used only for the insert notification.
                                mBackgroundAdapter.addCover(finalIndex, coverInfo);
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Decodes the frame at time, in microseconds, and reports it as a preview, or as the
     * confirmation when isOk. Each call creates its own executor, so quick selections can finish
     * out of order; the last to finish sets mCurrentBitmap and mCurrentBitmapTime.
     */
    public void getFrameBitmapWithTime(boolean isOk, long time) {
        // Checked on the caller's thread to avoid starting a thread with no path; checked again
        // below because the worker runs later.
        if (mVideoInfo == null || TextUtils.isEmpty(mVideoInfo.path)) {
            return;
        }
        Executors.newSingleThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // On OK, the bitmap already shown as preview is confirmed without decoding
                    // again when it was decoded for this time; a tapped cover whose preview is
                    // still decoding is decoded here.
                    if (isOk && mOnClickButtonListener != null && mCurrentBitmapTime == time
                            && mCurrentBitmap != null && !mCurrentBitmap.isRecycled()) {
                        mOnClickButtonListener.onConfirm(mCurrentBitmap);
                        return;
                    }
                    if (mVideoInfo == null || TextUtils.isEmpty(mVideoInfo.path)) {
                        return;
                    }
                    // A local retriever that shadows the field, so this decode never shares the
                    // one the thumbnail loop is reading.
                    MediaMetadataRetriever mRetriever = new MediaMetadataRetriever();
                    mRetriever.setDataSource(mVideoInfo.path);
                    Bitmap bitmap = mRetriever.getFrameAtTime(time);
                    if (mType != null) {
                        bitmap = FilterPresenter.processFilter(mContext, bitmap, mType.getPath(), 1f);
                    }
                    // Stored before the callback, so a later OK for the same time reuses this
                    // bitmap instead of decoding again.
                    mCurrentBitmapTime = time;
                    mCurrentBitmap = bitmap;
                    if (mOnClickButtonListener != null) {
                        if (isOk) {
                            mOnClickButtonListener.onConfirm(bitmap);
                        } else {
                            mOnClickButtonListener.onPreviewChanged(bitmap);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Shows the thumbnails with one highlighted item, index 0 at first, and reports taps on other
     * items to OnCoverSelectedListener.
     */
    public static class CoverAdapter extends RecyclerView.Adapter<CoverAdapter.CoverViewHolder> {

        /**
         * Static, so every adapter and the dialog's OK button share one 500 ms debounce window.
         */
        public static long lastClickTime;
        public final Context mContext;
        public ArrayList<CoverInfo> mCoverInfos = new ArrayList<>();
        public int mSelectedPosition = 0;

        public OnCoverSelectedListener mOnCoverSelectedListener;

        public CoverAdapter(Context context) {
            this.mContext = context;
        }

        @Override
        public void onBindViewHolder(@NonNull CoverViewHolder holder, int position) {
            bindCoverItem(holder, position);
        }

        @Override
        public int getItemCount() {
            return mCoverInfos == null ? 0 : mCoverInfos.size();
        }

        @NonNull
        @Override
        public CoverViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.layout_item_cover_view, parent, false);
            return new CoverViewHolder(itemView);
        }

        public void addCover(int position, CoverInfo coverInfo) {
            // Always appends; position only tells RecyclerView where the insert was reported.
            mCoverInfos.add(coverInfo);
            notifyItemInserted(position);
        }

        public void bindCoverItem(@NonNull CoverViewHolder holder, int position) {
            // The holder's current adapter position replaces the bound one; a position past the
            // end of the list binds nothing.
            position = holder.getAdapterPosition();
            if (position >= getItemCount()) {
                return;
            }
            int padding = DensityUtil.dpToPx(mContext, 3f);
            ImageView imageView = holder.imageView;
            final CoverInfo coverInfo = mCoverInfos.get(position);
            if (coverInfo == null) {
                return;
            }

            Bitmap bitmap = coverInfo.cover;

            if (bitmap != null && !bitmap.isRecycled()) {
                imageView.setImageBitmap(bitmap);
            }
            // The selected item gets padding on all four sides and the others only top and bottom,
            // which together with the selected state marks the pick.
            if (mSelectedPosition == position) {
                holder.frameLayout.setSelected(true);
                holder.frameLayout.setPadding(padding, padding, padding, padding);
            } else {
                holder.frameLayout.setSelected(false);
                holder.frameLayout.setPadding(0, padding, 0, padding);
            }
            // Captured at bind time and compared with mSelectedPosition when tapped.
            final int finalPosition = position;
            holder.frameLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Math.abs(System.currentTimeMillis() - lastClickTime) > 500) {
                        lastClickTime = System.currentTimeMillis();
                        // Tapping the item already selected does nothing; otherwise the old and
                        // new items are rebound before the listener is told.
                        if (finalPosition == mSelectedPosition) {
                            return;
                        }
                        notifyItemChanged(mSelectedPosition);
                        mSelectedPosition = finalPosition;
                        notifyItemChanged(mSelectedPosition);
                        if (mOnCoverSelectedListener != null) {
                            mOnCoverSelectedListener.onCoverSelected(coverInfo);
                        }
                    }
                }
            });
        }

        public void setOnCoverSelectedListener(@Nullable OnCoverSelectedListener onCoverSelectedListener) {
            this.mOnCoverSelectedListener = onCoverSelectedListener;
        }

        /**
         * 回调接口
         */
        public interface OnCoverSelectedListener {
            void onCoverSelected(CoverInfo coverInfo);
        }

        /**
         * ViewHolder
         */
        public static class CoverViewHolder extends RecyclerView.ViewHolder {

            public final ImageView imageView;
            public final View frameLayout;

            public CoverViewHolder(@NonNull View itemView) {
                super(itemView);
                imageView = itemView.findViewById(R.id.mImageView);
                frameLayout = itemView.findViewById(R.id.mFlayout);
            }
        }
    }

    /**
     * onConfirm and onPreviewChanged are called from worker threads, not the main thread; onCancel
     * is called on the main thread after dismissal.
     */
    public interface OnClickButtonListener {
        void onConfirm(Bitmap bitmap);

        /**
         * 预览切换回调
         *
         * @param bitmap
         */
        void onPreviewChanged(Bitmap bitmap);

        /**
         * 点击取消回调
         */
        void onCancel();
    }
}
