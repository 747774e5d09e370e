/*
 * Bottom popup that lets the user toggle the input-association setting stored through
 * SwitchCenter. The constructor inflates the layout and sets the switch from the stored value, and
 * every toggle is written straight back. show dims the host Activity window, configures the popup
 * and shows it at the bottom of the screen. A dismiss listener then restores full window alpha.
 */
package jd.dd.waiter.ui.quickreplay.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.Switch;

import dd.ddui.R;

import jd.dd.config.SwitchCenter;

public class ShortCutsSetting extends PopupWindow {

  /**
   * Must be an Activity: show casts it to reach the window it dims and restores.
   */
  private Context context;

  private final View view;

  private Switch shortSwitch;

  private ImageView ivClose;

  public ShortCutsSetting(Context context) {
    super(context);
    this.context = context;
    LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    view = inflater.inflate(R.layout.dd_dialog_input_short_setting, null);

    initView();
  }


  private void initView() {

    shortSwitch = view.findViewById(R.id.shortSwitch);
    // The stored state is applied before the change listener is attached, so this initial
    // setChecked does not write the value back to SwitchCenter.
    boolean isShortSwitch = SwitchCenter
            .getInstance()
            .gutInputAssociationSwitch(context);
    if (isShortSwitch) {
      shortSwitch.setChecked(true);
    } else {
      shortSwitch.setChecked(false);
    }

    ivClose = view.findViewById(R.id.ivClose);


    /**
     * 设置输入联想
     */
    shortSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

      @Override
      public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        SwitchCenter.getInstance()
                .putInputAssociationSwitch(context, b);
      }
    });

    // The close icon is the in-popup way out; tapping outside also dismisses because the popup is
    // outside-touchable.
    ivClose.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        ShortCutsSetting.this.dismiss();
      }
    });


  }

  public void show(View view) {
    //设置背景颜色变暗
    WindowManager.LayoutParams params = ((Activity) context).getWindow().getAttributes();
    // Alpha 0.3 on the Activity window darkens everything behind the popup; onDismiss sets it back
    // to 1.
    params.alpha = 0.3f;
    ((Activity) context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    ((Activity) context).getWindow().setAttributes(params);

    setContentView(this.view);
    setWidth(WindowManager.LayoutParams.MATCH_PARENT);
    // Width fills the screen, while the height is fixed at the dp_192 dimension.
    setHeight((int) context.getResources().getDimension(R.dimen.dp_192));
    setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(android.R.color.transparent)));
    setFocusable(true);
    setOutsideTouchable(true);
    setAnimationStyle(R.style.CustomDialogAnim);

    //窗口底部显示
    showAtLocation(view, Gravity.BOTTOM, 0, 0);


    // Registered on every show, so each call replaces the previous listener rather than adding
    // another one.
    setOnDismissListener(new OnDismissListener() {
      @Override
      public void onDismiss() {
        WindowManager.LayoutParams params = ((Activity) context).getWindow().getAttributes();
        params.alpha = 1f;
        ((Activity) context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        ((Activity) context).getWindow().setAttributes(params);
      }
    });
  }


}
