/*
 * Base for the transfer list adapters: it owns one mutable list of items, counts rows from it and
 * keeps the context and a LayoutInflater for subclasses to inflate rows with.
 */
package jd.dd.waiter.transfer.adapters;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class JSLTransferBaseAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    private Context mContext;

    private LayoutInflater mInflater;

    private List<T> mTList;

    @SuppressWarnings("unchecked")
    public JSLTransferBaseAdapter(Context context){
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mTList = new ArrayList();
    }

    @Override
    public int getItemCount() {
        return getDataList().size();
    }

    public Context getContext() {
        return mContext;
    }

    public LayoutInflater inflate() {
        return mInflater;
    }

    /**
     * Returns the live list, not a copy, so edits through it change what the adapter shows; it is
     * rebuilt empty if the field is ever null.
     */
    public List<T> getDataList() {
        if (mTList == null) {
            mTList = new ArrayList<T>();
        }
        return mTList;
    }

    /**
     * None of the mutators notify RecyclerView, so callers must call a notify method afterwards or
     * the view keeps showing stale rows.
     */
    public void addBatch(List<T> list) {
        mTList.addAll(list);
    }

    public void addItem(T entity) {
        mTList.add(entity);
    }

    public void clear() {
        mTList.clear();
    }

}
