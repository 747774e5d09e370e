/*
 * Builds ready-made CommonDialog instances and a plain loading Dialog. The three show methods
 * follow one sequence: construct a CommonDialog, which is already on screen once built, then set
 * cancelability, pick the one- or two-button bar, and set the optional title and the message. Each
 * caller listener is then wrapped so the button closes the dialog itself, and a null listener is
 * simply skipped. The dialog is returned so callers can dismiss it or query it later, while the
 * loading methods leave showing to the caller.
 */
package com.jd.jmworkstation.helper;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.jd.jmui.R;
import com.jd.jmworkstation.view.CommonDialog;
import com.jd.jmworkstation.view.CommonDialog.OnEditTypePositiveClickListener;

public class DialogHelper {
    /**
     * 带标题的输入对话框
     *
     * @param cancel           触控消失
     * @param message          提示信息
     * @param hint             输入提示
     * @param positiveText     确定文字
     * @param negativeText     取消文字
     * @param confirmListener  确定响应事件
     * @param cancelListener   取消响应事件
     */
    public static CommonDialog showEditDialog(Activity activity, boolean cancel, String title, String message, String hint, 
        String positiveText, String negativeText, final OnEditTypePositiveClickListener confirmListener, final OnClickListener cancelListener) {
        // The constructor already shows the dialog, so the setters below update a visible window
        // and the caller needs no show call.
        final CommonDialog dialog = new CommonDialog(activity);
        dialog.setCancel(cancel);
        dialog.setSingleButton(false);
        // A null title leaves the title view hidden as the constructor set it, while an empty
        // string still shows the title row.
        if (null != title) {
            dialog.setTitle(title);
        }
        dialog.setMessage(message);
        // The message also becomes the editor's starting text, and setEditText hides the plain
        // message view, so only the editor shows it.
        dialog.setEditText(message, hint);
        // The wrapper dismisses first and then passes the text read at click time; with a null
        // confirmListener the button only closes the dialog.
        dialog.setEditPositiveButton(positiveText, new OnEditTypePositiveClickListener() {
            @Override
            public void onClick(String msg) {
                dialog.dismiss();
                if (null != confirmListener) {
                    confirmListener.onClick(msg);
                }
            }
        });
        dialog.setNegativeButton(negativeText, new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (null != cancelListener) {
                    cancelListener.onClick(v);
                }
            }
        });
        return dialog;
    }

    /**
     * 带标题的单按钮对话框
     *
     * @param title           标题
     * @param message         提示信息
     * @param confirmText     按钮文字
     * @param confirmListener 确定响应事件
     */
    public static CommonDialog showSingleButtonDialog(Activity activity, boolean cancel, String title, String message, String confirmText, final OnClickListener confirmListener) {
        final CommonDialog dialog = new CommonDialog(activity);
        dialog.setCancel(cancel);
        dialog.setSingleButton(true);
        if (null != title) {
            dialog.setTitle(title);
        }
        dialog.setMessage(message);
        dialog.setSinglePositiveButton(confirmText, new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the two-button methods, this one runs the caller's listener before
                // dismissing.
                if (null != confirmListener) {
                    confirmListener.onClick(v);
                }
                dialog.dismiss();
            }
        });
        return dialog;
    }

    /**
     * 带标题的确定取消对话框
     *
     * @param cancel          触控消失
     * @param title           标题
     * @param message         提示信息
     * @param positiveText    确定文字
     * @param negativeText    取消文字
     * @param confirmListener 确定响应事件
     * @param cancelListener  取消响应事件
     */
    public static CommonDialog showDialog(Activity activity, boolean cancel, String title, String message, String positiveText, 
        String negativeText, final OnClickListener confirmListener, final OnClickListener cancelListener) {
        final CommonDialog dialog = new CommonDialog(activity);
        dialog.setCancel(cancel);
        dialog.setSingleButton(false);
        if (null != title) {
            dialog.setTitle(title);
        }
        dialog.setMessage(message);
        dialog.setPositiveButton(positiveText, new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (null != confirmListener) {
                    confirmListener.onClick(v);
                }
            }
        });
        // Both buttons close the dialog whatever the listener does, so a null listener turns a
        // button into a plain close button.
        dialog.setNegativeButton(negativeText, new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (null != cancelListener) {
                    cancelListener.onClick(v);
                }
            }
        });
        return dialog;
    }
    
    /**
     * Gives a loading dialog with no text that a touch outside does not cancel; like the full
     * form, it can return null.
     */
    public static Dialog createLoadingSquareDialog(Context context) {
        return createLoadingSquareDialog(context, null, false);
    }

    public static Dialog createLoadingSquareDialog(Context context, String message, boolean touchable) {
        // A finishing Activity yields null instead of a dialog, so callers must check before
        // calling show; a Context that is not an Activity skips this check.
        if (context instanceof Activity) {
            final boolean activityFinish = ((Activity) context).isFinishing();
            if (activityFinish) {
                return null;
            }
        }
        // The dialog is only created here; the caller decides when to show it.
        final Dialog d = new Dialog(context, R.style.DialogAlertTheme_DimDisable);
        d.setCanceledOnTouchOutside(touchable);
        d.setContentView(R.layout.dialog_loading_suqare);
        TextView tv_title = (TextView) d.findViewById(android.R.id.title);
        // A null or empty message hides the text view entirely rather than leaving a blank line.
        if (!TextUtils.isEmpty(message)) {
            tv_title.setText(message);
        } else {
            tv_title.setVisibility(View.GONE);
        }
        return d;
    }
}
