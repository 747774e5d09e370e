/*
 * A modal dialog whose views are public fields that a factory fills in after setContentView; the
 * dialog's own methods only bind behaviour to whichever of those fields are non-null. Message text
 * hides its view when empty and can choose left or centre gravity after layout, based on line
 * count. The list mode finds the list view in the inflated layout, gives it a default adapter over
 * ListDialogEntity items when none is supplied, and caps its height at a dimension resource. A
 * shared listener lets any view cancel the dialog.
 */
package com.weltetia.sdk.jdwebview.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.weltetia.sdk.jdwebview.R;

import java.util.List;

public class JDWebDialog extends Dialog {
        /**
         * Item count at or above which row heights are not measured; it is also added to the cap
         * so that the total lands above it.
         */
        private final int MAX_HEIGHT_COUNT = 10;

        public TextView titleView;
    public TextView messageView;
    public LinearLayout contentLayout;
    public Button posButton;
    public Button negButton;
    public ListView listView;

    private static final String TAG = "JDDialog";
        /**
         * Applies the library dialog style and keeps the dialog open when the user touches outside
         * it.
         */
        public JDWebDialog(Context context) {
        super(context,R.style.JDWeb_Dialog);
        setCanceledOnTouchOutside(false);
    }


    /**
     * Shorthand that leaves the message view's current gravity unchanged.
     */
    public void setMessage(CharSequence message) {
            setMessage(message, false);
    }

    /**
     * Does nothing until messageView is assigned, so callers must set that field first, as the
     * factory does right after setContentView.
     */
    public void setMessage(CharSequence message, boolean autoGravity) {
        if (null != messageView) {
            if (!TextUtils.isEmpty(message)) {
                messageView.setVisibility(View.VISIBLE);
                messageView.setText(message);
                if (autoGravity) {
                    // Line count is known only after the text is laid out, so the gravity choice
                    // is posted to run after layout.
                    messageView.post(new Runnable() {

                        @Override
                        public void run() {
                            // Text that wraps onto several lines is left-aligned; a single line is
                            // centred.
                            if (messageView.getLineCount() > 1) {
                                messageView.setGravity(Gravity.LEFT);
                            } else {
                                messageView.setGravity(Gravity.CENTER);
                            }
                        }
                    });
                }
            } else {
                // A null or empty message removes the view from layout rather than leaving a blank
                // gap.
                messageView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Any view passed here cancels the dialog on click, which replaces any click listener it
     * already had; null is ignored.
     */
    public void useCancelClickEvent(View view) {
        if(view != null) {
            view.setOnClickListener(cancelClickListener);
        }
    }

    /**
     * The left button is the posButton field; this listener replaces the cancel-on-click listener
     * the factory attaches.
     */
    public void setOnLeftButtonClickListener(View.OnClickListener l) {
        if(posButton != null) {
            posButton.setOnClickListener(l);
        }
    }

    /**
     * The right button is the negButton field; this also replaces the factory's cancel listener.
     */
    public void setOnRightButtonClickListener(View.OnClickListener l) {
        if (null != negButton) {
            negButton.setOnClickListener(l);
        }
    }

    /**
     * 初始化Listview
     * @param adapter
     */
    public void initListView(Context context, BaseAdapter adapter, List<ListDialogEntity> array) {
        // The list is looked up in the current content view, so setContentView must already have
        // been called with a layout containing jd_dialog_list; otherwise nothing happens and
        // listView keeps its old value.
        View listview = findViewById(R.id.jd_dialog_list);
        if (listview != null && listview instanceof ListView) {
            listView = (ListView) listview;
            // Without a supplied adapter, a DialogAdapter is built over array, so array must then
            // be non-null because getCount calls size() on it.
            if(adapter == null) {
                adapter = new DialogAdapter(context, array);
            }
            listView.setAdapter(adapter);
            setTotalHeightofListView(listView);
        }
    }

    /**
     * 设置Listview的高度
     * @param listView
     */
    protected void setTotalHeightofListView(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        //list当前的最大高度
        int maxHeight = (int) getContext().getResources().getDimension(R.dimen.base_ui_jd_dialog_content_maxheight);
        int totalHeight = 0;
        // With 10 or more items, measuring is skipped. For example, a 300 px cap gives a total of
        // 310, which always exceeds the cap and so fixes the list at 300.
        if (adapter.getCount() >= MAX_HEIGHT_COUNT) {
            totalHeight = maxHeight + MAX_HEIGHT_COUNT;
        }else{
            for (int i = 0; i < adapter.getCount(); i++) {
                View listItem = adapter.getView(i, null, listView);
                // Each row is measured without constraints, so the sum is its natural height
                // whatever the list width.
                int makeMeasureSpec = View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                listItem.measure(makeMeasureSpec, makeMeasureSpec);
                totalHeight += listItem.getMeasuredHeight();
            }
            // Dividers sit only between rows: 3 rows of 50 px with 1 px dividers give 150 + 2 =
            // 152. An empty adapter gives a total of zero or less, so the height is left alone.
            totalHeight += listView.getDividerHeight() * (adapter.getCount() - 1);
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // The height is only ever reduced to the cap, never enlarged.
        if(totalHeight > maxHeight) {
            params.height = maxHeight;
            listView.setLayoutParams(params);
            listView.requestLayout();
        }
    }

    /**
     * Goes through cancel(), so a registered cancel listener fires before the dialog is dismissed.
     */
    private View.OnClickListener cancelClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            JDWebDialog.this.cancel();
        }
    };

    private class DialogAdapter extends BaseAdapter {

        private List<ListDialogEntity> array;
        private Context context;

        public DialogAdapter(Context context, List<ListDialogEntity> array) {
            this.array = array;
            this.context = context;
        }

        @Override
        public int getCount() {
            return array.size();
        }

        @Override
        public Object getItem(int position) {
            // Out-of-range positions return an empty string instead of throwing, whereas getView
            // indexes array directly.
            if(position < 0 || position > (array.size() - 1)) {
                return "";
            }
            return array.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder vh = null;
            // A recycled row is reused only if it carries a ViewHolder tag; otherwise a fresh row
            // is inflated and its two text views are cached in the tag.
            if(convertView != null && convertView.getTag() != null && convertView.getTag() instanceof ViewHolder) {
                vh = (ViewHolder) convertView.getTag();
            }else{
                convertView = LayoutInflater.from(context).inflate(R.layout.jd_web_dialog_list_item,null);
                vh = new ViewHolder();
                vh.titleTv = (TextView) convertView.findViewById(R.id.jd_common_dialog_style_8_item_title);
                vh.contentTv = (TextView) convertView.findViewById(R.id.jd_common_dialog_style_8_item_text);
                convertView.setTag(vh);
            }
            ListDialogEntity entity = array.get(position);
            final String title = entity.getTitle();
            final String content = entity.getContent();
            // Each text view is hidden when its text is null or empty, so a recycled row never
            // shows the previous entry's text.
            if (!TextUtils.isEmpty(title)) {
                vh.titleTv.setText(entity.getTitle());
                vh.titleTv.setVisibility(View.VISIBLE);
            } else {
                vh.titleTv.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(content)) {
                vh.contentTv.setText(entity.getContent());
                vh.contentTv.setVisibility(View.VISIBLE);
            } else {
                vh.contentTv.setVisibility(View.GONE);
            }
            return convertView;
        }

        private class ViewHolder {
            public TextView titleTv;
            public TextView contentTv;
        }
    }
}
