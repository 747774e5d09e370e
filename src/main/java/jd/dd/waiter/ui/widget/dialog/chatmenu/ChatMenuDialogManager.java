/*
 * Builds the long-press menu for a chat message as a TitleMenuDialog with copy, resend, revoke,
 * report and delete items, and sends the resulting revoke and delete requests through
 * ServiceManager. Revoke and delete show a transparent progress dialog that closes itself after
 * five seconds; the outcome arrives later through the public success and failure methods, which
 * close that dialog and update the local database and the chat adapter. One instance holds one
 * progress dialog and the user key used for every request and database call. The first successful
 * revoke for each waiter pin also shows a one-time guide dialog, tracked in preferences.
 */
package jd.dd.waiter.ui.widget.dialog.chatmenu;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;

import dd.ddui.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import jd.dd.config.SwitchCenter;
import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.utils.ToastUtils;
import jd.dd.waiter.AppPreference;
import jd.dd.waiter.CommonUtil;
import jd.dd.waiter.ServiceManager;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.db.ChatDbHelper;
import jd.dd.waiter.db.GroupMessageDbService;
import jd.dd.waiter.ui.chat.adapter.AbsChattingMessageAdapter;
import jd.dd.waiter.ui.main.LogicHelper;
import jd.dd.waiter.ui.report.ReportHelper;
import jd.dd.waiter.util.DialogUtil;
import jd.dd.waiter.util.LogUtils;

public class ChatMenuDialogManager {
    /**
     * Item tags, also the values accepted by the list-based createDialog.
     */
    public static final int ITEM_TAG_COPY = 0;
    public static final int ITEM_TAG_RESEND = 1;
    public static final int ITEM_TAG_REVOKE = 2;
    public static final int ITEM_TAG_REPORT = 3;
    public static final int ITEM_TAG_DELETE = 4;

    private Dialog mProgressDialog;
    private String myKey;
    private static final String KEY_REVOKE_GUIDE = "key_revoke_guide";

    public ChatMenuDialogManager(Activity activity, String userKey) {
        mProgressDialog = new TransparentProgressDialog(activity);
        this.myKey = userKey;
    }

    /**
     * Adds revoke, resend and copy in that order, each only if its own check passes; returns null
     * when none pass, so callers must handle null.
     */
    public TitleMenuDialog createDialog(Activity activity, String title, TbChatMessages message,
                                        View.OnClickListener resendClickListener) {
        TitleMenuDialog titleMenuDialog = new TitleMenuDialog(activity);
        titleMenuDialog.setTitleText(title);
        addRevokeItem(titleMenuDialog, message);
        addResendItem(titleMenuDialog, message, resendClickListener);
        addCopyItem(activity, titleMenuDialog, message);
        if (0 == titleMenuDialog.getMenuCount()) {
            return null;
        }
        return titleMenuDialog;
    }

    /**
     * Items follow the order of itemTags, unknown tags are skipped and repeated tags add repeated
     * items. Null or empty tags give null, but a dialog is still returned with no items when only
     * revoke or delete tags are given and their checks fail.
     */
    public TitleMenuDialog createDialog(List<Integer> itemTags, Activity activity, String title,
                                        TbChatMessages message, View.OnClickListener resendClickListener) {
        TitleMenuDialog titleMenuDialog = new TitleMenuDialog(activity);
        titleMenuDialog.setTitleText(title);
        if (itemTags == null || 0 == itemTags.size()) {
            return null;
        }
        for (Integer itemTag : itemTags) {
            switch (itemTag) {
                case ITEM_TAG_REVOKE:
                    addRevokeItem(titleMenuDialog, message);
                    break;
                case ITEM_TAG_RESEND:
                    addResendItemNew(titleMenuDialog, message, resendClickListener);
                    break;
                case ITEM_TAG_REPORT:
                    addReportItem(titleMenuDialog, activity, message);
                    break;
                case ITEM_TAG_COPY:
                    addCopyItemNew(activity, titleMenuDialog, message);
                    break;
                case ITEM_TAG_DELETE:
                    addDeleteItem(titleMenuDialog, message);
                    break;
                default:
                    break;
            }
        }
        return titleMenuDialog;
    }

    private void addCopyItem(final Context context, final TitleMenuDialog dialog, final TbChatMessages message) {
        // Copy is left out for null, image and video messages; addCopyItemNew itself adds the item
        // without any check.
        if (message == null || "image".equals(message.type)
                || "video".equals(message.type)) {
            return;
        }
        addCopyItemNew(context, dialog, message);
    }

    private void addCopyItemNew(final Context context, final TitleMenuDialog dialog, final TbChatMessages message) {
        dialog.addItem(context.getString(R.string.copy), ITEM_TAG_COPY, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss(dialog);
                // The content is copied as plain text with an empty label; any failure while
                // copying shows the failure toast instead of the success one.
                try {
                    ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData cd = ClipData.newPlainText("", message.content);
                    cmb.setPrimaryClip(cd);
                    ToastUtils.showToastAsSquare(R.drawable.ic_dd_toast_success, context.getString(R.string.dd_copy_msg));
                } catch (Exception e) {
                    ToastUtils.showToastAsSquare(R.drawable.ic_dd_toast_fail, context.getString(R.string.dd_copy_msg_failed));
                }
            }
        });
    }

    private void addResendItem(TitleMenuDialog dialog, final TbChatMessages message,
                               final View.OnClickListener resendClickListener) {
        // Resend appears only for messages CommonUtil.isRightMsgAtMsgType accepts and whose state
        // is 4.
        if (!CommonUtil.isRightMsgAtMsgType(message) || (4 != message.state)) {
            return;
        }
        addResendItemNew(dialog, message, resendClickListener);
    }

    private void addResendItemNew(final TitleMenuDialog dialog, final TbChatMessages message,
                                  final View.OnClickListener resendClickListener) {
        dialog.addItem(dialog.getContext().getString(R.string.resend), ITEM_TAG_RESEND, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss(dialog);
                if (resendClickListener != null) {
                    resendClickListener.onClick(view);
                }
            }
        });
    }

    /**
     * Three checks in order: the message is at most 120 seconds old, the matching revoke switch is
     * on, and its state is neither 2 nor 4. Any exception, such as from a null message, prints its
     * trace and leaves the item out.
     */
    private void addRevokeItem(final TitleMenuDialog dialog, final TbChatMessages message) {
        try {
            if (!checkRevokeTime(message.datetime)) {
                return;
            }
            if (!isRevokeSwitchOpen(dialog, message)) {
                return;
            }
            if (2 == message.state || 4 == message.state) {
                return;
            }
            addRevokeItemNew(dialog, message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean isRevokeSwitchOpen(final TitleMenuDialog dialog, final TbChatMessages message) {
        // An empty gid marks a one-to-one message and uses the revoke switch; group messages use
        // the switch shared with delete.
        if (TextUtils.isEmpty(message.gid)) {
            return SwitchCenter.getInstance().getRevokeMsgSwitch(dialog.getContext());
        }
        return SwitchCenter.getInstance().getGroupMsgRevokeAndDeleteSwitch(dialog.getContext());
    }

    private void addRevokeItemNew(final TitleMenuDialog dialog, final TbChatMessages message) {
        dialog.addItem(dialog.getContext().getResources().getString(R.string.dd_retract_msg),
                ITEM_TAG_REVOKE, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dismiss(dialog);
                        // The age is checked again at tap time because the menu can stay open past
                        // the limit: a message 110 seconds old when the menu opens and tapped 20
                        // seconds later is 130 seconds old, over 120, so only the toast shows.
                        if (!checkRevokeTime(message.datetime)) {
                            ToastUtils.showToast(R.string.tips_chat_revoke_failed_over_time);
                            return;
                        }
                        revoke(message);
                    }
                });
    }

    /**
     * Stops with a toast when there is no network, no waiter for myKey, or the waiter is offline.
     * The progress dialog and its five-second auto-close are set up before the request; gid
     * chooses the one-to-one or group request.
     */
    private void revoke(TbChatMessages message) {
        if (!CommonUtil.isNetworkAvailable() ||
                WaiterManager.getInstance().getWaiter(myKey) == null ||
                WaiterManager.getInstance().getWaiter(myKey).getState().isOffLine()) {
            ToastUtils.showToast(R.string.tips_chat_revoke_failed_please_try);
            return;
        }
        show(mProgressDialog);
        dismissProgressDialogSafe(mProgressDialog);
        LogUtils.e("撤回消息-meessage:" + message.toString());
        if (TextUtils.isEmpty(message.gid)) {
            ServiceManager.getInstance().sendRevokeRequest(myKey,
                    message.msgid, message.to2, message.app, message.msgid, message.mid);
        } else {
            ServiceManager.getInstance().sendGroupRevokeRequest(myKey, message.msgid, message.msgid,
                    message.mid, message.gid);
        }
    }

    /**
     * Always added. The tap clears ReportHelper's earlier selection before setting the uid derived
     * from app_pin and app and this single message id, then opens the report screen for myKey.
     */
    private void addReportItem(final TitleMenuDialog dialog, final Activity mContext, final TbChatMessages message) {
        dialog.addItem(dialog.getContext().getResources().getString(R.string.activity_report_type),
                ITEM_TAG_REPORT, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dismiss(dialog);
                        ReportHelper.getInstance().clear();
                        String uid = CommonUtil.getPinFromAppPin(message.app_pin, message.app);
                        ReportHelper.getInstance().setUid(uid).addSelectMsgId(message.msgid);
                        ReportHelper.getInstance().startReportInfoActivity(mContext, myKey);
                    }
                });
    }

    /**
     * Shown only when the group revoke-and-delete switch is on and the state is neither 2 nor 4.
     */
    private void addDeleteItem(final TitleMenuDialog dialog, final TbChatMessages message) {
        if (!isDeleteSwitchOpen(dialog, message)) {
            return;
        }
        if (2 == message.state || 4 == message.state) {
            return;
        }
        dialog.addItem(dialog.getContext().getResources().getString(
                R.string.dd_title_group_delete_message), ITEM_TAG_DELETE, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss(dialog);
                delete(message);
            }
        });
    }

    private boolean isDeleteSwitchOpen(final TitleMenuDialog dialog, final TbChatMessages message) {
        return SwitchCenter.getInstance().getGroupMsgRevokeAndDeleteSwitch(dialog.getContext());
    }

    /**
     * Same preconditions, toast and progress handling as revoke; the waiter is looked up again for
     * its mall id.
     */
    private void delete(TbChatMessages message) {
        if (!CommonUtil.isNetworkAvailable() ||
                WaiterManager.getInstance().getWaiter(myKey) == null ||
                WaiterManager.getInstance().getWaiter(myKey).getState().isOffLine()) {
            ToastUtils.showToast(R.string.tips_chat_revoke_failed_please_try);
            return;
        }
        show(mProgressDialog);
        dismissProgressDialogSafe(mProgressDialog);
        LogUtils.e("删除消息-meessage:" + message.toString());
        ServiceManager.getInstance().sendGroupMsgDeleteRequest(message.msgid, message.mid, myKey, 1,
                message.gid, WaiterManager.getInstance().getWaiter(myKey).getMallId(), message.msgid, message.gid);
    }

    /**
     * new Handler() binds to the calling thread's Looper, so this must run on a looper thread such
     * as the UI thread handling the click. If a result has already closed the dialog, the delayed
     * dismiss finds it not showing and does nothing.
     */
    private void dismissProgressDialogSafe(final Dialog dialog) {
        // 5秒后自动关闭进度框，避免一直显示
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dismiss(dialog);
            }
        }, 5000);
    }

    public void revokeFailure() {
        dismiss(mProgressDialog);
        ToastUtils.showToast(R.string.tips_chat_revoke_failed);
        LogUtils.e("user pin :" + myKey);
    }

    /**
     * Order matters: close the progress dialog, possibly show the guide, mark the message revoked
     * with "1" and the current time, then refresh the adapter row.
     */
    public void revokeSuccess(String msgId, Context context, AbsChattingMessageAdapter adapter) {
        dismiss(mProgressDialog);
        guideIfNeeded(context);
        ChatDbHelper.updateMsgRevokeStatus(myKey, msgId, "1", System.currentTimeMillis());
        adapter.updateRevokeMessage(msgId);
    }

    /**
     * Same as revokeSuccess but writes the revoke flag to the group message table.
     */
    public void groupRevokeSuccess(String msgId, Context context, AbsChattingMessageAdapter adapter) {
        dismiss(mProgressDialog);
        guideIfNeeded(context);
        GroupMessageDbService.updateMsgRevokeStatus(myKey, msgId, "1", System.currentTimeMillis());
        adapter.updateRevokeMessage(msgId);
    }

    /**
     * Removes the message from the group table before the adapter drops its row.
     */
    public void groupMsgDelSuccess(String msgId, Context context, AbsChattingMessageAdapter adapter) {
        dismiss(mProgressDialog);
        GroupMessageDbService.deleteChatMessages(myKey, msgId);
        adapter.updateDeleteMessage(msgId);
    }

    public void deleteMsgFail() {
        dismiss(mProgressDialog);
        ToastUtils.showToast(R.string.dd_title_group_delete_fail);
    }

    /**
     * The preference holds GuidePin as JSON; the waiter pin derived from myKey is added and saved
     * before the dialog is shown, so the guide appears at most once per pin even if showing fails.
     * Any exception, such as malformed JSON, is logged and no guide is shown.
     */
    private void guideIfNeeded(final Context context) {
        String keys;
        try {
            GuidePin guidePin;
            keys = AppPreference.getString(context, KEY_REVOKE_GUIDE);
            if (TextUtils.isEmpty(keys)) {
                guidePin = new GuidePin();
                guidePin.setPins(new ArrayList<String>());
            } else {
                guidePin = new Gson().fromJson(keys, GuidePin.class);
            }
            String key = LogicHelper.getWaiterPinFromKey(myKey);
            if (guidePin.getPins().contains(key)) {
                return;
            }
            guidePin.getPins().add(key);
            AppPreference.putString(context, KEY_REVOKE_GUIDE, new Gson().toJson(guidePin));
            show(DialogUtil.showDialogOnlyOk(context,
                    context.getResources().getString(R.string.dd_tips_text),
                    context.getResources().getString(R.string.tips_chat_revoke_guide),
                    context.getResources().getString(R.string.confirm),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    }));
        } catch (Exception e) {
            LogUtils.e(e.toString());
        }
    }


    /**
     * Gson maps the pins field, giving JSON of the form {"pins":[...]}.
     */
    private static class GuidePin {
        private List<String> pins;

        List<String> getPins() {
            return pins;
        }

        void setPins(List<String> pins) {
            this.pins = pins;
        }
    }

    private static final int REVOKE_LIMIT = 120;  // 两分钟内可撤回

    /**
     * Parses the time in the device's default time zone and takes whole seconds by integer
     * division; 120 seconds passes and 121 fails. A time in the future gives a negative
     * difference, which passes. An unparsable string returns false.
     */
    public static boolean checkRevokeTime(String dateTime) {
        SimpleDateFormat sb = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINESE);

        try {
            Date date = sb.parse(dateTime);
            long diff = (System.currentTimeMillis() - date.getTime()) / 1000;
            LogUtils.e("撤回时间间隔：" + diff);

            return diff <= REVOKE_LIMIT;

        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
    }

    // 消息是否已经撤回
    public static boolean isRevoked(String revokeKey) {
        // "1" is the value the success methods write as the revoke status.
        return TextUtils.equals(revokeKey, "1");
    }

    /**
     * Full-screen dialog with a transparent background showing the progress layout.
     */
    static class TransparentProgressDialog extends Dialog {

        public TransparentProgressDialog(Context context) {
            super(context, R.style.Theme_AppCompat_NoActionBar);
            getWindow().setBackgroundDrawableResource(R.color.transparent);
            setContentView(R.layout.transparent_progress_dialog);
        }
    }

    /**
     * A dialog already showing is dismissed and shown again; exceptions from either call are
     * logged rather than thrown.
     */
    public void show(Dialog dialog) {
        //防止crash
        if (dialog != null) {
            try {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                dialog.show();
            } catch (Exception e) {
                LogUtils.e(e.toString());
            }
        }
    }

    /**
     * Null-safe and only acts on a showing dialog, so repeated calls from results and the
     * five-second timer do no harm; exceptions are logged.
     */
    public void dismiss(Dialog dialog) {
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            LogUtils.e(e.toString());
        }
    }

}
