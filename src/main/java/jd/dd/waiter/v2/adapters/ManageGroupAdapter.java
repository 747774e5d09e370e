/*
 * Lists contact labels from a cursor as swipeable rows, each with rename and delete buttons. Label
 * "1" is fixed: swiping is turned off for it and it is shown under a localised name. Button clicks
 * are forwarded to OnMenuClickListener with the row's label id. An optional selected label id
 * shows a mark on the matching row, and every row view is tagged with a LabelEntity describing its
 * label.
 */
package jd.dd.waiter.v2.adapters;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import dd.ddui.R;

import jd.dd.contentproviders.data.entity.LabelEntity;
import jd.dd.waiter.ui.chat.widget.DDSwipeItemLayout;

public class ManageGroupAdapter extends CursorAdapter {

    private Context mContext;

    private OnMenuClickListener mOnMenuClickListener;
    /**
     * While null, bindView leaves the selectedTag visibility untouched.
     */
    private String selectedLabelId = null;

    private String myKey = "";

    public static final String[] PROJECTIONS = {
            "_id"
            , "contact_label_name"
            , "contact_label_id"
    };

    /**
     * Takes effect at the next bind; the caller must refresh the list to see it.
     */
    public void setSelectedItem(String labelId) {
        selectedLabelId = labelId;
    }

    public ManageGroupAdapter(Context context, Cursor cursor, String _myKey) {
        super(context, cursor, false);
        this.mContext = context;
        myKey = _myKey;
    }

    public void setOnMenuClickListener(OnMenuClickListener onMenuClickListener) {
        mOnMenuClickListener = onMenuClickListener;
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        Holder holder = new Holder();
        View view = LayoutInflater.from(mContext).inflate(R.layout.dd_item_swipe_contact_group, parent, false);
        // The layout's root view must be a DDSwipeItemLayout, or this cast throws.
        holder.ddSwipeItemLayout = (DDSwipeItemLayout) view;
        holder.groupName = (TextView) view.findViewById(R.id.dd_contact_group);
        holder.renameGroup = (TextView) view.findViewById(R.id.rename_group);
        holder.deleteGroup = (TextView) view.findViewById(R.id.delete_group);
        holder.selectedTag = (ImageView) view.findViewById(R.id.selectedTag);
        view.setTag(holder);

        return view;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        Holder holder = (Holder) view.getTag();
        final String labelId = cursor.getString(cursor.getColumnIndex("contact_label_id"));

        // With scrolling off, label "1" cannot be swiped open, so its rename and delete buttons
        // cannot be reached.
        if (TextUtils.equals("1", labelId)) {
            holder.ddSwipeItemLayout.setScrollEnable(false);
        } else {
            holder.ddSwipeItemLayout.setScrollEnable(true);
        }

        String name = cursor.getString(cursor.getColumnIndex("contact_label_name"));
        // A null stored name is shown as an empty string.
        holder.groupName.setText(name == null ? "" : name);

        if (TextUtils.equals("1", labelId)) {
            holder.groupName.setText(mContext.getString(R.string.dd_my_contact));
        }

        // The listeners are replaced on every bind, so a recycled row reports the label it
        // currently shows through the captured final labelId.
        holder.renameGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks do nothing until a listener has been set.
                if (mOnMenuClickListener != null) {
                    mOnMenuClickListener.onClickRenameButton(labelId);
                }

            }
        });
        holder.deleteGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnMenuClickListener != null) {
                    mOnMenuClickListener.onClickDeleteButton(labelId);
                }
            }
        });

        if (selectedLabelId != null) {
            // For example, with selectedLabelId "5" only the row whose labelId is "5" shows the
            // mark.
            holder.selectedTag.setVisibility(labelId.equals(selectedLabelId) ? View.VISIBLE : View.GONE);
        }

        // The entity keeps the stored name, not the localised text shown for label "1".
        LabelEntity labelEntity = new LabelEntity(myKey, labelId);
        labelEntity.setName(name);
        view.setTag(R.id.manage_group_label_pojo, labelEntity);
    }

    class Holder {
        TextView groupName;
        TextView renameGroup;
        TextView deleteGroup;
        ImageView selectedTag;
        DDSwipeItemLayout ddSwipeItemLayout;

    }

    public interface OnMenuClickListener {
        void onClickRenameButton(String labelId);

        void onClickDeleteButton(String labelId);
    }
}
