/*
 * Lists dialog rows, each filled from either a plain String or a ListDialog.Data item. Rows use
 * the layout resource set through setItemLayoutRes when there is one, and the default
 * item_list_dialog layout otherwise. Either layout must contain the text and image views that the
 * holder looks up by id.
 */
package jd.dd.waiter.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import dd.ddui.R;

import jd.dd.waiter.ui.widget.dialog.ListDialog;

/**
 * 对话框文本列表
 */
public class ListDialogAdapter extends VHAdapter {

    /**
     * Row layout resource; 0 means none has been set, which selects the default layout.
     */
    private int mItemId;

    public ListDialogAdapter(Activity context) {
        super(context);
    }

    public void setItemLayoutRes(int itemId) {
        mItemId = itemId;
    }

    @Override
    protected View createItemView(int position, ViewGroup parent) {
        // Only row views inflated after setItemLayoutRes is called use the new layout.
        if (mItemId != 0) {
            return ((LayoutInflater) mContext.getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(mItemId, null);
        } else {
            return ((LayoutInflater) mContext.getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.item_list_dialog, null);
        }
    }

    @Override
    protected VH createViewHolder(int type) {
        return new VHMore();
    }

    private class VHMore extends VH {
        TextView item_text;
        ImageView item_image;

        /**
         * A null view leaves both fields null.
         */
        public void setupViewItem(View view, int type) {
            if (view != null) {
                item_text = view.findViewById(R.id.item_list_dialog_text);
                item_image = (ImageView) view.findViewById(R.id.item_list_dialog_image);
            }
        }

        public void fillViewItem(Object object, int type) {
            if (object != null) {
                String title;
                // A String item sets only the text and leaves the image's visibility as the layout
                // declares it; any other item is cast to ListDialog.Data and also gets its icon
                // set and made visible.
                if (object instanceof String) {
                    title = (String) object;
                    item_text.setText(title);
                } else {
                    ListDialog.Data data = (ListDialog.Data) object;
                    title = data.content;
                    int iconResId = data.resourceId;
                    item_text.setText(title);
                    item_image.setImageResource(iconResId);
                    item_image.setVisibility(View.VISIBLE);
                }
            }
        }
    }

}
