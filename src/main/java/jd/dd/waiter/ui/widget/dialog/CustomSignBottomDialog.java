/*
 * Shows a bottom-anchored, full-window dialog of four coloured sign icons. Each tap toggles one
 * bit of an integer mask, and the Send button hands that mask to whichever listeners are
 * registered. Callers set a style code and an initial mask with a listener, then show it.
 * onCreateView inflates and wires the icons, and showChooseSign repaints them from the mask. The
 * icon list and a static bit table together fix which bit belongs to which colour. Each icon's
 * view tag records its colour and whether it is drawn as chosen.
 */
package jd.dd.waiter.ui.widget.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;

import dd.ddui.R;

import java.util.ArrayList;
import java.util.List;

import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.StaticUtil;
import jd.dd.waiter.v2.flavors.StaticFlavor;

public class CustomSignBottomDialog extends DialogFragment implements View.OnClickListener{
    public static final String TAG = CustomSignBottomDialog.class.getSimpleName();

    private ImageView mTvBlueContainer;
    private ImageView mTvRedContainer;
    private ImageView mTvGreenContainer;
    private ImageView mTvYellowContainer;
    private TextView mTvTitle;
    private LinearLayout mTvClose;
    private TextView mBtSend;

    /**
     * Bit mask of chosen colours: bit i is set when signArray[i] is chosen, so values run from 0
     * (none) to 15 (all four).
     */
    private int currentSelectSign = 0;
    /**
     * Maps a bit index to the colour id that onClick passes: bit 0 is yellow (id 3), bit 1 green
     * (2), bit 2 blue (1) and bit 3 red (0). This matches the order in which initView adds icons
     * to signArray.
     */
    private static int[] showColorArray = new int[4]; // 顺序对应图标的ID，小->大
    static{
        showColorArray[0] = 3;
        showColorArray[1] = 2;
        showColorArray[2] = 1;
        showColorArray[3] = 0;
    }
    /**
     * Icons in bit order. The list stays empty until initView runs, and showChooseSign uses that
     * to skip drawing.
     */
    private List<ImageView> signArray = new ArrayList<ImageView>();

    private onCustomSignSendListener mOnCustomSignSendListener;
    private onCustomSignFilterListener mOnCustomSignFilterListener;

    /**
     * Read only in initView, so it must be set before the view is created for the title to change.
     */
    private int styleCode = 0;//0----ACustomSign, 1-----Filter
     
    /**
     * Receives the mask when Send is tapped; when both listeners are set, this one is called
     * first.
     */
    public interface onCustomSignSendListener {
        void onSend(int sign);
    }
    
    
    /**
     * 更改标题
     * @param styleCode
     */
    public void setStyleCode(int styleCode) {
    	this.styleCode = styleCode;
    }
    
    
    /**
     * 设置已选
     * @param sign
     */
    public void setCurrentSelectSign(int sign,onCustomSignSendListener listener) {
    	// Stores the mask and repaints. Before the view exists the repaint is skipped and only the
    	// value is kept.
    	currentSelectSign = sign;
    	mOnCustomSignSendListener = listener;
        showChooseSign();
    }
    
    /**
     * 设置已选
     * @param sign
     */
    public void setOnCustomSignFilterListener(int sign,onCustomSignFilterListener listener) {
    	mOnCustomSignFilterListener = listener;
    	// A negative mask is stored as 0, so no icon is shown as chosen.
    	if (sign<0) {
    		currentSelectSign = 0;
    	} else {
    		currentSelectSign = sign;
    	}
        showChooseSign();
    }
    
    public static CustomSignBottomDialog getInstance() {
        return new CustomSignBottomDialog();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.CustomSignWindow);
    }


    @Override
    public void onStart() {
        super.onStart();
        // Anchoring to the bottom with zero decor padding and a full-window size lets the layout
        // reach the screen edges.
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.dd_dialog_custom_sign, container, false);
        initView(mView);
        return mView;
    }
    
    private void initView(View v) {
        mTvBlueContainer = (ImageView) v.findViewById(R.id.iv_dd_dialog_custom_sign_blue);
		// The tag carries the colour name that judgeCurrentStatus reads to pick a drawable, so it
		// must be set before any repaint.
		mTvBlueContainer.setTag("蓝");
        mTvRedContainer = (ImageView) v.findViewById(R.id.iv_dd_dialog_custom_sign_red);
		mTvRedContainer.setTag("红");
        mTvGreenContainer = (ImageView) v.findViewById(R.id.iv_dd_dialog_custom_sign_green);
		mTvGreenContainer.setTag("绿");
        mTvYellowContainer = (ImageView) v.findViewById(R.id.iv_dd_dialog_custom_sign_yellow);
		mTvYellowContainer.setTag("黄");
        mTvTitle = (TextView) v.findViewById(R.id.tv_dd_dialog_custom_sign_title);
        // A styleCode of 0 picks the first title string; any other value picks the second.
        if (styleCode==0) {
        	mTvTitle.setText(getContext().getResources().getString(R.string.dd_custom_sign_title1));
        } else {
        	mTvTitle.setText(getContext().getResources().getString(R.string.dd_custom_sign_title2));
        }
        mTvClose = (LinearLayout) v.findViewById(R.id.tv_dd_dialog_custom_sign_close);
        mBtSend = (TextView) v.findViewById(R.id.bt_dd_dialog_custom_sign_send);
        
        mTvBlueContainer.setOnClickListener(this);
        mTvRedContainer.setOnClickListener(this);
        mTvGreenContainer.setOnClickListener(this);
        mTvYellowContainer.setOnClickListener(this);
        mTvClose.setOnClickListener(this);
        mBtSend.setOnClickListener(this);
        
        // The order must match showColorArray: index 0 yellow, 1 green, 2 blue, 3 red.
        signArray.add(mTvYellowContainer);
        signArray.add(mTvGreenContainer);
        signArray.add(mTvBlueContainer);
        signArray.add(mTvRedContainer);
    }
    
    @Override
    public void onClick(View v) {
        // Each colour id is looked up in showColorArray to find its bit. For example, red is id 0,
        // found at index 3, so it toggles the value 8.
        if (v.getId() == R.id.iv_dd_dialog_custom_sign_red) {
            chooseSignColor(0);
        } else if (v.getId() == R.id.iv_dd_dialog_custom_sign_blue) {
            chooseSignColor(1);
        } else if (v.getId() == R.id.iv_dd_dialog_custom_sign_green) {
            chooseSignColor(2);
        } else if (v.getId() == R.id.iv_dd_dialog_custom_sign_yellow) {
            chooseSignColor(3);
        } else if (v.getId() == R.id.tv_dd_dialog_custom_sign_close) {
        	this.dismiss();
        } else if (v.getId() == R.id.bt_dd_dialog_custom_sign_send) {
        	// Both listeners are called if both are registered, each with the same mask.
        	if (mOnCustomSignSendListener !=null) {
        		mOnCustomSignSendListener.onSend(currentSelectSign);
        	}
        	if (mOnCustomSignFilterListener !=null) {
        		mOnCustomSignFilterListener.onFilterClick(currentSelectSign);
        	}
            // Dismiss failures are logged and swallowed, so the statistics event below is still
            // sent.
            try {
                this.dismiss();
            } catch (Exception e) {
                LogUtils.e(TAG, "ACustomSignBottomDialog dismiss Exception" + e.toString());
            }
            // The click event is reported on every Send, whichever listener was set.
            StaticUtil.onEvent(getActivity(), StaticFlavor.CLICK_FILTER, null, StaticFlavor.CLICK_FILTER_PID);
        }
    }
    
    
    /**
     * 更改已选
     */
    private void chooseSignColor(int id) {
        // An id that is not in the table leaves the mask unchanged, but the icons are still
        // repainted.
        for (int i=0;i< showColorArray.length;i++) {
     	   if (id==showColorArray[i]) {
     		 // Toggles bit i. When the bit is set, both halves have it cleared; when it is clear,
     		 // the XOR sets it and the AND keeps the other bits. Example: from mask 0, tapping red
     		 // (i = 3) gives 8, tapping red again gives 0, and tapping green (i = 1) then gives 2.
     		 currentSelectSign = (currentSelectSign^(1<<i)) | (~(1<<i)&currentSelectSign);
     		 break;
     	   }
        }
        showChooseSign();
    }
    
    
    
    /**
     * 显示已选
     */
    private void showChooseSign() {
    	 if (signArray.isEmpty()) {
    		 return;
    	 }
         for (int i = 0; i < showColorArray.length; i++) {
             //已选中
             if ((currentSelectSign&(1<<i))==(1<<i)) {
         		judgeCurrentStatus(true, signArray.get(i));
             } else { //未选中
         		judgeCurrentStatus(false, signArray.get(i));
             }
         }
    }

    /**
     * 判断当前的状态
     *
     * @param isChoose true 表示染色的图片  false  表示未染色的图片
     */
    private void judgeCurrentStatus(boolean isChoose, ImageView imageView) {
        if (isChoose) {
            // Matches the plain colour name left by initView or by the not-chosen branch, then
            // stores it with a prefix that marks the icon as chosen.
            String name = (String) imageView.getTag();
            imageView.setTag(null);
            if (name.equals("红")) {
                Glide.with(this).load(R.drawable.dialog_custom_red_tag_choose).dontAnimate().into(imageView);
            } else if (name.equals("黄")) {
                Glide.with(this).load(R.drawable.dialog_custom_yellow_tag_choose).dontAnimate().into(imageView);
            } else if (name.equals("蓝")) {
                Glide.with(this).load(R.drawable.dialog_custom_blue_tag_choose).dontAnimate().into(imageView);
            } else if (name.equals("绿")) {
                Glide.with(this).load(R.drawable.dialog_custom_green_tag_choose).dontAnimate().into(imageView);
            }
            imageView.setTag("选择了" + name);
        } else {
            // contains matches both plain and prefixed tags, so a chosen icon is reset to its
            // plain colour name.
            String name = (String) imageView.getTag();
            imageView.setTag(null);
            if (name.contains("红")) {
                Glide.with(this).load(R.drawable.dialog_custom_red_tag_unchoose).dontAnimate().into(imageView);
                imageView.setTag("红");
            } else if (name.contains("黄")) {
                Glide.with(this).load(R.drawable.dialog_custom_yellow_tag_unchoose).dontAnimate().into(imageView);
                imageView.setTag("黄");
            } else if (name.contains("蓝")) {
                Glide.with(this).load(R.drawable.dialog_custom_blue_tag_unchoose).dontAnimate().into(imageView);
                imageView.setTag("蓝");
            } else if (name.contains("绿")) {
                Glide.with(this).load(R.drawable.dialog_custom_green_tag_unchoose).dontAnimate().into(imageView);
                imageView.setTag("绿");
            }
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // commitAllowingStateLoss lets the dialog be added even after the host's state has been
        // saved, but that addition may not be restored with that state.
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }
    
    /**
     * Receives the mask on Send, after the send listener.
     */
    public interface onCustomSignFilterListener {
    	void onFilterClick(int sign);
    }
}
