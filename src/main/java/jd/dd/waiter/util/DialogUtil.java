/*
 * Static helpers that build dialogs for the app: a loading dialog, OK-only and OK/Cancel prompts
 * made through CustomDialog.Builder, copy and edit dialogs with a text field, and two-button
 * BaseDialog prompts. The loading dialog and the CustomDialog helpers return null instead of a
 * dialog when the context is an Activity that is finishing, so their callers must handle a null
 * result. The CustomDialog, copy and EditDialog helpers call show themselves, while
 * createRequestDialog and the BaseDialog helpers only build and return the dialog. In the
 * BaseDialog helpers each button dismisses the dialog before calling the caller's listener.
 */
package jd.dd.waiter.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import dd.ddui.R;

import jd.dd.DDApp;
import jd.dd.waiter.ui.widget.dialog.BaseDialog;
import jd.dd.waiter.ui.widget.dialog.CopyDialog;
import jd.dd.waiter.ui.widget.dialog.CustomDialog;
import jd.dd.waiter.ui.widget.dialog.DialogClickListener;
import jd.dd.waiter.ui.widget.dialog.EditDialog;

/**
 * 对话框工具类
 */
public class DialogUtil {

	/**
	 * Builds a loading dialog that an outside touch cannot dismiss, and returns it without showing
	 * it.
	 */
	public static Dialog createRequestDialog(Context context, String message) {
		// Only an Activity can be finishing, so other contexts skip this guard; a finishing
		// Activity gets null rather than a dialog.
		if ((context instanceof Activity)&&((Activity)context).isFinishing()) {
			return null;
		}

		Dialog dialog = new Dialog(context, R.style.CustomProgressDialog);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setContentView(R.layout.dialog_custom_load);
		TextView tv = ((TextView) dialog.findViewById(R.id.dialog_loading_tv));
		// A null or empty message hides the label, leaving only the rest of the loading layout.
		if (!TextUtils.isEmpty(message)) {
			tv.setText(message);
		} else {
			tv.setVisibility(View.GONE);
		}

		return dialog;
	}
	
	/**
	 * Uses the platform OK label and goes through the overload that passes a null title, so the
	 * five-argument form picks the title.
	 */
	public static Dialog showDialogOnlyOk(Context context, String msg, DialogInterface.OnClickListener onClickListener) {
		return showDialogOnlyOk(context, msg, context.getString(android.R.string.ok), onClickListener);
	}

	public static Dialog showDialogOnlyOk(Context context, String title, String msg, String txtOk, DialogInterface.OnClickListener onClickListener) {
        if ((context instanceof Activity)&&((Activity)context).isFinishing()) {
            return null;
        }

		// A null title from the shorter overloads goes through DDApp.stringWithDefault with the
		// notify string resource, and its result is used as the title.
		title = DDApp.stringWithDefault(title, R.string.title_notify);
		
		// The builder's show both displays the dialog and returns it to the caller.
		return new CustomDialog.Builder(context).setTitle(title).setMessage(msg).setPositiveButton(txtOk, onClickListener).show();
	}
	
	public static Dialog showDialogOnlyOk(Context context, String msg, String txtOk, DialogInterface.OnClickListener onClickListener) {
		return showDialogOnlyOk(context, null, msg, txtOk, onClickListener);
	}
	
	/**
	 * The title is the shared hint string; Cancel is given a null listener, so only OK reaches the
	 * caller.
	 */
	public static Dialog showDialogWithOkCancel(Context context, String msg, DialogInterface.OnClickListener onClickListener) {
		if ((context instanceof Activity)&&((Activity)context).isFinishing()) {
			return null;
		}
		
		return new CustomDialog.Builder(context).setTitle(context.getResources().getString(R.string.DialogUtil_message_hint))
				.setMessage(msg).setPositiveButton(context.getString(android.R.string.ok), onClickListener)
				.setNegativeButton(context.getString(android.R.string.cancel), null).show();
	}
	
	/**
	 * Same as the two-argument form, but the caller's title is passed through unchanged, even when
	 * null.
	 */
	public static Dialog showDialogWithOkCancel(Context context, String title, String msg, DialogInterface.OnClickListener onClickListener){
        if ((context instanceof Activity)&&((Activity)context).isFinishing()) {
            return null;
        }
		
		return new CustomDialog.Builder(context).setTitle(title)
				.setMessage(msg).setPositiveButton(context.getString(android.R.string.ok), onClickListener)
				.setNegativeButton(context.getString(android.R.string.cancel), null).show();
	}
	
	/**
	 * Both button labels and listeners come from the caller; the title stays the shared hint
	 * string.
	 */
	public static Dialog showDialogWithOkCancel(Context context, String msg, DialogInterface.OnClickListener onclickOk ,String txtOk,
			DialogInterface.OnClickListener onClickCancle,String txtCancle) {
        if ((context instanceof Activity)&&((Activity)context).isFinishing()) {
            return null;
        }
		
		return new CustomDialog.Builder(context).setTitle(context.getResources().getString(R.string.DialogUtil_message_hint))
				.setMessage(msg).setPositiveButton(txtOk, onclickOk)
				.setNegativeButton(txtCancle, onClickCancle).show();
	}
	
	public static EditDialog showCopyDialog(Context context,String title,String message,String editHint) {
		CopyDialog dialog = new CopyDialog(context);
		// The commit callback passes the typed content and the given context to
		// StringUtils.copyContent; cancel does nothing extra.
		dialog.setOnClickListener(new DialogClickListener() {		

			@Override
			public void onCommitClick(String content) {
				StringUtils.copyContent(context, content);
			}

			@Override
			public void onCancleClick() {
			}
		});
		
		// An empty hint leaves the field's hint untouched.
		if (!TextUtils.isEmpty(editHint)) {
			dialog.setEditHint(editHint);
		}
		dialog.setMessage(message);
		
		// Falls back to the copy string when no title is given.
		dialog.setTitleText(TextUtils.isEmpty(title)?StringUtils.string(R.string.copy):title);
		// Passes 500 as the edit limit, unlike showEditDialog, which takes the limit from its
		// caller.
		dialog.setEditMaxCount(500);
		dialog.show();
		
		// Returned typed as EditDialog, so CopyDialog is usable wherever an EditDialog is
		// expected.
		return dialog;
	}

	public static EditDialog showEditDialog(Context context ,String title,String message,DialogClickListener listener , int maxCount) {
		// The hint is always the remark string and the limit comes from maxCount; an empty title
		// or message leaves the dialog's own.
		EditDialog dialog = new EditDialog(context,R.style.CustomInputDialog);
		if (!TextUtils.isEmpty(title)) {
			dialog.setTitleText(title);
		}
		dialog.setEditHint(StringUtils.string(R.string.dialog_content_remark));
        dialog.setMaxCount(maxCount);
        if (!TextUtils.isEmpty(message)) {
            dialog.setMessage(message);
        }
		dialog.setOnClickListener(listener);
		dialog.show();

		return dialog;
	}

	public static BaseDialog showEditDialog(Activity act, boolean cancel, String title, String defMsg,
											String editHint, String positiveBtn, String negativeBtn,
											BaseDialog.OnEditTypePositiveClickListener
													confirmListener, View.OnClickListener
															cancelListener,
											BaseDialog.TextChangeListener listener) {
		final BaseDialog dialog = new BaseDialog(act);
		dialog.setCancel(cancel);
		dialog.setSingleButton(false);
		if (title != null){
			dialog.setTitle(title);
		}
		dialog.setTextWatcher(listener);
		dialog.setMessage(defMsg);
		// defMsg feeds both the message and the edit field's starting text, with editHint as the
		// field's hint.
		dialog.setEditText(defMsg,editHint);
		// Each wrapper dismisses first and then forwards, so a null confirm or cancel listener
		// still closes the dialog.
		dialog.setEditPositiveButton(positiveBtn, new BaseDialog.OnEditTypePositiveClickListener() {
			@Override
			public void onClick(String text) {
				dialog.dismiss();
				if (confirmListener != null) {
					confirmListener.onClick(text);
				}
			}
		});
		dialog.setNegativeBtn(negativeBtn, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				if (cancelListener != null) {
					cancelListener.onClick(v);
				}
			}
		});
		// No show call is made here; the dialog is returned for the caller to display.
		return dialog;
	}

	/**
	 * Plain-message form of the BaseDialog helper above; a null title keeps BaseDialog's own
	 * title, and cacel is passed straight to setCancel.
	 */
	public static BaseDialog showDialog(Context ct,boolean cacel,String title,
			String msg, String confirmTxt, String cancleTxt,
			View.OnClickListener confirmListener,View.OnClickListener cancleListener){
		final BaseDialog  dialog = new BaseDialog(ct);
		dialog.setCancel(cacel);
		dialog.setSingleButton(false);
		if (title!= null){
			dialog.setTitle(title);
		}
		dialog.setMessage(msg);
		dialog.setPositiveBtn(confirmTxt,new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				if(confirmListener != null){
					confirmListener.onClick(v);
				}
			}
		});
		dialog.setNegativeBtn(cancleTxt,new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				if (cancleListener != null) {
					cancleListener.onClick(v);
				}
			}
		});
		// Returned without a show call, as in the edit variant.
		return dialog;
	}
	
	
	
}
