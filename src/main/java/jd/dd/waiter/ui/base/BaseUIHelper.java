/*
 * Extends BaseHelper with UI work for an Activity: one reusable request dialog, two reusable
 * toasts, and helpers that start activities from the stored context. A task can be tied to the
 * dialog, so that when the user cancels the dialog that task is cancelled and then
 * onRequestDialogCancel is called on the BaseUIHelpInterface. The dialog and toasts are created
 * lazily on first use and kept for the helper's lifetime. destroy() runs the base cleanup, then
 * dismisses the dialog.
 */
package jd.dd.waiter.ui.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import dd.ddui.R;

import jd.dd.DDApp;
import jd.dd.network.http.HttpTaskRunner;
import jd.dd.waiter.util.DialogUtil;
import jd.dd.waiter.util.LogUtils;

public class BaseUIHelper extends BaseHelper {
    private static final String TAG = BaseUIHelper.class.getSimpleName();
    private Dialog mDialog = null;

    /**
     * Takes a BaseUIHelpInterface so the cancel listener can cast mHelperInterface to it.
     */
    public BaseUIHelper(Activity activity, BaseUIHelpInterface helpInterface) {
        super(activity, helpInterface);
    }

    public void destroy() {
        super.destroy();
        dismissRequestDialog();
    }

    /**
     * 当隐藏dialog时，是否取消当前异步执行的任务
     *
     * @param task
     */
    public void setCancelTaskOnDialogDismiss(HttpTaskRunner task) {
        mShutdownTaskOnDialogCancel = task;
    }

    public void dismissRequestDialog() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
        // Clearing the task here means a plain dismiss never cancels it; only a user cancel
        // through the listener does.
        mShutdownTaskOnDialogCancel = null;
    }

    public void showRequestDialog(HttpTaskRunner runner, String requestMsg, boolean isCancelable) {
        // The runner is set before showing, so the cancel listener created or reused below sees
        // it.
        mShutdownTaskOnDialogCancel = runner;
        showRequestDialog(requestMsg, isCancelable);
    }

    public void showRequestDialog(String requestMsg, boolean isCancelable) {
        // A dialog is built only once per helper, so requestMsg takes effect only on the call that
        // creates it; an existing dialog is dismissed and shown again below.
        if (null != mDialog) {
            mDialog.dismiss();
        } else if (mActivity instanceof Activity) {
            Activity activity = (Activity) mActivity;
            if (TextUtils.isEmpty(requestMsg)) {
                mDialog = DialogUtil.createRequestDialog(activity, null);
            } else {
                mDialog = DialogUtil.createRequestDialog(activity, requestMsg);
            }
            if (mDialog != null) {
                mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        // Android calls this only when the dialog is cancelled, such as by a back
                        // press, not on dismiss(); the task is cancelled once and cleared before
                        // the interface is told.
                        if (mShutdownTaskOnDialogCancel != null) {
                            mShutdownTaskOnDialogCancel.cancel();
                            mShutdownTaskOnDialogCancel = null;
                        }

                        // transfer to BaseUIHelpInterface
                        ((BaseUIHelpInterface) mHelperInterface).onRequestDialogCancel();
                    }
                });
            }
        } else {
            LogUtils.e(jd.dd.waiter.ui.base.BaseUIHelper.TAG, "ERROR: context is not Activity");
        }

        if (mDialog != null) {
            // Showing is skipped while the activity is finishing, but cancelability is still
            // updated.
            if (null != mActivity && mActivity instanceof Activity && !((Activity) mActivity).isFinishing()) {
                mDialog.show();
            }
            mDialog.setCancelable(isCancelable);
        }
    }

    /**
     * Toast提示
     */
    protected Toast mToast;

    public void showMsg(String msg) {
        try {
            // One Toast is reused, so a new message replaces the text of one still on screen; any
            // failure clears it so the next call builds a fresh one.
            if (mToast == null) {
                mToast = Toast.makeText(mActivity, null, Toast.LENGTH_SHORT);
            }
            mToast.setText(msg);
            mToast.show();
        } catch (Exception e) {
            mToast = null;
        }
    }

    /**
     * 取消toast
     */
    public void cancelMsg() {
        if (mToast != null) {
            mToast.cancel();
        }
    }

    /**
     * 取消toast
     */
    public void cancelMyMsg() {
        if (mMyToast != null) {
            mMyToast.cancel();
        }
    }

    /**
     * 打开Activity且无参数
     *
     * @param cls
     */
    public void openActivity(Class<?> cls) {
        openActivity(cls, null);
    }

    /**
     * 打开Activity且传递Bundle对象的参数
     *
     * @param cls
     * @param data
     */
    public void openActivity(Class<?> cls, Bundle data) {
        Intent intent = new Intent(mActivity, cls);
        if (null != data) {
            intent.putExtras(data);
        }

        mActivity.startActivity(intent);
    }

    /**
     * 根据Action打开Activity且无参数
     *
     * @param action
     */
    public void openActivity(String action) {
        openActivity(action, null);
    }

    /**
     * 根据Action打开Activity且传递Bundle对象的参数
     *
     * @param action
     * @param data
     */
    public void openActivity(String action, Bundle data) {
        // Resolves the target by action only; the stored context starts it.
        Intent intent = new Intent(action);
        if (null != data) {
            intent.putExtras(data);
        }

        mActivity.startActivity(intent);
    }

    /**
     * 自定义Toast提示
     */
    protected Toast mMyToast;
    private TextView mtoastContent;
    private ImageView mtoastIcon;


    public void showMyMsg(boolean isSucceed, String msg) {
        showMyMsg(isSucceed, msg, null);
    }

    public void showMyMsg(boolean isSucceed, String msg, Integer width) {
        try {
            // The toast view is inflated on first use only, so width applies only then; later
            // calls reuse it and change only the icon and text.
            if (null == mMyToast) {
                final View toastRoot = View.inflate(DDApp.getApplication(), R.layout.dd_base_toast_view, null);
                mtoastContent = (TextView) toastRoot.findViewById(R.id.toast_prompt);
                if (width != null) {//  重新更改textview 宽度
                    ViewGroup.LayoutParams textViewLp = mtoastContent.getLayoutParams();
                    textViewLp.width = width;
                    mtoastContent.setLayoutParams(textViewLp);
                }
                mtoastIcon = (ImageView) toastRoot.findViewById(R.id.toast_icon);
                mMyToast = new Toast(DDApp.getApplication());
                mMyToast.setDuration(Toast.LENGTH_SHORT);
                mMyToast.setGravity(Gravity.CENTER, 0, 0);
                mMyToast.setView(toastRoot);
            }
            if (isSucceed) {
                mtoastIcon.setImageResource(R.drawable.ic_dd_toast_success);
            } else {
                mtoastIcon.setImageResource(R.drawable.ic_dd_toast_fail);
            }
            // An empty or null message hides the text, leaving just the success or fail icon.
            if (TextUtils.isEmpty(msg)) {
                mtoastContent.setVisibility(View.GONE);
            } else {
                mtoastContent.setVisibility(View.VISIBLE);
                mtoastContent.setText(msg);
            }
            mMyToast.show();
        } catch (Exception e) {
            // Clearing the toast after a failure makes the next call inflate the view again.
            mMyToast = null;
        }
    }

    @Override
    public void onResume() {
    }
}
