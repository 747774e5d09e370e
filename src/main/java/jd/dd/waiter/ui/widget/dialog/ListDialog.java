/*
 * Shows a titled list in a dialog whose window width is either a given pixel width or four fifths
 * of the screen width, with a cancel button and a list backed by ListDialogAdapter. Every
 * constructor runs customeDialog, which sets the layout, sizes the window and wires the click
 * listeners; callers then fill the list with setListData, which also stretches the ListView to the
 * full height of its rows. Tapping a row reports its position to the ListItemClick listener, if
 * one was given, and then dismisses the dialog; the cancel button only dismisses.
 */
package jd.dd.waiter.ui.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import dd.ddui.R;

import java.util.ArrayList;

import jd.dd.waiter.ui.adapter.ListDialogAdapter;

public class ListDialog extends Dialog implements View.OnClickListener, AdapterView.OnItemClickListener {

    private TextView mTitleTextView;
    private Button mCancle;
    private ListItemClick mListener;
    private ListView mListView;
    /**
     * Must be an Activity: customeDialog casts it to read the display metrics and to build the
     * adapter.
     */
    private Context mContext;
    /**
     * Set by customeDialog; -1 means no width was given and the default four-fifths width applies.
     */
    private int mWidth = -1;

    private ListDialogAdapter mAdapter;

    public TextView getTitleTextView() {
        return mTitleTextView;
    }

    /**
     * Receives the zero-based position of the tapped row, just before the dialog closes.
     */
    public interface ListItemClick {
        /**
         * 列表项点击事件
         */
        void onItemClick(int index);
    }

    public static class Data {
        public String content;
        public int resourceId;
    }

    public ListDialog(Context context, int width, int height, ListItemClick listener) {
        super(context, R.style.CustomProgressDialog);
        mContext = context;
        mListener = listener;
        customeDialog(width, height);
    }

    public ListDialog(Context context, ListItemClick listener) {
        super(context, R.style.CustomProgressDialog);
        mContext = context;
        mListener = listener;
        customeDialog(-1, -1);
    }

    /**
     * No listener is stored here, so a row tap only dismisses the dialog.
     */
    public ListDialog(Context context, int width) {
        super(context, R.style.CustomProgressDialog);
        mContext = context;
        customeDialog(width, -1);
    }


    /**
     * 定义对话框
     */
    public void customeDialog(final int width, final int height) {
        // Android requires window features to be requested before content is set, so this call
        // must stay ahead of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_list_dialog);

        mWidth = width;

        WindowManager.LayoutParams aLayoutParams = getWindow().getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(dm);

        // Multiplying before dividing keeps integer precision; on a screen 1080 pixels wide the
        // window becomes 4 * 1080 / 5 = 864 pixels.
        if (-1 == width) {
            aLayoutParams.width = 4 * (dm.widthPixels) / 5;        //窗口的宽度
        } else {
            aLayoutParams.width = width;        //窗口的宽度
        }

        getWindow().setAttributes(aLayoutParams);             //设置窗口参数

        mTitleTextView = (TextView) findViewById(R.id.layout_identifying_code_dialog_title_text);
        mCancle = (Button) findViewById(R.id.layout_list_dialog_cancle);
        mCancle.setOnClickListener(this);

        mListView = (ListView) findViewById(R.id.layout_list_dialog_list);
        mListView.setOnItemClickListener(this);

        mAdapter = new ListDialogAdapter((Activity) mContext);
        mListView.setAdapter(mAdapter);
    }

    public void setCancleVisibility(boolean b) {
        if (b) {
            mCancle.setVisibility(View.VISIBLE);
        } else {
            mCancle.setVisibility(View.GONE);
        }
    }

    public void setTitleText(String string) {
        if (mTitleTextView != null) {
            mTitleTextView.setText(string);
        }
    }

    /**
     * The row layout only changes while the adapter holds no items, so rows never mix layouts;
     * call this before setListData.
     */
    public void setListDataCellLayout(int resId) {
        if (mAdapter != null && mAdapter.isEmpty()) {
            mAdapter.setItemLayoutRes(resId);
        }
    }

    /**
     * Replaces the adapter's items, then inflates each row through getView and measures it
     * unconstrained, so the ListView can be sized to show every row without scrolling.
     */
    public void setListData(ArrayList<Object> list) {
        mAdapter.setItems(list);
        int totalHeight = 0;
        for (int i = 0; i < mAdapter.getCount(); i++) {
            View listItem = mAdapter.getView(i, null, mListView);
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = mListView.getLayoutParams();
        // Row heights plus one divider between each pair of rows; three 100-pixel rows with
        // 2-pixel dividers give 300 + 2 * 2 = 304.
        params.height = totalHeight
                + (mListView.getDividerHeight() * (mAdapter.getCount() - 1));
        mListView.setLayoutParams(params);
    }

    /**
     * Wraps the strings as a list and appends them with addList instead of replacing; the height
     * then counts every row in the adapter, including rows added by earlier calls.
     */
    public void setListData(String[] contents) {
        ArrayList<Object> list = new ArrayList<Object>();
        for (String s : contents) {
            list.add(s);
        }
        mAdapter.addList(list);
        int totalHeight = 0;
        for (int i = 0; i < mAdapter.getCount(); i++) {
            View listItem = mAdapter.getView(i, null, mListView);
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = mListView.getLayoutParams();
        params.height = totalHeight
                + (mListView.getDividerHeight() * (mAdapter.getCount() - 1));
        mListView.setLayoutParams(params);
    }

    /**
     * The listener runs before dismiss, so it sees the dialog still open.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        if (mListener != null) {
            mListener.onItemClick(i);
        }
        dismiss();
    }

    @Override
    public void onClick(View view) {
        dismiss();
    }

}
