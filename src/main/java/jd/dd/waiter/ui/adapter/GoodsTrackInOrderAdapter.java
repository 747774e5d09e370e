/*
 * Draws an order's tracking events as a vertical timeline, one row per IepOrderTrack showing its
 * content and time. Row 0 is highlighted with its own text color and a larger marker, and the
 * connector lines above the first row and below the last row are hidden so that the line starts
 * and ends at a marker.
 */
package jd.dd.waiter.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import dd.ddui.R;

import jd.dd.DDApp;
import jd.dd.network.http.entities.IepOrderTrack;

public class GoodsTrackInOrderAdapter extends VHAdapter {

	public GoodsTrackInOrderAdapter(Activity activity) {
		super(activity);
	}

	@Override
	protected View createItemView(int position, ViewGroup parent) {
		View view = mInflater.inflate(R.layout.dd_layout_order_track_list_item, parent, false);
		return view;
	}

	@Override
	protected VH createViewHolder(int position) {
		return new CategoryViewHolder();
	}

	class CategoryViewHolder extends VH {

		TextView category;
		private TextView mTitle;
		private TextView date;
		private View timelineStart;
		private View timelineEnd;
		private ImageView timelineMarker;

		@Override
		public void setupViewItem(View itemView, int position) {
			mTitle = (TextView) itemView.findViewById(R.id.content);
			date = (TextView) itemView.findViewById(R.id.date);
			timelineStart = itemView.findViewById(R.id.timelineStart);
			timelineEnd = itemView.findViewById(R.id.timelineEnd);
			timelineMarker = (ImageView) itemView.findViewById(R.id.timelineMarker);

		}

		@Override
		public void fillViewItem(Object data, int position) {
			IepOrderTrack track = (IepOrderTrack) getItem(position);
			// A null entry leaves the row showing whatever it was last bound to.
			if (track == null) {
				return;
			}
			int count = getCount();
			mTitle.setText(track.content);
			mTitle.setTextColor(DDApp
					.getApplication()
					.getResources()
					.getColor(
							(position == 0) ? R.color.jm_0083FF : R.color.label));
			timelineMarker
					.setImageResource((position == 0) ? R.drawable.shape_circle_2ad2c9_radius_11
							: R.drawable.shape_circle_dee1e1_radius_7);
			timelineStart.setVisibility((position == 0) ? View.INVISIBLE
					: View.VISIBLE);
			// --count yields the last index; with 3 rows, row 0 hides the upper line, row 2 the
			// lower one and row 1 shows both, while a single row hides both.
			timelineEnd.setVisibility((position == --count) ? View.INVISIBLE
					: View.VISIBLE);
			date.setText(track.time);

		}

	}

}
