/*
 * Fills a grid of local photos or videos for one album type. Each cell shows a thumbnail, a
 * selection number, a video duration and overlays for disabled or picked items, and a special item
 * can show an add button instead. Selection is not stored here: each bind asks the
 * MediaSelectCallback for the selected list and index and writes the picked flag onto the item.
 * Unknown video lengths are read on a background pool by DurationLoader, which then posts a
 * refresh of that cell to the main thread. Taps go out through the two listeners.
 */
package app.media.picker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.mediamaker.R;
import com.jd.lib.mediamaker.jack.image.AmImage;
import com.jd.lib.mediamaker.picker.MediaPickerParam;
import com.jd.lib.mediamaker.picker.entity.LocalMedia;
import com.jd.lib.mediamaker.pub.MmType;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

import app.media.concurrent.ExecutorUtils;
import app.media.picker.util.DurationUtils;
import app.media.picker.util.MediaFileUtils;

/**
 * 媒体列表数据适配器
 */
public class MediaAdapter  extends RecyclerView.Adapter  {
    /**
     * Created by getExecutor on the first video with an unknown length, then reused for every
     * later lookup.
     */
    public ExecutorService executor;
    /**
     * Adapter-owned list; setItems copies entries into it, and item taps hand this same list to
     * the listener.
     */
    public ArrayList<LocalMedia> items = new ArrayList<>();
    public MediaPickerParam pickerParam;
    /**
     * showCheckBox, selectable and checkable are read on each bind, so a change shows only after
     * cells are rebound.
     */
    public boolean showCheckBox = true;
    public boolean selectable;
    public boolean checkable = true;
    public MmType.ALBUM albumType = MmType.ALBUM.IMAGE;
    public LayoutInflater inflater;

    public MediaItemListener itemListener;
    public MediaSelectCallback selectListener;
    /**
     * Side length in pixels for square cells; 0 or less keeps the layout's own sizes.
     */
    public int itemSize;

    /**
     * Owner of the selection: it supplies the selected list and each item's order, and receives
     * checkbox taps together with whether the item passed the type check.
     */
    public interface MediaSelectCallback {
        void onSelectChange(boolean validSelect, LocalMedia media);

        List<LocalMedia> getSelectedMediaDataList();

        int getSelectedIndex(LocalMedia data);
    }


    public interface MediaItemListener {

        void onPictureItemClick(boolean validSelect, ArrayList<LocalMedia> items, int position, View photoImageView);

        void onGoSystemAlbumClick(LocalMedia media);
    }

    public void setItemListener(MediaItemListener itemListener) {
        this.itemListener = itemListener;
    }

    public void setSelectListener(MediaSelectCallback selectListener) {
        this.selectListener = selectListener;
    }

    public MediaAdapter(Context context, MediaPickerParam pickerParam, MmType.ALBUM albumType) {
        this.pickerParam = pickerParam;
        this.albumType = albumType;
        inflater = LayoutInflater.from(context);
    }

    public void setShowCheckBox(boolean showCheckBox) {
        this.showCheckBox = showCheckBox;
    }

    public boolean isSelectable() {
        return selectable;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    public ExecutorService getExecutor() {
        if (executor == null) {
            executor = ExecutorUtils.newExecutor(5, 5);
        }
        return executor;
    }

    /**
     * A null list is ignored and the current items stay; otherwise the entries are copied and the
     * grid is redrawn.
     */
    public void setItems(ArrayList<LocalMedia> list) {
        if (list != null) {
            this.items.clear();
            this.items.addAll(list);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MediaViewHolder mediaViewHolder = (MediaViewHolder) holder;
        bindMediaViewHolder(mediaViewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createMediaViewHolder(viewGroup, i);
    }

    /**
     * 创建Item
     */
    public MediaViewHolder createMediaViewHolder(ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.picker_item_media_view, null);
        return new MediaViewHolder(view);
    }

    /**
     * 设置Item内容
     */
    public void bindMediaViewHolder(final MediaViewHolder mediaViewHolder, final int i) {
        // The holder's live position is used, and stale positions past the end are skipped.
        final int adapterPosition = mediaViewHolder.getAdapterPosition();
        if (adapterPosition >= getItemCount()) {
            return;
        }
        if (itemSize > 0) {
            // Only when all three views sit in FrameLayouts does one params object, itemSize by
            // itemSize, go to each of them, so the thumbnail and both overlays stay the same
            // square.
            if (mediaViewHolder.photoImage.getLayoutParams() instanceof FrameLayout.LayoutParams &&
                    mediaViewHolder.disabledFloat.getLayoutParams() instanceof FrameLayout.LayoutParams &&
                    mediaViewHolder.usableFloat.getLayoutParams() instanceof FrameLayout.LayoutParams) {
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mediaViewHolder.photoImage.getLayoutParams();
                params.height = params.width = itemSize;

                mediaViewHolder.photoImage.setLayoutParams(params);
                mediaViewHolder.disabledFloat.setLayoutParams(params);
                mediaViewHolder.usableFloat.setLayoutParams(params);
            }
        }

        final LocalMedia media = items.get(adapterPosition);
        // The add cell gets the same square size and a label chosen by album type: photo for
        // IMAGE, video otherwise.
        if (media.getType() == LocalMedia.TYPE_ADD) {
            mediaViewHolder.addButton.getLayoutParams().width = itemSize;
            mediaViewHolder.addButton.getLayoutParams().height = itemSize;
            mediaViewHolder.addText.setText(albumType == MmType.ALBUM.IMAGE ? R.string.mm_add_photo : R.string.mm_add_video);
        }
        final boolean validSelect;
        // validSelect is the type check passed to both listeners: in a VIDEO album the file must
        // be a video; otherwise both its path and its type must be an image.
        if (albumType == MmType.ALBUM.VIDEO) {
            validSelect = MediaFileUtils.isVideo(media.getPath(), media.getPictureType(), true);
        } else {
            validSelect = MediaFileUtils.isImageFile(media.getPath()) && MediaFileUtils.isImageType(media.getPictureType());
        }
        if (media.getType() != LocalMedia.TYPE_ADD) {
            // The picked flag on the shared LocalMedia is rewritten from the callback's list on
            // every bind; an empty or null list clears it, and with no callback it is left as it
            // was.
            if (selectListener != null) {
                List<LocalMedia> data = selectListener.getSelectedMediaDataList();
                if (null != data && data.size() > 0) {
                    if (data.contains(media)) {
                        media.setPicked(true);
                    } else {
                        media.setPicked(false);
                    }
                } else {
                    media.setPicked(false);
                }
            }
            if (MediaFileUtils.isVideo(media.getPath(), media.getPictureType(), false)) {
                mediaViewHolder.durationText.setVisibility(View.VISIBLE);
                // A lookup is queued only while no length is known and none has been tried.
                if (media.getDuration() <= 0 && !media.isCheckedDuration()) {
                    getExecutor().execute(new DurationLoader(this, media, mediaViewHolder, adapterPosition));
                }
                // Shows the current length, which may still be zero until the loader's refresh
                // rebinds this cell.
                mediaViewHolder.durationText.setText(DurationUtils.formatDuration(media.getDuration()));
                // Length in whole seconds; for example, 15500 ms gives 15.
                long d = (long) Math.floor(media.getDuration() / 1000);
                long videoMinS = pickerParam.videoMinTime;
                long videoMaxS = pickerParam.videoMaxTime;
                mediaViewHolder.checkedLayout.setVisibility(showCheckBox ? View.VISIBLE : View.GONE);
                boolean isSizeLimit = pickerParam.maxVideoFileSizeMB > 0;
                // A video is allowed when no length limits are set, when its seconds lie in the
                // inclusive min..max range, or when a file-size limit is set, which bypasses the
                // length check. Example: min 3, max 60 and 75 seconds with no size limit shows the
                // overlay and hides the checkbox.
                if ((videoMinS <= 0 && videoMaxS <= 0) || (videoMinS <= d && d <= videoMaxS) || isSizeLimit) {
                    // For an allowed video, the overlay follows selectable.
                    mediaViewHolder.disabledFloat.setVisibility(selectable ? View.VISIBLE : View.GONE);
                } else {
                    mediaViewHolder.disabledFloat.setVisibility(View.VISIBLE);
                    mediaViewHolder.checkedLayout.setVisibility(View.GONE);
                }
            } else {
                mediaViewHolder.durationText.setVisibility(View.GONE);
                // With only one item allowed, or with showCheckBox off, the box and its number are
                // hidden.
                mediaViewHolder.checkedLayout.setVisibility(pickerParam.canSelectMediaCount == 1 || !showCheckBox ? View.GONE : View.VISIBLE);
                mediaViewHolder.checkedText.setVisibility(pickerParam.canSelectMediaCount == 1 || !showCheckBox ? View.GONE : View.VISIBLE);
                // This reads as (!selectable && validSelect) || picked: the overlay hides for
                // picked items and for valid items while not selectable, so a selectable, unpicked
                // item shows it.
                mediaViewHolder.disabledFloat.setVisibility(!selectable && validSelect || media.isPicked() ? View.GONE : View.VISIBLE);
            }
            AmImage.displayImage("file://" + media.getPath(), mediaViewHolder.photoImage, android.R.color.transparent);

            if (checkable) {
                // The box is first marked from the picked flag, then, when a callback exists, set
                // from the index it reports: index 0 shows "1", and a negative index clears the
                // text and the mark.
                mediaViewHolder.checkedText.setSelected(media.isPicked());
                mediaViewHolder.usableFloat.setVisibility(media.isPicked() ? View.VISIBLE : View.GONE);
                if (selectListener != null) {
                    if (selectListener.getSelectedIndex(media) >= 0) {
                        mediaViewHolder.checkedText.setText(String.valueOf(selectListener.getSelectedIndex(media) + 1));
                        mediaViewHolder.checkedText.setSelected(true);
                    } else {
                        mediaViewHolder.checkedText.setText("");
                        mediaViewHolder.checkedText.setSelected(false);
                    }
                }
                // Only forwards the tap with validSelect; whether the selection changes is up to
                // the callback.
                mediaViewHolder.checkedLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (selectListener != null && media.getType() != LocalMedia.TYPE_ADD) {
                            selectListener.onSelectChange(validSelect, media);
                        }
                    }
                });

            } else {
                // Without checkable, every media cell is greyed with no box, overriding the
                // visibility set above.
                mediaViewHolder.usableFloat.setVisibility(View.GONE);
                mediaViewHolder.disabledFloat.setVisibility(View.VISIBLE);
                mediaViewHolder.checkedLayout.setVisibility(View.GONE);
            }
        }

        // These handlers are reattached on every bind, so a recycled holder never keeps the
        // previous item's media or position.
        mediaViewHolder.addButton.setVisibility(media.getType() == LocalMedia.TYPE_ADD ? View.VISIBLE : View.GONE);
        mediaViewHolder.addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemListener != null) {
                    itemListener.onGoSystemAlbumClick(media);
                }
            }
        });
        mediaViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemListener != null) {
                    // Passes the whole item list with the position captured at bind time.
                    itemListener.onPictureItemClick(validSelect, items, adapterPosition, mediaViewHolder.photoImage);
                }
            }
        });
    }

    public void setItemSize(int itemSize) {
        this.itemSize = itemSize;
    }

    public void setCheckable(boolean checkable) {
        this.checkable = checkable;
    }


    /**
     * 内部图片Holder
     */
    public static class MediaViewHolder extends RecyclerView.ViewHolder {

        public View addButton;
        public TextView addText;
        public SimpleDraweeView photoImage;
        public View disabledFloat;
        public View usableFloat;
        public TextView checkedText;
        public LinearLayout checkedLayout;
        public TextView durationText;

        public MediaViewHolder(View itemView) {
            super(itemView);
            addButton = itemView.findViewById(R.id.mll_add);
            addText = itemView.findViewById(R.id.tv_add);
            photoImage = itemView.findViewById(R.id.lib_ec_photo_album_image);
            disabledFloat = itemView.findViewById(R.id.select_disabled_float_view);
            usableFloat = itemView.findViewById(R.id.select_usable_float_view);
            checkedText = itemView.findViewById(R.id.lib_ec_photo_album_checked);
            checkedLayout = itemView.findViewById(R.id.lib_ec_photo_album_checked_layout);
            durationText = itemView.findViewById(R.id.lib_ec_tv_duration);
        }
    }

    /**
     * Runs on the executor pool. It reads the video length from the file and records that a lookup
     * happened. On success it stores the length and posts a refresh through the holder's duration
     * view, so the adapter is notified on the main thread.
     */
    private class DurationLoader implements Runnable {

        private final MediaAdapter adapter;
        private final LocalMedia media;
        private final MediaViewHolder holder;
        private final int position;

        DurationLoader(MediaAdapter adapter, LocalMedia media, MediaViewHolder holder, int position) {
            this.adapter = adapter;
            this.media = media;
            this.holder = holder;
            this.position = position;
        }

        @Override
        public void run() {
            long duration = DurationUtils.getVideoDuration(media.getPath());
            // Set before the result is checked, so a file with no readable length is not queued
            // again on later binds.
            media.setCheckedDuration(true);
            if (duration > 0) {
                media.setDuration(duration);
                if(holder != null && holder.durationText != null) {
                    holder.durationText.post(new DurationRefreshTask(this));
                }
            }
        }

        private class DurationRefreshTask implements Runnable {

            private final DurationLoader loader;

            DurationRefreshTask(DurationLoader loader) {
                this.loader = loader;
            }

            @Override
            public void run() {
                // Notifies the position captured at queue time with a payload, which makes that
                // cell bind again and show the stored length.
                loader.adapter.notifyItemChanged(loader.position, false);
            }
        }
    }
}
