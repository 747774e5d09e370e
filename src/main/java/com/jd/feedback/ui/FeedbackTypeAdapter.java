package com.jd.feedback.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.feedback.R;

import java.util.List;

/**
 * The feedback types as chips; one is selected (the first by default). The listener hears a new
 * selection.
 */
public class FeedbackTypeAdapter extends RecyclerView.Adapter<FeedbackTypeAdapter.Holder> {
    private List<String> data;
    private final Listener listener;
    public int selectedIndex = 0;

    public interface Listener {
        default void onTypeSelected(int index) {
        }
    }

    public FeedbackTypeAdapter(List<String> data, Listener listener) {
        this.data = data;
        this.listener = listener;
    }

    public void setData(List<String> data) {
        this.data = data;
        if (selectedIndex >= getItemCount()) {
            selectedIndex = 0;
        }
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.feedback_item_type, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        holder.name.setText(data.get(position));
        holder.name.setSelected(position == selectedIndex);
        holder.name.setOnClickListener(v -> {
            int index = holder.getAdapterPosition();
            if (index == RecyclerView.NO_POSITION || index == selectedIndex) {
                return;
            }
            selectedIndex = index;
            notifyDataSetChanged();
            if (listener != null) {
                listener.onTypeSelected(index);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;

        Holder(View view) {
            super(view);
            name = view.findViewById(R.id.feedback_type_name);
        }
    }
}
