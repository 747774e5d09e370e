/*
 * Shows image previews grouped by month: the item list alternates String month labels and
 * ArrayLists of ActivityImagePreview.ImageInfo, and each list becomes a three-column grid inside
 * one row. getItemViewType together with getViewTypeCount keeps label rows and grid rows from
 * being reused for each other. Each grid row's holder keeps its own PicturePerViewGridViewAdapter
 * and refills it on every bind, and a tap on a cell passes that image's message id to the
 * ImagePreViewListener.
 */
package jd.dd.waiter.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import dd.ddui.R;

import java.util.ArrayList;

import jd.dd.waiter.ui.ActivityImagePreview;
import jd.dd.waiter.ui.widget.MyGridView;

public class GridViewListAdapter extends VHAdapter {
	private ImagePreViewListener mListener;

	public GridViewListAdapter(Activity activity, ImagePreViewListener listener) {

		super(activity);
		this.mListener = listener;
	}

	@Override
	protected View createItemView(int position, ViewGroup parent) {

		if (getItem(position) instanceof String) {
			return LayoutInflater.from(mContext).inflate(R.layout.dd_item_search_imageview_preview_label, null);
		} else {
			MyGridView gridv = new MyGridView(mContext);
			gridv.setHorizontalSpacing(5);
			// Three cells per line, with a gap of 5 pixels both ways.
			gridv.setNumColumns(3);
			gridv.setVerticalSpacing(5);
			return gridv;
		}
	}

	@Override
	public int getItemViewType(int position) {

		// Type 0 for labels and 1 for image lists, matching the 2 returned by getViewTypeCount.
		if (getItem(position) instanceof String) {
			return 0;
		} else {
			return 1;
		}
	}

	@Override
	protected VH createViewHolder(int position) {

		return new VHGridViewInfo();
	}

	@Override
	public int getViewTypeCount() {

		return 2;
	}

	class VHGridViewInfo extends VH implements AdapterView.OnItemClickListener {
		TextView title;
		PicturePerViewGridViewAdapter adapter;

		@Override
		public void setupViewItem(View itemView, int position) {

			if (getItem(position) instanceof String) {
				title = (TextView) itemView.findViewById(R.id.name);
			} else {
				GridView gridView = ((GridView) itemView);
				// One inner adapter per holder, reused when the row is rebound to another month's
				// images.
				if (adapter == null) {
					adapter = new PicturePerViewGridViewAdapter(mContext);
				}
				gridView.setAdapter(adapter);
				gridView.setOnItemClickListener(this);
			}
		}

		@Override
		public void fillViewItem(Object data, int position) {

			if (data instanceof String) {
				// Labels get 月 (month) appended, so "3" shows as "3月".
				title.setText(((String) data) + "月");
			} else {
				ArrayList<?> array = (ArrayList<?>) data;
				// Clears the previous month's images before adding this row's.
				adapter.removeAllNoNotifyUI();
				for (Object item : array) {
					adapter.add(item);
				}
			}
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

			if (mListener != null && adapter != null) {
				// This position indexes the inner grid; the cast requires every inner item to be
				// an ImageInfo.
				ActivityImagePreview.ImageInfo item = (ActivityImagePreview.ImageInfo) adapter.getItem(position);
				mListener.onGridViewItemClick(item.getMsgId());
			}
		}

	}

	public interface ImagePreViewListener {
		void onGridViewItemClick(final String msgId);
	}

}
