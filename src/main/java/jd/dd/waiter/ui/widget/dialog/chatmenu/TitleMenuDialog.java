package jd.dd.waiter.ui.widget.dialog.chatmenu;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The long-press menu of a chat message: an optional title above a column of items (copy,
 * resend, recall, report, delete), each with its tag and click listener.
 */
public class TitleMenuDialog extends Dialog {

    private final LinearLayout mItems;
    private final TextView mTitle;

    public TitleMenuDialog(Context context) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        mTitle = new TextView(context);
        mTitle.setTextColor(0xFF999999);
        mTitle.setPadding(40, 30, 40, 20);
        mTitle.setVisibility(View.GONE);
        root.addView(mTitle);
        mItems = new LinearLayout(context);
        mItems.setOrientation(LinearLayout.VERTICAL);
        root.addView(mItems);
        setContentView(root);
        setCanceledOnTouchOutside(true);
    }

    /** Shows title above the items; an empty title hides it. */
    public void setTitleText(String title) {
        mTitle.setText(title);
        mTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
    }

    /** Adds an item at the bottom; its view is tagged with tag. */
    public void addItem(String text, int tag, View.OnClickListener listener) {
        TextView item = new TextView(getContext());
        item.setText(text);
        item.setTag(tag);
        item.setTextColor(0xFF333333);
        item.setTextSize(16);
        item.setGravity(Gravity.CENTER_VERTICAL);
        item.setPadding(40, 30, 40, 30);
        item.setOnClickListener(listener);
        mItems.addView(item);
    }

    public int getMenuCount() {
        return mItems.getChildCount();
    }
}
