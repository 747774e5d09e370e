/*
 * Shows a bottom-anchored dialog holding a RecyclerView list with thin dividers. The constructor
 * builds the window at once through customeDialog, so the list exists before setAdapter is called.
 * Item clicks routed to onItemClick reach the listener given to setOnItemClickListener before the
 * dialog closes.
 */
package jd.dd.waiter.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import dd.ddui.R;

public class ListDialog extends Dialog implements AdapterView.OnItemClickListener {

    private Context mContext;
    private RecyclerView mRecycler;
    private AdapterView.OnItemClickListener outer;

    public ListDialog(Context context) {
        this(context, R.style.DDBottomDialog);
    }

    public ListDialog(Context context, int style) {
        super(context, style);
        mContext = context;
        // Width -1 means full screen width in pixels, and -2 as height is WRAP_CONTENT, so the
        // sheet spans the screen and fits its content.
        customeDialog(-1, -2);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        if (mRecycler != null) {
            mRecycler.setAdapter(adapter);
        }
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        outer = listener;
    }

    /**
     * Whatever layout this returns must contain a RecyclerView with id android.R.id.list, because
     * customeDialog casts and configures it; returning 0 falls back to the default layout.
     */
    public int getLayoutRes() {
        return R.layout.dd_dialog_list;
    }

    public void customeDialog(int width, int height) {
        requestWindowFeature(Window.FEATURE_NO_TITLE); // must before
        // setContentView

        int layoutId = getLayoutRes();
        if (layoutId == 0) {
            layoutId = R.layout.dd_dialog_list;
        }

        setContentView(layoutId);

        // 获取Dialog布局
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();

        // 获取屏幕尺寸
        ((Activity) mContext).getWindowManager().getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(dm);

        // Any width other than -1 is used exactly as given.
        if (-1 == width) {
            lp.width = dm.widthPixels;
        } else {
            lp.width = width;
        }
        lp.height = height;
        lp.gravity = Gravity.BOTTOM; // 底部
        dialogWindow.setAttributes(lp);

        mRecycler = (RecyclerView) findViewById(android.R.id.list);
        mRecycler.setLayoutManager(new LinearLayoutManager(mContext));

        DividerItemDecoration divider = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
        divider.setDrawable(mContext.getResources().getDrawable(R.drawable.divider_line_eeeeee));
        mRecycler.addItemDecoration(divider);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        if (outer != null) {
            outer.onItemClick(adapterView, view, i, l);
        }

        // Dismissed even when no outer listener is set.
        dismiss();
    }
}
