/*
 * Lists IepPlugin entries, each as a name with an on/off WiperSwitch, ordered by localSort.
 * Flipping a switch writes the new state onto the plugin bound to that row and marks it as
 * changed, for other code to persist. Every item passed in must be an IepPlugin, since the
 * comparator and the holder cast without checking.
 */
package jd.dd.waiter.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import dd.ddui.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import jd.dd.database.entities.IepPlugin;
import jd.dd.waiter.ui.widget.WiperSwitch;

public class WorkDataSettingAdapter extends VHAdapter
{
    public WorkDataSettingAdapter(Activity activity)
    {
        super(activity);
    }

    @Override
    public void setItems(ArrayList<Object> items)
    {
        // Sorts the caller's list in place before the base class adopts it.
        Collections.sort(items, new SortComparator());
        super.setItems(items);
    }

    @Override
    protected View createItemView(int position, ViewGroup parent)
    {
        LayoutInflater mtInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = mtInflater.inflate(R.layout.dd_layout_work_data_setting_item, null);
        return view;
    }

    @Override
    protected VHAdapter.VH createViewHolder(int position)
    {
        return new VHMore();
    }

    public static class SortComparator implements Comparator<Object>
    {
        @Override
        public int compare(Object left, Object right)
        {
            // Ascending by localSort: 3 against 5 gives -2, so the plugin with 3 comes first.
            return left == null ? 0 : ((IepPlugin) left).localSort - ((IepPlugin) right).localSort;
        }
    }

    private class VHMore extends VH
    {

        TextView keyTv;
        WiperSwitch valueWs;

        @Override
        public void setupViewItem(View v, final int position)
        {
            if (v != null)
            {
                keyTv = (TextView) v.findViewById(R.id.work_data_item_tv);
                valueWs = (WiperSwitch) v.findViewById(R.id.work_data_item_ws);
                // The listener is attached once per row view, not once per item.
                valueWs.setOnChangedListener(new WiperSwitch.OnChangedListener()
                {
                    @Override
                    public void onChanged(WiperSwitch wiperSwitch, boolean checkState)
                    {
                        // Recycled rows show other items, so use the item currently bound to this holder
                        IepPlugin plugin = (IepPlugin) VHMore.this.item;
                        if (plugin != null)
                        {
                            // isLoad holds 1 for on and 0 for off; fillViewItem reads it back with
                            // isLoad == 1. The flag records that it changed.
                            plugin.isLoad = checkState ? 1 : 0;
                            plugin.isNeedChangeIsLoad = true;
                        }
                    }
                });
            }
        }

        @Override
        public void fillViewItem(Object item, int position)
        {
            if (item != null)
            {
                IepPlugin card = (IepPlugin) item;
                if (card != null)
                {
                    keyTv.setText(card.name);
                    // Sets the switch from the item's state each time a row is bound, so recycled
                    // rows do not keep the previous item's state.
                    valueWs.setChecked(card.isLoad == 1);
                }
            }
        }
    }
}
