/* Stand-in for the video editor's music list adapter: one text row per music, the selected one marked. */
package mm.internal.core.base.editor.video.music;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.lib.mediamaker.editer.video.model.MusicInfo;

import java.util.ArrayList;

public class MusicInfoAdapter extends RecyclerView.Adapter<MusicInfoAdapter.Holder> {
    private final Context context;
    private final ArrayList<MusicInfo> data = new ArrayList<>();
    private OnItemClickListener listener;
    private int selectedPosition = -1;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public MusicInfoAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setData(ArrayList<MusicInfo> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void release() {
        listener = null;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(new TextView(context));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        MusicInfo info = data.get(position);
        holder.text.setText(info.mMusicName);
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
