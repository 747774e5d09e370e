/*
 * Provides a settings row with a title from XML attributes and a SwitchView toggle. A registered
 * OnCheckedListener supplies the initial switch state when it is set and receives the switch state
 * on each click of the switch. setOpen and isSwitchOpen let callers change or read the state
 * directly.
 */
package jd.dd.waiter.ui.groupsetting;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jd.jmworkstation.view.SwitchView;

import dd.ddui.R;

public class GroupSettingItemView extends RelativeLayout implements View.OnClickListener {
    private static final String TAG = GroupSettingItemView.class.getSimpleName();
    private String mTitle;
    private SwitchView mSwitchView;
    private OnCheckedListener mOnCheckedListener;

    public interface OnCheckedListener {
        // 初始化是否check
        boolean isInitialChecked();

        // check时的相应逻辑
        void onChecked(boolean isChecked);
    }

    public GroupSettingItemView(Context context) {
        this(context, null);
    }

    public GroupSettingItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GroupSettingItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs, defStyleAttr);
    }

    /**
     * 初始化群设置的Item总控制
     */
    private void initViews(Context context, AttributeSet attrs, int defStyleAttr) {
        View view = LayoutInflater.from(context).inflate(R.layout.dd_groupchat_setting_item, this);
        initTitle(context, attrs, view);
        initSwitchView(view);
    }

    /**
     * 初始化标题
     */
    private void initTitle(Context context, AttributeSet attrs, View view) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DDGroupSettingItem);
        // Null when the title attribute is missing, which leaves the title text empty.
        mTitle = typedArray.getString(R.styleable.DDGroupSettingItem_title);
        typedArray.recycle();

        TextView tvTitle = (TextView) view.findViewById(R.id.group_item_title);
        tvTitle.setText(mTitle);
    }

    /**
     * 初始化SwitchView
     */
    private void initSwitchView(View view) {
        mSwitchView = (SwitchView) view.findViewById(R.id.group_item_switch);
        // Only taps on the switch reach onClick, not taps elsewhere on the row.
        mSwitchView.setOnClickListener(this);
    }

    /**
     * 设置监听并初始化SwitchView状态
     */
    public void setOnCheckedListener(OnCheckedListener listener) {
        this.mOnCheckedListener = listener;
        if (mOnCheckedListener != null) {
            // Registering a listener overwrites any state set earlier through setOpen.
            mSwitchView.setOpened(listener.isInitialChecked());
        }
    }

    @Override
    public void onClick(View view) {
        if (mOnCheckedListener != null) {
            // Passes whatever isOpened() returns at the moment the click reaches this listener.
            mOnCheckedListener.onChecked(mSwitchView.isOpened());
        }
    }

    /**
     * 设置SwitchView状态
     */
    public void setOpen(boolean isOpen) {
        // Changes the switch without calling the listener, since onChecked runs only from a click.
        mSwitchView.setOpened(isOpen);
    }

    public boolean isSwitchOpen() {
        return mSwitchView.isOpened();
    }
}
