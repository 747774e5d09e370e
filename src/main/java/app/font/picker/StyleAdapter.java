/*
 * Shows text-style thumbnails in a RecyclerView with one highlighted row and no download step. A
 * tap, debounced at 500 ms across all rows, toggles selectedPosition, redraws the old and new rows
 * and hands the listener the selected StyleBean or null. selectStyle and clearSelection move or
 * drop the highlight from outside without calling the listener.
 */
package app.font.picker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.lib.mediamaker.R;
import com.jd.lib.mediamaker.editer.photo.paste.fonts.data.StyleBean;
import com.jd.lib.mediamaker.jack.image.AmImage;

import java.util.ArrayList;

public class StyleAdapter extends RecyclerView.Adapter<StyleAdapter.StyleViewHolder> {
    /**
     * Index of the highlighted row, or -1 for none.
     */
    public int selectedPosition = -1;
    public final ArrayList<StyleBean> styles = new ArrayList<>();
    public final LayoutInflater inflater;
    public OnStyleSelectListener listener;
    /**
     * Time of the last accepted tap for all rows; taps within 500 ms of it are ignored.
     */
    public long lastClickTime = 0;

    public interface OnStyleSelectListener {
        void onStyleSelected(StyleBean bean);
    }

    public StyleAdapter(Context context, OnStyleSelectListener listener) {
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    @NonNull
    @Override
    public StyleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public StyleViewHolder createHolder(ViewGroup parent, int viewType) {
        return new StyleViewHolder(inflater.inflate(R.layout.mm_font_style_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull StyleViewHolder holder, int position) {
        bindItem(holder, position);
    }

    @Override
    public int getItemCount() {
        return styles.size();
    }

    public void setStyles(ArrayList<StyleBean> styleList) {
        styles.clear();
        if (styleList != null) {
            styles.addAll(styleList);
        }
        notifyDataSetChanged();
    }

    /**
     * Uses the holder's current adapter position rather than the argument and stops if it lies
     * past the end of the list.
     */
    public void bindItem(@NonNull final StyleViewHolder holder, final int position) {
        int pos = holder.getAdapterPosition();
        if (pos >= getItemCount()) return;
        
        final StyleBean style = styles.get(pos);
        holder.container.setBackgroundResource(
                pos == selectedPosition ? R.drawable.mm_filter_b : android.R.color.transparent);
        
        AmImage.displayImage(style.pic, holder.image, R.drawable.mm_default_gray);
        
        // Tapping the selected row deselects it. Example: with row 1 selected, tapping row 3
        // redraws rows 1 and 3 and reports styles.get(3); tapping row 3 again redraws it and
        // reports null.
        holder.image.setOnClickListener(view -> {
            if (Math.abs(System.currentTimeMillis() - lastClickTime) < 500) return;
            lastClickTime = System.currentTimeMillis();

            int oldPosition = selectedPosition;
            selectedPosition = selectedPosition == pos ? -1 : pos;
            
            if (oldPosition >= 0 && oldPosition < getItemCount()) {
                notifyItemChanged(oldPosition, false);
            }
            if (selectedPosition >= 0 && selectedPosition < getItemCount()) {
                notifyItemChanged(selectedPosition, false);
            }

            if (listener != null) {
                listener.onStyleSelected(selectedPosition < 0 ? null : styles.get(selectedPosition));
            }
        });
    }

    /**
     * Only the highlight is dropped; the listener is not told.
     */
    public void clearSelection() {
        final int oldPosition = selectedPosition;
        selectedPosition = -1;
        notifyItemChanged(oldPosition, false);
    }

    /**
     * Matches by id, so an equal-id copy from elsewhere highlights the right row; the listener is
     * not called. No match leaves the highlight as it was, while a null bean or empty list clears
     * it.
     */
    public void selectStyle(StyleBean bean) {
        if (styles.size() > 0 && bean != null) {
            for (int i = 0; i < styles.size(); i++) {
                StyleBean style = styles.get(i);
                if (style.id.equals(bean.id)) {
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
     * Ignores -1 and indexes past the end, so a missing previous selection needs no extra check.
     */
    public void notifyItemAt(int position) {
        if (position >= 0 && position < getItemCount()) {
            notifyItemChanged(position, false);
        }
    }

    /**
     * Holds the container and thumbnail views of one mm_font_style_item row.
     */
    public static class StyleViewHolder extends RecyclerView.ViewHolder {
        public ViewGroup container;
        public ImageView image;

        public StyleViewHolder(View view) {
            super(view);
            container = view.findViewById(R.id.flayout);
            image = view.findViewById(R.id.imageView);
        }
    }
}
