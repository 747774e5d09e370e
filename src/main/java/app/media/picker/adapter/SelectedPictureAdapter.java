/*
 * Shows the chosen media as a strip of thumbnails, each with a delete control, and forwards
 * thumbnail and delete taps to a SelectedPictureListener. The list is held by reference, not
 * copied, from both the constructor and setItems, so after changing it the caller must notify for
 * the strip to match. The list must be non-null, because the count reads its size directly.
 */
package app.media.picker.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.mediamaker.R;
import com.jd.lib.mediamaker.jack.image.AmImage;
import com.jd.lib.mediamaker.picker.entity.LocalMedia;

import java.util.ArrayList;

public class SelectedPictureAdapter extends RecyclerView.Adapter {
    /**
     * Used only to inflate item views.
     */
    public final Context context;
    public ArrayList<LocalMedia> items = new ArrayList<>();
    /**
     * Read at tap time, so a listener set later still receives taps; while null, taps are dropped.
     */
    public SelectedPictureListener listener;

    public interface SelectedPictureListener {

        void onPictureClick(LocalMedia media);

        void onDeleteClick(LocalMedia media);
    }

    public void setListener(SelectedPictureListener listener) {
        this.listener = listener;
    }

    public SelectedPictureAdapter(Context context, ArrayList<LocalMedia> images) {
        this.context = context;
        this.items = images;
    }

    /**
     * Swaps the reference and redraws every item.
     */
    public void setItems(ArrayList<LocalMedia> data) {
        this.items = data;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SelectedViewHolder viewHolder = (SelectedViewHolder) holder;
        bindSelectedViewHolder(viewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createSelectedViewHolder(viewGroup, i);
    }

    /**
     * 创建Item
     */
    public SelectedViewHolder createSelectedViewHolder(ViewGroup viewGroup, int i) {
        View root = LayoutInflater.from(context).inflate(R.layout.picker_item_select_picture, null);
        return new SelectedViewHolder(root);
    }

    /**
     * 设置Item内容
     */
    public void bindSelectedViewHolder(SelectedViewHolder selectedViewHolder, int position) {
        // The holder's live position is used, and positions past the end are skipped.
        int adapterPosition = selectedViewHolder.getAdapterPosition();
        if (adapterPosition >= getItemCount()) {
            return;
        }
        final LocalMedia media = items.get(adapterPosition);
        // Null entries and entries with an empty path are left with no image and no click
        // listeners.
        selectedViewHolder.pictureImage.setImageURI((String) null);
        selectedViewHolder.deleteContainer.setOnClickListener(null);
        selectedViewHolder.itemView.setOnClickListener(null);
        if (media == null) {
            return;
        }
        String pictureUrl = media.getPath();

        if (TextUtils.isEmpty(pictureUrl)) {
            return;
        }
        // A non-empty path is loaded as a local file URI over a transparent placeholder.
        AmImage.displayImage("file://" + pictureUrl, selectedViewHolder.pictureImage, android.R.color.transparent);
        // Both handlers capture this row's media object, not its position.
        selectedViewHolder.deleteContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDeleteClick(media);
                }
            }
        });
        selectedViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onPictureClick(media);
                }
            }
        });
    }

    /**
     * Holds the thumbnail and the delete container, looked up once per row.
     */
    public static class SelectedViewHolder extends RecyclerView.ViewHolder {
        public SimpleDraweeView pictureImage;
        public RelativeLayout deleteContainer;

        public SelectedViewHolder(View root) {
            super(root);
            pictureImage = root.findViewById(R.id.lib_ec_select_picture);
            deleteContainer = root.findViewById(R.id.lib_ec_delete_icon_container);
            ImageView imageBorder = root.findViewById(R.id.lib_ec_select_picture_border);
        }
    }
}
