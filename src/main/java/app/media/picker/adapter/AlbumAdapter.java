/*
 * Shows a list of media folders as rows with the folder name, its count and a cover thumbnail, and
 * reports a tapped folder's name with its photo and video lists to an AlbumClickListener.
 * setAlbums replaces the rows and redraws them. Each bind reads the folder at the holder's current
 * position and attaches a fresh click handler, so a recycled row never keeps a previous folder's
 * handler.
 */
package app.media.picker.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.mediamaker.R;
import com.jd.lib.mediamaker.jack.image.AmImage;
import com.jd.lib.mediamaker.picker.entity.LocalMedia;
import com.jd.lib.mediamaker.picker.entity.LocalMediaFolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 相册列表数据适配器
 */
public class AlbumAdapter extends RecyclerView.Adapter {

    /**
     * Adapter-owned copy of the folders; setAlbums clears and refills it, so the caller's list
     * object is not kept.
     */
    public List<LocalMediaFolder> albums = new ArrayList<>();

    /**
     * Read when a row is tapped rather than when it is bound, so a listener set after binding
     * still receives taps; while null, taps are ignored.
     */
    public AlbumClickListener albumClickListener;

    public interface AlbumClickListener {
        void onAlbumSelected(String title, ArrayList<LocalMedia> photos, ArrayList<LocalMedia> videos);
    }

    @Override
    public int getItemCount() {
        return albums == null ? 0 : albums.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AlbumViewHolder albumViewHolder = (AlbumViewHolder) holder;
        bindAlbumViewHolder(albumViewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createAlbumViewHolder(viewGroup, i);
    }

    public AlbumViewHolder createAlbumViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.picker_item_album_view, viewGroup, false);
        return new AlbumViewHolder(itemView);
    }

    public void bindAlbumViewHolder(AlbumViewHolder albumViewHolder, int i) {
        // The holder's current adapter position is used instead of the passed index, and a
        // position at or past the item count (a row bound after the list shrank) is skipped.
        int adapterPosition = albumViewHolder.getAdapterPosition();
        if (adapterPosition >= getItemCount()) {
            return;
        }
        final LocalMediaFolder folder = albums.get(adapterPosition);
        albumViewHolder.nameText.setText(folder.getName());
        // The number shown is the folder's image count.
        albumViewHolder.countText.setText(String.valueOf(folder.getImageNum()));
        // The cover path becomes a local file URI, and the view stays transparent until the image
        // loads.
        AmImage.displayImage("file://" + folder.getFirstImagePath(), albumViewHolder.thumbnail, android.R.color.transparent);

        albumViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (albumClickListener != null) {
                    albumClickListener.onAlbumSelected(folder.getName(), folder.getPhotoList(), folder.getVideoList());
                }
            }
        });
    }

    /**
     * The list must be non-null, since addAll throws on null; an empty list removes every row.
     */
    public void setAlbums(List<LocalMediaFolder> list) {
        albums.clear();
        albums.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * 设置相册点击事件
     */
    public void setAlbumClickListener(AlbumClickListener albumClickListener) {
        this.albumClickListener = albumClickListener;
    }

    /**
     * 相册条目Holder
     */
    public static class AlbumViewHolder extends RecyclerView.ViewHolder {

        public TextView nameText;
        public TextView countText;
        public SimpleDraweeView thumbnail;

        public AlbumViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.tv_album_name);
            countText = (TextView) itemView.findViewById(R.id.tv_album_media_count);
            thumbnail = (SimpleDraweeView) itemView.findViewById(R.id.iv_album_thumbnail);
        }
    }
}
