/*
 * Expandable list adapter that reports 10 groups of 30 children each and inflates a fresh group or
 * child layout for every row, with no data bound to the rows. getGroup and getChild return null,
 * every id is 0, and children are not selectable.
 */
package jd.dd.waiter.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import dd.ddui.R;

public class ShortcutMessageListAdapter extends BaseExpandableListAdapter {


    @Override
    public int getGroupCount() {
        return 10;
    }

    @Override
    public int getChildrenCount(int i) {
        return 30;
    }

    @Override
    public Object getGroup(int i) {
        return null;
    }

    @Override
    public Object getChild(int i, int i1) {
        return null;
    }

    @Override
    public long getGroupId(int i) {
        return 0;
    }

    @Override
    public long getChildId(int i, int i1) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int i, boolean isExpanded, View view, ViewGroup viewGroup) {
        // The convertView argument is ignored, so each call inflates a new view; getChildView does
        // the same for children.
        view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.dd_layout_shortcut_message_list_group_item, viewGroup, false);
        return view;
    }

    @Override
    public View getChildView(int i, int i1, boolean isLastChild, View view, ViewGroup viewGroup) {
        view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.dd_layout_shortcut_message_list_item, viewGroup, false);
        return view;
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        return false;
    }
}
