/*
 * Builds rows for a file-choosing list, each with a check box, an icon, a file name and a size.
 * createItemView inflates the row; VHMore caches its views, sizes the icon by screen density and
 * manages the divider under each row so that the last row has none. The row count comes from the
 * base adapter's mItems, and apart from the divider the holder writes no item data into the row.
 */
package jd.dd.waiter.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import dd.ddui.R;

import jd.dd.utils.DensityUtil;

public class FileChooseListAdapter extends VHAdapter {
	public FileChooseListAdapter(Activity activity) {
		super(activity);
	}

	@Override
	protected View createItemView(int position, ViewGroup parent) {
		View view = mInflater.inflate(R.layout.dd_item_file_choose, null);
		return view;
	}

	@Override
	protected VH createViewHolder(int position) {

		return new VHMore();
	}

	private class VHMore extends VH {

		CheckBox mCheckBox;
		ImageView mImage;
		TextView mFileName;
		TextView mFileSize;

		LinearLayout mDetailLayout;
		View mBottomLine;

		@Override
		public void setupViewItem(View itemView, int position) {
			mCheckBox = (CheckBox) itemView.findViewById(R.id.item_file_choose_checkbox);
			mImage = (ImageView) itemView.findViewById(R.id.item_file_choose_content_icon);
			mFileName = (TextView) itemView.findViewById(R.id.item_file_choose_content_detail_filename);
			mFileSize = (TextView) itemView.findViewById(R.id.item_file_choose_content_detail_filesize);

			// 80 density-independent units turned into pixels and truncated: density 2.0 gives
			// 160, density 1.5 gives 120.
			int imgWidth = (int) (DensityUtil.getDensity() * 80);
			int imgHeigth = (int) (DensityUtil.getDensity() * 80);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(imgWidth, imgHeigth);
			// Margins are 0 on the left and 5 units on the top, right and bottom; at density 1.5
			// each 5 becomes 7 after truncation.
			layoutParams.setMargins(0, (int) (DensityUtil.getDensity() * 5), (int) (DensityUtil.getDensity() * 5),
					(int) (DensityUtil.getDensity() * 5));
			mImage.setLayoutParams(layoutParams);
			mBottomLine = itemView.findViewById(R.id.item_file_choose_content_detail_bottomline);
			// The last row hides its bottom divider. The check runs again at each bind, with the
			// row's current position.
			if (position == mItems.size() - 1) {
				(itemView.findViewById(R.id.item_file_choose_content_detail_bottomline)).setVisibility(View.GONE);
			}

		}

		@Override
		public void fillViewItem(Object data, int position) {
			// Rows are reused at other positions, so visibility is set both ways; with 3 items
			// only position 2 hides its divider.
			mBottomLine.setVisibility(position == mItems.size() - 1 ? View.GONE : View.VISIBLE);
		}

	}




}
