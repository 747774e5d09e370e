/*
 * Feeds a RecyclerView emoji panel whose first row is a title and whose other rows are emoji
 * cells. The constructor's type picks the cell kind for the whole list: 0 gives small icons from
 * drawable resources, and any other value gives custom images loaded by path. setData supplies the
 * mixed list and getItemViewType decides each row's kind from its position. onCreateViewHolder
 * inflates the matching layout, and onBindViewHolder casts the item and wires a click that reports
 * to the registered OnEmojiClickListener.
 */
package jd.dd.waiter.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import dd.ddui.R;

import java.util.List;

import jd.dd.waiter.ui.widget.EmojiBoard;
import jd.dd.waiter.util.ImageLoader;
import jd.dd.waiter.util.SmilyParser;

public class EmojiAdapter extends RecyclerView.Adapter<EmojiAdapter.EmojiViewHolder> {

    /**
     * Item 0 must be a String title; every later item must be a SmilyParser.SmilyEntry when type
     * is 0, or an EmojiBoard.CustomEmoji otherwise, or the casts in onBindViewHolder fail.
     */
    private List<Object> mData;
    private int type;
    private Context context;

    private static final int TITLE = 1;
    private static final int BIG_IMG = 2;
    private static final int SMALL_IMG = 3;
    private int bigImgIndex;

    public EmojiAdapter(Context context, int type) {
        this.context = context;
        this.type = type;
    }

    /**
     * Only stores the list; the caller must call a notify method for rows already shown to change.
     */
    public void setData(List<Object> mData) {
        this.mData = mData;
    }

    @Override
    public EmojiViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null only for a viewType outside the three constants, and getItemViewType returns
        // none other.
        View view = null;
        if (SMALL_IMG == viewType) {
            view = LayoutInflater.from(context).inflate(R.layout.chatting_small_emoji_item, null,
                    false);
        } else if (BIG_IMG == viewType) {
            view = LayoutInflater.from(context).inflate(R.layout.chatting_custom_emoji_item, null, false);
        } else if (TITLE == viewType) {
            view = LayoutInflater.from(context).inflate(R.layout.layout_emoji_board_title, null,
                    false);
        }

        return new EmojiViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final EmojiViewHolder holder, final int position) {
        int viewType = getItemViewType(position);
        if (TITLE == viewType) {
            holder.title.setText(((String) mData.get(position)));
        } else if (SMALL_IMG == viewType) {
            final SmilyParser.SmilyEntry entry = (SmilyParser.SmilyEntry) mData.get(position);
            if (entry != null) {
                final int mIcon = entry.mIcon;
                holder.icon.setImageResource(mIcon);

                // The click captures this bind's position and entry, and reports them together
                // with the adapter's type.
                holder.icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onItemClick(type, position, entry);
                        }
                    }
                });
            }
        } else if (BIG_IMG == viewType) {
            final EmojiBoard.CustomEmoji emoji = (EmojiBoard.CustomEmoji) mData.get(position);
            if (emoji != null) {
                final String imgPath = emoji.getImg();
                ImageLoader.displayImage(context,imgPath,holder.icon,0,null);
            }

            // This listener is set even when the emoji is null, and in that case it reports null
            // as the emoji.
            holder.icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(type, position, emoji);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mData != null ? mData.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the title whatever the type; with type 0 and five items, rows 1 to 4 are
        // SMALL_IMG.
        if (position == 0) {
            return TITLE;
        } else {
            return type==0? SMALL_IMG:BIG_IMG;
        }
    }

    private OnEmojiClickListener listener;

    public void setOnEmojiClickListener(OnEmojiClickListener listener) {
        this.listener = listener;
    }

    public interface OnEmojiClickListener {
        /**
         * @param type emoji的类型，0:小表情 其他:大表情
         * @param position
         * @param emoji
         */
        void onItemClick(int type, int position, Object emoji);
    }

    public static class EmojiViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView title;
        public EmojiViewHolder(View itemView) {
            super(itemView);
            // Both views are looked up in every layout; the one a layout lacks comes back null,
            // and binding only touches the field that matches the row kind.
            icon = (ImageView) itemView.findViewById(R.id.chatting_smily_icon);
            title = (TextView) itemView.findViewById(R.id.board_title);
        }
    }
}
