/*
 * Shows a list of album buckets, one text row each, from a list held in this adapter rather than
 * in the base adapter's own items. setBucketItems swaps in the list and refreshes the view;
 * getCount and getItem read that list, and each row's holder writes the bucket's name into its
 * row.
 */
package jd.dd.waiter.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import dd.ddui.R;

import java.util.ArrayList;

import jd.dd.waiter.util.album.Bucket;

public class BucketListAdapter extends VHAdapter {
	/**
	 * Held by reference as passed in; null means no rows.
	 */
	private ArrayList<Bucket> mData;

	public BucketListAdapter(Activity activity) {
		super(activity);
	}

	@Override
	public int getCount() {
		if (mData == null) {
			return 0;
		}
		return mData.size();
	}

	@Override
	public Bucket getItem(int position) {
		return mData.get(position);
	}

	@Override
	protected View createItemView(int position, ViewGroup parent) {
		return LayoutInflater.from(parent.getContext()).inflate(
				R.layout.dd_layout_bucket_list_item, parent, false);
	}

	@Override
	protected VH createViewHolder(int position) {

		return new ViewHolder();
	}

	private class ViewHolder extends VH {
		public TextView text;

		@Override
		public void setupViewItem(View itemView, int position) {
			// The whole inflated row is cast, so the layout's root must be a TextView.
			text = (TextView) itemView;

		}

		@Override
		public void fillViewItem(Object data, int position) {
			// Reads the name through getItem(position), which reads mData; the data argument is
			// not used.
			text.setText(getItem(position).name);

		}

	}
	
	public void setBucketItems(ArrayList<Bucket> items) {
		mData = items;
		notifyDataSetChanged();
	}

}
