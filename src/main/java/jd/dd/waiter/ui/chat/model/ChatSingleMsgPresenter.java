/*
 * Drives a single chat window: it keeps a message adapter in step with local storage, server
 * packets, local broadcasts and background work, and it sends text, images, read receipts and
 * transfer requests for one conversation. Heavy work is queued on a ChattingTask with
 * startWorkById and comes back through onTaskFinish, which merges results into the adapter and
 * scrolls the list. Incoming TCP packets reach onServiceReceivedPacket and onServiceCommand, and
 * local broadcasts reach onLocalLightweightNotify; each one is filtered against the current chat
 * partner before it touches the list. The presenter is built first, then setMsgAdatper,
 * setViewCallback, listenDDPlugin and setStateViewHolder must run before initChattingList or any
 * callback, because most paths use those fields without null checks. Read state is shared through
 * mReadMaxMid, mMessageReadStatusSet and mPendingMsgList, which together decide which messages are
 * shown as read and which receipts still need sending.
 */
package jd.dd.waiter.ui.chat.model;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Message;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;

import dd.ddui.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import jd.dd.DDApp;
import jd.dd.contentproviders.base.ContentDatabaseManager;
import jd.dd.contentproviders.data.entity.UserEntity;
import jd.dd.contentproviders.data.service.UserService;
import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.database.framework.dbtable.TbProduct;
import jd.dd.database.framework.dbtable.TbUrlInfo;
import jd.dd.database.framework.dbtable.TbUrlInfoNew;
import jd.dd.entities.IepOrder;
import jd.dd.mta.params.TReceiveMsgPointParams;
import jd.dd.network.http.HttpManager;
import jd.dd.network.http.HttpTaskRunner;
import jd.dd.network.http.okhttp.HttpCallBack;
import jd.dd.network.http.protocol.TGetUrlInfo;
import jd.dd.network.http.protocol.THttpChatRequest;
import jd.dd.network.http.protocol.TOrderDetail;
import jd.dd.network.http.protocol.TProduct;
import jd.dd.network.http.upload.TBitmapUploader;
import jd.dd.network.tcp.TcpConstant;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.Info;
import jd.dd.network.tcp.protocol.down.TcpDownEvent;
import jd.dd.network.tcp.protocol.down.broadcast;
import jd.dd.network.tcp.protocol.down.chat_translate_result;
import jd.dd.network.tcp.protocol.down.down_ack;
import jd.dd.network.tcp.protocol.down.down_chat_invite_evaluate;
import jd.dd.network.tcp.protocol.down.down_chat_transfer_in;
import jd.dd.network.tcp.protocol.down.down_chat_transfer_result;
import jd.dd.network.tcp.protocol.down.down_check_session_read;
import jd.dd.network.tcp.protocol.down.down_get_card;
import jd.dd.network.tcp.protocol.down.down_modify_roster;
import jd.dd.network.tcp.protocol.down.down_pull_result;
import jd.dd.network.tcp.protocol.down.down_server_msg;
import jd.dd.network.tcp.protocol.down.down_status_sub;
import jd.dd.network.tcp.protocol.down.failure;
import jd.dd.network.tcp.protocol.down.msg_read_ack;
import jd.dd.network.tcp.protocol.up.get_card;
import jd.dd.utils.BaseGson;
import jd.dd.utils.CollectionUtils;
import jd.dd.utils.DateUtils;
import jd.dd.utils.ToastUtils;
import jd.dd.utils.mmkv.MMKVManager;
import jd.dd.waiter.AppConfig;
import jd.dd.waiter.CommonUtil;
import jd.dd.waiter.CoreState;
import jd.dd.waiter.ServiceManager;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.account.model.Waiter;
import jd.dd.waiter.db.ChatDbHelper;
import jd.dd.waiter.db.ProductDbHelper;
import jd.dd.waiter.entities.Sticker;
import jd.dd.waiter.ui.ActivityContactRemarksGuide;
import jd.dd.waiter.ui.base.BaseHelpInterface;
import jd.dd.waiter.ui.base.BaseHelper;
import jd.dd.waiter.ui.base.BaseNavBarFragment;
import jd.dd.waiter.ui.base.BaseWorkTask;
import jd.dd.waiter.ui.chat.ChattingFragment;
import jd.dd.waiter.ui.chat.ChattingStatusView;
import jd.dd.waiter.ui.chat.ViewCallback;
import jd.dd.waiter.ui.chat.adapter.AbsChattingMessageAdapter;
import jd.dd.waiter.ui.chat.entity.ChattingUserInfo;
import jd.dd.waiter.ui.chat.model.history.ChatHistory;
import jd.dd.waiter.ui.chat.utils.TranslateUtils;
import jd.dd.waiter.ui.controller.chatting.OrderProductMessageManager;
import jd.dd.waiter.ui.exclusive.ExclusiveHelper;
import jd.dd.waiter.ui.main.LogicHelper;
import jd.dd.waiter.ui.plugin.ChatMsgPluginImpl;
import jd.dd.waiter.ui.plugin.widget.DDPluginDashboard;
import jd.dd.waiter.ui.task.ChattingTask;
import jd.dd.waiter.ui.utils.DDVHOFactory;
import jd.dd.waiter.ui.widget.dialog.DialogClickListener;
import jd.dd.waiter.ui.widget.dialog.EditDialog;
import jd.dd.waiter.ui.widget.dialog.chatmenu.ChatMenuDialogManager;
import jd.dd.waiter.util.AsyncUtils;
import jd.dd.waiter.util.ChatMessageSendUtils;
import jd.dd.waiter.util.LocalStatus;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.StaticUtil;
import jd.dd.waiter.util.StringUtils;
import jd.dd.waiter.util.TimeTracker;
import jd.dd.waiter.util.album.Image;
import jd.dd.waiter.util.concurrent.DDThreadFactory;
import jd.dd.waiter.util.entities.SmilesTabResponse;
import jd.dd.waiter.v2.UIBCLocalLightweight;
import jd.dd.waiter.v2.data.pojo.TimingPojo;
import jd.dd.waiter.v2.data.runnable.ChattingDataTask;
import jd.dd.waiter.v2.flavors.IChattingFlavor;
import jd.dd.waiter.v2.flavors.UiFlavorsManager;
import jd.dd.waiter.v2.gui.dialogs.RedPacketDialog;

/**
 * Acts both as the helper callback (BaseHelpInterface) and as the task listener
 * (BaseWorkInterface), so one instance handles service packets, broadcasts and task results for a
 * single conversation.
 */
public class ChatSingleMsgPresenter implements BaseHelpInterface, BaseWorkTask.BaseWorkInterface {
    private static final String TAG = ChatSingleMsgPresenter.class.getSimpleName();
    /**
     * Created in registReceiver with this presenter as its callback and torn down in
     * unregisterReceiver; it stays null until registReceiver runs.
     */
    private BaseHelper baseHelper;
    private ChatMsgPluginImpl chatMsgPluginImpl;
    private BaseNavBarFragment fragment;
    /**
     * Obtained in the constructor from ChattingTask.getSingleTask and bound to this presenter as
     * listener; every background job is started through it and reports back to onTaskFinish.
     */
    public ChattingTask mChattingTask = null;
    /**
     * Set by setMsgAdatper; it holds the on-screen list. Many handlers return early when it is
     * null, but some, such as addMsg2List and processMsgReadAck, use it directly.
     */
    public AbsChattingMessageAdapter mChattingMsgAdapter = null;
    private Waiter mWaiter;
    private String mAppPin;
    private ChattingStatusView stateViewHolder;
    /**
     * 记录已读消息的消息id
     */
    private HashSet<String> mMessageReadStatusSet = new HashSet<>();
    /**
     * 记录User已读消息的最大mid
     */
    private long mReadMaxMid = -10;
    /**
     * 用来判定首次进入页面时，判定是否拉取漫游信息
     */
    private boolean mFirstLoadHistory = true;

    /**
     * 是否还存在更早的历史聊天消息
     */
    public boolean mHasBeforeMsg = false;

    /**
     * 暂存的消息，等窗口回到前台后再发送已读
     */
    private List<TbChatMessages> mPendingMsgList;
    /**
     * Shared by every image and video upload started here; its workmate flag is kept in step with
     * mIsWorkmate through setIsWorkmate.
     */
    public MediaUploaderListener mediaUploaderListener;
    public String mAuthorMsgId = null; //聊天查询时定位到的消息id

    private ViewCallback viewCallback;
    private IChattingFlavor mIChattingFlavor;
    private Context context;
    //当前聊天对象UID
    private String mCurrentChattingUID;
    private String mCurrentChattingGID;
    private String mCurrentChattingApp;
    //自己key
    private String myKey;
    /**
     * Recipient passed to the send helpers; isOnline(true) and sendImgMessage refuse to send while
     * it is empty.
     */
    private String mTo;
    /**
     * Built in setViewCallback with the adapter and task that exist at that moment; roam throws a
     * NullPointerException if setViewCallback has not run yet.
     */
    private ChatHistory mChatHistory;
    //转接人，用于显示转接提示语
    private String mTransferWaiter;
    //顾客信息
    private UserEntity mCustomerInfo;
    /**
     * Switches several paths between colleague and customer handling: title status versus customer
     * status, roaming on first load, and the workmate flag passed to image sends and the uploader.
     */
    private boolean mIsWorkmate = false;
    private DDPluginDashboard mPluginDashboard;
    public SharedPreferences sp;

    private ChattingUserInfo chattingUserInfo;
    /**
     * Subtype of a user_interface_event that means the partner is typing; any other subtype hides
     * the typing title.
     */
    private static final String KEYTYPING = "key_typing";
    private static final String USERINTERFACEEVENT = "user_interface_event";
    /**
     * Passed to the flavor when it builds order or product companion messages, and cleared when
     * TASK_LOAD replaces the whole list, so its filtering starts over with the new list.
     */
    private OrderProductMessageManager mOrderProductMessageFilter;
    private ChatMenuDialogManager mChatMenuDialogManager;

    /**
     * Copies the partner identity out of chattingUserInfo into fields and resolves the Waiter for
     * myKey; the view callback, adapter and plugins are not set here and must be supplied through
     * their setters before use.
     */
    public ChatSingleMsgPresenter(Context context, ChattingUserInfo chattingUserInfo, ChatMenuDialogManager dialogManager, IChattingFlavor chattingFlavor) {
        mPendingMsgList = new ArrayList<>();
        mediaUploaderListener = new MediaUploaderListener();
        // The task is registered with this presenter and given the chat user info, so later
        // startWorkById calls know which conversation to act on.
        mChattingTask = ChattingTask.getSingleTask(context.getApplicationContext());
        mChattingTask.setListener(this);
        mChattingTask.setChattingUserInfo(chattingUserInfo);
        this.mIChattingFlavor = chattingFlavor;
        this.mTo = chattingUserInfo.getmTo();
        this.context = context;
        this.mCurrentChattingUID = chattingUserInfo.getmCurrentChattingUID();
        this.mCurrentChattingGID = chattingUserInfo.getmCurrentChattingGID();
        this.mCurrentChattingApp = chattingUserInfo.getmCurrentChattingApp();
        this.myKey = chattingUserInfo.getMyKey();
        this.mWaiter = WaiterManager.getInstance().getWaiter(this.myKey);
        mAppPin = chattingUserInfo.getmAppPin();
        this.chattingUserInfo = chattingUserInfo;
        mOrderProductMessageFilter = new OrderProductMessageManager();
        // mIsWorkmate is still false at this point, so the uploader starts in customer mode until
        // setIsWorkmate changes it.
        mediaUploaderListener.setWorkmate(mIsWorkmate);
        this.mChatMenuDialogManager = dialogManager;
    }

    /**
     * True while the window was opened to jump to a specific message; this blocks roaming on first
     * load and stops TASK_LOAD from clearing the list.
     */
    public boolean hasAuthorMsg() {
        return !TextUtils.isEmpty(mAuthorMsgId);
    }

    /**
     * Must be called to start receiving the callbacks handled below; calling it twice creates a
     * second helper without destroying the first.
     */
    public void registReceiver() {
        baseHelper = new BaseHelper(context, this);
    }

    /**
     * Safe to call before registReceiver; it destroys the helper only if one exists and always
     * unregisters the task when present.
     */
    public void unregisterReceiver() {
        if (baseHelper != null) {
            baseHelper.destroy();
        }
        if (mChattingTask != null) {
            mChattingTask.unregister();
        }
    }


    public void setStateViewHolder(ChattingStatusView chattingStatusView) {
        this.stateViewHolder = chattingStatusView;
    }

    public ChattingTask getTask() {
        return mChattingTask;
    }

    /**
     * Refuses with an offline toast when there is no waiter, no network, or the waiter is offline;
     * otherwise opens the remarks screen.
     */
    public void addContact(String note) {
        if (mWaiter == null || !CommonUtil.isNetworkAvailable() || mWaiter.getState().isOffLine()) {
            ToastUtils.showToast(R.string.tip_add_contact_offline);
            return;
        }

        // The flag passed on is the negation of the roster check, so a partner who is not yet a
        // contact opens the screen in add mode.
        boolean uBeingRoster = UserService.isRoster(context, myKey, mCurrentChattingUID, mCurrentChattingApp);
        ActivityContactRemarksGuide.startActivity(context, mCurrentChattingUID,
                mCurrentChattingGID, mCurrentChattingApp, !uBeingRoster, note, myKey);
    }

    /**
     * Same offline guard as addContact; the removal request is sent only after a background lookup
     * returns the partner's UserEntity.
     */
    public void removeContact() {
        if (mWaiter == null || !CommonUtil.isNetworkAvailable() || mWaiter.getState().isOffLine()) {
            ToastUtils.showToast(R.string.tip_add_contact_offline);
            return;
        }
        ChattingDataTask chattingDataTask = new ChattingDataTask(context, myKey, 3, mAppPin);
        chattingDataTask.setOnTaskFinish(new ChattingDataTask.OnTaskFinish<UserEntity>() {
            @Override
            public void onFinish(UserEntity userEntity) {
                // A partner without a label id is not removed, because the roster removal request
                // needs that label; no message is shown in that case.
                if (!TextUtils.isEmpty(userEntity.getLabelId())) {
                    ServiceManager.getInstance().sendRemoveRoster(myKey, mCurrentChattingUID, userEntity.getLabelId(), mCurrentChattingApp);
                }
            }
        });
        ContentDatabaseManager.getInstance().post(myKey, chattingDataTask);
    }

    /**
     * A flavor that intercepts copying takes over completely; otherwise EE users get a notice and
     * every other user has mCurrentChattingUID put on the clipboard.
     */
    public void coypUserName() {
        if (mIChattingFlavor != null && mIChattingFlavor.interceptCopyUsername()) {
            mIChattingFlavor.copyUsername();
            return;
        }
        String copyValue = mCurrentChattingUID;
        if (LogicHelper.isEEUser(mCurrentChattingApp)) {
            // EE用户没有可复制的用户名
            fragment.showMyMsg(true, fragment.getString(R.string.dd_no_user_name));
            return;
        }
        ClipboardManager cmb = (ClipboardManager) fragment.getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip label is empty and the value is the raw UID; the method relies on fragment
        // being set by setViewCallback.
        cmb.setPrimaryClip(ClipData.newPlainText("", copyValue));
        fragment.showMyMsg(true, StringUtils.string(R.string.dd_copy_successfully));
    }

    /**
     * A null uplastMsg asks for the newest page; a non-null one asks for messages older than it,
     * and scrolling is stopped first so the list does not move while rows are prepended.
     */
    public void loadLocalMessage(TbChatMessages uplastMsg, String authorMsgId) {
        if (uplastMsg != null) {
            viewCallback.stopScroll();
        }
        Map<String, Object> params = new HashMap<String, Object>();

        // 上次加载的最早消息
        params.put(ChattingTask.LOAD_PARAMS_TOP_ITEM, uplastMsg);
        params.put(ChattingTask.LOAD_PARAMS_AUTHOR_MSG_ID, authorMsgId);//需要定位到的消息id，没有则为空
        // The result comes back asynchronously in onTaskFinish under TASK_LOAD, carrying the
        // message list at index 0 and a start time at index 1.
        mChattingTask.startWorkById(ChattingTask.TASK_LOAD, params);
    }

    public void setMsgAdatper(AbsChattingMessageAdapter adatper) {
        mChattingMsgAdapter = adatper;
    }

    /**
     * @return 所有信息列表中的第一条信息
     */
    public TbChatMessages getFirstItem() {
        return mChattingMsgAdapter != null && !mChattingMsgAdapter.isEmpty() ? (TbChatMessages) mChattingMsgAdapter.getItem(0) : null;
    }

    /**
     * @return 所有信息列表中最后一条信息
     */
    public TbChatMessages getLatestItem() {
        return mChattingMsgAdapter != null && !mChattingMsgAdapter.isEmpty() ? (TbChatMessages) mChattingMsgAdapter.getItem(mChattingMsgAdapter.getItemCount() - 1) : null;
    }


    /**
     * Counts only messages that addMsg2List actually inserted, so drafts and duplicates are not
     * counted; each insert goes to position 0, and every isMsgExist check scans the whole list.
     */
    private int addMsgs2List(List<TbChatMessages> messages) {
        int addsize = 0;
        for (TbChatMessages tbChatMessages : messages) {
            boolean added = addMsg2List(false, tbChatMessages);
            if (added) {
                addsize++;
            }
        }
        return addsize;
    }

    /**
     * Stores the message to jump to, attaches the adapter to the RecyclerView, and then starts the
     * first load and the user-info fill; the adapter and view callback must already be set.
     */
    public void initChattingList(boolean goods, String authorMsgId) {
        mAuthorMsgId = authorMsgId;
        mChattingMsgAdapter.setShowCheckBox(goods);
        if (mPluginDashboard != null) {
            mPluginDashboard.toggleWaiterSession(mIsWorkmate);
        }

        // 加载聊天对应的信息
        viewCallback.getListViewContainer().getListView().setAdapter(mChattingMsgAdapter);
        // The adapter keeps a reference to the RecyclerView; taskProcessMsg later calls
        // requestLayout on it.
        mChattingMsgAdapter.setRecyclerView(viewCallback.getListViewContainer().getListView());
        LogUtils.d("ChattingFragment", "ChattingFragment 页面渲染完毕，开始加载本地数据.loadLocalMessage()");
        // The first load passes null as the top item, so TASK_LOAD treats it as the initial page
        // and scrolls to the bottom or to the author message.
        loadLocalMessage(null, mAuthorMsgId);
        // Fills the partner's user info in the background; the workmate flag decides which kind of
        // info is looked up.
        mChattingTask.startWorkById(ChattingTask.TASK_FILL_USERINFO, mIsWorkmate);
        if (ExclusiveHelper.getInstance().exclusiveSwitch()) {
            ExclusiveHelper.getInstance().getExclusiveUser(myKey, mCurrentChattingUID, mCurrentChattingApp, viewCallback);
        }
    }

    /**
     * 判定列表中是否已存在相同msgid的消息
     *
     * @param tbChatMessages
     * @return
     */
    private boolean isMsgExist(TbChatMessages tbChatMessages) {
        // Linear scan by msgid with TextUtils.equals, so two messages with null msgids also count
        // as equal.
        if (mChattingMsgAdapter != null && mChattingMsgAdapter.items() != null) {
            for (TbChatMessages existMsg : mChattingMsgAdapter.items()) {
                if (TextUtils.equals(tbChatMessages.msgid, existMsg.msgid)) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * 向信息列表中增加信息
     *
     * @param addFront  true: 追加到列表末尾并刷新,  false: 插入到列表首部
     * @param tbMessage 将增加的信息
     * @return 返回信息是否被增加
     */
    private boolean addMsg2List(boolean addFront, TbChatMessages tbMessage) {
        // A message whose state is 8 never enters the list; it goes to the draft box instead, and
        // the method returns false so callers do not count it.
        LogUtils.i(TAG, tbMessage.toString());

        // 草稿消息，显示草稿后直接返回
        if (8 == tbMessage.state) {
            viewCallback.showDraft(tbMessage);
            return false;
        } else {
            // 列表中已经存在该消息则忽略
            if (isMsgExist(tbMessage)) {
                return false;
            }
        }


        // The companion order or product row is built before any check on the url, so it exists
        // even when link info is fetched later.
        TbChatMessages orderMsg = addOrderOrProductMessage(tbMessage);

        // 链接信息为空时，需要重新查询一下
        if (!TextUtils.isEmpty(tbMessage.url) && tbMessage.mUrlInfo == null) {
            // Link previews load lazily: a message with a url but no mUrlInfo starts a lookup that
            // ends in onTaskFinish under TASK_GET_URL_INFO and updates the row by msgid.
            mChattingTask.startWorkById(ChattingTask.TASK_GET_URL_INFO, tbMessage.url, tbMessage.msgid);
        }

        // 翻译
        TranslateUtils.doChatTranslate(myKey, tbMessage, AppConfig.getInst().mLang);

        // For the JSL flavor the companion row is dropped after the flavor has built it, so only
        // the original message is added.
        if (UiFlavorsManager.getInstance().isJSLFlavor()) {
            orderMsg = null;
        }

        LogUtils.d(TAG, "addMsg2List() called with: refresh = [" + addFront + "], msg = [" + tbMessage + "]");
        // When appending, the companion row goes after its message ([..., msg, order]); when
        // prepending, both are inserted at 0, so the companion ends above it ([order, msg, ...]).
        // Only the append branch notifies the adapter; prepending callers refresh on their own.
        if (addFront) {
            if (orderMsg != null) {
                mChattingMsgAdapter.addNoNotifyUI(tbMessage);
                setContentUrl(orderMsg);
                // setContentUrl runs on the companion row before it is added, so its content
                // already holds a usable http URL when the row binds.
                mChattingMsgAdapter.addNoNotifyUI(orderMsg);
                refreshMessageOrderOrProduct(orderMsg);
            } else {
                mChattingMsgAdapter.addNoNotifyUI(tbMessage);
            }
            mChattingMsgAdapter.notifyDataSetChanged();
        } else {
            if (orderMsg != null) {
                mChattingMsgAdapter.insertNoNotifyUI(0, tbMessage);
                setContentUrl(orderMsg);
                mChattingMsgAdapter.insertNoNotifyUI(0, orderMsg);
                refreshMessageOrderOrProduct(orderMsg);
            } else {
                mChattingMsgAdapter.insertNoNotifyUI(0, tbMessage);
            }
        }

        return true;
    }

    /**
     * Hands the companion row and the task to the flavor, which may refresh order or product
     * details; without a flavor nothing is refreshed.
     */
    private void refreshMessageOrderOrProduct(TbChatMessages orderMsg) {
        if (orderMsg == null) {
            return;
        }
        if (mIChattingFlavor != null) {
            mIChattingFlavor.refreshMessageOrderOrProduct(orderMsg, mChattingTask);
        }
    }


    public static void setContentUrl(TbChatMessages tbChatMessage) {
        if (tbChatMessage == null) {
            return;
        }
        if (!TextUtils.isEmpty(tbChatMessage.url)) {
            if (!tbChatMessage.url.startsWith("http")) {
                tbChatMessage.content = "http:" + tbChatMessage.url;
                tbChatMessage.url = tbChatMessage.content;
            } else {
                tbChatMessage.content = tbChatMessage.url;
            }
        } else if (tbChatMessage.product != null && !TextUtils.isEmpty(tbChatMessage.product.url)) {
            if (!tbChatMessage.product.url.startsWith("http")) {
                tbChatMessage.content = "http:" + tbChatMessage.product.url;
                tbChatMessage.product.url = tbChatMessage.content;
            } else {
                tbChatMessage.content = tbChatMessage.product.url;
            }
        }
    }

    /**
     * Dispatches local broadcasts on the "key" extra. The whole body is wrapped in try/catch, so a
     * missing key (a null tag) or a failed cast ends in a logged exception instead of a crash.
     */
    @Override
    public void onLocalLightweightNotify(Intent intent) {
        if (intent == null) {
            return;
        }

        try {
            // Each branch below reads its payload from "value", "value2", "value3" or a
            // branch-specific extra; the meaning of each extra depends on the key.
            String tag = intent.getStringExtra("key");
            // erp订单结果
            if (tag.equals("iep_erp_get")) {
                // 获取成功，通知重绘订单列表
                if (1 == intent.getIntExtra("key.result", 0)) {
                    {
                        // On a successful ERP order fetch, the view is asked to refill its info,
                        // and the message list is redrawn only when the broadcast names the
                        // message adapter as its source.
                        Message msg = Message.obtain();
                        msg.what = ViewCallback.MSG_FILL_INFO;
                        viewCallback.processUiMsg(msg, 0);
                    }

                    {
                        String id = intent.getStringExtra("key.id");
                        if (id != null && id.equals("ChattingMessageAdapter2")) {
                            mChattingMsgAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
            // 消息已清空
            else if (tag.equals("chat_message_cleared")) {
                if (intent != null) {
                    String value = intent.getStringExtra("value");
                    // Compared without case against the current partner, so a clear for another
                    // conversation leaves this list untouched.
                    if (mCurrentChattingUID != null && value != null && value.equalsIgnoreCase(mCurrentChattingUID)) {
                        mChattingMsgAdapter.removeAll();
                    }
                }
            } else if (tag.equals("image_upload_complete")) {
                String msgid = intent.getStringExtra("value");
                //更新消息状态
                mChattingTask.startWorkById(ChattingTask.TASK_IMAGE_UPLOAD_COMPLETE, msgid);
            } else if (tag.equals("image_upload_err")) {
                //更新消息状态
                String filePath = intent.getStringExtra("value");
                String errMsg = intent.getStringExtra("value2");
                fragment.showMsg(errMsg);
                // The upload failure is shown first, then the task marks the message behind
                // filePath as failed; no ImageMsg is passed here.
                mChattingTask.startWorkById(ChattingTask.TASK_MEDIA_UPLOAD_ERROR, filePath, null);
            } else if (tag.equals("image_upload_create")) {
                // 无需处理
            } else if (tag.equals("video_upload_error")) {
                String filePath = intent.getStringExtra("value");
                mChattingTask.startWorkById(ChattingTask.TASK_MEDIA_UPLOAD_ERROR, filePath, null);
            } else if (tag.equals("video_upload_complete")) {
                String msgid = intent.getStringExtra("value");
                String msg = intent.getStringExtra("value2");
                mChattingTask.startWorkById(ChattingTask.TASK_VIDEO_UPLOAD_COMPLETE, msgid, msg);
            } else if (tag.equals("iep_message_hidden")) {
                // The waiting dialog is dismissed whatever the result; the selected ids come from
                // the adapter's own delete selection.
                fragment.dismissRequestDialog();
                if (1 == intent.getIntExtra("key.result", 0)) {
                    // Rows are removed from the list only after the database delete succeeds, so a
                    // failed delete leaves both storage and screen unchanged.
                    ArrayList<String> msgids = mChattingMsgAdapter.getDeleteMsgids();
                    boolean res = ChatDbHelper.deleteChatMessages(myKey, msgids);
                    if (res) {
                        fragment.showMyMsg(true, context.getResources().getString(R.string.operation_success));
                        for (String msgid : msgids) {
                            // Each id is looked up again before removal because every removal
                            // shifts the positions of the rows after it.
                            int index = mChattingMsgAdapter.findMsgIndex(msgid);
                            mChattingMsgAdapter.remove(index);
                        }
                        // After deletion the list jumps to its last row (item count minus one).
                        viewCallback.getListViewContainer().getListView().scrollToPosition(mChattingMsgAdapter.getItemCount() - 1);
                        mChattingMsgAdapter.notifyDataSetChanged();
                    } else {
                        fragment.showMyMsg(false, "操作失败");
                    }
                } else {
                    fragment.showMyMsg(false, "操作失败");
                }
            } else if (tag.equals("unlockGesture")) {
                String customPin = intent.getStringExtra("value");
                BaseMessage baseMessage = (BaseMessage) intent.getSerializableExtra("value2");
                // Adds the message only when the pin matches the current partner, the chat is not
                // with a colleague, and the chat info's UID is empty; in every other case the
                // broadcast is ignored.
                if (!TextUtils.isEmpty(customPin) && baseMessage != null && customPin.equalsIgnoreCase(mCurrentChattingUID) && !mIsWorkmate && TextUtils.isEmpty(chattingUserInfo.getmCurrentChattingUID())) {
                    mChattingMsgAdapter.addChatMsg(baseMessage);
                    mChattingMsgAdapter.notifyDataSetChanged();
                    viewCallback.scrollToBottomByMessager();
                }
            } else if ("transfer_waiter".equals(tag)) {
                String waiterPin = intent.getStringExtra("value");
                // Opens a dialog for the transfer reason; the request is sent only when the user
                // confirms.
                Transfer(waiterPin);
            } else if ("transfer_group".equals(tag)) {
                // Defaults to -1 when the extra is missing, and TransferGroup returns early on -1.
                long group = intent.getLongExtra("value", -1L);
                String groupName = intent.getStringExtra("value2");
                String venderId = intent.getStringExtra("value3");
                TransferGroup(group, groupName, venderId);
            } else if(tag.equals("download_finished")){
                intent.getStringExtra("value");
                String msgid = intent.getStringExtra("value2");
                System.out.println("createNinePatchPathImage.make.ChattingFragment.msgid="+msgid);
                if(!TextUtils.isEmpty(msgid) && mChattingMsgAdapter != null && !mChattingMsgAdapter.isEmpty()){
                    if (mChattingMsgAdapter.findMsgbyMsgId(msgid) != null) {
                        System.out.println("createNinePatchPathImage.make.ChattingFragment.computerImageViewSize");
                    }
                }
                // Any download completion redraws the whole list, whether or not the msgid was
                // found.
                if (mChattingMsgAdapter != null) {
                    mChattingMsgAdapter.notifyDataSetChanged();
                }
            } else if (tag.equals("h5callback")) {
                String value = intent.getStringExtra("param");
                // A payload that fails checkInvalidate is dropped. Links are sent as a text batch,
                // images as an image url, and plain text either fills the input box or is sent at
                // once, depending on sendFlg.
                DDChatH5CallBackModel ddChatH5CallBackModel = DDChatH5CallBackModel.modelFromJson(value);
                if (ddChatH5CallBackModel.checkInvalidate()) {
                    return;
                }

                if (ddChatH5CallBackModel.isLinkUrl()) {
                    sendTxtMessage(ddChatH5CallBackModel.getUrls());
                } else if (ddChatH5CallBackModel.isImg()) {
                    sendImageAsUrl(ddChatH5CallBackModel.content);
                } else {
                    String text = ddChatH5CallBackModel.content;
                    if (!ddChatH5CallBackModel.sendFlg) {
                        Message msg = Message.obtain();
                        msg.what = ViewCallback.MSG_EDIT_FILL_CONTENT;
                        msg.obj = text;
                        viewCallback.processUiMsg(msg, 0);
                    } else {
                        /**
                         * 发消息之前，需要核查一下当前聊天对象是否仍是mCurrentChattingUID
                         */
                        AppConfig.ChattingUser chattingUser = AppConfig.getInst().getChattingUser();
                        // Only blocks when a chatting user is recorded and its pin differs; with
                        // no recorded user the text is sent.
                        if (chattingUser != null && !LogicUtils.comparePins(mCurrentChattingUID, chattingUser.chattingPin)) {
                            LogUtils.e(" message send ignored, " + mCurrentChattingUID, " howere this message is ready to send to " + chattingUser.chattingPin);
                            return;
                        }
                        sendTxtMessage(text, true);
                    }
                }
            } else if (tag.equals("left_revoke_message")) {
                String msgId = intent.getStringExtra("value");
                mChattingMsgAdapter.updateRevokeMessage(msgId);
            } else if ("removeRoster".equals(tag)) {
                fragment.showMyMsg(true, fragment.getString(R.string.dd_remove_success));
                // After a roster removal the partner's card is requested again, so the name and
                // mark shown get refreshed.
                getCurrentUserInfo();
            } else if ("event_modify_roster".equals(tag)) {
                // The note is shown only when the modified roster entry is the current partner.
                handleModifyNote((down_modify_roster.Body) intent.getSerializableExtra("value"));
            } else if (tag.equals("event_chat_translate_result")) {
                chat_translate_result.Body result = (chat_translate_result.Body) intent.getSerializableExtra("value");
                mChattingMsgAdapter.updateChatTranslateResult(result);
            } else if (tag.equals("jd_rtc_conference_finish_event")) {
                sendTxtMessage(intent.getStringExtra("txt"), false);
            } else if (tag.equals("jd_rtc_conference_refresh_av_plugin")) {
                Message msg = Message.obtain();
                msg.what = ViewCallback.MSG_REFRESH_PLUGIN;
                viewCallback.processUiMsg(msg, 0);
            } else if (tag.equals("event_right_msg_read")) {
                // The read receipt arrives as a serialized msg_read_ack; a payload of another type
                // is ignored by processMsgReadAck.
                processMsgReadAck((msg_read_ack) intent.getSerializableExtra("value"));
            }
        } catch (Exception ex) {
            LogUtils.e(ex.toString());
        }
    }

    private void handleModifyNote(down_modify_roster.Body value) {
        // Builds the app-qualified pin from pin and app so it can be compared with mAppPin, which
        // is in the same form.
        String pin = CommonUtil.formatAppPin(value.pin, value.app);
        // 和当前用户是同一用户
        if (WaiterManager.getInstance().comparePins(pin, mAppPin)) {
            viewCallback.setShowName(value.note);
        }
    }

    /**
     * Marks the acknowledged message as read, then marks everything up to the larger of the
     * receipt's mid and mReadMaxMid. For example, with body.mid 500 and mReadMaxMid 480, messages
     * up to mid 500 are marked; mReadMaxMid itself keeps 480.
     */
    private void processMsgReadAck(BaseMessage message) {
        if (message instanceof msg_read_ack) {
            msg_read_ack.BodyRead body = (msg_read_ack.BodyRead) ((msg_read_ack) message).body;
            if (body != null && !TextUtils.isEmpty(body.id)) {
                mChattingMsgAdapter.updateReadStatus(body.id, 1);
                long readMid = Math.max(body.mid, mReadMaxMid);
                mChattingMsgAdapter.updateReadByMid(readMid, myKey);
                mChattingMsgAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Requests the partner's card from the server; the answer returns as a get_card packet, which
     * in turn starts TASK_GET_CONTACT_INFO.
     */
    private void getCurrentUserInfo() {
        ArrayList<get_card.Body> pins = new ArrayList<get_card.Body>();
        get_card.Body pin = new get_card.Body();
        pin.app = mCurrentChattingApp;
        pin.pin = mCurrentChattingUID;
        pins.add(pin);
        ServiceManager.getInstance().sendGetCard(myKey, pins);
        LogUtils.e("TK", "-------------getCard---ChattingFragment---getCustumerInfo");
    }

    /**
     * The target is stored in mTransferWaiter only on confirm, because handleTransferResult later
     * builds its notice from that field.
     */
    private void Transfer(final String waiter) {
        EditDialog editDialog = new EditDialog(fragment.getActivity());
        editDialog.setOnClickListener(new DialogClickListener() {

            @Override
            public void onCommitClick(String msg) {
                mTransferWaiter = waiter;
                String app = WaiterManager.getInstance().getAidByPin(myKey);
                // The waiter pin is passed in two argument positions of the transfer request,
                // together with the reason typed into the dialog.
                ServiceManager.getInstance().sendTransferUser(app, myKey, waiter, mCurrentChattingApp, mCurrentChattingUID, waiter, msg);
            }

            @Override
            public void onCancleClick() {
            }
        });
        editDialog.setEditHint(StringUtils.string(R.string.dd_input_transfer_reason));
        editDialog.setTitleText(StringUtils.string(R.string.dd_title_transfer));
        // The reason is capped at 200 characters by the dialog.
        editDialog.setEditMaxCount(200);
        editDialog.show();
    }

    private void TransferGroup(long group, final String groupName, final String venderId) {
        // -1 is the default from the broadcast extra and means no group was chosen.
        if (-1L == group) {
            return;
        }
        final String groupid = String.valueOf(group);
        EditDialog editDialog = new EditDialog(fragment.getActivity());
        editDialog.setOnClickListener(new DialogClickListener() {

            @Override
            public void onCommitClick(String msg) {
                // For group transfers the group's display name is what the success notice shows.
                mTransferWaiter = groupName;
                String app = WaiterManager.getInstance().getAidByPin(myKey);
                // The target app id comes from the waiter key, while the app id used as the first
                // argument comes from WaiterManager.
                String tgt = LogicHelper.getWaiterAppIdFromKey(myKey);
                ServiceManager.getInstance().sendTransferGroup(app, myKey, groupid, mCurrentChattingUID, tgt, mCurrentChattingApp, groupid, venderId, msg, null);
            }

            @Override
            public void onCancleClick() {
            }
        });
        editDialog.setEditHint(fragment.getString(R.string.dd_input_transfer_reason));
        editDialog.setTitleText(fragment.getString(R.string.option_switch_messages));
        editDialog.setEditMaxCount(200);
        editDialog.show();
    }


    /**
     * 处理服务端下发的各类数据包
     *
     * @param packet
     */
    @Override
    public void onServiceReceivedPacket(BaseMessage packet) {
        // 收到别人发送的聊天消息
        if (TextUtils.equals("chat_message", packet.type) || TextUtils.equals("staff_message", packet.type)) {
            // Only packets from the current partner are processed; they go through
            // TASK_PROGRESS_MSG and come back in taskProcessMsg.
            if (packet.from.pin.equalsIgnoreCase(mCurrentChattingUID)) {
                mChattingTask.startWorkById(ChattingTask.TASK_PROGRESS_MSG, packet);
            }
        }
        // 服务器对已发消息的回执
        else if (TextUtils.equals("ack", packet.type)) {
            if (mChattingMsgAdapter == null) {
                return;
            }

            // Server acks carry the original packet id, which is the msgid the adapter uses for
            // the row.
            down_ack rev = (down_ack) packet;
            if (rev.body == null) {
                return;
            }

            //聊天消息发往服务端的返回回执
            if ("chat_message".equals(rev.body.type) || TextUtils.equals("staff_message", rev.body.type) || (TextUtils.equals("chat_message_result", rev.body.type) && TextUtils.equals("chat_message_repeat", rev.body.code))) {
                // 将服务器端分配的mid存入聊天消息中，接受已读回执时据此更新消息已读情况
                mChattingMsgAdapter.updateMid(packet.id, rev.body.mid);
                //表明发送成功
                mChattingMsgAdapter.updateItemSendState(packet.id, 3);
                // A chat_message_result with code chat_message_repeat is treated like a normal
                // ack. The server mid is stored for later read matching, the row is marked sent
                // (state 3), and a reply-timing notice is sent for that row.
                sendNotifyReplyTiming(getItemById(packet.id));
            } else if ("revoke_message".equals(rev.body.type)) {
                // A revoke ack is identified by the body's uuid, and the dialog manager updates
                // the list.
                mChatMenuDialogManager.revokeSuccess(rev.body.uuid, context, mChattingMsgAdapter);
            }
        }
        // 发信失败
        else if (packet.type.equals("failure")) {
            // Failures without a body or without a message text are ignored entirely, even for
            // chat messages.
            failure rev = (failure) packet;
            if (rev.body == null) {
                return;
            }

            String msg = rev.body.msg;
            if (TextUtils.isEmpty(msg)) {
                return;
            }

            // Only chat_message failures change a row (to state 4); transfer, roster and revoke
            // failures show a toast or notify the dialog manager, and blacklist failures are
            // dropped.
            if ("chat_message".equals(rev.body.type)) {
                ToastUtils.showToastAsSquare(R.drawable.ic_dd_toast_fail, msg);
                //表明发送失败
                mChattingMsgAdapter.updateItemSendState(packet.id, 4);
            } else if ("chat_transfer_result".equals(rev.body.type) || "chat_transfer_group".equals(rev.body.type)) {
                ToastUtils.showToastAsSquare(R.drawable.ic_dd_toast_fail, msg);
            } else if ("push_into_blacklist".equals(rev.body.type)) {
                // 不处理
            } else if ("revoke_message".equals(rev.body.type)) {
                mChatMenuDialogManager.revokeFailure();
            } else if ("set_roster".equals(rev.body.type)) {
                ToastUtils.showToastAsSquare(R.drawable.ic_dd_toast_fail, msg);
            } else if ("remove_roster".equals(rev.body.type)) {
                ToastUtils.showToastAsSquare(R.drawable.ic_dd_toast_fail, msg);
            }

        } else if (packet.type.equals("server_msg")) // 系统提示信息
        {
            // A server hint is shown only when the body is present, since the instanceof check is
            // false for null.
            down_server_msg rev = (down_server_msg) packet;
            if (rev.body instanceof down_server_msg.Body) {
                down_server_msg.Body body = rev.body;
                fragment.showMsg(body.msg);
            }
        }  // 邀请评价
        else if (packet.type.equals("chat_invite_evaluate")) {
            // Pending evaluation requests are removed first so the one built here is the only one
            // shown.
            down_chat_invite_evaluate rev = (down_chat_invite_evaluate) packet;
            if (rev.body instanceof down_chat_invite_evaluate.Body) {
                // MWHAT_EVALUATE_REQUEST is removed from the view's queue before the tip is added.
                viewCallback.removeUiMsg(ViewCallback.MWHAT_EVALUATE_REQUEST);
                down_chat_invite_evaluate.Body body = rev.body;

                //获取考评邀请语
                String msg;

                // The plugin's custom review text replaces the server text only when it is set and
                // the body code is "1"; chatMsgPluginImpl must have been set through
                // listenDDPlugin before this packet arrives.
                if (!TextUtils.isEmpty(chatMsgPluginImpl.getmReviewMessage())  && "1".equals(body.code)) {
                    msg = chatMsgPluginImpl.getmReviewMessage();
                }else{
                    msg = body.msg;
                }

                if(!TextUtils.isEmpty(msg)){
                    // The literal token "#E-yaoping" is stripped from the text before it is shown.
                    msg = msg.replace("#E-yaoping","");
                }

                // The invitation is built locally as a chat message and added only to the list
                // here.
                BaseMessage msgTip = ChatMessageSendUtils.createChatInviteEvaluate(myKey, msg, mCurrentChattingUID, mCurrentChattingGID, mCurrentChattingApp, 1);
                mChattingMsgAdapter.addChatMsg(msgTip);
                mChattingMsgAdapter.notifyDataSetChanged();
                viewCallback.scrollToBottomByMessager();
            }
        } // 用户状态广播
        else if ("broadcast".equals(packet.type)) {
            // A broadcast for another pin is ignored. For colleagues the raw waiter status goes to
            // the title; for customers the status view is refreshed only when the waiter has the
            // user cached.
            broadcast.Body body = ((broadcast) packet).body;
            if (body.pin.equalsIgnoreCase(mCurrentChattingUID)) {
                if (mIsWorkmate) {// 对方为同事，则直接显示其状态
                    stateViewHolder.setTitleState(body.waiterStatus);
                } else if (mWaiter != null && mWaiter.getCacheUser(body.pin) != null) {
                    stateViewHolder.setCustomerStatus(mAppPin, chattingUserInfo);
                }
            }

        } // 客户状态订阅结果
        else if (packet.type.equals("status_sub")) {
            // Each subscription item for the current partner refreshes the customer status, except
            // items whose app equals the waiter's own app id.
            if (packet instanceof down_status_sub) {
                down_status_sub msg = (down_status_sub) packet;
                if (msg.body == null) return;
                if (TextUtils.isEmpty(this.mCurrentChattingUID)) return;
                for (down_status_sub.status_sub_item item : msg.body) {
                    if (TextUtils.isEmpty(item.uid)) continue;
                    if (this.mCurrentChattingUID.equalsIgnoreCase(item.uid)) {
                        if (!LogicHelper.getWaiterAppIdFromKey(myKey).equals(item.app)) {
                            stateViewHolder.setCustomerStatus(mAppPin, chattingUserInfo);
                        }
                    }
                }
            }
        } // 转接结果
        else if ("chat_transfer_result".equals(packet.type)) {
            if (mChattingMsgAdapter == null) {
                return;
            }
            // handleTransferResult casts the packet without an instanceof check.
            handleTransferResult(packet);
        } // 会话转入
        else if ("chat_transfer_in".equals(packet.type)) {
            if (!(packet instanceof down_chat_transfer_in)) {
                return;
            }

            if (mChattingMsgAdapter == null) {
                return;
            }
            down_chat_transfer_in msg = (down_chat_transfer_in) packet;
            // The recipient key is rebuilt from the packet's to field so it can be compared with
            // myKey.
            String key = LogicHelper.formatWaiterKey(msg.to.pin, msg.to.app);
            // All three must match: customer uid, app id and recipient waiter key; a transfer for
            // another chat or another waiter is ignored.
            if (msg.body != null && mCurrentChattingUID.equalsIgnoreCase(msg.body.customer) && mCurrentChattingApp.equalsIgnoreCase(msg.body.appId) && myKey.equalsIgnoreCase(key)) {
                TbChatMessages message = new TbChatMessages();
                // The notice row is built from the packet locally, added, and then acknowledged as
                // read right away.
                message.fillMsgByTransferIn(myKey, fragment.getActivity(), msg);
                mChattingMsgAdapter.addChatMsg(message);
                mChattingMsgAdapter.notifyDataSetChanged();
                viewCallback.scrollToBottomByMessager();
                // Sends a read receipt for the transfer notice unless the window is in the
                // background.
                readTransferIn(message);
            }
        }
        else if ("push_into_blacklist".equals(packet.type)) {
        } // 客户资料卡
        else if ("get_card".equals(packet.type)) {
            // Several cards may come in one packet; each matching card starts a contact lookup, so
            // duplicates in the body start duplicate lookups.
            down_get_card msg = (down_get_card) packet;
            if (msg.body != null && !msg.body.isEmpty()) {
                for (Info info : msg.body) {
                    if (TextUtils.isEmpty(info.pin)) continue;
                    if (info.pin.equalsIgnoreCase(mCurrentChattingUID)) {
                        // Contact info returns through TASK_GET_CONTACT_INFO, which updates
                        // mCustomerInfo, the name and the user mark.
                        mChattingTask.startWorkById(ChattingTask.TASK_GET_CONTACT_INFO, mAppPin, mCurrentChattingUID, mCurrentChattingApp);
                    }
                }
            }
        } // 事件消息
        else if ("event_message".equals(packet.type)) {
            LogUtils.d(TAG, " onServiceReceivedPacket(),MESSAGE_DOWN_EVENT >>><<<EVENT_MESSAGE");
            // Typing, exclusive-service and red packet events are told apart inside
            // handleEventMessage.
            handleEventMessage(packet);
        } // 会话已读结果
        else if ("check_session_read_result".equals(packet.type)) {
            if (packet instanceof down_check_session_read) {
                down_check_session_read msg = (down_check_session_read) packet;
                if (msg.body != null) {
                    // The server value replaces mReadMaxMid outright rather than taking the
                    // maximum, so a smaller server value lowers it.
                    mReadMaxMid = msg.body.mid;
                    updateReadByMid();
                }
            }
        } // 漫游消息接收结果
        else if ("pull_result".equals(packet.type)) {
            LogUtils.d(TAG, "收到漫游结果  packet = [" + packet + "]");

            if (packet instanceof down_pull_result) {
                down_pull_result pullResult = (down_pull_result) packet;
                // Roaming results always end in a reload from local storage, which now holds the
                // pulled messages.
                handlePullResult(pullResult);
            }
        }
    }

    /**
     * 消息漫游接收结果
     *
     * @param packet
     */
    private void handlePullResult(down_pull_result packet) {
        // A missing body or an empty startMid reloads the newest page; otherwise the reload
        // continues from the current top row.
        if (packet.body == null) {
            mChattingTask.startWorkById(ChattingTask.TASK_LOAD);
        } else if (TextUtils.isEmpty(packet.body.startMid)) {
            mChattingTask.startWorkById(ChattingTask.TASK_LOAD);
        } else {
            // getItem(0) is used without an empty check; the instanceof test below filters out a
            // null or a non-message top item.
            Object top = null;
            if (mChattingMsgAdapter != null) {
                top = mChattingMsgAdapter.getItem(0);
            }
            // Passing the top row as the anchor makes TASK_LOAD fetch messages older than it, and
            // these are then prepended.
            if (top instanceof TbChatMessages) {
                Map<String, Object> params = new HashMap<String, Object>();
                // 上次加载的最早消息
                params.put(ChattingTask.LOAD_PARAMS_TOP_ITEM, (TbChatMessages) top);
                mChattingTask.startWorkById(ChattingTask.TASK_LOAD, params);
            } else {
                mChattingTask.startWorkById(ChattingTask.TASK_LOAD);
            }
        }
    }

    /**
     * 按msgid在列表中查找消息
     *
     * @param itemid
     * @return
     */
    private TbChatMessages getItemById(String itemid) {
        // Returns the first row whose msgid equals itemid, or null when the adapter is missing,
        // empty or has no match.
        if (mChattingMsgAdapter != null) {
            List<TbChatMessages> items = mChattingMsgAdapter.items();
            if (CollectionUtils.isListEmpty(items)) {
                return null;
            }

            for (TbChatMessages item : items) {
                if (TextUtils.equals(itemid, item.msgid)) {
                    return item;
                }
            }
        }

        return null;
    }

    /**
     * 通知回复计时
     *
     * @param tbChatMessages
     */
    private void sendNotifyReplyTiming(TbChatMessages tbChatMessages) {
        // A null row, for example an ack whose msgid is no longer in the list, sends nothing.
        if (tbChatMessages != null) {
            String appPin = CommonUtil.formatAppPin(mCurrentChattingUID, mCurrentChattingApp);
            TimingPojo timingPojo = new TimingPojo(tbChatMessages);
            UIBCLocalLightweight.notifyChattingReplyTiming(context, myKey, appPin, timingPojo);
        }
    }

    /**
     * 转接结果
     *
     * @param packet
     */
    private void handleTransferResult(BaseMessage packet) {
        // Code "1" means success: a local text notice is added; any other code shows the server
        // message.
        down_chat_transfer_result rev = (down_chat_transfer_result) packet;
        if (rev.body == null) {
            return;
        }

        // The notice names the transfer target from mTransferWaiter, preferring the cached user's
        // nickname, and names the customer by note when one is set, otherwise by UID.
        if ("1".equals(rev.body.code)) {
            String name = mTransferWaiter;
            String transferName = mTransferWaiter;
            // The cache is looked up once per use, so a nickname is taken only when a cached user
            // with a non-empty nickname exists.
            if (mWaiter != null) {
                if (mWaiter.getCacheUser(name) != null) {
                    if (!TextUtils.isEmpty(mWaiter.getCacheUser(name).getNickname())) {
                        transferName = mWaiter.getCacheUser(name).getNickname();
                    }
                }
            }

            if (TextUtils.isEmpty(transferName)) {
                transferName = name;
            }
            String uid = mCurrentChattingUID;

            // mCustomerInfo is filled by TASK_GET_CONTACT_INFO; before that arrives the raw UID is
            // shown.
            UserEntity userEntity = mCustomerInfo;
            if (userEntity != null && !TextUtils.isEmpty(userEntity.getNote())) {
                uid = mCustomerInfo.getNote();
            }
            // The format string takes the customer name first and the transfer target second.
            String tip = String.format(fragment.getResources().getString(R.string.chat_transfer_result), uid, transferName);
            BaseMessage msg = ChatMessageSendUtils.createTextMessage(myKey, tip, mCurrentChattingUID, mCurrentChattingGID, mCurrentChattingApp, 1);
            mChattingMsgAdapter.addChatMsg(msg);

            // The notice is added without notifyDataSetChanged; scrollToBottomByMessager is called
            // right after.
            viewCallback.scrollToBottomByMessager();
        } else {
            // Failure text comes straight from the server body.
            fragment.showMsg(rev.body.msg);
        }
    }

    /**
     * Wraps the single notice in a list so it goes through the same dedup and background rules as
     * loaded messages.
     */
    private void readTransferIn(TbChatMessages message) {
        List<TbChatMessages> msgs = new ArrayList<>();
        msgs.add(message);
        updateUserMessageReadStatus(msgs);
    }

    /**
     * Non-event packets and events without a body are ignored; unknown event types hide the typing
     * title.
     */
    private void handleEventMessage(BaseMessage msg) {
        if (!(msg instanceof TcpDownEvent)) {
            return;
        }

        TcpDownEvent packet = (TcpDownEvent) msg;
        if (packet.body == null) {
            return;
        }

        // The user-interface event type carries the typing signal from the partner.
        if (USERINTERFACEEVENT.equals(packet.body.type)) {
            handleUserInputEvent(msg, packet.body);
        } else if ("sys_data".equals(packet.body.type)) {
            if (ExclusiveHelper.getInstance().exclusiveSwitch()) {
                handleExclusiveStatus(packet.body);
            }
        } else if ("redPack_grab".equals(packet.body.type)) {
            handleGrabRedPacket(packet.body);
        } else {
            // Any other event type clears a typing title that may still be showing.
            hideWritting();
        }
    }

    /**
     * The loading indicator is dismissed before any check, so it also closes on a null body or an
     * error code.
     */
    private void handleGrabRedPacket(TcpDownEvent.Body body) {
        viewCallback.dismissLoading();

        if (body == null) {
            return;
        }

        RedPacketDialog.RedPacketPojo redPacketPojo;
        // Result codes "0", "2" and "3" choose the succeed, received and expired conversions; any
        // other code shows resultMsg and stops there.
        if (TextUtils.equals(body.resultCode, "0")) {
            redPacketPojo = RedPacketDialog.RedPacketPojo.convertSucceed(body.resultData.redPackData);
        } else if (TextUtils.equals(body.resultCode, "2")) {
            redPacketPojo = RedPacketDialog.RedPacketPojo.convertReceived(body.resultData);
        } else if (TextUtils.equals(body.resultCode, "3")) {
            redPacketPojo = RedPacketDialog.RedPacketPojo.convertExpired(body.resultData);
        } else {
            // No dialog and no row update happen for unknown codes.
            ToastUtils.showToast(body.resultMsg);
            return;
        }

        // A conversion that returns null skips both the dialog and the message update.
        if (redPacketPojo == null) {
            LogUtils.e(TAG, "ERROR: 红包数据为空或者处理失败，不显示红包dialog");
            return;
        }
        // The dialog is shown before the row update, and the update itself is skipped when the
        // event carries no payload.
        viewCallback.showRedPacketDialog(redPacketPojo);
        updateRedPacketMsg(body);
    }

    /**
     * Updates both the on-screen row and the stored message so the new status survives a reload.
     */
    private void updateRedPacketMsg(TcpDownEvent.Body body) {
        if (body.data == null || body.data.payload == null) {
            return;
        }

        // payload is taken as the red packet id.
        String redPacketId = body.data.payload;
        // 1: 已领取, 2: 已过期
        int status = 1;
        // Only code "3" maps to status 2; codes "0" and "2" both map to status 1. For example, an
        // expired result gives updateRedPacketMsg(id, 2).
        if (TextUtils.equals(body.resultCode, "3")) {
            status = 2;
        }
        // The adapter is updated immediately and the database through TASK_UPDATE_RED_PACKET.
        mChattingMsgAdapter.updateRedPacketMsg(redPacketId, status);
        mChattingTask.startWorkById(ChattingTask.TASK_UPDATE_RED_PACKET, redPacketId, status);
    }

    /**
     * Typing events from anyone other than the current partner, or without a sender pin, are
     * ignored.
     */
    private void handleUserInputEvent(BaseMessage msg, TcpDownEvent.Body body) {
        if (msg.from == null || msg.from.pin == null || !msg.from.pin.equalsIgnoreCase(mCurrentChattingUID)) {
            return;
        }

        String subType = body.subType;
        // key_typing shows the typing title and posts a delayed hide message, so the title clears
        // by itself if no further typing events come.
        if (KEYTYPING.equals(subType)) {
            stateViewHolder.showWrittingTitle();
            Message m = Message.obtain();
            m.what = ViewCallback.MSG_HIDEING_WRITTING;
            // The delay constant comes from ViewCallback; the view handles MSG_HIDEING_WRITTING by
            // hiding the title.
            viewCallback.processUiMsg(m, ViewCallback.TIME_DEYLAY_WRITTING);
        } else {
            stateViewHolder.hideWrittingTitle();
        }
    }

    /**
     * Reacts only to the c_role_chg_cfm subtype addressed to this waiter and about the current
     * customer, and only after customer info has loaded.
     */
    private void handleExclusiveStatus(TcpDownEvent.Body body) {
        if (!"c_role_chg_cfm".equals(body.subType)) {
            return;
        }

        if (body.data == null || body.data.uid == null) {
            return;
        }

        // Compares the waiter pin part of myKey with the event's waiter pin, so events for other
        // logged-in waiters are skipped.
        String key = LogicHelper.getWaiterPinFromKey(myKey);
        if (!WaiterManager.getInstance().comparePins(key, body.data.waiterpin)) {
            return;
        }

        String pin = CommonUtil.formatAppPin(body.data.uid.pin, body.data.uid.app);
        // The uid is formatted the same way as mAppPin before comparing; without loaded customer
        // info the change is dropped rather than stored.
        if (TextUtils.isEmpty(pin) || !TextUtils.equals(pin, mAppPin) || mCustomerInfo == null) {
            return;
        }
        // The exclusive status is updated in memory and the mark icon is recomputed from the plus
        // level and the new exclusive value.
        mCustomerInfo.setExclusive(body.data.status);
        int markRes = LogicHelper.getUserMarkDrawableResId(mCustomerInfo.getPlus(), mCustomerInfo.getExclusive());
        viewCallback.setUserMark(markRes);
    }

    /**
     * Hides the typing title only if it is currently visible.
     */
    private void hideWritting() {
        if (stateViewHolder.isShowWritting()) {
            stateViewHolder.hideWrittingTitle();
        }
    }

    /**
     * 根据最大已读mid刷新列表中消息的已读状态，并更新数据库
     */
    private void updateReadByMid() {
        // A value of 0 is skipped; the initial -10 is not, so a call before any real mid arrives
        // still pushes -10 to the adapter and the task.
        if (mReadMaxMid != 0) {
            LogUtils.d(TAG, "MESSAGE_DOWN_CHECK_SESSION_READ 最大mid ：" + mReadMaxMid);
            mChattingMsgAdapter.updateReadMaxMid(mReadMaxMid);
            mChattingMsgAdapter.updateReadByMid(mReadMaxMid, myKey);
            mChattingMsgAdapter.notifyDataSetChanged();
            // 更新已读状态数据
            mChattingTask.startWorkById(ChattingTask.TASK_UPDATE_READ_BY_MID, mAppPin, mReadMaxMid);
        }
    }

    /**
     * description: 更新最大已读mid
     */
    private void updateReadMaxMid(TbChatMessages message) {
        // Only messages from the current partner (matched by formatted app pin) can raise the
        // mark, and it only ever goes up. For example, with mReadMaxMid 480, a message with mid
        // 500 raises it to 500, while mid 470 or 0 leaves it at 480.
        if (message == null) {
            return;
        }

        if (message.from == null) {
            return;
        }

        //不是当前聊天对象发来的消息则不处理
        if (!TextUtils.equals(CommonUtil.formatAppPin(message.from.pin, message.from.app), mAppPin)) {
            return;
        }

        long msgMid = message.mid;
        // The adapter is told only when the value actually rises, and the rows are not redrawn
        // here.
        if (mReadMaxMid < msgMid && msgMid != 0) {
            mReadMaxMid = msgMid;
            mChattingMsgAdapter.updateReadMaxMid(mReadMaxMid);
        }
    }

    /**
     * Handles the local notice that a packet has been sent; packets without a sender are ignored
     * because the sender key is needed for the check below.
     */
    @Override
    public void onServiceSentPacket(BaseMessage packet) {
        if (packet == null) {
            return;
        }

        if (packet.from == null) {
            return;
        }
        // The sender's waiter key is rebuilt so a chat_message can be matched with myKey without
        // case.
        String key = LogicHelper.formatWaiterKey(packet.from.pin, packet.from.app);
        if (TextUtils.equals("chat_message", packet.type) && key.equalsIgnoreCase(myKey) || TextUtils.equals("staff_message", packet.type)) {
            if (mChattingMsgAdapter == null) {
                return;
            }
            // Only states 3 and 4 change a row; other send states leave it as it is.
            if (4 == packet.sendState) {
                mChattingMsgAdapter.updateItemSendState(packet.id, 3);
            } else if (3 == packet.sendState) {
                mChattingMsgAdapter.updateItemSendState(packet.id, 4);
            }
            LogUtils.log("=DDUI= fragmentChatting onServiceSentPacket() 发完消息更新UI");
        }
    }

    @Override
    public void onServiceCommand(int cmd, Object objcmd1, Object objcmd2) {
        LogUtils.d(TAG, "接收到服务端消息：" + mAppPin + "，消息类型为：" + cmd);
        // Commands are ignored when no partner pin is known, because every case compares against
        // mAppPin.
        if (TextUtils.isEmpty(mAppPin)) {
            return;
        }
        switch (cmd) {
            case TcpConstant.NOTIFY_STATUS_LOGIN_SUCCESS:
            case TcpConstant.NOTIFY_STATUS_LOGIN_FAILED:
            {
                // The loading title stays while the core is still connecting, even after a login
                // result.
                if (CoreState.currentState() != CoreState.CONNECTING) {
                    stateViewHolder.hideLoaingTitle();
                }
            }
            break;
            case TcpConstant.NOTIFY_UPDATE_PRESENCE_STATE: {
                try {
                    LogUtils.d(TAG, "接收到客户状态消息。。。。");
                    if (objcmd1 != null) {
                        // The cast is unchecked; the surrounding empty catch hides a payload of
                        // another type.
                        ArrayList<LocalStatus> users = (ArrayList<LocalStatus>) objcmd1;
                        if (CollectionUtils.isListNotEmpty(users)) {
                            // 复制一份，防止在遍历时发生变更
                            ArrayList<LocalStatus> tmp = new ArrayList<>(users);
                            for(LocalStatus status : tmp){
                                if(status == null){
                                    continue;
                                }
                                LogUtils.d(TAG, "更新客户状态消息 mAppPin : " + mAppPin + ",status app pin : " + status.app_pin);
                                // Stops at the first status matching the current partner;
                                // colleagues get the raw status in the title and customers a
                                // refreshed status view.
                                if(TextUtils.equals(mAppPin,status.app_pin)){
                                    if(mIsWorkmate){
                                        stateViewHolder.setTitleState(status.status);
                                    }else{
                                        stateViewHolder.setCustomerStatus(mAppPin, chattingUserInfo);
                                    }
                                    break;
                                }
                            }
                        }
                    }
                } catch (Exception ex) {
                }

            }
            break;
            case TcpConstant.NOTIFY_CHAT_MSG_RECV_NOTIFY_UI: {
                TbChatMessages msg = (TbChatMessages) objcmd1;
                // Messages for another logged-in account or another partner are dropped before any
                // UI change.
                if (!WaiterManager.getInstance().comparePins(myKey, msg.myKey)) {
                    return;
                }
                if (!msg.app_pin.equalsIgnoreCase(mAppPin)) {
                    return;
                }
                // A new message sets the title state to 1, is processed like a received packet,
                // and clears any typing title.
                stateViewHolder.setTitleState(1);
                mChattingTask.startWorkById(ChattingTask.TASK_PROGRESS_MSG, msg);
                if (stateViewHolder.isShowWritting()) {
                    stateViewHolder.hideWrittingTitle();
                }
            }
            break;
        }
    }

    /**
     * Wraps the single url in a list for TASK_SEND_IMAGE_URL, which returns the built packets to
     * onTaskFinish to be sent and shown.
     */
    public void sendImageAsUrl(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }

        ArrayList<String> paths = new ArrayList<>();
        paths.add(path);

        mChattingTask.startWorkById(ChattingTask.TASK_SEND_IMAGE_URL, mIsWorkmate, paths);
    }

    public void sendTxtMessage(ArrayList<String> list) {
        // The request dialog stays up until TASK_SEND_TEXT_BATCH finishes in onTaskFinish.
        fragment.showRequestDialog();
        mChattingTask.startWorkById(ChattingTask.TASK_INSERT_TEXT_BATCH, mTo, mCurrentChattingGID, mCurrentChattingApp, list);
    }

    public void sendTxtMessage(String txt,boolean isFromH5) {
        // Blank text, a missing adapter, an offline waiter or an empty recipient stop the send
        // without creating a message.
        if (!isOnline(true, txt)) {
            return;
        }
        // The helper builds and sends the packet; this presenter only shows and stores it
        // afterwards.
        BaseMessage baseMessage = ChatMessageSendUtils.sendTextMessage2(txt, mTo, mCurrentChattingGID, mCurrentChattingApp, myKey,null);
        afterSendBaseMessage(baseMessage, isFromH5);
    }


    /**
     * 发送专属客服邀请
     */
    public void sendExclusiveInvite() {
        // Needs a non-empty recipient even though the invite is addressed by mCurrentChattingUID.
        if (!isOnline(true)) {
            return;
        }
        BaseMessage msg = ChatMessageSendUtils.sendInviteExclusive(mCurrentChattingUID, mCurrentChattingGID, mCurrentChattingApp, myKey);
        afterSendBaseMessage(msg, false);

        Message m = Message.obtain();
        // Hides the bottom panel after the invite has been shown.
        m.what = ViewCallback.MSG_HIDE_BOTTOMVIEW;
        viewCallback.processUiMsg(m, 0);
    }


    /**
     * 消息发出后加入列表刷新UI，并异步存库
     *
     * @param msg 已发送的消息
     */
    private void afterSendBaseMessage(final BaseMessage msg, boolean isFromH5) {
        // Without an adapter the message is still written to the database but not shown.
        if (mChattingMsgAdapter != null) {
            // addChatMsg returns the list row built from the packet; its url decides whether a
            // link preview lookup starts.
            TbChatMessages cm = mChattingMsgAdapter.addChatMsg(msg);
            LogUtils.log("=DDUI= ChattingFragment 发送完消息刷新UI（此时消息仅加到内存中，加数据库和发送网络请求在其他线程异步进行）");
            mChattingMsgAdapter.notifyDataSetChanged();

            //取得对应url_info
            if (cm != null && !TextUtils.isEmpty(cm.url) && cm.mUrlInfo == null) {
                mChattingTask.startWorkById(ChattingTask.TASK_GET_URL_INFO, cm.url, cm.msgid);
            }

            // The flag tells the view whether the text came from the H5 callback, so it can choose
            // how to treat the input box after sending.
            Message m = Message.obtain();
            m.what = ViewCallback.MSG_AFTER_SEND_TEXT;
            m.obj = isFromH5;
            viewCallback.processUiMsg(m, 0);
        }

        // 存到数据库中
        DDThreadFactory.obtainThreadDispatcher().getGlobalChatDBExecutor().submit(new Runnable() {
            @Override
            public void run() {
                LogUtils.log("消息已经发出，现在将数据存储到数据库中");
                // Saving runs on the shared chat database executor, so the row may appear on
                // screen before it is stored.
                ChatDbHelper.saveChatMessage(myKey, msg);
            }
        });
    }

    /**
     * Rejects null, empty or whitespace-only text before the connection checks.
     */
    private boolean isOnline(boolean checkTo, String txt) {
        if (TextUtils.isEmpty(txt) || TextUtils.isEmpty(txt.trim())) {
            return false;
        }

        return isOnline(checkTo);
    }

    /**
     * The offline check is only local, as the existing note says; a waiter counted as online may
     * still fail to send, which then arrives as a failure packet.
     */
    private boolean isOnline(boolean checkTo) {
        if (mChattingMsgAdapter == null) {
            return false;
        }

        if (LogicHelper.isOfflineByPin(myKey)) {// 仅本地判断
            ToastUtils.showToast(R.string.tip_dd_offline);
            return false;
        }

        // With checkTo false any recipient passes; with checkTo true an empty mTo fails.
        return !checkTo || !TextUtils.isEmpty(mTo);
    }


    /**
     * Colleague variant that needs no recipient check and does not save to the database here,
     * unlike afterSendBaseMessage.
     */
    public void sendWorkmateTxtMessage(String txt) {
        if (TextUtils.isEmpty(txt) || TextUtils.isEmpty(txt.trim())) {
            return;
        }

        if (LogicHelper.isOfflineByPin(myKey)) {// 仅本地判断
            ToastUtils.showToast(R.string.tip_dd_offline);
            return;
        }

        LogUtils.log("=DDUI= ChattingFragment 给workmate发文本消息");

        BaseMessage msg = ChatMessageSendUtils.sendWorkmateTextMessage(txt, mTo, mCurrentChattingGID, mCurrentChattingApp, myKey);
        // Uses the adapter without a null check, so this must only be called after setMsgAdatper.
        TbChatMessages tb = mChattingMsgAdapter.addChatMsg(msg);
        mChattingMsgAdapter.notifyDataSetChanged();//刷新列表

        //取得对应url_info
        if (tb != null && !TextUtils.isEmpty(tb.url) && tb.mUrlInfo == null) {
            mChattingTask.startWorkById(ChattingTask.TASK_GET_URL_INFO, tb.url, tb.msgid);
        }

    }

    /**
     * Checks run in order: recipient, adapter, local offline state, then task; only when all pass
     * is the image handed to TASK_SEND_IMAGE.
     */
    public void sendImgMessage(String path, boolean isWorkmate, boolean isOriginal) {
        if (TextUtils.isEmpty(mTo)) {
            return;
        }

        if (mChattingMsgAdapter == null) {
            return;
        }

        if (LogicHelper.isOfflineByPin(myKey)) {// 仅本地判断
            ToastUtils.showToast(R.string.tip_dd_offline);
            return;
        }

        if(mChattingTask == null){
        	return;
        }

        // The same path is used as both full image and thumbnail; isOriginal later picks which one
        // is uploaded.
        List<Image> list = new ArrayList<Image>();
        Image image=new Image();
        image.path=path;
        image.thumbnailPath=path;
        list.add(image);
    	// TASK_SEND_IMAGE returns ImageMsg entries to onTaskFinish, where each is added to the
    	// list and uploaded.
    	mChattingTask.startWorkById(ChattingTask.TASK_SEND_IMAGE,
                isWorkmate, isOriginal, list);
    }

    /**
     * 模板消息（订单、商品）时，由flavor生成附加展示的消息
     */
    private TbChatMessages addOrderOrProductMessage(TbChatMessages msg2) {
        // Returns null for non-template messages or when no flavor is set, so callers add only the
        // message itself.
        if (msg2 == null) {
            return null;
        }

        LogUtils.i(TAG, msg2.toString());

        if (!isTemplateMessage(msg2)) {
            return null;
        }

        if (mIChattingFlavor != null) {
            // The shared filter lets the flavor decide whether a companion row is needed for this
            // order or product.
            return mIChattingFlavor.addOrderOrProductMessage(myKey, msg2, mOrderProductMessageFilter);
        }

        return null;
    }

    /**
     * Template detection is delegated to the active UI flavor.
     */
    private static boolean isTemplateMessage(TbChatMessages msg) {
        return UiFlavorsManager.getInstance().isTemplateMessage(msg);
    }

    /**
     * Fetches order detail by order code; on completion the row is updated with the converted
     * order, or with null when the response failed.
     */
    private void getOrderInfo(final String msgid, final long orderCode) {
        String pin = LogicHelper.getWaiterPinFromKey(myKey);
        String aid = LogicHelper.getWaiterAppIdFromKey(myKey);
        final TOrderDetail t = new TOrderDetail(pin, aid);
        // The aid from WaiterManager overwrites the one passed to the constructor, and uid and
        // keyword carry the waiter pin and the order code.
        t.aid = WaiterManager.getInstance().getAidByPin(pin);
        t.uid = pin;
        t.keyowrd = String.valueOf(orderCode);
        t.setOnEventListener(new HttpTaskRunner.IEventListener() {
            @Override
            public void onFinished(Message msg) {
                // Results that arrive after the fragment is no longer valid are dropped.
                if (AsyncUtils.checkInValid(fragment)) {
                    return;
                }

                if (mChattingMsgAdapter == null) {
                    return;
                }

                // A failed response passes null into the converter, so the row receives whatever
                // the factory returns for null.
                IepOrder order = DDVHOFactory.getOrderFromIepCustomerOrder(t.responseSuccess() ? t.orderDetail : null);
                mChattingMsgAdapter.updateItemOrder(msgid, order);
            }

        });

        // Registering the task with the fragment ties it to the page; exceptions from registering
        // or executing are swallowed.
        try {
            fragment.addAutoFinishTasker(t);
            t.execute();
        } catch (Exception ex) {
        }
    }

    /**
     * 为尚未发送过已读回执的消息发送已读回执
     *
     * @param msgs 为null时取列表中的全部消息
     */
    private void updateUserMessageReadStatus(List<?> msgs) {
        // In the background nothing is recorded, so these messages stay eligible and are sent
        // again on a later call.
        if (viewCallback.isBackground()) {
            return;
        }

        // A null list means every row currently in the adapter.
        if (msgs == null) {
            msgs = mChattingMsgAdapter.items();
        }

        // 生成发送已读的消息List
        List<TbChatMessages> sendMsgs = new ArrayList<>();
        if (msgs != null && !msgs.isEmpty()) {
            for (Object obj : msgs) {
                if (obj instanceof TbChatMessages) {
                    TbChatMessages msg = (TbChatMessages) obj;
                    // Each msgid is receipted at most once for the life of this presenter, because
                    // the set is only ever added to.
                    if (!mMessageReadStatusSet.contains(msg.msgid)) {
                        sendMsgs.add(msg);
                        mMessageReadStatusSet.add(msg.msgid);
                    }
                }
            }

            // 发送已读回执
            mChattingTask.startWorkById(ChattingTask.TASK_SEND_MSG_STATE, mTo, mCurrentChattingApp, sendMsgs);
        }
    }

    /**
     * Central return point for ChattingTask jobs; each case reads its results from objects by
     * position, as placed by the task for that id.
     */
    @Override
    public void onTaskFinish(int id, ArrayList<Object> objects) {
        LogUtils.i(TAG, "onTaskFinish() called with: id = [" + id + "], objects = [" + objects + "]");

        switch (id) {
            // The first page and each older page both end here; the positions captured before the
            // merge decide how the list scrolls afterwards.
            case ChattingTask.TASK_LOAD: {
                LogUtils.d(TAG, "数据处理完毕，通知前台刷新。。。");
                if (mChattingMsgAdapter == null) {
                    return;
                }

                if (objects != null && objects.size() > 0) {
                    // Index 1 holds the load start time, used only to log durations.
                    final long startTime = (Long) objects.get(1);
                    long newTime = System.currentTimeMillis();
                    LogUtils.d("排查进入会话页面慢", "-6- 数据处理完毕，回调到主线程 ,总耗时：" + (newTime - startTime));

                    // First and last rows are read before merging so the code can tell an initial
                    // load from a page of older messages.
                    TbChatMessages firstMsg = getFirstItem();
                    TbChatMessages latestMsg = getLatestItem();

                    //刷新会话内容
                    List<TbChatMessages> uiMessages = (List<TbChatMessages>) objects.get(0);
                    int index;

                    if (uiMessages != null && !uiMessages.isEmpty()) {
                        LogUtils.d(TAG, "聊天信息TaskFinish，得到结果 list size = " + uiMessages.size());
                        for (int i = 0; i < uiMessages.size(); i++) {
                            // 发送中但已不在发送队列中的消息标记为发送失败
                            if (uiMessages.get(i).state == 2) {
                                // A message still in state 2 that HttpManager no longer sends is
                                // shown as failed (state 4).
                                if (!HttpManager.getInstance().isSendingMsg(uiMessages.get(i).msgid)) {
                                    uiMessages.get(i).state = 4;
                                }
                            }
                        }

                        if (latestMsg != null) {
                            LogUtils.d(TAG, "聊天信息加载TaskFinish，列表最新上一条消息为 : " + latestMsg.toString());

                            // Element 0 is compared with the current last row; since addMsgs2List
                            // inserts each message at the front, the loaded list is expected
                            // newest first.
                            TbChatMessages uimsg = uiMessages.get(0);
                            LogUtils.d(TAG, "聊天信息加载TaskFinish，列表最新消息为 : " + uimsg.toString());
                            // A draft at the head is skipped in favour of the next element, which
                            // is null when the draft is the only element.
                            if (uimsg.state == 8) {//草稿消息
                                uimsg = CollectionUtils.objectAtIndex(uiMessages, 1);
                            }

                            // When the newest loaded message is as new as or newer than the
                            // current last row and no jump target is set, the list is treated as
                            // stale, cleared and rebuilt from this result.
                            if (uimsg != null && !hasAuthorMsg() && DateUtils.isDateLaterEqualThan(uimsg.datetime, latestMsg.datetime)) {
                                LogUtils.d(TAG, "上一次的最新记录没有本次记录新，需要清除上次记录并加载本次最新记录");
                                mChattingMsgAdapter.removeAll();
                                if (mOrderProductMessageFilter != null) {
                                    mOrderProductMessageFilter.clear();
                                }
                            }
                        }
                        LogUtils.d(TAG, "加载聊天结果到会话中");
                        // index is the number of messages inserted, not rows: a message with a
                        // companion order row counts once.
                        index = addMsgs2List(uiMessages);

                        long time7 = System.currentTimeMillis();
                        LogUtils.d("排查进入会话页面慢", "-7- 准备发送已读回执，上一步耗时：" + (time7 - newTime) + "总耗时：" + (time7 - startTime));
                        // Receipts go only for the loaded messages, and not at all while the
                        // window is in the background.
                        updateUserMessageReadStatus(uiMessages);
                        long time8 = System.currentTimeMillis();
                        LogUtils.d("排查进入会话页面慢", "-8- 发送已读回执完毕(异步操作耗时应该很少)，耗时：" + (time8 - time7) + "总耗时：" + (time8 - startTime));

                        // Reapplies the known read mark to the newly loaded rows and stores it.
                        if (mReadMaxMid != 0) {
                            mChattingMsgAdapter.updateReadByMid(mReadMaxMid, myKey);
                            long time9 = System.currentTimeMillis();
                            LogUtils.d("排查进入会话页面慢", "-9- 刷新已读状态ByMid");
                            // 更新已读状态数据
                            mChattingTask.startWorkById(ChattingTask.TASK_UPDATE_READ_BY_MID, mAppPin, mReadMaxMid);
                            LogUtils.d("排查进入会话页面慢", "-13- 刷新已读状态ByMid 总耗时：" + (System.currentTimeMillis() - time9));
                        }
                    } else {
                        LogUtils.d(TAG, "未获取到聊天信息");
                        // An empty result only makes sure the adapter is attached; index -1 marks
                        // that nothing was added.
                        setListViewAdapter();
                        index = -1;
                    }

                    // A null firstMsg means the list was empty before this load, so the scroll
                    // goes to the jump target or to the bottom.
                    if (firstMsg == null) {
                        //有需要定位的消息时，定位到该消息
                        if (hasAuthorMsg()) {
                            // A negative position means the jump target is not among the loaded
                            // rows, so no scroll and no highlight clearing happen.
                            int position = mChattingMsgAdapter.getAuthorPosition();
                            if (position >= 0) {
                                viewCallback.scrollToPosition(position);
                                Message m = Message.obtain();
                                m.what = ViewCallback.MSG_CLEAR_HIGH_LIGHT;
                                // The highlight on the jump target is cleared after
                                // TIME_DEYLAY_CLEAR_HIGH_LIGHT.
                                viewCallback.processUiMsg(m, ViewCallback.TIME_DEYLAY_CLEAR_HIGH_LIGHT);
                            }

                        } else {

                            //滚动
                            if (viewCallback.getListViewContainer().getListView() != null && mChattingMsgAdapter != null) {
                                // Scrolls to the last row (item count minus one), and
                                // scrollToBottomByMessager follows.
                                viewCallback.getListViewContainer().getListView().scrollToPosition(mChattingMsgAdapter.getItemCount() - 1);
                            }

                            viewCallback.scrollToBottomByMessager();
                        }

                    } else {
                        if (-1 == index && firstMsg == null) {
                            viewCallback.scrollToBottomByMessager();
                        } else if (index > 0) {// 加载更早消息后，定位到之前的第一条消息
                            // With earlier rows prepended, scrolling to index minus one keeps the
                            // view near where it was: for example 15 inserted messages scroll to
                            // position 14.
                            viewCallback.getListViewContainer().getListView().scrollToPosition(index - 1);
                        } else {
                            viewCallback.getListViewContainer().getListView().scrollToPosition(index);
                        }

                    }

                    // Checks whether anything older than the current first row exists; the answer
                    // sets mHasBeforeMsg in TASK_CHECK_HISTORY_CHAT.
                    mChattingTask.startWorkById(ChattingTask.TASK_CHECK_HISTORY_CHAT, getFirstItem(), mAppPin);
                    mChattingMsgAdapter.notifyDataSetChanged();
                    LogUtils.d("排查进入会话页面慢", "-14- 完成流程 ， 总耗时：" + (System.currentTimeMillis() - startTime));
                    LogUtils.d(TAG, "数据处理完毕，通知会话列表进行刷新。");
                }

                // Roaming runs only once per presenter, on the first load with the setting on, for
                // a customer and without a jump target; otherwise the refresh and loading
                // indicators are closed here.
                if (mWaiter != null && mWaiter.getMySetting() != null && mWaiter.getMySetting().msg_roaming && !mIsWorkmate && mFirstLoadHistory && !hasAuthorMsg()) {
                    mFirstLoadHistory = false;
                    LogUtils.d(TAG, "首次进入页面开始拉取漫游信息...");
                    // roam(null) asks ChatHistory to pull from the newest end; its result later
                    // comes back as a pull_result packet.
                    roam(null);
                } else {
                    viewCallback.getListViewContainer().onRefreshComplete();
                    stateViewHolder.hideLoaingTitle();
                }
                // Closes the session timing event on every TASK_LOAD result, roaming or not.
                TimeTracker.end(TimeTracker.TrackEvent.TS_SESSION);
            }
            break;
            case ChattingTask.TASK_PROGRESS_MSG:
                // Received messages are merged, receipted and reported in taskProcessMsg.
                taskProcessMsg(objects);
                break;
            case ChattingTask.TASK_SEND_IMAGE:
                if (mChattingMsgAdapter == null) {
                    return;
                }

                if (objects != null && objects.size() > 0) {
                    // Index 0 is the original flag and index 1 the ImageMsg list; the flag picks
                    // which file path is uploaded.
                    boolean isOriginal = (Boolean) objects.get(0);
                    ArrayList<ChattingTask.ImageMsg> list = (ArrayList<ChattingTask.ImageMsg>) objects.get(1);

                    for (ChattingTask.ImageMsg image : list) {
                        mChattingMsgAdapter.addChatMsg(image.msg);
                        // Each image is added to the list before its upload starts, and the upload
                        // reports back through mediaUploaderListener.
                        HttpManager.UploadBitmapMessage(fragment.getActivity(), isOriginal?image.originalPath:image.thumbnailPath, image.msg.id, mediaUploaderListener, false, myKey);
                    }
                    viewCallback.scrollToBottomByMessager();
                }
                break;
            case ChattingTask.TASK_GET_URL_INFO: {
                if (mChattingMsgAdapter == null) {
                    return;
                }
                // Index 0 is a cached TbUrlInfo or null, index 1 the url and index 2 the msgid;
                // without a cached entry the lookup goes to the network.
                if (objects == null || objects.size() < 3) {
                    return;
                }

                TbUrlInfo urlInfo = (TbUrlInfo) objects.get(0);
                String key = (String) objects.get(1);
                String msgid = (String) objects.get(2);
                if (urlInfo == null) {
                    getUrlInfo(msgid, key);
                } else {
                    mChattingMsgAdapter.updateUrlInfo(msgid, urlInfo);
                }
            }
            break;
            case ChattingTask.TASK_INSERT_TEXT_BATCH:
                if (CollectionUtils.isListNotEmpty(objects)) {
                    if (mChattingMsgAdapter == null) {
                        return;
                    }
                    Object obj = objects.get(0);
                    // The same batch object is sent in the background and shown in the list, so
                    // the sent packets and the rows come from one list.
                    mChattingTask.startWorkById(ChattingTask.TASK_SEND_TEXT_BATCH, obj);
                    // 添加入对话
                    List<BaseMessage> baseMsgs = new ArrayList<BaseMessage>();
                    if (obj instanceof ArrayList<?>) {
                        baseMsgs.addAll((ArrayList<BaseMessage>) obj);
                    }
                    // insertChatMsgBatch returns the rows it created, and only those are checked
                    // for missing link info.
                    List<TbChatMessages> tbMessageList = mChattingMsgAdapter.insertChatMsgBatch(baseMsgs);
                    int size = CollectionUtils.size(tbMessageList);
                    for (int j = 0; j < size; j++) {
                        //取得对应url_info
                        TbChatMessages tb = tbMessageList.get(j);
                        if (tb != null && !TextUtils.isEmpty(tb.url) && tb.mUrlInfo == null) {
                            mChattingTask.startWorkById(ChattingTask.TASK_GET_URL_INFO, tb.url, tb.msgid);
                        }
                    }

                    // The batch rows are not followed by notifyDataSetChanged in this case;
                    // scrollToBottomByMessager runs right after.
                    viewCallback.scrollToBottomByMessager();
                }
                break;
            case ChattingTask.TASK_SEND_TEXT_BATCH:
                // Ends the wait started in sendTxtMessage(ArrayList).
                fragment.dismissRequestDialog();
                break;
            case ChattingTask.TASK_SEND_IMAGE_URL: {
                if (mChattingMsgAdapter == null) return;
                List<BaseMessage> baseMsgs = new ArrayList<>();
                // objects is used without a null check; the payload may be a list of packets or a
                // single packet.
                Object data = objects.get(0);
                if (data instanceof ArrayList) {
                    baseMsgs.addAll((ArrayList<BaseMessage>) data);
                } else if (data instanceof BaseMessage) {
                    baseMsgs.add((BaseMessage) data);
                }

                int size = CollectionUtils.size(baseMsgs);
                for (int j = 0; j < size; j++) {
                    // Each packet is sent before the rows are inserted.
                    ServiceManager.getInstance().sendPacket(baseMsgs.get(j));
                }
                mChattingMsgAdapter.insertChatMsgBatch(baseMsgs);
                mChattingMsgAdapter.notifyDataSetChanged();
                viewCallback.scrollToBottomByMessager();
            }
            break;
            case ChattingTask.TASK_SEND_VIDEO: {
                //拍照发图
                if (mChattingMsgAdapter == null) {
                    return;
                }
                if (objects != null && objects.size() > 0) {
                    ChattingTask.ImageMsg msg = (ChattingTask.ImageMsg) objects.get(0);
                    mChattingMsgAdapter.addChatMsg(msg.msg);
                    // The video's ImageMsg is stored on the shared uploader so its callbacks can
                    // pass it back to the task.
                    mediaUploaderListener.setMsg(msg);
                    // Videos upload the original path with the video flag set.
                    HttpManager.UploadBitmapMessage(fragment.getActivity(), msg.originalPath, msg.msg.id, mediaUploaderListener, true, myKey);
                    viewCallback.scrollToBottomByMessager();
                }
            }
            break;
            case ChattingTask.TASK_GET_PRODUCT: {
                if (mChattingMsgAdapter == null) {
                    return;
                }
                // A locally cached product is shown first, then getProductInfo refreshes it from
                // the network regardless.
                TbProduct orderProduct = (TbProduct) objects.get(0);
                String msgid = (String) objects.get(1);
                long productId = (Long) objects.get(2);
                if (orderProduct != null) {
                    mChattingMsgAdapter.updateItemProduct(msgid, orderProduct);
                }
                getProductInfo(msgid, productId);
            }
            break;
            case ChattingTask.TASK_MEDIA_UPLOAD_ERROR: {
                if(mChattingMsgAdapter == null){
                    return;
                }
                TbChatMessages msg = (TbChatMessages) objects.get(0);
                // On upload failure the row is redrawn from its content, which the task filled for
                // the failed message.
                mChattingMsgAdapter.updateImageState(msg, msg.content);
                mChattingMsgAdapter.notifyDataSetChanged();
            }
            break;
            case ChattingTask.TASK_IMAGE_UPLOAD_COMPLETE: {
                if(mChattingMsgAdapter == null){
                    return;
                }
                TbChatMessages msg = (TbChatMessages) objects.get(0);
                // On image upload completion the row is redrawn from the message's url.
                mChattingMsgAdapter.updateImageState(msg, msg.url);
                mChattingMsgAdapter.notifyDataSetChanged();
            }
            break;
            case ChattingTask.TASK_VIDEO_UPLOAD_COMPLETE: {
                if(mChattingMsgAdapter == null){
                    return;
                }
                TbChatMessages msg = (TbChatMessages) objects.get(0);
                String content = (String) objects.get(1);
                mChattingMsgAdapter.updateVideoState(msg, content);
                mChattingMsgAdapter.notifyDataSetChanged();
            }
            break;
            case ChattingTask.TASK_GET_CONTACT_INFO: {
                UserEntity entity = (UserEntity) objects.get(0);
                // A null entity keeps the previously loaded customer info, so the name and mark
                // are redrawn from the old data.
                if (entity != null) {
                    mCustomerInfo = entity;
                }
                if (mCustomerInfo != null) {
                    viewCallback.setShowName(LogicHelper.getNameByUserEntity(mCustomerInfo));
                    viewCallback.setUserMark(LogicHelper.getUserMarkDrawableResId(mCustomerInfo.getPlus(), mCustomerInfo.getExclusive()));
                }
            }
            break;
            case ChattingTask.TASK_CHECK_HISTORY_CHAT:
                if (objects != null && objects.size() > 0) {
                    // The flag is parsed from the result's string form, so any value other than
                    // "true" (case-insensitive) counts as false.
                    mHasBeforeMsg = Boolean.parseBoolean(objects.get(0).toString());
                    LogUtils.d(TAG, "是否还存在更早的信息(mHasBeforeMsg): " + mHasBeforeMsg);
                    // mFirstLoadHistory tells the view whether the first roaming pull is still
                    // pending.
                    viewCallback.resetPullToRefreshState(mFirstLoadHistory);
                }
                break;
            case ChattingTask.TASK_GET_ORDER: {
                if (mChattingMsgAdapter == null) {
                    return;
                }
                String msgid_order = (String) objects.get(0);
                long orderCode = (Long) objects.get(1);
                IepOrder order = (IepOrder) objects.get(2);
                // Shows the cached order first, then refreshes it from the network by order code.
                mChattingMsgAdapter.updateItemOrder(msgid_order, order);
                getOrderInfo(msgid_order, orderCode);
            }
            break;
            default:
                break;
        }
    }

    /**
     * 将收到的消息加入到聊天列表
     *
     * @param objects
     */
    private void taskProcessMsg(ArrayList<Object> objects) {
        // Without an adapter the message is dropped and no receipt is sent.
        if (mChattingMsgAdapter == null) {
            return;
        }
        TbChatMessages message;
        if (objects != null && objects.size() > 0) {
            message = (TbChatMessages) objects.get(0);
            // The read mark is raised before the row is added, so the new row can already be drawn
            // as read.
            updateReadMaxMid(message);
            // true appends the message at the end and refreshes, as addMsg2List's own comment
            // says.
            addMsg2List(true, message);
            // Receipts are sent for every processed message, including duplicates that addMsg2List
            // ignored.
            sendReadAck(message);
            // Reports a client tracking event for every processed message.
            receiveMsgShowPoint(message);
        }

        mChattingMsgAdapter.printAllMessages();

        mChattingMsgAdapter.notifyDataSetChanged();
        // Forces a layout pass after the data change so the new row is measured before the scroll
        // to the bottom.
        mChattingMsgAdapter.getRecyclerView().requestLayout();
        viewCallback.scrollToBottomByMessager();
    }


    /**
     * 发送消息已读回执，页面在后台时暂存
     *
     * @param message
     */
    private void sendReadAck(final TbChatMessages message) {
        // In the foreground the receipt goes out at once; in the background the message is held
        // until sendPendingMsgRead runs.
        if (!viewCallback.isBackground()) {
            mChattingTask.startWorkById(ChattingTask.TASK_SEND_MSG_STATE, mTo, mCurrentChattingApp, new ArrayList<TbChatMessages>() {{
                add(message);
            }});
        } else {
            //将消息暂存起来，回到前台时再发送
            if (viewCallback instanceof Fragment) {
                Fragment fragment = (Fragment) viewCallback;
                // Held only while the hosting activity is alive, and not twice, with contains
                // using TbChatMessages equality; a viewCallback that is not a Fragment drops the
                // receipt.
                if (fragment.getActivity() != null && !fragment.getActivity().isFinishing() && !mPendingMsgList.contains(message)) {
                    mPendingMsgList.add(message);
                }
            }
        }
    }

    public UserEntity getCustomerInfo() {
        return mCustomerInfo;
    }

    /**
     * Fetches product detail by id; on success the row and the stored product are both updated,
     * and on any failure the cached product stays.
     */
    public void getProductInfo(final String msgid, final long productId) {
        LogUtils.i(TAG, msgid);

        String pin = LogicHelper.getWaiterPinFromKey(myKey);
        String aid = LogicHelper.getWaiterAppIdFromKey(myKey);
        final TProduct t = new TProduct(pin, aid);
        t.setOnEventListener(new HttpTaskRunner.IEventListener() {
            @Override
            public void onFinished(Message msg) {
                if (AsyncUtils.checkInValid(fragment)) {
                    return;
                }
                if (mChattingMsgAdapter == null) {
                    return;
                }

                // Failed responses and empty data change nothing.
                if (!t.responseSuccess()) {
                    return;
                }

                if (t.mProductData == null) {
                    return;
                }
                TbProduct product = new TbProduct();
                // The network product is converted into the local TbProduct form before the
                // update.
                product.fillByIepProduct(t.mProductData);

                mChattingMsgAdapter.updateItemProduct(msgid, product);

                //更新数据库中数据
                ProductDbHelper.updateProduct(myKey, product);
            }
        });
        // Request fields are filled inside the try, so a failure while setting up is swallowed
        // along with any execute failure.
        try {
            t.pid = productId;
            t.aid = WaiterManager.getInstance().getAidByPin(pin);
            fragment.addAutoFinishTasker(t);
            t.execute();
        } catch (Exception ex) {
        }

    }

    /**
     * Empty ids or urls are ignored; otherwise the UI flavor manager gets this presenter together
     * with the msgid and url.
     */
    public void getUrlInfo(final String msgId, final String url) {
        if (TextUtils.isEmpty(msgId) || TextUtils.isEmpty(url)) {
            return;
        }

        UiFlavorsManager.getInstance().getUrlInfo(this, msgId, url);
    }

    /**
     * On success the converted info is saved and shown; a null response or a network failure shows
     * the bare url as the title instead.
     */
    public void getUrlInfoFromGlobal(final String msgId, final String url) {
        THttpChatRequest.getInstance().executeUrlInfoRequest(new HttpCallBack<TbUrlInfoNew.TbUrlInfoNewResult>() {
            @Override
            public void onSucceed(TbUrlInfoNew.TbUrlInfoNewResult urlInfoNew) {
                if (AsyncUtils.checkInValid(fragment)) {
                    return;
                }
                if (mChattingTask == null || mChattingMsgAdapter == null) {
                    return;
                }
                // switchUrlInfo always returns a new object, so any non-null response is saved and
                // shown, even when its result is null and every field is empty.
                if (urlInfoNew != null) {
                    TbUrlInfo urlInfo = switchUrlInfo(urlInfoNew.result);
                    if (urlInfo != null) {
                        // 保存
                        mChattingTask.startWorkById(ChattingTask.TASK_SAVE_URL_INFO, urlInfo);
                        // 修改界面
                        mChattingMsgAdapter.updateUrlInfo(msgId, urlInfo);
                    }
                } else {
                    resetUrlInfo(url, msgId);
                }
            }

            @Override
            public void onFailure(Exception ex) {
                LogUtils.i("getUrlInfoFromTH onFailure:" + ex.getMessage());
                // Failures fall back to the url-only preview so the row does not wait forever.
                resetUrlInfo(url, msgId);
            }
        }, myKey, url);
    }

    /**
     * Fallback preview: the url as title with blank price and image; it is shown but not saved.
     */
    private void resetUrlInfo(String url, String msgId) {
        // 用链接作为标题
        TbUrlInfo urlInfo = new TbUrlInfo();
        urlInfo.price = "";
        urlInfo.image = "";
        urlInfo.title = url;
        // 修改界面
        mChattingMsgAdapter.updateUrlInfo(msgId, urlInfo);
    }

    /**
     * Maps image url, name, price and H5 url into the local form; a null input yields an object
     * with all fields unset.
     */
    private TbUrlInfo switchUrlInfo(TbUrlInfoNew urlInfoNew) {
        TbUrlInfo urlInfo = new TbUrlInfo();
        if (urlInfoNew != null) {
            urlInfo.image = urlInfoNew.imgurl;
            urlInfo.title = urlInfoNew.name;
            urlInfo.price = urlInfoNew.price3;
            urlInfo.url = urlInfoNew.h5Url;
        }
        return urlInfo;
    }

    /**
     * Attaches the adapter only if the RecyclerView has none, otherwise just refreshes.
     */
    public void setListViewAdapter(){
        if (viewCallback.getListViewContainer().getListView().getAdapter() == null) {
            viewCallback.getListViewContainer().getListView().setAdapter(mChattingMsgAdapter);
            mChattingMsgAdapter.setRecyclerView(viewCallback.getListViewContainer().getListView());
        } else {
            mChattingMsgAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Unlike the global variant this one has no fallback, so a failed lookup leaves the row
     * without link info.
     */
    public void getUrlInfoFromChina(final String msgId, final String url) {
        String pin = LogicHelper.getWaiterPinFromKey(myKey);
        String aid = LogicHelper.getWaiterAppIdFromKey(myKey);
        final TGetUrlInfo t = new TGetUrlInfo(pin, aid);
        t.setOnEventListener(new HttpTaskRunner.IEventListener() {
            @Override
            public void onFinished(Message msg) {
                if (AsyncUtils.checkInValid(fragment)) {
                    return;
                }
                if (mChattingTask == null || mChattingMsgAdapter == null) {
                    return;
                }
                if (t.responseSuccess() && t.mUrlInfo != null) {
                    // 保存
                    mChattingTask.startWorkById(ChattingTask.TASK_SAVE_URL_INFO, t.mUrlInfo);
                    // 修改界面
                    mChattingMsgAdapter.updateUrlInfo(msgId, t.mUrlInfo);
                }
            }
        });
        // The url is set just before execute; results are saved through TASK_SAVE_URL_INFO and
        // shown by msgid.
        t.url = url;
        t.execute();
    }


    /**
     * Passes the current read mark so ChatHistory can use it during the pull.
     */
    public void roam(TbChatMessages message) {
        mChatHistory.roam(message, mReadMaxMid);
    }

    /**
     * The callback must be a BaseNavBarFragment, because it is cast here; anything else throws
     * ClassCastException.
     */
    public void setViewCallback(ViewCallback viewCallback, IChattingFlavor iChattingFlavor) {
        this.viewCallback = viewCallback;
        this.fragment = (BaseNavBarFragment) viewCallback;
        // ChatHistory captures the adapter now, so setMsgAdatper has to be called before this
        // method.
        mChatHistory = new ChatHistory(myKey, mCurrentChattingApp, mCurrentChattingUID, viewCallback, mChattingMsgAdapter, mChattingTask, null, iChattingFlavor);
    }

    /**
     * Must run after setViewCallback, since the plugin receives the current viewCallback.
     */
    public void listenDDPlugin(DDPluginDashboard plugins, ChatMsgPluginImpl chatMsgPluginImpl) {
        this.chatMsgPluginImpl = chatMsgPluginImpl;
        chatMsgPluginImpl.setViewCallback(viewCallback);
        plugins.setDDPluginClickListener(chatMsgPluginImpl);
        this.mPluginDashboard = plugins;
    }

    /**
     * isRefreshPlugin is a one-shot flag: it is cleared here before the dashboard refreshes, so
     * each request refreshes once.
     */
    public void refreshPlugin() {
        if (chatMsgPluginImpl.isRefreshPlugin) {
            chatMsgPluginImpl.isRefreshPlugin = false;
            if (mPluginDashboard != null) {
                mPluginDashboard.refreshPlugins(true);
            }
        }
    }

    /**
     * Serializes the message into tracking params with BaseGson and records a tracking event on
     * the application context.
     */
    public static void receiveMsgShowPoint(TbChatMessages msg) {
        TReceiveMsgPointParams tReceiveMsgPointParams = new TReceiveMsgPointParams();
        tReceiveMsgPointParams.setParams("clientRecShowChatMsg", msg);
        String params = BaseGson.instance().gson().toJson(tReceiveMsgPointParams);
        String eventId = "DongdongChat_ClientRecShowChatMsg";
        // msgRecType "3" switches the event id to the pull event; every other value uses the
        // receive event.
        if (TextUtils.equals(msg.msgRecType, "3")) {
            eventId = "DongdongChat_ClientPullMsg";
        }
        LogUtils.v("DongdongChat_Client", params);
        StaticUtil.onEvent(DDApp.getApplication(), eventId, params, "DongdongChat_Main");
    }

    /**
     * A copy of the pending list is handed to the task before clear(), so the task keeps its
     * messages after the list is emptied.
     */
    public void sendPendingMsgRead() {
        if (mPendingMsgList != null && mPendingMsgList.size() > 0) {
            LogUtils.d(TAG, "PendingMsg === >"+mPendingMsgList.size());
            mChattingTask.startWorkById(ChattingTask.TASK_SEND_MSG_STATE, mTo, mCurrentChattingApp, new ArrayList<>(mPendingMsgList));
            mPendingMsgList.clear();
        }
    }

    /**
     * Keeps the presenter and the shared uploader in the same mode; later sends and uploads use
     * the new value.
     */
    public void setIsWorkmate(boolean isWorkmate) {
        this.mIsWorkmate = isWorkmate;
        mediaUploaderListener.setWorkmate(isWorkmate);
    }

    /**
     * Stickers and colleague images always upload as originals, and the path serves as both full
     * image and thumbnail.
     */
    public void sendWorkmateImageMessage(String originalPath, Sticker sticker) {
        List<Image> list = new ArrayList<>();
        Image image = new Image();
        image.path = originalPath;
        image.thumbnailPath = originalPath;
        image.sticker = sticker;
        list.add(image);
        mChattingTask.startWorkById(ChattingTask.TASK_SEND_IMAGE, mIsWorkmate, true, list);
    }

    /**
     * Only Image objects are sent; anything else is ignored.
     */
    public void doSmlieSend(Object obj) {
        if (!(obj instanceof Image)) {
            return;
        }
        Image image = (Image) obj;
        sendWorkmateImageMessage(image.path, image.sticker);
    }

    /**
     * Expects the cached or fetched JSON string from getSmileInfo; a parse failure or a fragment
     * that is not a ChattingFragment is caught and printed.
     */
    public void doUpdateProcess(Object obj) {
        try {
            SmilesTabResponse response = new Gson().fromJson((String) obj, SmilesTabResponse.class);
            ((ChattingFragment) fragment).bottomPanel.updateSmileTab(response);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the MMKV cache when it holds a response; otherwise fetches, caches the JSON and posts
     * it, so the network is hit only until a response has been cached.
     */
    public void getSmileInfo() {
        final Message m = Message.obtain();
        m.what = ViewCallback.MSG_SMLIE_PROCESS;
        // The cache lives in an MMKV instance named after this class, under big_smile_response,
        // and an empty string means nothing is cached.
        String res = MMKVManager.getInstance().mmkv(TAG).decodeString("big_smile_response", "");
        if (TextUtils.isEmpty(res)) {
            THttpChatRequest.getInstance().getBigJoySmileMsg(new HttpCallBack<SmilesTabResponse>() {
                @Override
                public void onSucceed(SmilesTabResponse s) {
                    try {
                        String resultStr = new Gson().toJson(s);
                        LogUtils.v("大表情返回数据：" + resultStr);
                        m.obj = resultStr;
                        // The response is cached only after it serializes; if serialization
                        // throws, m.obj stays null and the message is still posted.
                        MMKVManager.getInstance().mmkv(TAG).encode("big_smile_response", resultStr);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    viewCallback.processUiMsg(m, 0);
                }

                @Override
                public void onFailure(Exception ex) {
                    // On failure only a toast is shown and no UI message is posted.
                    ToastUtils.showToast(R.string.tips_net_network_disable);
                }
            }, myKey);
        } else {
            m.obj = res;
            viewCallback.processUiMsg(m, 0);
        }
    }

    /**
     * Upload callback shared by every media upload from this presenter; it turns upload results
     * into task jobs that update the stored message and its row.
     */
    private class MediaUploaderListener implements TBitmapUploader.TBitMapUploaderListener {

        /**
         * Holds whatever setMsg stored last; only the video path calls setMsg, so image uploads
         * pass along the previous value, which may be null.
         */
        private ChattingTask.ImageMsg imageMsg;
        private boolean isWorkmate = false;

        public MediaUploaderListener() {
        }

        public void setWorkmate(boolean isWorkmate) {
            this.isWorkmate = isWorkmate;
        }

        public void setMsg(ChattingTask.ImageMsg imageMsg) {
            this.imageMsg = imageMsg;
        }

        /**
         * Cancelled uploads are not reported to the user, but the message is still marked failed
         * through the task.
         */
        @Override
        public void onError(String filename, String message, final String filepath, boolean isCancel) {
            if (!isCancel) {
                fragment.showMsg(message);
            }
            mChattingTask.startWorkById(ChattingTask.TASK_MEDIA_UPLOAD_ERROR, filepath,imageMsg);
        }

        @Override
        public void onCompleted(String filename, String filepath, String urlTail, String msgid, boolean isVideo) {
            LogUtils.d("swzz", "上传成功====msgid=" + msgid + "---file=" + filename + "---filePath=" + filepath + "---urlTail=" + urlTail + "---isvideo=" + isVideo + "--imagemsg=" + imageMsg + "---isworkmate=" + isWorkmate);
            // Passes the upload result, the held ImageMsg and the workmate flag to
            // TASK_MEDIA_UPLOAD_COMPLETE, which builds and sends the final message.
            mChattingTask.startWorkById(ChattingTask.TASK_MEDIA_UPLOAD_COMPLETE, msgid, filename, filepath, urlTail, isVideo, imageMsg, isWorkmate);
        }
    }
}
