/* Stand-in for the video editor's music group tabs: one text tab per group, the selected one marked. */
package mm.internal.core.base.editor.video.music;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.lib.mediamaker.editer.video.model.MusicRecord;

import java.util.ArrayList;

public class MusicTitleAdapter extends RecyclerView.Adapter<MusicTitleAdapter.Holder> {
    private final Context context;
    private final ArrayList<MusicRecord> data = new ArrayList<>();
    private OnTitleClickListener listener;
    private int selectedPosition;

    public interface OnTitleClickListener {
        void onItemClick(int position);
    }

    public MusicTitleAdapter(Context context) {
        this.context = context;
    }

    public void setOnTitleClickListener(OnTitleClickListener listener) {
        this.listener = listener;
    }

    public void setData(ArrayList<MusicRecord> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(new TextView(context));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        holder.text.setText(data.get(position).mGroupName);
        holder.text.setSelected(position == selectedPosition);
        holder.text.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView text;

        Holder(TextView view) {
            super(view);
            text = view;
        }
    }
}
