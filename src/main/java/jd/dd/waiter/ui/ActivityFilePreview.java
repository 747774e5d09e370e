/*
 * Lists the files in the file cache directory grouped by the month they were last modified,
 * highest month number first, and opens a tapped file through the system. LoadTbMessageToDataList
 * builds the groups once, from onCreate, and feeds the adapter a month key followed by that
 * month's file list, one pair per month. The adapter calls back onGridViewItemClick with the
 * chosen file.
 */
package jd.dd.waiter.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import dd.ddui.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jd.dd.utils.FileUtils;
import jd.dd.waiter.ui.adapter.GridViewFileListAdapter;
import jd.dd.waiter.ui.base.BaseActivity;

public class ActivityFilePreview extends BaseActivity implements
		View.OnClickListener,GridViewFileListAdapter.FilePreViewListener {

	// 控件
	private ListView mListView;
	private GridViewFileListAdapter mGridViewListAdapter;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dd_activity_file_preview);
		InitView();
		InitData();
	}

	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			onBackPressed();
			break;
		}
		return super.onMenuItemSelected(featureId, item);
	}

	private void InitView() {
		mListView = (ListView) findViewById(R.id.activity_file_preview_gridviewList);
		mGridViewListAdapter = new GridViewFileListAdapter(this,this);
		mListView.setAdapter(mGridViewListAdapter);
	}

	private void InitData() {
		LoadTbMessageToDataList();
	}
	
	private void LoadTbMessageToDataList(){
		
		// Maps each month key to its files; keyList holds each key once, in the order first seen,
		// until it is sorted.
		Map<String,ArrayList<File>> map = new HashMap<String, ArrayList<File>>();
		List<String> keyList = new ArrayList<String>();
		
		for(File file:FileUtils.getFileCacheDir().listFiles()){
			// The key holds only the month, so files from the same month of different years land
			// in one group.
			String month = getMonthByDate(file.lastModified());
			if(!TextUtils.isEmpty(month)){
			
				ArrayList<File> monthList = map.get(month);
				
				if(monthList==null){
					monthList = new ArrayList<File>();
					keyList.add(month);
					map.put(month, monthList);
					monthList.add(file);
				}else{
					monthList.add(file);
				}
			}
		}

	
		// Keys are compared as month numbers in descending order, so "5" comes before "3".
		Collections.sort(keyList, new ComparatorValues());
		  	// Each group adds two adapter entries in this order: the header key, then its file
		  	// list.
		  	for(String key:keyList){
		  		ArrayList<File> list = map.get(key);
		  		mGridViewListAdapter.add(key);
		  		mGridViewListAdapter.add(list);
		  	}
			
	}


	public static final  class ComparatorValues implements Comparator<String>{

		@Override
		public int compare(String lhs, String rhs) {
			// An empty key sorts before any other; keys from getMonthByDate are always digits, so
			// Integer.valueOf can parse them.
			if(TextUtils.isEmpty(lhs))return -1;
			if(TextUtils.isEmpty(rhs))return 1;
			return Integer.valueOf(rhs).compareTo(Integer.valueOf(lhs));
		}
		
	}
	
	
	private String getMonthByDate(final long lastmodified){
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(lastmodified);
		// Calendar.MONTH is zero-based and uses the default time zone, so a file changed in March
		// gives "2" and one changed in December gives "11".
		return String.valueOf(calendar.get(Calendar.MONTH));
	}
	
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	@Override
	protected void onPause() {
		super.onPause();
	}
	
	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	public void onGridViewItemClick(File file) {
		FileUtils.openFileViaAndroid(this, file.getAbsolutePath());
	}
}
