/*
 * Shows a dialog anchored to the bottom of the screen, with caller-supplied action rows and a
 * cancel row. The constructor sets the content view, full-width bottom placement, animation and
 * cancel-on-outside, and then binds the cancel text. A caller passes rows to
 * setFunctionConfigList, may restyle the cancel row with setCancelConfig, and registers a callback
 * with setFunctionItemClickListener. Tapping a row reports that FunctionItem's type and dismisses
 * the dialog. Tapping cancel reports cancelType, which is 10010 unless reconfigured, and always
 * dismisses. Row taps do nothing until setFunctionItemClickListener has been called, because only
 * that call attaches the list's item-click handler.
 */
package jd.dd.waiter.ui.chat.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import dd.ddui.R;

import java.util.List;

public class BottomDialog extends Dialog implements View.OnClickListener, AdapterView.OnItemClickListener {

    private ListView functionListView;
    private TextView cancelTv;

    private List<FunctionItem> datas;
    private OnFunctionItemClickListener listener;

    /**
     * 点击取消事件，需要上报type
     */
    private int cancelType =  10010;//业务定义

    public BottomDialog(Context context) {
        super(context, R.style.CustomDialogStyle);
        // The layout must be set before initView, since findViewById returns nothing until the
        // content view exists.
        setContentView(R.layout.dd_dialog_bottom_layout);
        initConfig();
        initView();
    }

    public BottomDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dd_dialog_bottom_layout);
        initConfig();
        initView();
    }

    private void initConfig() {
        Window window = getWindow();
        // Full width and content height; together with bottom gravity, this makes the dialog a
        // sheet pinned to the screen edge.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);

        //添加动画
        window.setWindowAnimations(R.style.CustomDialogAnim);

        // Back presses or outside taps dismiss through cancel and do not go through onClick, so
        // the listener receives no type for them.
        setCanceledOnTouchOutside(true);
        setCancelable(true);

    }

    private void initView() {

        functionListView = findViewById(R.id.function_list_view);
        cancelTv = findViewById(R.id.cancel_tv);
        cancelTv.setOnClickListener(this);

    }

    public void setFunctionConfigList(List<FunctionItem> datas){
        // A null or empty list is ignored, and any earlier adapter and datas stay in place.
        if(functionListView != null && datas != null && !datas.isEmpty()){
            this.datas = datas;
            FunctionAdapter adapter =  new FunctionAdapter(datas);
            functionListView.setAdapter(adapter);
        }
    }

    public void setCancelConfig(FunctionItem data){
        if(cancelTv != null && data != null){
            // The int is passed to TextView.setTextSize(float), which reads it as sp.
            cancelTv.setTextSize(data.textSize);
            cancelTv.setTextColor(data.textColor);
            cancelTv.setText(data.text);
            // From now on the cancel row reports this item's type.
            cancelType = data.type;
        }
    }


    public void setFunctionItemClickListener(OnFunctionItemClickListener l){
        this.listener = l;
        if(functionListView != null){
            // The item-click handler is attached even when l is null; onItemClick checks for a
            // null listener.
            functionListView.setOnItemClickListener(this);
        }
    }


    public static class FunctionItem{

        public int textColor;
        public int textSize;
        public String text;
        public int type;

        public FunctionItem( int textColor, int textSize, String text, int type) {
            this.textColor = textColor;
            this.textSize = textSize;
            this.text = text;
            this.type = type;
        }
    }

    /**
     * Holds the same list as the dialog's datas, so a list position i is also the index that
     * onItemClick reads.
     */
    public class FunctionAdapter extends BaseAdapter{

        private List<FunctionItem> datas;

        public FunctionAdapter(List<FunctionItem> datas) {
            this.datas = datas;
        }

        @Override
        public int getCount() {
            return datas ==null?0:datas.size();
        }

        @Override
        public Object getItem(int i) {
            return datas==null?null:datas.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // Reuses a recycled row view when the list supplies one, and inflates a new one only
            // when it does not.
            if(view == null){
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.listview_bottom_function_item_layout, viewGroup, false);
            }

            TextView functionTv = view.findViewById(R.id.function_text_tv);
            FunctionItem data = datas.get(i);
            if(data != null){
                functionTv.setTextSize(data.textSize);
                functionTv.setTextColor(data.textColor);
                functionTv.setText(data.text);
            }

            return view;
        }
    }


    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

        // A null item at the tapped position returns without reporting a type or dismissing.
        if(listener != null && datas != null && !datas.isEmpty()){
            FunctionItem data = datas.get(i);
            if(data == null){
                return;
            }
            listener.onFunctionItemClick(data.type);
            dismiss();
        }

    }

    @Override
    public void onClick(View view) {
        // The dialog is dismissed even when no listener is set.
        if(listener != null){
            listener.onFunctionItemClick(cancelType);
        }

        dismiss();
    }

    public interface OnFunctionItemClickListener {

        /**
         * 点击功能区
         * @param type 点击类型
         */
        void onFunctionItemClick(int type);

    }
}
