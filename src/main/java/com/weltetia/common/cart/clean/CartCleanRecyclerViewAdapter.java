/*
 * Shows the clean-up list in a grid. Each row's entity type picks one of two layouts, and the
 * row's check box and name are filled from the header's group or from the entry's detail. The list
 * is held by reference: refreshAll(lists) swaps it, and refreshAll() only redraws, so the
 * entities' isChecked must be changed in place first. A click reports the row's current position
 * and the opposite of its shown state to the listener. Clicks do nothing until a listener is set.
 */
package com.weltetia.common.cart.clean;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.weltetia.sdk.platform.lib.R;

import java.util.ArrayList;

/**
 * The clean-up list: group headers (a row each, with the group's check box) and their entries (a
 * cell each, with the entry's check box). A tap on a row tells the listener the row's position and
 * the state it asks for (1 chosen, 0 not); the presenter changes the states and refreshes.
 */
public class CartCleanRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final ICartCleanView cartCleanView;
    private ArrayList<CartCleanBaseEntity> items;
    private GridLayoutManager gridLayoutManager;
    private CartCleanItemClickListener itemClickListener;

    public CartCleanRecyclerViewAdapter(ICartCleanView cartCleanView, ArrayList<CartCleanBaseEntity> items) {
        this.cartCleanView = cartCleanView;
        // A null list becomes an empty one, so getItemCount and getItem can use items without a
        // null check.
        this.items = items == null ? new ArrayList<CartCleanBaseEntity>() : items;
    }

    public void setGridLayoutManager(GridLayoutManager gridLayoutManager) {
        this.gridLayoutManager = gridLayoutManager;
    }

    public void setItemClickListener(CartCleanItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public ArrayList<CartCleanBaseEntity> getItems() {
        return items;
    }

    public CartCleanBaseEntity getItem(int position) {
        // Out-of-range positions give null rather than throwing. isClassHolder and
        // onBindViewHolder rely on this.
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    /** Whether position holds a group header. */
    public boolean isClassHolder(int position) {
        CartCleanBaseEntity entity = getItem(position);
        return entity != null && entity.type == 0;
    }

    public void refreshAll() {
        notifyDataSetChanged();
    }

    public void refreshAll(ArrayList<CartCleanBaseEntity> lists) {
        // The caller's list is used as it is, so later changes the caller makes to it show at the
        // next refresh.
        items = lists == null ? new ArrayList<CartCleanBaseEntity>() : lists;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so an entity's id changes when rows before it are added
        // or removed.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Only headers (type 0) get view type 0. Entries and any null or out-of-range row get 1,
        // the product layout.
        return isClassHolder(position) ? 0 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == 0 ? R.layout.cart_clean_class_item : R.layout.cart_clean_product_item;
        View view = LayoutInflater.from(cartCleanView.getCartCleanContext()).inflate(layout, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        CartCleanBaseEntity entity = getItem(position);
        // Both layouts must contain cart_clean_check and cart_clean_name, since either can be
        // bound here.
        CheckBox check = (CheckBox) holder.itemView.findViewById(R.id.cart_clean_check);
        TextView name = (TextView) holder.itemView.findViewById(R.id.cart_clean_name);
        // The state is taken at bind time and flipped on click. For example, a row bound with
        // isChecked 1 sends 0, and a row bound with 0 sends 1. The row shows a new state only
        // after the presenter updates it and refreshes.
        final int checked;
        if (entity instanceof CartCleanClassEntity) {
            CartCleanClassEntity classEntity = (CartCleanClassEntity) entity;
            checked = classEntity.isChecked;
            name.setText(classEntity.cartClearGroup == null ? "" : classEntity.cartClearGroup.groupName);
        } else if (entity instanceof CartCleanItemEntity) {
            CartCleanItemEntity itemEntity = (CartCleanItemEntity) entity;
            checked = itemEntity.isChecked;
            name.setText(itemEntity.cartClearDetail == null ? "" : itemEntity.cartClearDetail.name);
        } else {
            // A row that is neither a header nor an entry shows as unchecked, and a tap on it asks
            // for 1.
            checked = 0;
        }
        check.setChecked(checked == 1);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the tap happens, because the bound position may be
                // stale. NO_POSITION means the row has left the adapter.
                int at = holder.getAdapterPosition();
                if (itemClickListener == null || at == RecyclerView.NO_POSITION) {
                    return;
                }
                if (isClassHolder(at)) {
                    itemClickListener.onClassClick(at, checked == 1 ? 0 : 1);
                } else {
                    itemClickListener.onItemClick(at, checked == 1 ? 0 : 1);
                }
            }
        });
    }

    public interface CartCleanItemClickListener {
        void onItemClick(int position, int isSelected);

        void onClassClick(int position, int isSelected);
    }
}
