/*
 * Backs an ExpandableListView of quick-reply groups and their replies, using its own copy of the
 * group list. putGroupData swaps that copy, notifies the list, then sets each group's expanded
 * state from its isExpandGroup flag; toggleSelect changes which group row is drawn selected. Each
 * getGroupView/getChildView call rebinds a row: it re-tags the row with ids and texts and
 * reattaches the edit/add click handlers that report to the QuickViewEditListener. Positions
 * double as ids, and a position out of range reads as null, so its row binds with empty text and
 * id 0.
 */
package jd.dd.waiter.ui.quickreplay.widget.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import dd.ddui.R;

import jd.dd.database.entities.DDMallShortCutsChild;
import jd.dd.database.entities.DDMallShortCutsGroup;

/**
 * The quick replies as an expandable list: groups with their replies. A group row shows its name
 * and an expand mark; the selected group is highlighted. In edit mode a group row offers "edit name"
 * and "add reply", a reply row "edit". Every row is tagged with its ids and texts
 * (R.id.quick_reply_group_id / _group_name / _phase_id / _phase_name) for the long-press menus.
 * Groups stored as expanded are expanded when the data is set.
 */
public class QuickReplyAdapter extends BaseExpandableListAdapter {

    /**
     * Receives the edit-mode taps; setting one is optional, and taps are dropped while none is
     * set.
     */
    public interface QuickViewEditListener {
        /** "Add reply" of the group at this position. */
        void onGroupAppendChild(int position, int name);

        /** "Edit name" of a group: its name and its id (the settings view renames the group of that id). */
        void onGroupNameEdit(String oldText, int position);

        /** "Edit" of a reply: its text, its group id, its id and its place. */
        void onChildContentEdit(String oldContent, int delId, int id, int groupPosition, int childPosition);
    }

    private final Context mContext;
    private final ExpandableListView mListView;
    private final boolean mCanEdit;
    /**
     * The constructor and putGroupData copy the caller's entries into this list, so later changes
     * to the caller's list are not seen until putGroupData is called again.
     */
    private final List<DDMallShortCutsGroup> mGroups = new ArrayList<DDMallShortCutsGroup>();
    private QuickViewEditListener mListener;
    /**
     * Position of the highlighted group row; -1 matches no position, so no row is selected.
     */
    private int mSelected = -1;

    public QuickReplyAdapter(Context context, ExpandableListView listView, List<DDMallShortCutsGroup> groups) {
        // Read-only variant: the edit and add buttons stay hidden.
        this(context, listView, groups, false);
    }

    public QuickReplyAdapter(Context context, ExpandableListView listView, List<DDMallShortCutsGroup> groups, boolean canEdit) {
        mContext = context;
        mListView = listView;
        mCanEdit = canEdit;
        if (groups != null) {
            mGroups.addAll(groups);
        }
    }

    public void setQuickViewEditListener(QuickViewEditListener listener) {
        mListener = listener;
    }

    /** Replaces the groups and expands those stored as expanded. */
    public void putGroupData(List<DDMallShortCutsGroup> groups) {
        mGroups.clear();
        if (groups != null) {
            mGroups.addAll(groups);
        }
        // Notify first so the list view knows the new group count before groups are expanded or
        // collapsed by position.
        notifyDataSetChanged();
        if (mListView != null) {
            // Each group is set explicitly, the others collapsed too, so an expanded state left
            // from the previous data does not carry over to a group now at the same position.
            for (int i = 0; i < mGroups.size(); i++) {
                DDMallShortCutsGroup group = mGroups.get(i);
                if (group != null && group.isExpandGroup) {
                    mListView.expandGroup(i);
                } else {
                    mListView.collapseGroup(i);
                }
            }
        }
    }

    /** Moves the highlight from the group at oldIndex (-1: none) to the one at newIndex. */
    public void toggleSelect(int oldIndex, int newIndex) {
        // Only the new position is kept; the bind pass started by notifyDataSetChanged redraws
        // every visible group row against it, which also clears the old highlight.
        mSelected = newIndex;
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return mGroups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        DDMallShortCutsGroup group = (DDMallShortCutsGroup) getGroup(groupPosition);
        // A missing group or a group without a reply list counts as zero replies.
        return group == null || group.sps == null ? 0 : group.sps.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        // Out-of-range positions answer null instead of throwing; the view methods turn that into
        // an empty row with id 0.
        return groupPosition >= 0 && groupPosition < mGroups.size() ? mGroups.get(groupPosition) : null;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        DDMallShortCutsGroup group = (DDMallShortCutsGroup) getGroup(groupPosition);
        if (group == null || group.sps == null || childPosition < 0 || childPosition >= group.sps.size()) {
            return null;
        }
        return group.sps.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are the positions themselves and change when the data changes, which hasStableIds
        // reports by answering false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A recycled row is reused, and everything below is rebound because the row may still hold
        // another group's tags and listeners.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.dd_quick_reply_group_item, parent, false);
        }
        final DDMallShortCutsGroup group = (DDMallShortCutsGroup) getGroup(groupPosition);
        final String name = group == null ? "" : group.groupName;
        // Tags read by the long-press menus; a missing group is tagged with id 0 and an empty
        // name.
        convertView.setTag(R.id.quick_reply_group_id, group == null ? 0 : group.groupid);
        convertView.setTag(R.id.quick_reply_group_name, name);
        convertView.setSelected(groupPosition == mSelected);
        ((TextView) convertView.findViewById(R.id.quick_reply_group_title)).setText(name);
        ImageView icon = convertView.findViewById(R.id.chatting_bottom_quick_reply_item_icon);
        // The expand mark is drawn selected while the group is expanded.
        icon.setSelected(isExpanded);
        View edit = convertView.findViewById(R.id.quick_reply_group_edit);
        View add = convertView.findViewById(R.id.quick_reply_group_add);
        // Name editing is offered only in edit mode and only for a group with a non-zero id;
        // adding is offered on every group in edit mode.
        edit.setVisibility(mCanEdit && group != null && group.groupid != 0 ? View.VISIBLE : View.GONE);
        add.setVisibility(mCanEdit ? View.VISIBLE : View.GONE);
        // The listeners are replaced on every bind so that a recycled row reports the group
        // captured here; mListener is read at tap time, so a listener set after binding still gets
        // the tap.
        edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // The second argument carries the group id (0 for a missing group), as the
                    // interface describes.
                    mListener.onGroupNameEdit(name, group == null ? 0 : group.groupid);
                }
            }
        });
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // Reports the row position, and the group id in the second argument.
                    mListener.onGroupAppendChild(groupPosition, group == null ? 0 : group.groupid);
                }
            }
        });
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.dd_quick_reply_child_item, parent, false);
        }
        final DDMallShortCutsGroup group = (DDMallShortCutsGroup) getGroup(groupPosition);
        final DDMallShortCutsChild child = (DDMallShortCutsChild) getChild(groupPosition, childPosition);
        // A missing reply binds as empty text with phase id 0, while its row keeps its group's id.
        final String content = child == null ? "" : child.content;
        convertView.setTag(R.id.quick_reply_group_id, group == null ? 0 : group.groupid);
        convertView.setTag(R.id.quick_reply_phase_id, child == null ? 0 : child.phaseid);
        convertView.setTag(R.id.quick_reply_phase_name, content);
        ((TextView) convertView.findViewById(R.id.quick_reply_child_content)).setText(content);
        View edit = convertView.findViewById(R.id.quick_reply_child_edit);
        edit.setVisibility(mCanEdit ? View.VISIBLE : View.GONE);
        edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the row of a missing reply is ignored, since there is no reply id to
                // pass.
                if (mListener != null && child != null) {
                    mListener.onChildContentEdit(content, group == null ? 0 : group.groupid, child.phaseid,
                            groupPosition, childPosition);
                }
            }
        });
        return convertView;
    }
}
