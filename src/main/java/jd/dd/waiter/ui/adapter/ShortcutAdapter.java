/*
 * Lists shortcut phrases in a RecyclerView and colours the first place where the current input
 * text appears in each phrase. notifyDataSetChanged(input, list) swaps in the input and the list
 * together and refreshes the view. onBindViewHolder builds the coloured span, and a tap on a row's
 * text reports that row's position and item to the listener set through setItemClickListener.
 */
package jd.dd.waiter.ui.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import dd.ddui.R;

import java.util.List;

import jd.dd.database.entities.DDMallShortCutsChild;
import jd.dd.utils.CollectionUtils;

public class ShortcutAdapter extends RecyclerView.Adapter<ShortcutAdapter.ShortcutViewHolder> {
    private List<DDMallShortCutsChild> shortcutList;
    private ItemClickListener itemClickListener;
    private Context context;
    /**
     * Text to highlight; it is set only through notifyDataSetChanged(String, List).
     */
    private String input;

    public ShortcutAdapter(Context context, List<DDMallShortCutsChild> shortcutList) {
        this.context = context;
        this.shortcutList = shortcutList;
    }

    @Override
    public ShortcutViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ShortcutViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.dd_item_shortcut, parent, false));
    }

    @Override
    public void onBindViewHolder(final ShortcutViewHolder holder, final int position) {
        // 关键字设置颜色
        final DDMallShortCutsChild item = shortcutList.get(position);
        String content = item.content;
        // Only the first occurrence is coloured; e.g. the input "ok" in "ok, ok" gives index 0 and
        // colours characters 0 and 1.
        int index = content.indexOf(input);
        if (index < 0) {
            holder.tvContent.setText(content);
        } else {
            SpannableString spannableString = new SpannableString(content);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.dd_color_chatting_smart_association));
            // The span runs from index up to, but not including, index plus the input length.
            spannableString.setSpan(colorSpan, index, index + input.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            holder.tvContent.setText(spannableString);
        }
        // A new listener is attached on every bind, and it captures that bind's position and item.
        holder.tvContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps made before a listener is set are ignored.
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position, item);
                }
            }
        });
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void notifyDataSetChanged(String input, List<DDMallShortCutsChild> shortcutList) {
        this.input = input;
        this.shortcutList = shortcutList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Zero when CollectionUtils reports the list empty, otherwise the list's size.
        return CollectionUtils.isListEmpty(shortcutList) ? 0 : shortcutList.size();
    }

    public class ShortcutViewHolder extends RecyclerView.ViewHolder {
        public TextView tvContent;

        public ShortcutViewHolder(View itemView) {
            super(itemView);
            tvContent = itemView.findViewById(R.id.tvContent);
        }
    }

    public interface ItemClickListener {
        void onItemClick(int position, DDMallShortCutsChild item);
    }
}
