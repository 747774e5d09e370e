package com.jd.feedback.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.feedback.R;

import java.util.List;

/**
 * The pictures of a feedback in a row, each with a remove button, and an "add" cell after them
 * while there are fewer than MAX_COUNT. The listener loads each picture and hears add and remove.
 */
public class ImageAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int MAX_COUNT = 3;
    private static final int TYPE_IMAGE = 0;
    private static final int TYPE_ADD = 1;

    public final List<T> items;
    public Listener listener;

    public interface Listener {
        void onAddClick();

        void onLoadImage(ImageView view, Object item);

        void onItemRemoved(List list, int index);
    }

    public ImageAdapter(List<T> items) {
        this.items = items;
    }

    public List<T> getItems() {
        return items;
    }

    /** The number of pictures (the add cell not counted). */
    public int getCount() {
        return items.size();
    }

    @Override
    public int getItemCount() {
        return items.size() < MAX_COUNT ? items.size() + 1 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return position < items.size() ? TYPE_IMAGE : TYPE_ADD;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_ADD) {
            return new AddHolder(inflater.inflate(R.layout.feedback_item_add_image, parent, false));
        }
        return new ImageHolder(inflater.inflate(R.layout.feedback_item_image, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof AddHolder) {
            holder.itemView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onAddClick();
                }
            });
            return;
        }
        ImageHolder imageHolder = (ImageHolder) holder;
        if (listener != null) {
            listener.onLoadImage(imageHolder.image, items.get(position));
        }
        imageHolder.delete.setOnClickListener(v -> {
            int index = holder.getAdapterPosition();
            if (index == RecyclerView.NO_POSITION || index >= items.size()) {
                return;
            }
            if (listener != null) {
                listener.onItemRemoved(items, index);
            }
            items.remove(index);
            notifyDataSetChanged();
        });
    }

    static class ImageHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final View delete;

        ImageHolder(View view) {
            super(view);
            image = view.findViewById(R.id.feedback_image);
            delete = view.findViewById(R.id.feedback_image_delete);
        }
    }

    static class AddHolder extends RecyclerView.ViewHolder {
        AddHolder(View view) {
            super(view);
        }
    }
}
