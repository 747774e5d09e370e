/*
 * Abstract RecyclerView adapter base that holds per-position expansion state in a sparse boolean
 * map and an id list. Subclasses must supply view holders derived from its nested ViewHolder.
 */
package com.ralrarix.smart.base.widget.view.menurecyclerview;

import android.util.SparseBooleanArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class ExpandableAdapter<VH extends ExpandableAdapter.ViewHolder>
        extends RecyclerView.Adapter<VH> {

    private final SparseBooleanArray expandedStates = new SparseBooleanArray();
    private final List<Integer> expandedIds = new ArrayList<Integer>();

    public static abstract class ViewHolder extends RecyclerView.ViewHolder {

        protected ViewHolder(View itemView) {
            super(itemView);
        }

    }
}
