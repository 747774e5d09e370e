/*
 * Shows the reply texts of one quick-reply group in a RecyclerView. setDDMallShortCutsGroup takes
 * the group's sps list, each row displays a child's content, and a tap reports the view, the child
 * and its position to the registered listener.
 */
package jd.dd.waiter.ui.quickreplay.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import dd.ddui.R;

import java.util.List;

import jd.dd.database.entities.DDMallShortCutsChild;
import jd.dd.database.entities.DDMallShortCutsGroup;

public class QuickReplyItemsAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * The children of the current group. It stays null until a non-null group is set, and
     * getItemCount treats null as empty.
     */
    private List<DDMallShortCutsChild> group;
    private OnItemClickListener onItemClickListener = null;

    public QuickReplyItemsAdapter(Context context) {
        this.mContext = context;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public interface OnItemClickListener {
        void onItemClick(View v, DDMallShortCutsChild data, int pos);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the row's root layout parameters from the layout file are
        // not applied by the inflater.
        View inflater = mInflater.inflate(R.layout.dd_chatting_bottom_quick_reply_sub_items, null);
        return new ViewHolder(inflater);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder hd = (ViewHolder) holder;
        hd.itemName.setText(group.get(position).content);
        // The listener is read when the tap happens, so one set after binding still receives
        // clicks. The position is captured at bind time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, group.get(position), position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return group == null ? 0 : group.size();
    }

    /**
     * A null group keeps the previous list but still redraws it. A non-null group replaces the
     * list with its sps children.
     */
    public void setDDMallShortCutsGroup(DDMallShortCutsGroup group) {
        if (group != null) {
            this.group = group.sps;
        }
        notifyDataSetChanged();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Holds the TextView for the row's text, looked up once when the holder is created.
         */
        TextView itemName;

        public ViewHolder(View view) {
            super(view);
            itemName = (TextView) view.findViewById(R.id.chatting_bottom_quick_reply_sub_item_name);
        }

    }
}
