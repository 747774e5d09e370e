/*
 * Routes taps on chat-screen plugin buttons to their actions. Each tapped model's schema URI is
 * matched to a numeric code, and one dispatcher opens the album or camera, invites a review,
 * transfers the chat, opens plugin settings, starts a call, files a report, shows shortcut
 * settings or runs the exclusive-service invite. Before clicks arrive, the host sets a listener, a
 * view callback that is a BaseNavBarFragment, and optionally an RTC proxy and a chatting flavor;
 * camera capture and exclusive invites are handed back through the listener. A JSON object kept in
 * preferences records which waiter pins have already seen the exclusive-service dialog, so that
 * dialog appears once per pin.
 */
package jd.dd.waiter.ui.plugin;

import android.content.Context;
import android.content.UriMatcher;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import dd.ddui.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import jd.dd.DDApp;
import jd.dd.config.SwitchCenter;
import jd.dd.contentproviders.data.service.UserService;
import jd.dd.mta.MtaService;
import jd.dd.utils.ToastUtils;
import jd.dd.waiter.AppConfig;
import jd.dd.waiter.AppPreference;
import jd.dd.waiter.DDPluginGroupModel;
import jd.dd.waiter.DDUniversalUI;
import jd.dd.waiter.ServiceManager;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.account.model.Waiter;
import jd.dd.waiter.db.SettingDbHelper;
import jd.dd.waiter.ui.UIHelper;
import jd.dd.waiter.ui.base.BaseNavBarFragment;
import jd.dd.waiter.ui.chat.ViewCallback;
import jd.dd.waiter.ui.chat.entity.ChattingUserInfo;
import jd.dd.waiter.ui.chat.utils.DDSchemeUri;
import jd.dd.waiter.ui.chat.widget.BottomDialog;
import jd.dd.waiter.ui.main.DDUIHelper;
import jd.dd.waiter.ui.main.LogicHelper;
import jd.dd.waiter.ui.plugin.widget.IDDPluginClickListener;
import jd.dd.waiter.ui.quickreplay.widget.ShortCutsSetting;
import jd.dd.waiter.ui.report.ReportHelper;
import jd.dd.waiter.ui.widget.dialog.DialogClickListener;
import jd.dd.waiter.ui.widget.dialog.EditDialog;
import jd.dd.waiter.util.DialogUtil;
import jd.dd.waiter.util.StaticUtil;
import jd.dd.waiter.util.StringUtils;
import jd.dd.waiter.util.concurrent.DDThreadFactory;
import jd.dd.waiter.v2.flavors.IChattingFlavor;
import jd.dd.waiter.v2.flavors.proxy.IRtcProxy;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatMsgPluginImpl implements IDDPluginClickListener {

    private static final String TAG = ChatMsgPluginImpl.class.getSimpleName();
    /**
     * Built lazily on the first click and then reused for every later match.
     */
    private UriMatcher mPluginMatcher;
    /**
     * Held weakly so this helper does not keep the screen alive; getContext substitutes the
     * application once it is cleared.
     */
    private WeakReference<Context> context;
    ChatMsgPluginListener pluginListener;

    /**
     * Public flag for the host to read; set to true when a default plugin that was not yet ordered
     * is opened, and never reset here.
     */
    public boolean isRefreshPlugin = false;

    private ViewCallback viewCallback;

    /**
     * Last invitation text sent, prefix included; written from a pool thread in showReviewDialog.
     */
    private String mReviewMessage;

    /**
     * Created on the first camera tap with video enabled and reused afterwards; its items and
     * click listener are replaced on every tap.
     */
    private BottomDialog mDialog;

    /**
     * The same object as viewCallback, cast; supplies the anchor view for shortcut settings and
     * the activity for the transfer screen.
     */
    private BaseNavBarFragment fragment;

    private IChattingFlavor mIChattingFlavor;
    private IRtcProxy mIRtcProxy;

    /**
     * Most branches call chattingUserInfo without a null check, so it must not be null.
     */
    public ChatMsgPluginImpl(Context context, ChattingUserInfo chattingUserInfo) {
        this.context = new WeakReference<>(context);
        this.chattingUserInfo = chattingUserInfo;
    }

    public void setPluginListener(ChatMsgPluginListener pluginListener) {
        this.pluginListener = pluginListener;
    }


    public void setIRtcProxy(IRtcProxy mIRtcProxy) {
        this.mIRtcProxy = mIRtcProxy;
    }

    public void setIChattingFlavor(IChattingFlavor mIChattingFlavor) {
        this.mIChattingFlavor = mIChattingFlavor;
    }

    /**
     * 插件点击：按插件 schema 匹配出的编号分发处理
     */
    @Override
    public void onPluginClicked(DDPluginGroupModel model) {
        // Models without a schema are ignored.
        Uri mSchema = model.mSchema;
        if (mSchema == null) {
            return;
        }

        if (null == mPluginMatcher) {
            mPluginMatcher = DDSchemeUri.getJMSMatcher();
        }

        // Codes outside 5003 to 5012 match no branch in onPluginClickedInner, so such a tap does
        // nothing.
        int matchPlugin = mPluginMatcher.match(mSchema);

        onPluginClickedInner(model, matchPlugin, mSchema);
    }

    private void onPluginClickedInner(DDPluginGroupModel model, int matchPlugin, Uri uri) {
        if (matchPlugin == 5003) { // 相册
            doOpenAlbum();
        } else if (matchPlugin == 5004) { // 拍照
            // While the RTC proxy reports an active call, taking a photo is refused with a toast;
            // with no proxy set, the check is skipped.
            if (null != mIRtcProxy && mIRtcProxy.isOnCall()) {
                ToastUtils.showToast(R.string.avsdk_conference_ing);
                return;
            }
            doOpenCamera();
        } else if (matchPlugin == 5005) { // 邀请评价
            // Only customer apps can be invited to review; any other app gets a failure toast and
            // no event.
            if (LogicHelper.isCustomer(chattingUserInfo.getmCurrentChattingApp())) {
                showReviewDialog();
                StaticUtil.onEvent(getContext(), "Dongdong_ChatScreen_Yaoping");
            } else {
                ToastUtils.showToast(R.string.tips_invite_failed);
            }
        } else if (matchPlugin == 5006) { // 转接
            doTransfer();
        } else if (matchPlugin == 5007) { // 配置
            DDUniversalUI.getInstance().getContextProvider().startChatPluginSetActivity(getContext(), chattingUserInfo.getMyKey(), 0);
            StaticUtil.onEvent(getContext(), "Dongdong_ChatScreen_Settings");
        } else if (matchPlugin == 5008) { // 插件
            // With a default plugin, it opens directly and shows a free-order toast first if it
            // was not yet ordered; without one, plugin settings open with a request code so the
            // result comes back.
            if (model.hasDefaultPlugin()) {
                if (!model.isDefaultPluginOrdered()) {
                    isRefreshPlugin = true;
                    ToastUtils.showToast(R.string.order_free_for_u);
                }
                DDUniversalUI.getInstance().getContextProvider().startChatPlugin(getContext(), chattingUserInfo.getMyKey(), chattingUserInfo.getmCurrentChattingUID(), chattingUserInfo.getmCurrentChattingApp(), model);
            } else {
                DDUniversalUI.getInstance().getContextProvider().startChatPluginSetActivity(getContext(), chattingUserInfo.getMyKey(), DDUIHelper.ACTIVITY_RESULT_REQUEST_CODE_PLUGIN_SETTING);
            }
            StaticUtil.onEvent(getContext(), "Dongdong_ChatScreen_Plugin", model.groupCode);
        } else if (matchPlugin == 5009) { //音视频电话
            // With no proxy set, the tap does nothing and no event is logged.
            if (null != mIRtcProxy) {
                mIRtcProxy.onRTCPluginClick(chattingUserInfo.getMyKey(), chattingUserInfo.getmCurrentChattingUID());
                StaticUtil.onEvent(getContext(), "Dongdong_ChatScreen_VideoChat");
            }
        } else if (matchPlugin == 5010) {//消息举报
            StaticUtil.onEvent(getContext(), "Dongdong_ChatScreen_Report");
            ReportHelper.getInstance().startReportInfoActivity(getContext(), chattingUserInfo.getMyKey());
        } else if (matchPlugin == 5011) {//快捷设置
            new ShortCutsSetting(getContext()).show(fragment.getView());
            StaticUtil.onEvent(getContext(), "Dongdong_ChatSreen_Imagination");
        } else if (matchPlugin == 5012) {
            StaticUtil.onEvent(getContext(), "Dongdong_ChatSreen_PrivateChat");
            //专属客服入口埋点
            sendMtaPoint();
            // Exclusive values 1 and 2 mean already added and only show a toast; any other value,
            // such as 0 or 3, takes the invite path.
            int exclusive = UserService.queryByAppPin(getContext(), chattingUserInfo.getMyKey(), chattingUserInfo.getmAppPin()).getExclusive();

            if (exclusive >= 1 && exclusive <= 2) {//已添加
                String tip = getContext().getResources().getString(R.string.exclusive_added_tip);
                ToastUtils.showToastAsSquare(R.drawable.ic_dd_toast_warn, tip);

            } else {//未添加，弹窗提示
                String waiterPin = LogicHelper.getWaiterPinFromKey(chattingUserInfo.getMyKey());
                // The first time for a waiter pin, a confirm dialog appears and its OK button
                // triggers the invite; on later taps the invite is sent without asking.
                if (!isContainMypin(waiterPin)) {
                    String ok = getContext().getResources().getString(R.string.confirm);
                    String cancel = getContext().getResources().getString(R.string.dd_cancel);
                    String title = getContext().getResources().getString(R.string.DialogUtil_message_hint);
                    String content = getContext().getResources().getString(R.string.exclusive_add_tip);

                    DialogUtil.showDialog(getContext(), true, title, content, ok, cancel,
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    pluginListener.exclusiveInviteClick();
                                }
                            }, null);

                    // Recorded right after the dialog is shown, before the user answers, so
                    // cancelling still counts as shown.
                    saveExclusiveDialogCustomer(waiterPin);

                } else {//已弹窗，直接提交
                    pluginListener.exclusiveInviteClick();
                }
            }
        }
    }

    private void doOpenCamera() {
        // With the video switch on, a bottom sheet offers record, photo or cancel; otherwise the
        // listener handles capture directly. The event is logged in both cases.
        if (SwitchCenter.getInstance().getVideoSwitch(getContext())) {
            if (mDialog == null)
                mDialog = new BottomDialog(getContext());

            BottomDialog.FunctionItem itemRecordVideo = new BottomDialog.FunctionItem(ContextCompat.getColor(getContext(), R.color.c_FF3B30), 20, "录视频", 1);
            BottomDialog.FunctionItem itemPhoto = new BottomDialog.FunctionItem(ContextCompat.getColor(getContext(), R.color.c_007AFF), 20, "拍照片", 2);
            ArrayList<BottomDialog.FunctionItem> list = new ArrayList<>();
            list.add(itemRecordVideo);
            list.add(itemPhoto);
            // The ids 1, 2 and 3 given to the items are the cases the click handler below switches
            // on.
            mDialog.setFunctionConfigList(list);

            BottomDialog.FunctionItem itemCancel = new BottomDialog.FunctionItem(ContextCompat.getColor(getContext(), R.color.c_007AFF), 20, "取消", 3);
            mDialog.setCancelConfig(itemCancel);

            mDialog.setFunctionItemClickListener(new BottomDialog.OnFunctionItemClickListener() {
                @Override
                public void onFunctionItemClick(int id) {
                    switch (id) {
                        case 1:
                            // Recording video is refused in group chats, meaning a non-empty
                            // group.
                            if (chattingUserInfo != null && !TextUtils.isEmpty(chattingUserInfo.getGroup())) {//群聊视频拍摄提示
                                ToastUtils.showToastAsSquare(R.drawable.ic_dd_toast_warn, getContext().getResources().getString(R.string.dd_title_group_warn_send_video));
                                return;
                            }
                            // Global flag set before the recorder is launched.
                            AppConfig.getInst().isVideoTake = true;
                            DDUIHelper.showVideoTakeActivity(getContext(), UIHelper.ACTIVITY_RESULT_REQUEST_CODE_CAMERA);
                            break;
                        case 2:
                            pluginListener.cameraPluginClick();
                            break;
                        // Only id 3 (cancel) and unknown ids dismiss here; the record and photo
                        // branches leave dismissal to the dialog.
                        default:
                            mDialog.dismiss();
                    }
                }
            });
            mDialog.show();
        } else {
            pluginListener.cameraPluginClick();

        }
        StaticUtil.onEvent(getContext(), "Dongdong_ChatScreen_Photograp");

    }

    private void doOpenAlbum() {
        // Both galleries use the same request code, so the result is handled the same way whether
        // or not videos are offered.
        boolean videoSwitch = SwitchCenter.getInstance().getVideoSwitch(getContext());
        if (videoSwitch) {
            DDUIHelper.showPictureAndVideoGallery(getContext(), UIHelper.ACTIVITY_RESULT_REQUEST_CODE_CHAT_GALLERY);

        } else {
            DDUIHelper.showPictureGallery(getContext(), UIHelper.ACTIVITY_RESULT_REQUEST_CODE_CHAT_GALLERY, 16777201);
        }
        StaticUtil.onEvent(getContext(), "Dongdong_ChatScreen_Picture");

    }

    private void doTransfer() {
        // A flavor that intercepts takes over the transfer completely; otherwise only customer
        // apps can be transferred.
        if (null != mIChattingFlavor && mIChattingFlavor.interceptOpenTransfer()) {
            mIChattingFlavor.openTransferActivity(getContext(), chattingUserInfo.getMyKey());
            return;
        }

        if (LogicHelper.isCustomer(chattingUserInfo.getmCurrentChattingApp())) {
            DDUIHelper.openAddressBookActivity(fragment.getActivity(), 1, chattingUserInfo.getMyKey());
            StaticUtil.onEvent(getContext(), "Dongdong_ChatScreen_Zhuanjie");
        } else {
            ToastUtils.showToast(R.string.tips_transfer_failed);
        }
    }

    private ChattingUserInfo chattingUserInfo;

    /**
     * Logs the exclusive-entry point with the waiter pin derived from the current key.
     */
    private void sendMtaPoint() {
        MtaService.sendExclusiveEntry(LogicHelper.getWaiterPinFromKey(chattingUserInfo.getMyKey()));
    }

    /**
     * Returns true only when the stored JSON has the pin as a key; empty or unparseable storage
     * counts as not shown.
     */
    private boolean isContainMypin(String mypin) {
        JSONObject object;
        try {
            String exclusive_dialog_spValue = getExclusiveSpData();
            if (TextUtils.isEmpty(exclusive_dialog_spValue)) {//空
                return false;
            }
            object = new JSONObject(exclusive_dialog_spValue);
            if (object.has(mypin)) {
                return true;
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Adds the pin as a key with an empty value; if stored data fails to parse, the error is
     * logged and nothing is saved, so the dialog would show again next time.
     */
    private void saveExclusiveDialogCustomer(String mypin) {
        JSONObject object;
        try {
            String exclusive_dialog_spValue = getExclusiveSpData();
            if (TextUtils.isEmpty(exclusive_dialog_spValue)) {//空
                object = new JSONObject();
            } else {
                object = new JSONObject(exclusive_dialog_spValue);
            }
            object.put(mypin, "");
            setExclusiveSpData(object.toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Defaults to an empty string, which callers treat as no pins recorded.
     */
    private String getExclusiveSpData() {
        return AppPreference.getString(getContext(), "is_show_exclusive_dialog_customers", "");
    }

    private void setExclusiveSpData(String sp_value) {
        AppPreference.putString(getContext(), "is_show_exclusive_dialog_customers", sp_value);
    }

    /**
     * The dialog is prefilled with the waiter's saved review text, or with the default resource
     * string, and the cursor is placed after its last character.
     */
    private void showReviewDialog() {
        final Waiter waiter = WaiterManager.getInstance().getWaiter(chattingUserInfo.getMyKey());
        // Without a waiter for this key, no dialog is shown.
        if (waiter == null) return;

        EditDialog dialog = new EditDialog(getContext());

        if (null == waiter.getMySetting()) {
            // The setting is loaded from the database only when the waiter does not already hold
            // it in memory.
            waiter.setMySetting(SettingDbHelper.getMySetting(chattingUserInfo.getMyKey()));
        }

        if (waiter.getMySetting() != null && !TextUtils.isEmpty(waiter.getMySetting().ReviewStr)) {
            dialog.setMessage(waiter.getMySetting().ReviewStr);
            dialog.setCurrentPosition(waiter.getMySetting().ReviewStr.length());
        } else {
            String reviewStrDefault = getContext().getResources().getString(R.string.review_message);
            dialog.setMessage(reviewStrDefault);
            dialog.setCurrentPosition(reviewStrDefault.length());
        }
        dialog.toggleCountViewVisible(false);
        dialog.setTitleText(StringUtils.string(R.string.invite_evaluation));
        dialog.setEditHint(StringUtils.string(R.string.dd_input_invitation_comment));
        dialog.setOnClickListener(new DialogClickListener() {
            @Override
            public void onCancleClick() {
            }

            @Override
            public void onCommitClick(final String message) {
                // Empty input is rejected with a toast and nothing is sent.
                if (TextUtils.isEmpty(message)) {
                    ToastUtils.showToastAsSquare(R.drawable.ic_dd_toast_fail, StringUtils.string(R.string.dd_input_invitation_comment));
                } else {
                    // Saving and sending run on a pool thread; the text is stored as the new
                    // default first, so the next dialog opens with it.
                    DDThreadFactory.obtainThreadDispatcher().getThreadPoolExecutor().execute(new Runnable() {
                        @Override
                        public void run() {
                            waiter.getMySetting().ReviewStr = message;
                            SettingDbHelper.saveMySetting(chattingUserInfo.getMyKey(), waiter.getMySetting());

                            // For example, the message "Thanks" is sent as "#E-yaoping" followed
                            // by "Thanks".
                            String realText = "#E-yaoping" + message;
                            mReviewMessage = realText;
                            ServiceManager.getInstance().sendInviteEvaluate(chattingUserInfo.getMyKey(), chattingUserInfo.getmCurrentChattingUID(), chattingUserInfo.getmCurrentChattingApp(), realText);
                        }
                    });
                }
            }
        });
        dialog.show();
    }

    /**
     * Returns null until an invitation has been sent; the value is set on a background thread.
     */
    public String getmReviewMessage() {
        return mReviewMessage;
    }

    public void setViewCallback(ViewCallback viewCallback) {
        this.viewCallback = viewCallback;
        // Throws ClassCastException unless the callback is a BaseNavBarFragment.
        fragment = (BaseNavBarFragment) viewCallback;
    }

    /**
     * Actions the host screen performs itself: photo capture, and sending the exclusive-service
     * invite.
     */
    public interface ChatMsgPluginListener {
        public void cameraPluginClick();

        public void exclusiveInviteClick();
    }

    /**
     * Falls back to the application context once the screen's context has been collected.
     */
    private Context getContext() {
        if (context != null && context.get() != null) return context.get();
        return DDApp.getApplication();
    }
}
