/*
 * Shows files as grid cells, each an icon above the file's name. Each item is a java.io.File:
 * fillViewItem sets the name, takes the extension from that name, and setExtensionIcon maps the
 * extension through FileType to one of the file-message drawables. GridViewFileListAdapter uses it
 * as the inner adapter of each grid row.
 */
package jd.dd.waiter.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import dd.ddui.R;

import java.io.File;

import jd.dd.utils.FileType;

public class FilePerViewGridViewAdapter extends VHAdapter implements View.OnClickListener {

	public FilePerViewGridViewAdapter(Activity activity) {
		super(activity);
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	protected View createItemView(int position, ViewGroup parent) {
		return LayoutInflater.from(mContext).inflate(R.layout.dd_item_fileview, null);
	}

	@Override
	protected VH createViewHolder(int position) {
		return new VHGroupInfo();
	}

	class VHGroupInfo extends VH implements View.OnClickListener {
		private ImageView imageView;
		private TextView fileName;

		@Override
		public void setupViewItem(View itemView, int postion) {
			imageView = (ImageView) itemView.findViewById(R.id.item_file_image);
			// CENTER draws the icon at its own size without scaling it.
			imageView.setScaleType(ImageView.ScaleType.CENTER);
			fileName = (TextView) itemView.findViewById(R.id.item_file_name);
		}

		@Override
		public void fillViewItem(Object data, int position) {
			// The cast fails for any item that is not a File.
			File item = (File) data;

			// An empty name leaves the text view as it was.
			if (!TextUtils.isEmpty(item.getName())) {
				fileName.setText(item.getName());
			}

			String fileType = FileType.getExtension(item.getName());
			setExtensionIcon(fileType, imageView);

		}

		@Override
		public void onClick(View v) {
			v.getId();
		}

	}

	private void setExtensionIcon(String extension, ImageView ivIcon) {
		// A negative result means FileType does not know the extension, so the unknown icon is
		// used.
		int fileType = FileType.getTypeIntByExtension(extension);
		if (fileType > -1) {
			// The checks run in this order and the first match wins, so a type accepted by two
			// checks gets the earlier icon.
			if (FileType.isExcel(fileType)) {
				ivIcon.setImageResource(R.drawable.chatting_file_msg_xls);
			} else if (FileType.isWord(fileType)) {
				ivIcon.setImageResource(R.drawable.chatting_file_msg_doc);
			} else if (FileType.isExe(fileType)) {
				ivIcon.setImageResource(R.drawable.chatting_file_msg_exe);
			} else if (FileType.isAudio(fileType)) {
				ivIcon.setImageResource(R.drawable.chatting_file_msg_mp3);
			} else if (FileType.isPowerPoint(fileType)) {
				ivIcon.setImageResource(R.drawable.chatting_file_msg_ppt);
			} else if (FileType.isTxt(fileType)) {
				ivIcon.setImageResource(R.drawable.chatting_file_msg_txt);
			} else {
				ivIcon.setImageResource(R.drawable.chatting_file_msg_unkown);
			}
		} else {
			ivIcon.setImageResource(R.drawable.chatting_file_msg_unkown);
		}
	}

}
