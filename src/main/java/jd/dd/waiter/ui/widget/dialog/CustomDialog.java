/*
 * Builds a themed Dialog from a fixed layout. A Builder collects the title, message, line limit,
 * and button labels with their listeners. create inflates the layout, sets the window width to
 * four fifths of the screen, and hides each button that has no label. A button click calls the
 * supplied listener with the dialog and the positive or negative button constant, then dismisses
 * the dialog. show creates the dialog and posts its display to the UI thread, and skips it when
 * the activity is finishing.
 */
package jd.dd.waiter.ui.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import dd.ddui.R;

public class CustomDialog extends Dialog {

    protected CustomDialog(Context context, int theme) {
        super(context, theme);
    }

    protected CustomDialog(Context context, boolean cancelable,
                        OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    protected CustomDialog(Context context) {
        super(context);
    }

    public static class Builder {
        // 内容
        private String message;
        // 标题
        private String title;
        //控制 message 的 lines
        private int setTextlines = 0;
        /**
         * Defaults to true. When false, create hides the title view even if a title was set.
         */
        private boolean showTitle =true;
        // 确定按钮名称
        private String positiveButtonText;
        // Negative按钮名称
        private String negativeButtonText;
        /**
         * Used to resolve string resources and system services. show also casts it to Activity, so
         * it must be one there.
         */
        private Context context;
        // 主布局
        private View layout;
        // 确定按钮点击事件
        private OnClickListener positiveButtonClickListener;
        // 取消按钮点击事件
        private OnClickListener negativeButtonClickListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        // 控制 message 的 lines
        public Builder setMessageLines(int textlines) {
            // 0 means no limit. Any other value fixes the line count and ends overflowing text
            // with an ellipsis.
            this.setTextlines = textlines;
            return this;
        }

        public Builder setMessage(int message) {
            this.message = (String) context.getText(message);
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setTitle(int title) {
            this.title = (String) context.getText(title);
            return this;
        }

        public Builder setPositiveButton(int positiveButtonText,
                                         OnClickListener listener) {
            this.positiveButtonText = (String) context
                    .getText(positiveButtonText);
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setPositiveButton(String positiveButtonText,
                                         OnClickListener listener) {
            this.positiveButtonText = positiveButtonText;
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(int negativeButtonText,
                                         OnClickListener listener) {
            this.negativeButtonText = (String) context
                    .getText(negativeButtonText);
            this.negativeButtonClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(String negativeButtonText,
                                         OnClickListener listener) {
            this.negativeButtonText = negativeButtonText;
            this.negativeButtonClickListener = listener;
            return this;
        }

        public Builder setTitleShow(boolean showTitle) {
            this.showTitle = showTitle ;
            return this;
        }


        public CustomDialog create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // 加入主题
            final CustomDialog dialog = new CustomDialog(context,
                    R.style.CustomProgressDialog);
            // 载入布局文件
            layout = inflater.inflate(R.layout.layout_dialog, null);
            DisplayMetrics metrics = new DisplayMetrics();
            ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
                    .getDefaultDisplay().getMetrics(metrics);
            // Example: a screen 1080 pixels wide gives a dialog width of 864.
            int mDialogWidth = (metrics.widthPixels * 4 / 5);
            int dialoghight = (metrics.heightPixels * 3 / 11);
            // 将主布局加入到加载模块中
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // 设置对话框宽度
            android.view.WindowManager.LayoutParams params = dialog.getWindow()
                    .getAttributes();
            // Only the width is written to the window attributes, so the height follows the
            // content.
            params.width = mDialogWidth;
            dialog.getWindow().setAttributes(params);
            if (!showTitle)
                layout.findViewById(R.id.layout_dialog_titleTxt).setVisibility(View.GONE);
            // 设置标题
            if (!TextUtils.isEmpty(title)) {
                ((TextView) layout.findViewById(R.id.layout_dialog_titleTxt))
                        .setText(title);
            }
            // 设置内容TextView
            if (!TextUtils.isEmpty(message)) {
                // When the message is null or empty, the content view is left as the layout
                // defines it.
                TextView content = ((TextView) layout.findViewById(R.id.layout_dialog_content));
                if (setTextlines != 0) {
                    content.setLines(setTextlines);
                    content.setEllipsize(TextUtils.TruncateAt.END);
                }
                content.setText(message);
            }
            // 设置确定按钮
            if (TextUtils.isEmpty(positiveButtonText)) {
                // A null or empty label hides the button entirely, so a listener set without a
                // label has no effect.
                layout.findViewById(R.id.layout_dialog_ok).setVisibility(
                        View.GONE);
            } else {
                // 取消 allCaps
                try {
                    ((Button) layout.findViewById(R.id.layout_dialog_ok)).setAllCaps(false);
                } catch (Exception e) {
                }
                ((Button) layout.findViewById(R.id.layout_dialog_ok))
                        .setText(positiveButtonText);
                ((Button) layout.findViewById(R.id.layout_dialog_ok)).setBackgroundResource(R.drawable.dd_dialog_right_bg_selector);
                // With no listener the positive button gets no click handler and tapping it leaves
                // the dialog open. The negative button always gets a handler that dismisses.
                if (positiveButtonClickListener != null) {
                    ((Button) layout.findViewById(R.id.layout_dialog_ok))
                            .setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The listener runs before dismiss, so it can still read the
                                    // dialog's views.
                                    positiveButtonClickListener.onClick(dialog,
                                            DialogInterface.BUTTON_POSITIVE);
                                    dialog.dismiss();
                                }
                            });
                }
            }
            // 设置取消按钮
            if (TextUtils.isEmpty(negativeButtonText)) {
                // Hidden under the same rule as the positive button: a missing label hides it
                // whatever listener was given.
                layout.findViewById(R.id.layout_dialog_cancle).setVisibility(
                        View.GONE);
            } else {
                ((Button) layout.findViewById(R.id.layout_dialog_cancle))
                        .setText(negativeButtonText);
                if (negativeButtonClickListener != null) {
                    ((Button) layout.findViewById(R.id.layout_dialog_cancle))
                            .setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    negativeButtonClickListener.onClick(dialog,
                                            DialogInterface.BUTTON_NEGATIVE);
                                    dialog.dismiss();
                                }
                            });
                } else {
                    ((Button) layout.findViewById(R.id.layout_dialog_cancle))
                            .setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Without a listener the cancel button still closes the
                                    // dialog.
                                    dialog.dismiss();
                                }
                            });
                }
            }
            // 将设置好的主界面加入到 Dialog 中
            dialog.setContentView(layout);
            // The layout was already added with addContentView above. setContentView here replaces
            // the window content with that same view.
            return dialog;
        }

        public CustomDialog show() {
            // create runs on the calling thread and only dialog.show is posted. runOnUiThread runs
            // the Runnable at once when already on the UI thread.
            final CustomDialog dialog = create();
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if(context == null){
                        return;
                    }
                    // Showing is skipped for a finishing activity, so no window is attached to an
                    // activity that is closing.
                    if((context instanceof Activity) && ((Activity) context).isFinishing()) {
                        return;
                    }
                    dialog.show();
                }
            });
            // When called off the UI thread, the returned dialog may not be showing yet, and it
            // may never show if the activity was finishing.
            return dialog;
        }
    }
}
