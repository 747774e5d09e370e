/*
 * Drives the chat session list screen for one account key. It feeds the view from a cursor loader,
 * asks the server for session, card, mark and exclusive-status data once the account is online,
 * and reacts to local broadcasts, received and sent TCP packets, and login or logout commands. The
 * view's lifecycle runs it in order: onCreate builds the helper, then initData sets up reply
 * timing, the loader, the first data requests and, when enabled, the attached-account header. All
 * database work goes through a queue keyed by myKey. mInitialized makes sure the one-time requests
 * go out only once per login, and InnerHandler sends at most one chat list request to each other
 * logged-in account.
 */
package jd.dd.waiter.v2.gui.chatlist;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import dd.ddui.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import jd.dd.config.ConfigCenter;
import jd.dd.contentproviders.base.ContentDatabaseManager;
import jd.dd.contentproviders.data.entity.ChatListEntity;
import jd.dd.contentproviders.data.pojo.UidTempPojo;
import jd.dd.contentproviders.data.service.ChatListService;
import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.database.framework.dbtable.TbGroupInfo;
import jd.dd.mta.MtaService;
import jd.dd.network.http.entities.ExclusiveUser;
import jd.dd.network.http.okhttp.HttpCallBack;
import jd.dd.network.tcp.TcpConstant;
import jd.dd.network.tcp.message.MessageUtil;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.down.auth_result;
import jd.dd.network.tcp.protocol.down.down_chat_transfer_result;
import jd.dd.network.tcp.protocol.down.down_group_out;
import jd.dd.network.tcp.protocol.up.get_card;
import jd.dd.network.tcp.protocol.up.get_customer_starred_flag;
import jd.dd.network.tcp.protocol.up.get_rosters;
import jd.dd.network.tcp.protocol.up.status_sub;
import jd.dd.platform.broadcast.BCLocaLightweight;
import jd.dd.utils.ToastUtils;
import jd.dd.waiter.CommonUtil;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.account.model.Waiter;
import jd.dd.waiter.ui.UIHelper;
import jd.dd.waiter.ui.base.BaseHelpInterface;
import jd.dd.waiter.ui.base.BaseHelper;
import jd.dd.waiter.ui.exclusive.ExclusiveHelper;
import jd.dd.waiter.ui.main.DDUIHelper;
import jd.dd.waiter.ui.main.LogicHelper;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.StaticUtil;
import jd.dd.waiter.v2.base.AbstractPresenter;
import jd.dd.waiter.v2.data.pojo.ChatListPojo;
import jd.dd.waiter.v2.data.pojo.TimingPojo;
import jd.dd.waiter.v2.data.remote.ChatRequest;
import jd.dd.waiter.v2.data.remote.UserRequest;
import jd.dd.waiter.v2.data.runnable.ChatListDataTask;
import jd.dd.waiter.v2.data.task.ReplyTimingManager;
import jd.dd.waiter.v2.data.task.ReplyTimingManagerImpl;
import jd.dd.waiter.v2.data.task.ReplyTimingObserver;
import jd.dd.waiter.v2.flavors.IChatListFlavor;
import jd.dd.waiter.v2.flavors.ISettingFlavor;
import jd.dd.waiter.v2.flavors.UiFlavorsManager;
import jd.dd.waiter.v2.gui.chatlist.loader.ChatListLoader;
import jd.dd.waiter.v2.gui.fragments.DDUIContract;
import jd.dd.waiter.v2.veiwmodel.ChatListViewModel;

public class ChatListPresenter extends AbstractPresenter<ChatListContracts.View> implements BaseHelpInterface, ChatListContracts.Presenter, ChatListModel.GroupInfoChangeListener, ChatListLoader.OnLoadListener {

    /**
     * Upper bound on entries sent in one exclusive-status request; processExclusiveUsersParam
     * stops collecting once it holds this many.
     */
    private static final int LIMIT_EXCLUSIVE_USERS = 50;

    private BaseHelper mBaseHelper;
    private DDUIContract.ViewClickListener mJmUICallback;
    private ChatListLoader mChatListLoader;
    /**
     * Id of the active loader: 3 by default, 1 when the group chat switch is open or after
     * filter(-1), and 2 after filtering by a specific type. destroyLoader is always given this
     * field, so it must change only after the old loader is destroyed.
     */
    private int mChatListLoaderId;
    private ChatListViewModel mViewModel;
    private String myKey;
    private Waiter mWaiter;
    private InnerHandler mInnerHandler;
    private ReplyTimingManager mReplyTimingManager;
    private LoaderManager mLoaderManager;

    /**
     * Becomes true once initDataIfNeeded has sent its requests, and reset clears it on kick or
     * logout. It blocks repeat requests and makes onResume do nothing until the first online
     * initialisation.
     */
    private boolean mInitialized;
    private IChatListFlavor mChatListFlavor;
    private ChatListModel mChatListModel;

    public ChatListPresenter(String myKey, @NonNull ChatListContracts.View view) {
        super(view);
        TAG = ChatListPresenter.class.getSimpleName();
        this.myKey = myKey;
        // The waiter is looked up once, here, and never refreshed; the exclusive-status request
        // reads its mall id from this instance.
        mWaiter = WaiterManager.getInstance().getWaiter(myKey);
        mInnerHandler = new InnerHandler(myKey, this);
        mChatListModel = new ChatListModel();
        // The model reports group info changes through onGroupInfoChange, and onDestroy detaches
        // this listener again.
        mChatListModel.setGroupChatChangeListener(this);
    }

    public void setChatListFlavor(IChatListFlavor chatListFlavor) {
        this.mChatListFlavor = chatListFlavor;
    }

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
        super.onCreate(owner);
        initBaseHelper();
    }

    @Override
    public void initData() {
        // The reply timing manager is created before initDataIfNeeded so that the delayed chat
        // list query started there can hand its entries to startNotResponseTiming.
        initReplyTimingManager();
        initLoader();
        initDataIfNeeded();
        // The attached-account header is built only when the setting flavor enables multi-account
        // and the view's page mode is 0.
        if (isNeedAddAttachAccountHeader()) {
            initViewModel();
            initAttachAccount();
        }
    }

    private void initReplyTimingManager() {
        final ISettingFlavor settingFlavor = UiFlavorsManager.getInstance().createSettingFlavor();
        // Reply timing is skipped only when a flavor exists and disables it; with no flavor it is
        // enabled. When skipped, mReplyTimingManager stays null, and every later timing call
        // checks for that and does nothing.
        if (settingFlavor != null && !settingFlavor.isReplyTimingEnable()) {
            return;
        }
        mReplyTimingManager = new ReplyTimingManagerImpl();
        mReplyTimingManager.addReplyTimingListener(mReplyTimingObserver);
        if (mView != null) {
            mView.initReplyTiming(mReplyTimingManager);
        }
    }

    private void initViewModel() {
        if (mView != null) {
            LogUtils.log("=DDUI= 初始化关联账号ChatListViewModel");
            // The ViewModel is scoped to the fragment, so the provider returns the instance
            // already stored for that fragment if there is one.
            mViewModel = new ViewModelProvider(mView.getFragment()).get(ChatListViewModel.class);
            mViewModel.registerBaseHelpInterface();
            mViewModel.setMainKey(myKey);
        }
    }

    private void initAttachAccount() {
        if (mViewModel != null) {
            // Each list the ViewModel publishes for the attached accounts is passed straight to
            // the view's header.
            mViewModel.registerAttachAccount(mView.getFragment(), new Observer<List<ChatListPojo>>() {
                @Override
                public void onChanged(List<ChatListPojo> list) {
                    mView.fillAttachAccountHeaderData(list);
                }
            });
            mViewModel.getAttachAccounts();
        }

        ConcurrentHashMap<String, Waiter> waiters = WaiterManager.getInstance().getWaiters();
        // With more than one logged-in waiter, one request message is queued per waiter, including
        // this account; the handler drops this account, unknown, offline and already requested
        // keys.
        if (waiters != null && waiters.size() > 1) {
            for (Waiter waiter : waiters.values()) {
                Message msg = Message.obtain();
                msg.what = InnerHandler.MSG_REQUEST_ATTACH_ACCOUNT_CHAT_LIST;
                msg.obj = waiter.getMyKey();
                mInnerHandler.sendMessage(msg);
            }
        }
    }

    private boolean isNeedAddAttachAccountHeader() {
        ISettingFlavor settingFlavor = UiFlavorsManager.getInstance().createSettingFlavor();
        return settingFlavor != null && settingFlavor.isMultiAccountEnable() &&
                mView != null && mView.getPageMode() == 0;
    }

    private void initDataIfNeeded() {
        Waiter waiter = WaiterManager.getInstance().getWaiter(myKey);
        // Runs only while this account's waiter is online and the flag is clear. Otherwise the
        // NOTIFY_STATUS_LOGIN_SUCCESS command calls it again later.
        if (waiter != null && waiter.getState().isOnline() && !mInitialized) {
            // 请求自己的状态信息
            UserRequest.getWaiterInfo(myKey);
            // 会话列表
            requestChatList();
            // 延迟数据请求
            requestDelay();
            mInitialized = true;
            LogUtils.log("=DDUI= ChatListPresenter 初始化数据 ,myKey :" + myKey);
        }
    }

    private void initBaseHelper() {
        if (mView != null) {
            mBaseHelper = new BaseHelper(mView.getFragmentActivity(), this);
        }
    }

    private void initLoader() {
        // Without an activity or key no loader is created and mLoaderManager stays null, so filter
        // later shows the same failure toast and destroyLoader does nothing.
        if (mActivity == null || TextUtils.isEmpty(myKey)) {
            ToastUtils.showToast(R.string.sql_init_fail);
        } else {
            LogUtils.d("linsr-", "ChatListPresenter initLoader myKey:" + myKey);
            mChatListLoaderId = 3;
            // The id has to be chosen before restartLoader, because restartLoader replaces any
            // loader already registered under that id.
            if (LogicHelper.isGroupChatSwitchOpen(myKey)) {
                mChatListLoaderId = 1;
            }
            mLoaderManager = LoaderManager.getInstance(mActivity);
            mChatListLoader = new ChatListLoader(mView.getFragmentActivity());
            mChatListLoader.setOnLoadListener(this);
            Bundle args = new Bundle();
            // The loader reads the account key from this bundle entry; filter builds the same
            // bundle when it restarts the loader.
            args.putString("loader_bundle_my_KEY", myKey);
            mLoaderManager.restartLoader(mChatListLoaderId, args, mChatListLoader);
        }
    }

    @Override
    public void onLocalLightweightNotify(Intent intent) {
        if (intent == null) {
            return;
        }

        // Broadcasts that arrive after the hosting activity is gone are ignored, since most
        // handlers post tasks or open screens with it.
        if (mActivity == null || mActivity.isDestroyed()) {
            return;
        }

        // The "key" extra selects the event. Its payload sits in the "value", "value2" and
        // "value3" extras, and their types depend on the event.
        String action = intent.getStringExtra("key");

        switch (action) {
            case "event_update_chat_list":
                dealUpdateChatList(intent);
                break;

            case "key_conversion_top":

                dealConservationTop(intent);

                break;

            case "key_system_notice_read":
                dealSystemNoticeRead(intent);
                break;

            case "key_refresh_reply_timing":
                handleRefreshReplyTiming(intent);
                break;

            // Both the do-not-disturb event and the group session log end event reload group info
            // from the database and refresh the list.
            case "event_chat_dnd":
                queryGroupChtInfo();
                break;

            case "event_group_chat_session_log_end":
                queryGroupChtInfo();
                break;

            default:
        }
    }

    private void handleRefreshReplyTiming(Intent intent) {
        // This local myKey shadows the field. The broadcast's key is only compared with the field,
        // and the refresh itself uses the field.
        String myKey = intent.getStringExtra("value");
        TimingPojo timingPojo = (TimingPojo) intent.getSerializableExtra("value2");
        String appKey = intent.getStringExtra("value3");
        if (isCurrentKey(myKey)) {
            if (mReplyTimingManager != null) {
                mReplyTimingManager.refreshOne(this.myKey, appKey, timingPojo);
            }
        }
    }

    private void dealUpdateChatList(Intent intent) {
        handleNewMsgCome(intent);

    }

    private void handleNewMsgCome(Intent intent) {
        TbChatMessages msg = (TbChatMessages) intent.getSerializableExtra("value");
        // All work here happens only for messages of this account and only while reply timing is
        // enabled. The conversation's timing is refreshed from the message, and for a group
        // message whose group the model has not cached yet, the model's two-argument getGroupInfo
        // is called for that group id.
        if (msg != null && isCurrentKey(msg.myKey)) {
            if (mReplyTimingManager != null) {
                mReplyTimingManager.refreshOne(this.myKey, msg.app_pin, new TimingPojo(msg));

                if (MessageUtil.isGroupMessage(msg) && mChatListModel.getGroupInfo(msg.gid) == null) {
                    mChatListModel.getGroupInfo(this.myKey, msg.gid);
                }

                // The new-session flag is only logged, and only when it is false.
                boolean isNewSession = intent.getBooleanExtra("value2", false);
                if (!isNewSession) {
                    LogUtils.d(TAG, "isNewSession:" + isNewSession + " msg.id " + msg.msgid);
                }
            }
        }
    }

    private void dealConservationTop(Intent intent) {
        String target = intent.getStringExtra("value");
        int targetTop = intent.getIntExtra("value2", 0);
        // Only the conversation id and the sort value are filled in; chatTopping then closes the
        // swipe menu and posts the task 200 ms later.
        ChatListPojo chatListPojo = new ChatListPojo();
        chatListPojo.setTargetConversationId(target);
        chatListPojo.setSort(targetTop);
        chatTopping(chatListPojo);
    }

    private void dealSystemNoticeRead(Intent intent) {
        String myKey = intent.getStringExtra("value");
        if (isCurrentKey(myKey)) {
            // Posts task type 5 for this account only when the broadcast's key matches it.
            databasePost(new ChatListDataTask(mActivity, 5, this.myKey));
        }
    }

    @Override
    public void onServiceReceivedPacket(BaseMessage message) {
        // A packet is handled when either its own-side key matches this account or, for group
        // packets, its own-side pin matches this account's pin. When no uid can be picked from the
        // packet, an empty string is compared instead.
        UidTempPojo uidTempPojo = LogicUtils.pickUidFromPacket(message);
        String receivedMyKey = uidTempPojo != null ? LogicHelper.formatWaiterKey(uidTempPojo.getSelfPin(), uidTempPojo.getSelfApp()) : "";

        // 群消息按群包中的自身pin判断
        UidTempPojo mobileUidTempPojo = LogicUtils.pickGroupUidFromPacket(message);
        String myPin = mobileUidTempPojo != null ? mobileUidTempPojo.getSelfPin() : "";

        String thisPin = LogicHelper.getWaiterPinFromKey(this.myKey);

        if (!LogicUtils.comparePins(receivedMyKey, this.myKey) && !LogicUtils.comparePins(myPin, thisPin)) {
            return;
        }

        switch (message.type) {
            case "group_out":
                handleGroupOut(message);
                break;

            case "chat_transfer_result":
                handleTransferResult(message);
                break;

            default:
        }
    }

    /**
     * 群聊>当前账号被移除出群时删除对应会话
     */
    private void handleGroupOut(BaseMessage message) {
        // The cast relies on the dispatch above, which only sends "group_out" packets here.
        down_group_out pro = (down_group_out) message;
        String g_id = pro.body.gid;
        if (TextUtils.isEmpty(g_id)) {
            return;
        }

        String thisPin = LogicHelper.getWaiterPinFromKey(this.myKey);
        // The session is deleted only when the packet's sender pin equals this account's pin;
        // other members leaving the group do not remove it.
        if (pro.from != null && LogicUtils.comparePins(thisPin, pro.from.pin)) {
            ChatListPojo chatListPojo = new ChatListPojo();
            chatListPojo.setTargetConversationId(g_id);
            deleteChat(chatListPojo);
        }
    }

    private void handleTransferResult(BaseMessage message) {

        if (message instanceof down_chat_transfer_result) {
            down_chat_transfer_result pro = (down_chat_transfer_result) message;
            if (pro.body == null) {
                return;
            }
            // Only result code "1" goes on to refresh the customer's reply timing; any other code,
            // and a missing body, are dropped.
            if (!"1".equals(pro.body.code)) {
                // 请求错误，不处理
                return;
            }

            // The customer pin and app id form the key under which the timing manager tracks this
            // conversation.
            final String appKey = CommonUtil.formatAppPin(pro.body.customer, pro.body.appId);
            final TimingPojo timingInfo = new TimingPojo(myKey, pro);
            refreshReplyTiming(appKey, timingInfo);
        }
    }

    private void refreshReplyTiming(final String appKey, final TimingPojo timingInfo) {
        if (TextUtils.isEmpty(appKey) || timingInfo == null) {
            return;
        }
        if (mReplyTimingManager != null) {
            mReplyTimingManager.refreshOne(myKey, appKey, timingInfo);
        }
    }

    @Override
    public void onServiceSentPacket(BaseMessage message) {
        if (message == null) {
            return;
        }
        // The account is taken from the packet's sender, so only chat messages this account sent
        // post a task type 0 carrying the packet.
        String targetKey = LogicHelper.formatWaiterKey(message.from.pin, message.from.app);
        if (LogicHelper.isChatMessage(message) && isCurrentKey(targetKey)) {
            databasePost(new ChatListDataTask(mActivity, 0, myKey, message));
        }
    }

    @Override
    public void onServiceCommand(int cmd, Object data, Object extra) {
        switch (cmd) {
            case TcpConstant.NOTIFY_STATUS_LOGIN_SUCCESS:
                // 登录广播。
                LogUtils.log("=DDUI= 收到Core层来的广播,登录，NOTIFY_STATUS_LOGIN_SUCCESS");
                initDataIfNeeded();
                // Besides the first-time initialisation, a login also asks for the chat list of
                // the account named in auth_result.to when the header is enabled.
                requestAttachAccountChatSessionLog(data);
                break;
            case TcpConstant.NOTIFY_FAILURE_88:
                // 被挤下线.
                LogUtils.log("=DDUI= 收到Core层来的广播,被踢了");
                // Being kicked and logging out both only clear the flag; the loader and reply
                // timing keep running, and the next login success sends the requests again.
                reset();
                break;

            case TcpConstant.NOTIFY_STATUS_LOGOUT_SUCCESS:
                LogUtils.log("=DDUI= 收到Core层来的广播,登出成功，NOTIFY_STATUS_LOGOUT_SUCCESS");
                reset();
                break;

            default:
        }
    }


    private void reset() {
        mInitialized = false;
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        super.onDestroy(owner);
        if (mBaseHelper != null) {
            mBaseHelper.destroy();
        }
        if (mViewModel != null) {
            mViewModel.unregisterBaseHelpInterface();
        }
        if (mReplyTimingManager != null && mReplyTimingObserver != null) {
            // The manager is stopped before its listener is removed; after that, destroyLoader
            // removes whichever loader id is currently active.
            mReplyTimingManager.stop();
            mReplyTimingManager.removeReplyTimingListener(mReplyTimingObserver);
        }
        destroyLoader(mChatListLoaderId);
        mChatListModel.setGroupChatChangeListener(null);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        if (mView != null) {
            // Any open swipe menu is closed before the new cursor is handed to the view.
            if (mView.isSwipeMenuOpen()) {
                mView.closeSwipeMenu();
            }
            mView.onLoadFinish(data);
            // A null or empty cursor shows the blank layout, and any rows hide it.
            if (data == null || data.getCount() == 0) {
                mView.showBlankLayout();
            } else {
                mView.hideBlankLayout();
            }
        }
        if (data != null) {
            LogUtils.v(TAG, "onLoadFinished:" + data.getCount());
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        if (mView != null) {
            mView.onLoadFinish(null);
        }
        if (loader != null) {
            LogUtils.v(TAG, "onLoaderReset : " + loader.getId());
        }
    }

    private void requestFilter(List<ChatListEntity> chatListEntityList) {
        // Only conversation type 0 entries are sent. For example, entries of types 0, 1 and 0 give
        // two bodies; if none is type 0 the request still goes out with an empty list.
        if (chatListEntityList == null || chatListEntityList.size() == 0) {
            return;
        }
        ArrayList<get_customer_starred_flag.Body> bodyList = new ArrayList<>();
        for (ChatListEntity entity : chatListEntityList) {
            if (entity.getConversationType() != 0) {
                continue;
            }

            get_customer_starred_flag.Body body = new get_customer_starred_flag.Body();
            body.pin = entity.getTargetUserPin();
            body.app = entity.getTargetUserApp();
            bodyList.add(body);
        }
        ChatRequest.getFilter(myKey, bodyList);
        LogUtils.log("=DDUI= 初始化会话列表完成，请求标记,size:" + bodyList.size());
    }

    private void requestStatusSub(String myKey, List<ChatListEntity> chatListEntityList) {
        if (chatListEntityList == null || chatListEntityList.size() == 0) {
            return;
        }
        int len = 0;
        ArrayList<status_sub.Body> bodies = new ArrayList<>();
        for (int i = 0; i < chatListEntityList.size(); i++) {

            ChatListEntity entity = chatListEntityList.get(i);
            if (entity == null) {
                continue;
            }

            status_sub.Body body = new status_sub.Body();
            body.uid = entity.getTargetUserPin();
            body.app = entity.getTargetUserApp();
            bodies.add(body);

            if (bodies.size() >= 25) {
                UserRequest.statusSub(myKey, bodies);
                len = len + bodies.size();
                bodies.clear();
            }
        }
        if (!bodies.isEmpty()) {
            UserRequest.statusSub(myKey, bodies);
            len = len + bodies.size();
        }
        LogUtils.log("=DDUI= 初始化会话列表完成，请求用户在线状态,size:" + len);
    }

    private void requestUserCard(List<ChatListEntity> chatListEntityList) {
        if (chatListEntityList == null || chatListEntityList.size() == 0) {
            return;
        }

        ArrayList<get_card.Body> bodies = new ArrayList<>();

        // Type 0 entries are sent in batches of 10, and each full batch is copied before the list
        // is cleared. For example, 23 qualifying entries give requests of 10, 10 and 3, the last
        // one passing the list itself.
        for (int i = 0; i < chatListEntityList.size(); i++) {

            ChatListEntity entity = chatListEntityList.get(i);

            if (entity != null && entity.getConversationType() == 0) {
                get_card.Body body = new get_card.Body();
                body.pin = entity.getTargetUserPin();
                body.app = entity.getTargetUserApp();
                bodies.add(body);

                if (bodies.size() >= 10) {
                    UserRequest.getCard(myKey, new ArrayList<>(bodies));
                    bodies.clear();
                }
            }
        }
        if (!bodies.isEmpty()) {
            UserRequest.getCard(myKey, bodies);
        }
    }

    private void requestNote(List<get_rosters.Body.Label> users) {
        UserRequest.getRosters(myKey, users);
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        super.onResume(owner);
        // Before the first online initialisation nothing is refreshed. After it, each resume
        // re-queries the stored sessions and re-requests exclusive status when the exclusive
        // switch is on.
        if (!mInitialized) {
            return;
        }
        if (ExclusiveHelper.getInstance().exclusiveSwitch()) {
            databasePost(queryChatList(new ChatListDataTask.OnTaskFinish() {
                @Override
                public void taskFinish(Object result) {
                    if (result == null) {
                        return;
                    }
                    List<ChatListEntity> list = (List<ChatListEntity>) result;
                    requestExclusiveUsers(list);
                }
            }));
        }
    }

    private ChatListDataTask queryChatList(ChatListDataTask.OnTaskFinish onTaskFinish) {
        // Task type 3 hands its result to the callback; both onResume and requestDelay cast that
        // result to a list of ChatListEntity.
        ChatListDataTask task = new ChatListDataTask(mActivity, 3, myKey);
        task.setOnTaskFinish(onTaskFinish);
        return task;
    }

    private void requestDelay() {
        ChatListDataTask chatListDataTask = queryChatList(new ChatListDataTask.OnTaskFinish() {
            @Override
            public void taskFinish(Object result) {
                if (result == null) {
                    return;
                }
                List<ChatListEntity> list = (List<ChatListEntity>) result;

                // In the delayed callback the marks are requested first, then exclusive status if
                // switched on, then cards, and finally the entries seed the reply timing manager.
                requestFilter(list);

                if (ExclusiveHelper.getInstance().exclusiveSwitch()) {
                    requestExclusiveUsers(list);
                }
                requestUserCard(list);
                startNotResponseTiming(list);
            }
        });
        // The query runs 1000 ms after posting, on the same per-account queue as every other
        // database task.
        databasePostDelay(chatListDataTask, 1000);
    }

    private void startNotResponseTiming(List<ChatListEntity> chatListEntityList) {
        if (mReplyTimingManager != null) {
            // The batch is loaded before start is called, so timing begins with these entries
            // already in place.
            mReplyTimingManager.putBatch(chatListEntityList);
            mReplyTimingManager.start(myKey);
        }
    }

    private void requestAttachAccountChatSessionLog(Object data) {
        if (data instanceof auth_result && isNeedAddAttachAccountHeader()) {
            auth_result authResult = (auth_result) data;
            String key;
            // Without a "to" side the key is null, and the handler then drops the message because
            // the key is empty.
            if (authResult.to != null) {
                key = LogicHelper.formatWaiterKey(authResult.to.pin, authResult.to.app);
            } else {
                key = null;
            }
            Message msg = Message.obtain();
            msg.what = InnerHandler.MSG_REQUEST_ATTACH_ACCOUNT_CHAT_LIST;
            msg.obj = key;
            mInnerHandler.sendMessage(msg);
        }
    }

    /**
     * 请求会话列表中用户的专享状态
     */
    private void requestExclusiveUsers(List<ChatListEntity> chatList) {
        // After validation, the entries are narrowed to the configured target app and capped; if
        // nothing is left, no request is sent. A failed request is silently ignored.
        if (!isExclusiveParamsValid(chatList)) {
            return;
        }
        List<ChatListEntity> newChatList = processExclusiveUsersParam(chatList);
        if (newChatList == null || newChatList.size() == 0) {
            return;
        }
        UserRequest.getExclusiveStatus(myKey, mWaiter.getMallId(), newChatList, new HttpCallBack<ExclusiveUser.ExclusiveUserList>() {
            @Override
            public void onSucceed(ExclusiveUser.ExclusiveUserList result) {
                handleExclusiveResult(result);
            }

            @Override
            public void onFailure(Exception e) {

            }
        });
    }

    /**
     * 请求专享用户列表数据处理
     */
    private List<ChatListEntity> processExclusiveUsersParam(List<ChatListEntity> chatList) {
        List<ChatListEntity> mList = new ArrayList<>();
        // Entries are kept in list order when their target app equals the configured target app
        // for this key, until 50 are held. For example, from 120 entries of which 70 match, the
        // first 50 matching ones are sent.
        for (int i = 0; i < chatList.size(); i++) {
            if (mList.size() >= LIMIT_EXCLUSIVE_USERS) {
                break;
            }
            ChatListEntity entity = chatList.get(i);
            if (TextUtils.equals(entity.getTargetUserApp(), ConfigCenter.getTargetApp(myKey))) {
                mList.add(entity);
            }
        }
        return mList;
    }

    /**
     * 处理请求返回的专享用户结果
     */
    private void handleExclusiveResult(ExclusiveUser.ExclusiveUserList result) {
        // The server result is handed to database task type 8 for this account.
        databasePost(new ChatListDataTask(mActivity, 8, myKey, result));
    }

    /**
     * 验参
     */
    private boolean isExclusiveParamsValid(List<ChatListEntity> chatList) {
        // The checks run in this order, and the first failure is logged and stops the exclusive
        // request: key, list, waiter, then the waiter's mall id.
        if (TextUtils.isEmpty(myKey)) {
            LogUtils.d(TAG, "ERROR: queryExclusiveUsers() myKey 为空");
            return false;
        }
        if (chatList == null || chatList.size() == 0) {
            LogUtils.d(TAG, "ERROR: queryExclusiveUsers() chatList 为空");
            return false;
        }
        if (mWaiter == null) {
            LogUtils.e(TAG, "ERROR: queryExclusiveUsers() waiter 为空");
            return false;
        }
        if (TextUtils.isEmpty(mWaiter.getMallId())) {
            LogUtils.e(TAG, "ERROR: queryExclusiveUsers() maillId 为空");
            return false;
        }
        return true;
    }

    @Override
    public Cursor createCursor(String args) {
        // With no activity there is nothing to query with, so null is returned.
        return mActivity != null ? ChatListLoader.createQuery(mActivity, args) : null;
    }

    @Override
    public void handleItemClick(ChatListPojo data) {
        if (mActivity == null || data == null) {
            return;
        }

        // 系统通知
        if (LogicHelper.isSystemNotice(data.getTargetUserPin()) && !TextUtils.isEmpty(myKey)) {
            LogUtils.log("=DDUI= 点击会话列表item ，myKey：" + myKey + "，target ：系统通知");
            DDUIHelper.openSystemNoticeActivity(mActivity, myKey);
            return;
        }

        if (TextUtils.isEmpty(data.getTargetUserPin()) || TextUtils.isEmpty(data.getTargetUserApp())) {
            LogUtils.e(TAG, "=DDUI= ERROR :点击会话列表item 未处理点击事件，myPin：" + myKey);
            return;
        }

        LogUtils.log("=DDUI= 点击会话列表item ，myPin：" + myKey + "，target ：" + data.getTargetUserPin());
        StaticUtil.onEvent(mActivity, "Dongdong_Main_ChatFriend", data.getTargetUserPin());
        toChattingActivity(data);
    }

    /**
     * 跳转到聊天页面。
     */
    private void toChattingActivity(ChatListPojo data) {
        // A flavor that intercepts opening a chat gets the pin and app with a null last argument.
        // Otherwise the conversation type chooses between the group chat and the single chat
        // screen, and both are told whether the target app is a workmate app.
        if (mChatListFlavor != null && mChatListFlavor.interceptOpenChatting()) {
            mChatListFlavor.openChatting(mActivity, myKey, data.getTargetUserPin(), data.getTargetUserApp(), null);
        } else {
            LogUtils.log("=DDUI= 点击会话列表item ，myKey：" + myKey + "，群聊target ：" + data.getTargetConversationId());
            if (LogicHelper.isGroupChat(data.getConversationType())) {
                UIHelper.showGroupChatActivity(mActivity, myKey, data.getTargetUserPin(), data.getGroupChatName(), data.getTargetUserApp(), LogicHelper.isWorkmate(data.getTargetUserApp()));
            } else {
                UIHelper.showChatActivity(mActivity, myKey, data.getTargetUserPin(), data.getTargetUserApp(), LogicHelper.isWorkmate(data.getTargetUserApp()));
            }
        }
    }

    @Override
    public void deleteChat(ChatListPojo data) {
        if (data == null) {
            return;
        }

        // A failure while deleting the session is logged and swallowed, so callers such as
        // handleGroupOut carry on.
        try {
            LogUtils.log("=DDUI= 删除会话 ，myKey：" + myKey + "，target ：" + data.getTargetConversationId());
            ChatListService.deleteSession(mActivity, myKey, data.getTargetConversationId());
        } catch (Exception e) {
            LogUtils.e(TAG, e.toString());
        }
    }

    @Override
    public void markChat(ChatListPojo data) {
        if (data == null) {
            return;
        }

        LogUtils.log("=DDUI= 设置标记 ，myPin：" + myKey + "，target ：" + data.getTargetUserPin() + "，filter：" + data.getFilter());
        // The mark is sent to the server first, and then task type 9 with the same item is posted
        // for the local data.
        ChatRequest.setFilter(myKey, data.getTargetUserApp(), data.getTargetUserPin(), data.getFilter());
        databasePost(new ChatListDataTask(mActivity, 9, myKey, data));
    }


    @Override
    public void filter(int type) {
        if (mLoaderManager != null && !TextUtils.isEmpty(myKey)) {
            Bundle args = new Bundle();
            args.putString("loader_bundle_my_KEY", myKey);
            // For -1 the loader restarts under id 1 without a new filter value. For any other type
            // the value is set on the loader and id 2 is used. In both cases the old loader is
            // destroyed before the id changes.
            if (type == -1) {
                LogUtils.log("=DDUI= 筛选，全选 ，myKey：" + myKey);
                destroyLoader(mChatListLoaderId);
                mChatListLoaderId = 1;
            } else {
                LogUtils.log("=DDUI= 筛选 ，myKey：" + myKey + "，filter：" + type);
                destroyLoader(mChatListLoaderId);
                mChatListLoader.setFilter(type);
                mChatListLoaderId = 2;
            }
            mLoaderManager.restartLoader(mChatListLoaderId, args, mChatListLoader);
        } else {
            ToastUtils.showToast(R.string.sql_init_fail);
        }
    }

    @Override
    public void requestChatList() {
        ChatRequest.requestChatList(myKey);
    }


    @Override
    public void clearChatList() {
        // The task is posted to the queue before the cleared broadcast goes out, so the broadcast
        // can fire before the clearing task has run.
        databasePost(new ChatListDataTask(mActivity, 1, myKey));
        BCLocaLightweight.notifyChatListCleared(mActivity, myKey);
    }

    @Override
    public void allRead() {
        databasePost(new ChatListDataTask(mActivity, 2, myKey));
    }

    @Override
    public void setDDUICallback(DDUIContract.ViewClickListener callback) {
        this.mJmUICallback = callback;
    }

    @Override
    public void chatTopping(ChatListPojo data) {
        if (mView != null) {
            mView.closeSwipeMenu();
        }
        // The delay is 200 ms after the swipe menu has been closed.
        databasePostDelay(new ChatListDataTask(mActivity, 6, myKey, data), 200);
    }

    @Override
    public void handleAttachAccountItemClick(ChatListPojo data) {
        if (mJmUICallback != null) {
            mJmUICallback.onAttachAccountClick(data);
        }
        // The switch event is sent with this account's pin even when no click callback is set.
        MtaService.sendSwitchAccount(LogicHelper.getWaiterPinFromKey(myKey));
    }

    @Override
    public void queryGroupChtInfo() {
        // Task type 16 returns a list of group info rows, which the callback casts and stores in
        // the model before refreshing the adapter.
        ChatListDataTask groupChatInfoTask = new ChatListDataTask(mActivity, 16, myKey);
        groupChatInfoTask.setOnTaskFinish(new ChatListDataTask.OnTaskFinish() {
            @Override
            public void taskFinish(Object result) {
                List<TbGroupInfo> infos = (List<TbGroupInfo>) result;
                updateGroupInfo(infos);
            }
        });
        databasePost(groupChatInfoTask);
    }

    private void updateGroupInfo(List<TbGroupInfo> infos) {
        mChatListModel.putGroupInfos(infos);
        if (mView != null) {
            mView.adapterNotify();
        }
    }

    private void destroyLoader(int loaderId) {
        if (mLoaderManager != null) {
            // Only an id that currently has a loader is destroyed, so calling this with an id that
            // has none is harmless.
            Loader loader = mLoaderManager.getLoader(loaderId);
            if (loader != null) {
                mLoaderManager.destroyLoader(loaderId);
            }
        }
    }

    private void databasePost(ContentDatabaseManager.OnDatabaseOperationRunnable operationRunnable) {
        if (operationRunnable == null) {
            return;
        }
        // Every task is queued under myKey, so this account's database work runs on that account's
        // queue.
        ContentDatabaseManager.getInstance().post(myKey, operationRunnable);
    }

    private void databasePostDelay(ContentDatabaseManager.OnDatabaseOperationRunnable operationRunnable, int delayMs) {
        if (operationRunnable == null) {
            return;
        }
        ContentDatabaseManager.getInstance().postDelayed(myKey, operationRunnable, delayMs);
    }

    private boolean isCurrentKey(String currentKey) {
        // TextUtils.equals treats two nulls as equal and a null and a non-null as different.
        return TextUtils.equals(currentKey, myKey);
    }

    /**
     * Each timing notice from the manager triggers a full adapter refresh.
     */
    private ReplyTimingObserver mReplyTimingObserver = new ReplyTimingObserver() {
        @Override
        public void notifyTiming() {
            if (mView != null) {
                mView.adapterNotify();
            }
        }
    };

    public ChatListModel getChatListModel() {
        return mChatListModel;
    }

    @Override
    public void onGroupInfoChange(TbGroupInfo tbGroupInfo) {
        if (mView != null) {
            mView.adapterNotify();
        }
    }

    /**
     * Turns requests to load other accounts' chat lists into a queue of handler messages. It keeps
     * only this account's key and the keys it has already requested.
     */
    private static class InnerHandler extends Handler {

        private static final String TAG = ChatListPresenter.class.getSimpleName();
        private String myKey;

        /**
         * Keys are only ever added to this list, so each other account gets at most one chat list
         * request for as long as this handler exists.
         */
        private List<String> mRequestedAccounts;

        static final int MSG_REQUEST_ATTACH_ACCOUNT_CHAT_LIST = 1;

        InnerHandler(String myKey, ChatListPresenter presenter) {
            this.myKey = myKey;
            mRequestedAccounts = new ArrayList<>(2);
        }

        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case MSG_REQUEST_ATTACH_ACCOUNT_CHAT_LIST:
                    handleRequestAttachAccountChatList(msg);
                    break;

                default:
            }
        }

        private void handleRequestAttachAccountChatList(Message msg) {
            final String accountMyKey = (String) msg.obj;
            // The checks run in this order: an empty key, this account's own key, an unknown
            // waiter, an offline waiter, and then a key already requested. The key is recorded
            // only after the request has been sent.
            if (TextUtils.isEmpty(accountMyKey)) {
                LogUtils.d(TAG, "当前pin为null，不发送关联账号chat_session_log accountMyKey:" + accountMyKey);
                return;
            }

            if (WaiterManager.getInstance().comparePins(accountMyKey, myKey)) {
                LogUtils.d(TAG, "这是当前pin，不发送关联账号chat_session_log accountMyKey:" + accountMyKey);
                return;
            }

            Waiter waiter = WaiterManager.getInstance().getWaiter(accountMyKey);
            if (waiter == null) {
                LogUtils.d(TAG, "waiter 为null，不发送关联账号chat_session_log accountMyKey:" + accountMyKey);
                return;
            }

            if (waiter.getState().isOffLine()) {
                LogUtils.d(TAG, "账号离线，不发送关联账号chat_session_log accountMyKey:" + accountMyKey);
                return;
            }

            if (mRequestedAccounts.contains(accountMyKey)) {
                LogUtils.d(TAG, "已经请求过，不再发送关联账号chat_session_log pin:" + accountMyKey);
                return;
            }

            ChatRequest.requestChatList(accountMyKey);
            mRequestedAccounts.add(accountMyKey);
            LogUtils.d(TAG, "发送关联账号chat_session_log accountMyKey:" + accountMyKey);
        }
    }
}
