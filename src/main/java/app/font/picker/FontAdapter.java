/*
 * Shows font thumbnails in a RecyclerView where each row's state comes from its ReBean: a download
 * icon, a progress circle, or neither, plus a highlight for the selected row. A tap toggles
 * selectedPosition, redraws the old and new rows and passes the choice to updateSelection.
 * updateSelection reports a font that is already on disk to the listener at once; otherwise it
 * starts a download whose callbacks write isDownloading and downloadProgress onto the bean and
 * post row refreshes through the hosting Activity. selectedBean is shared by tap handling and
 * download completion, so a finished download is reported only if its bean is still the selected
 * one.
 */
package app.font.picker;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.lib.arvrlib.download.Md5Encode;
import com.jd.lib.arvrlib.download.VAErrorException;
import com.jd.lib.mediamaker.R;
import com.jd.lib.mediamaker.editer.video.view.ProgressCircle;
import com.jd.lib.mediamaker.jack.image.AmImage;
import com.jd.lib.mediamaker.pub.data.ReBean;
import com.jd.lib.mediamaker.utils.FileUtils;
import app.download.Downloader;
import app.util.ToastUtils;

import java.util.ArrayList;
import java.util.Locale;

public class FontAdapter extends RecyclerView.Adapter<FontAdapter.FontViewHolder> {
    /**
     * Index of the highlighted row, or -1 for none; bindItem compares each row's position with it
     * to pick the background.
     */
    public int selectedPosition = -1;
    public final Context context;
    /**
     * Last bean passed to updateSelection; used to ignore a repeated selection and to decide
     * whether a finished download is still wanted.
     */
    public ReBean selectedBean;
    public final LayoutInflater inflater;
    public final OnFontSelectListener listener;
    public final ArrayList<ReBean> beans = new ArrayList<>();
    /**
     * Time of the last accepted tap, shared by every row, so the 500 ms debounce applies across
     * the whole list rather than per item.
     */
    public long lastClickTime = 0;

    public interface OnFontSelectListener {
        void onFontSelected(ReBean bean);
    }

    public FontAdapter(Context context, OnFontSelectListener listener) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
    }
    @NonNull
    @Override
    public FontViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public FontViewHolder createHolder(ViewGroup parent, int viewType) {
        return new FontViewHolder(inflater.inflate(R.layout.mm_font_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull FontViewHolder holder, int position) {
        bindItem(holder, position);
    }

    /**
     * The bounds check lets callers pass -1 (no selection) or an index past the end without
     * effect.
     */
    public void notifyItemAt(int position) {
        if (position >= 0 && position < getItemCount()) {
            notifyItemChanged(position, false);
        }
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    public void setItems(ArrayList<ReBean> items) {
        beans.clear();
        if (items != null) {
            beans.addAll(items);
        }
        notifyDataSetChanged();
    }
    
    public void bindItem(@NonNull final FontViewHolder viewHolder, final int position) {
        // Reads the holder's current adapter position instead of the bound argument, and stops
        // when it is past the end of the list.
        int pos = viewHolder.getAdapterPosition();
        if (pos >= getItemCount()) return;
        
        final ReBean bean = beans.get(pos);
        
        // Four row states: no fileUrl means nothing to download; file already on disk clears a
        // stale isDownloading flag; a running download shows downloadProgress out of 100;
        // otherwise the download icon invites a tap.
        if (TextUtils.isEmpty(bean.fileUrl)) {
            viewHolder.downloadIcon.setVisibility(View.GONE);
            viewHolder.progressCircle.setVisibility(View.GONE);
        } else {
            if (FileUtils.isFileExist(bean.getPath())) {
                bean.isDownloading = false;
                viewHolder.downloadIcon.setVisibility(View.GONE);
                viewHolder.progressCircle.setVisibility(View.GONE);
            } else if (bean.isDownloading) {
                viewHolder.downloadIcon.setVisibility(View.GONE);
                viewHolder.progressCircle.setVisibility(View.VISIBLE);
                viewHolder.progressCircle.setProgress(bean.downloadProgress, 100);
            } else {
                viewHolder.downloadIcon.setVisibility(View.VISIBLE);
                viewHolder.progressCircle.setVisibility(View.GONE);
            }
        }

        viewHolder.container.setBackgroundResource(
                pos == selectedPosition ? R.drawable.mm_filter_b : android.R.color.transparent);
        
        AmImage.displayImage(bean.picUrl, viewHolder.image, R.drawable.mm_default_gray);
        
        // Example: with row 2 selected, tapping row 5 refreshes rows 2 and 5 and calls
        // updateSelection(5, bean); tapping row 5 again sets -1, refreshes row 5 and calls
        // updateSelection(-1, null).
        viewHolder.image.setOnClickListener(view -> {
            if (Math.abs(System.currentTimeMillis() - lastClickTime) < 500) return;
            lastClickTime = System.currentTimeMillis();

            int oldPosition = selectedPosition;
            selectedPosition = selectedPosition == pos ? -1 : pos;
            
            notifyItemAt(oldPosition);
            notifyItemAt(selectedPosition);
            
            updateSelection(selectedPosition, selectedPosition < 0 ? null : bean);
        });
    }

    /**
     * 在UI线程上安全地通知Item变化
     */
    public final void notifyItemSafely(final int position) {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (!activity.isFinishing()) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        notifyItemAt(position);
                    }
                });
            }
        }
    }

    /**
     * 在UI线程上执行Runnable
     */
    public final void runOnUiThread(Runnable runnable) {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (!activity.isFinishing()) {
                activity.runOnUiThread(runnable);
            }
        }
    }

    /**
     * A null bean, or one without fileUrl, is reported to the listener as null. Reselecting the
     * same non-null bean does nothing, and a bean already downloading is not downloaded again.
     */
    public void updateSelection(int position, ReBean bean) {
        if (bean != null && bean.equals(selectedBean)) {
            return;
        }
        selectedBean = bean;
        if (bean != null && !TextUtils.isEmpty(bean.fileUrl)) {
            final String path = bean.getPath();
            if (FileUtils.isFileExist(path)) {
                // 文件已存在，直接通知字体被选中
                if (listener != null) {
                    listener.onFontSelected(bean);
                }
            } else {
                // 文件不存在，需要下载
                if (bean.isDownloading) {
                    return; // 正在下载中，不重复下载
                }
                // Each callback captures position at call time and refreshes that row, so the
                // row's icons follow the bean's download flags.
                Downloader.ins().download(bean.fileUrl, path, false, new Downloader.DownloadCallback() {
                    @Override
                    public void onStart(String url) {
                        // 下载开始，更新状态并显示进度条
                        bean.isDownloading = true;
                        bean.downloadProgress = 0;
                        notifyItemSafely(position);
                    }

                    @Override
                    public void onProgress(String url, long total, long current) {
                        // Whole percent, e.g. total 2,000,000 and current 500,000 gives 50; only
                        // rises are applied, so repeated or lower values cause no redraw.
                        int progress = (int) ((current * 100L) / total);
                        if (bean.downloadProgress < progress) {
                            bean.isDownloading = true;
                            bean.downloadProgress = progress;
                            notifyItemSafely(position);
                        }
                    }

                    @Override
                    public void onEnd(String url) {
                        // 下载完成，更新状态并隐藏进度条
                        bean.isDownloading = false;
                        // When fileMd5 is set and the file's checksum differs ignoring case, the
                        // file is deleted, the row redrawn with the download icon again, an error
                        // toast shown, and the font not reported.
                        String checkFileMd5 = Md5Encode.md5sum(bean.getPath());
                        if (!TextUtils.isEmpty(bean.fileMd5) && !TextUtils.isEmpty(bean.fileMd5) && !checkFileMd5.toLowerCase().equals(bean.fileMd5.toLowerCase(Locale.ROOT))) {
                            FileUtils.deleteFile(bean.getPath());
                            notifyItemSafely(position);
                            runOnUiThread(() -> {
                                if (context != null) {
                                    ToastUtils.showToast(context, "字体下载出错，请重试");
                                }
                            });
                            return;
                        }
                        notifyItemSafely(position);
                        // The user may have picked another font while this one downloaded; only
                        // the still-selected bean reaches the listener.
                        if (!bean.equals(selectedBean)) {
                            return;
                        }
                        if (listener != null) {
                            listener.onFontSelected(bean);
                        }
                    }

                    @Override
                    public void onStop(String url) {
                        // 下载中止，隐藏进度条
                        bean.isDownloading = false;
                        // Unlike onError, a stop resets progress to 0; after an error the next
                        // download's onStart resets it.
                        bean.downloadProgress = 0;
                        notifyItemSafely(position);
                    }

                    @Override
                    public void onError(String url, VAErrorException e) {
                        // 下载错误，隐藏进度条
                        bean.isDownloading = false;
                        notifyItemSafely(position);
                    }
                });
            }
        } else if (listener != null) {
            listener.onFontSelected(null);
        }
    }

    /**
     * Moves the highlight to the item with the same file path without calling the listener or
     * changing selectedBean; if nothing matches, the highlight stays where it was, and an empty
     * list, null bean or bean without fileUrl clears it.
     */
    public void highlightBean(ReBean bean) {
        if (beans.size() > 0 && bean != null && !TextUtils.isEmpty(bean.fileUrl)) {
            for (int i = 0; i < beans.size(); i++) {
                ReBean item = beans.get(i);
                if (item.getPath().equals(bean.getPath())) {
                    final int previous = selectedPosition;
                    selectedPosition = i;
                    notifyItemAt(previous);
                    notifyItemAt(selectedPosition);
                    break;
                }
            }
        } else {
            final int previous = selectedPosition;
            selectedPosition = -1;
            notifyItemAt(previous);
        }
    }
    
    /**
     * Clearing selectedBean as well means a later tap on the same font is not ignored by
     * updateSelection's equality check.
     */
    public void clearSelection() {
        final int oldPosition = selectedPosition;
        selectedPosition = -1;
        selectedBean = null;
        notifyItemChanged(oldPosition, false);
    }

    /**
     * Caches the views of one mm_font_item row so binding does not repeat the lookups.
     */
    public static class FontViewHolder extends RecyclerView.ViewHolder {
        public ViewGroup container;
        public ImageView image;
        public ImageView downloadIcon;
        public ProgressCircle progressCircle;

        public FontViewHolder(View view) {
            super(view);
            container = view.findViewById(R.id.flayout);
            image = view.findViewById(R.id.imageView);
            downloadIcon = view.findViewById(R.id.iv_download);
            progressCircle = view.findViewById(R.id.progress_circle);
        }
    }
}
