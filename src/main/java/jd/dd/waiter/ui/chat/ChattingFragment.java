/*
 * Runs one chat conversation screen. It reads the conversation's identity from the host activity's
 * intent extras and builds a shared ChattingUserInfo, a presenter, a message adapter and a task
 * from it. It then wires the bottom input panel, plugin dashboard, navigation bar and overflow
 * menu, and starts the chat. The presenter, bottom panel and other components push UI work through
 * chattingUiHandler as ViewCallback message codes. onViewCreated runs its init steps in a fixed
 * order because each step reads fields set by the earlier ones. On view destruction, release saves
 * a draft or the last message, sends reply-timing and chat-finished notices, and clears the static
 * and instance identity fields other code reads.
 */
package jd.dd.waiter.ui.chat;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.lib.unification.album.entity.LocalMedia;

import dd.ddui.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import jd.dd.config.SwitchCenter;
import jd.dd.contentproviders.base.ContentDatabaseManager;
import jd.dd.contentproviders.data.entity.UserEntity;
import jd.dd.contentproviders.data.service.UserService;
import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.database.framework.dbtable.TbMySetting;
import jd.dd.mta.MtaService;
import jd.dd.network.NetUtils;
import jd.dd.network.http.entities.ExclusiveUser;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.up.get_card;
import jd.dd.utils.CollectionUtils;
import jd.dd.utils.ToastUtils;
import jd.dd.utils.WeakHandler;
import jd.dd.waiter.AppConfig;
import jd.dd.waiter.CommonUtil;
import jd.dd.waiter.CoreState;
import jd.dd.waiter.DDUniversalUI;
import jd.dd.waiter.IDDUriCallBack;
import jd.dd.waiter.ServiceManager;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.account.model.Waiter;
import jd.dd.waiter.dependency.IFetchApiListResultListener;
import jd.dd.waiter.dependency.IJMChatPluginProvider;
import jd.dd.waiter.dependency.IJMContextProvider;
import jd.dd.waiter.dependency.JmMutualLinkApiModel;
import jd.dd.waiter.flavors.FlavorsManager;
import jd.dd.waiter.ui.ActivityOrderList;
import jd.dd.waiter.ui.UIHelper;
import jd.dd.waiter.ui.audio.AudioRecordController;
import jd.dd.waiter.ui.audio.AudioTrackController;
import jd.dd.waiter.ui.base.BaseNavBarFragment;
import jd.dd.waiter.ui.chat.adapter.AbsChattingMessageAdapter;
import jd.dd.waiter.ui.chat.adapter.ChattingMessageAdapter3;
import jd.dd.waiter.ui.chat.entity.ChattingUserInfo;
import jd.dd.waiter.ui.chat.model.ChatSingleMsgPresenter;
import jd.dd.waiter.ui.chat.toast.KbActivityToast;
import jd.dd.waiter.ui.chat.toast.KbWinowToast;
import jd.dd.waiter.ui.chat.utils.ScreenUtil;
import jd.dd.waiter.ui.chat.widget.ISizeChangeAwareView;
import jd.dd.waiter.ui.chat.widget.ISizeChangeListener;
import jd.dd.waiter.ui.chat.widget.internation.ChattingBottomPanel;
import jd.dd.waiter.ui.main.DDUIHelper;
import jd.dd.waiter.ui.main.LogicHelper;
import jd.dd.waiter.ui.plugin.ChatMsgPluginImpl;
import jd.dd.waiter.ui.plugin.widget.DDPluginDashboard;
import jd.dd.waiter.ui.report.ReportHelper;
import jd.dd.waiter.ui.task.ChattingTask;
import jd.dd.waiter.ui.utils.span.ImageSpanEx;
import jd.dd.waiter.ui.widget.ChattingStateFactory;
import jd.dd.waiter.ui.widget.dialog.OverflowPopWindow;
import jd.dd.waiter.ui.widget.dialog.chatmenu.ChatMenuDialogManager;
import jd.dd.waiter.ui.widget.toploadlistview.PullToTopLoadListView;
import jd.dd.waiter.util.AsyncUtils;
import jd.dd.waiter.util.ChatMessageSendUtils;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.OnRecommendPhotoPopClick;
import jd.dd.waiter.util.SmilyParser;
import jd.dd.waiter.util.StaticUtil;
import jd.dd.waiter.util.TimeTracker;
import jd.dd.waiter.util.ViewUtils;
import jd.dd.waiter.util.album.Image;
import jd.dd.waiter.v2.UIBCLocalLightweight;
import jd.dd.waiter.v2.adapters.chatting.handler.AbstractChatClickEvent;
import jd.dd.waiter.v2.adapters.chatting.handler.AbstractChatClickHandler;
import jd.dd.waiter.v2.adapters.chatting.handler.AvatarClickEvent;
import jd.dd.waiter.v2.adapters.chatting.handler.ChatClickHandler;
import jd.dd.waiter.v2.adapters.chatting.handler.DefaultLongClickEvent;
import jd.dd.waiter.v2.adapters.chatting.handler.EmptyClickEvent;
import jd.dd.waiter.v2.adapters.chatting.handler.GoodsCardClickEvent;
import jd.dd.waiter.v2.adapters.chatting.handler.IChatItemContext;
import jd.dd.waiter.v2.adapters.chatting.handler.ImageItemClickEvent;
import jd.dd.waiter.v2.adapters.chatting.handler.OrderCardClickEvent;
import jd.dd.waiter.v2.adapters.chatting.handler.RedPacketClickEvent;
import jd.dd.waiter.v2.adapters.chatting.handler.ResendClickEvent;
import jd.dd.waiter.v2.adapters.chatting.handler.SendGoodsCardEvent;
import jd.dd.waiter.v2.adapters.chatting.handler.VideoItemClickEvent;
import jd.dd.waiter.v2.data.pojo.TimingPojo;
import jd.dd.waiter.v2.data.remote.ChatRequest;
import jd.dd.waiter.v2.data.runnable.ChattingDataTask;
import jd.dd.waiter.v2.flavors.IChattingFlavor;
import jd.dd.waiter.v2.flavors.UiFlavorsManager;
import jd.dd.waiter.v2.flavors.proxy.IRtcProxy;
import jd.dd.waiter.v2.gui.dialogs.DialogFactory;
import jd.dd.waiter.v2.gui.dialogs.RedPacketDialog;
import jd.dd.waiter.v2.guide.GuideManager;

import me.tangke.navigationbar.NavigationBar;
import me.tangke.navigationbar.NavigationItem;

public class ChattingFragment extends BaseNavBarFragment implements View.OnClickListener,
        ViewCallback, ISizeChangeListener, IChatItemContext {
    /**
     * Set to the peer UID by setGlobalChaterInfo and cleared by clearCurrentChaterInstance.
     * isChattingRTC compares it with sRtcTo.
     */
    public static String sCurrentPin;
    //标识是否音视频聊天
    public static String sRtcTo;
    /**
     * sRtcApp and sRtcGid are written in startChatting together with sRtcTo. Neither release nor
     * clearCurrentChaterInstance resets them.
     */
    public static String sRtcApp;
    public static String sRtcGid;
    /** 客户端是否启用了RTC服务  true：启用 , false：未启用 */
    private static AtomicBoolean rtcEnable = new AtomicBoolean(true);
    private String                            TAG                      = "ChattingFragment";
    /**
     * Built once in initData. The same object is handed to the presenter, adapter, plugin
     * dashboard, plugin impl and bottom panel, so all of them share one view of the conversation.
     */
    ChattingUserInfo                          chattingUserInfo;
    /**
     * Account key taken from the "myPin" extra. It is used for Waiter lookups, database task
     * posting, card requests and plugin calls throughout the class.
     */
    private String myKey;
    /**
     * Found by id in initView and cast to IChattingView. Several handler branches and lifecycle
     * methods call it without a null check, so it must be set before messages or lifecycle
     * callbacks reach them.
     */
    public IChattingView bottomPanel;

    // /聊天人昵称//////////////////////////////////
    private TextView tvNickName;

    private ImageView     sendImageButton;// 发送按钮;

    private Button reportBottomSubmitBtn;

    /**
     * Bottom extension panel. It receives plugin refreshes and exclusive-entry status from handler
     * messages and from activity results.
     */
    private DDPluginDashboard mPluginDashboard;
    // chat页面是否是联系人;
    private boolean           isContact                = false;
    private String            mCurrentChattingApp;
    private String            mCurrentChattingUID;
    private String            mCurrentChattingGID;

    // APP+UID;
    private String            mAppPin;

    // 消息接收方：UID，没有UID时为GID
    private String mTo;

    private boolean mIsWorkmate = false; // 是否是工作者之间会话;

    private AudioManager mAudioManager = null;
    private SensorManager mSensorManager = null;// 距离传感器
    private Sensor mSensor = null;// 距离传感器
    private SensorEventListener mSensorEventListener = null;
    /**
     * mLastSensorRange and mMaxRange hold the last accepted proximity reading. validSensorState
     * compares each new event against them, so repeated identical readings are dropped.
     */
    private float mLastSensorRange = 0;
    private float mMaxRange = 0;

    private AtomicBoolean audio = new AtomicBoolean(true);

    /**
     * Set true by the camera callback in cameraPluginClick. The camera result branch of
     * onActivityResult continues only when this flag or AppConfig's mSendPhoto is true.
     */
    private boolean mCameraClick = false;
    /**
     * Capture path received from the camera callback. onActivityResult checks that the file exists
     * before offering it for selection.
     */
    private String mPhotoPath;

    /**
     * Guards the body of release so it runs at most once per startChatting. startChatting sets it
     * true and release sets it false.
     */
    private boolean mIsActivity = true;

    /**
     * False while the chat is in the foreground (setGlobalChaterInfo, onResume). True after onStop
     * or clearGlobalChaterInfo. isBackground exposes it.
     */
    boolean mIsBackground = false;

    /**
     * Package-visible list of read notices. startChatting sends every queued entry through
     * ServiceManager, and release clears it.
     */
    ArrayList<BaseMessage> mPendingReadNotifyList = new ArrayList<BaseMessage>();

    // 用于标记当前是否处于通话模式（正在接听电话或者正在播放语音）
    private boolean                           mInCallMode                = false;
    /**
     * Inflated once in onCreateView and kept, so a recreated view reuses the same hierarchy.
     */
    private View mRootView;
    /**
     * chat页面右上角菜单
     */
    private OverflowPopWindow mRightMenu;
    /**
     * Read from the "isReport" key of start_chatting_param_bundle. When true, the input panel is
     * hidden, the submit button is shown, the overflow and order icons are omitted, and the
     * keyboard is not popped.
     */
    private boolean isReport = false;
    /**
     * Created on the first showLoading call and reused afterwards, so the info text of later calls
     * is not applied.
     */
    private Dialog mProgressDialog;
    /**
     * Obtained from the presenter in initModel. Image, video and contact-info work is started on
     * it by id.
     */
    private ChattingTask                      mChattingTask            = null;
    private   ChatSingleMsgPresenter        chatMsgPresenter;

    private RecyclerView                      mChatMsgListView;
    private AbsChattingMessageAdapter mChattingMsgAdapter;
    private PullToTopLoadListView mHostPanelView;

    // 聊天页面状态管理类，管理聊天列表上方菜单栏状态
    private ChattingStatusView stateViewHolder;
    // 发送链接回调事件
    private SendGoodsCardEvent.OnEventListener mGoodsClick = new SendGoodsCardEvent.OnEventListener() {
        @Override
        public void onClick(String goodId) {
            // An empty goods id only shows an error toast. Otherwise the id is sent as a text
            // message with bNeed false, and the list scrolls to the bottom.
            if (TextUtils.isEmpty(goodId)) {
                showMsg(getResources().getString(R.string.dd_tips_send_link_error));
            } else {
                sendTxtMessage(goodId, false);
                // 将焦点移动到最后一行
                scrollToBottom();
            }
        }
    };

    /**
     * Central UI dispatcher for ViewCallback codes. startChatting publishes it through
     * AppConfig.setChatHandler and release withdraws it. Every branch returns false.
     */
    public WeakHandler chattingUiHandler = new WeakHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            LogUtils.d(TAG, "handleMessage() called with: msg = [" + msg.what + "]");
            // The failure toasts load string resources, which needs the fragment to be attached.
            // The remaining branches below run whether or not it is attached.
            if (isAdded()) {
                if (msg.what == ViewCallback.MWHAT_EVALUATE_REQUEST) {// 聊天评价请求失败
                    ToastUtils.showToastAsSquare(R.drawable.ic_dd_toast_fail,
                            getString(R.string.dd_tip_evaluate_request_failed));
                } else if (msg.what == ViewCallback.MWHAT_ADDTO_BLACKLIST) { // 拉黑失败提醒
                    ToastUtils.showToastAsSquare(R.drawable.ic_dd_toast_fail,
                            getString(R.string.dd_tips_add_black_failed));
                }
            }
            if (msg.what == ViewCallback.SCROLL_FLAG_REFRESH_TOP_LOADING_UI) {
                mHostPanelView.onRefreshComplete(); // 刷新完成；
            } else if (msg.what == ViewCallback.SCROLL_FLAG_RESTORY_LAST_POSITION) {
                scrollToBottomByMessager();
            } else if (ViewCallback.SCROLL_FLAG_SCROLL_TO_BOTTOM == msg.what) {// 滚动到底部
                scrollToBottom();
            } else if (ViewCallback.MSG_SEND_BIG_SMILY == msg.what) {// 发送文本消息，区分是否是工作者之间的消息
                // msg.obj carries the text to send. Workmate conversations use the workmate sender
                // and others the regular one; both take the same mTo, GID, app and key.
                String content = (String) msg.obj;
                BaseMessage chatMessage = null;
                if (mIsWorkmate) { // 是否是工作者之间的消息
                    chatMessage = ChatMessageSendUtils.sendWorkmateTextMessage(content, mTo, mCurrentChattingGID,
                            mCurrentChattingApp, myKey);
                } else {
                    chatMessage = ChatMessageSendUtils.sendTextMessage(content, mTo, mCurrentChattingGID,
                            mCurrentChattingApp, myKey);
                }
                if (null != mChattingMsgAdapter) {
                    mChattingMsgAdapter.addChatMsg(chatMessage);
                }
                if (mChatMsgListView != null) {
                    mChatMsgListView.scrollToPosition(mChatMsgListView.getBottom());
                }
                // The queued scroll runs scrollToBottom, which targets the adapter's last item
                // after pending layout.
                scrollToBottomByMessager();
            } else if (ViewCallback.MSG_SMLIY_UP == msg.what) {
                scrollToBottomByMessager();
            } else if (ViewCallback.MSG_FILL_INFO == msg.what) {
                // 此消息不做处理
            } else if (ViewCallback.MSG_REFRESH_PLUGIN == msg.what) {//刷新扩展插件
                if (mPluginDashboard != null) {
                    mPluginDashboard.refreshPlugins(true);
                }
            } else if (ViewCallback.MSG_EDIT_FILL_CONTENT == msg.what) {//填充输入框
                String content = (String) msg.obj;
                bottomPanel.fillText(content);
            } else if (ViewCallback.MSG_AFTER_SEND_TEXT == msg.what) {//清空输入框
                // msg.obj is a Boolean. Only true clears the input box, but the scroll to the
                // bottom happens in both cases.
                if ((Boolean) msg.obj) {
                    bottomPanel.fillText(null);
                }
                scrollToBottomByMessager();
            } else if (ViewCallback.MSG_HIDEING_WRITTING == msg.what) {//隐藏输入提示
                // Removes any further queued copies of this code, so one hide request is not
                // followed by repeated hides.
                chattingUiHandler.removeMessages(ViewCallback.MSG_HIDEING_WRITTING);
                stateViewHolder.hideWrittingTitle();
            } else if (ViewCallback.MSG_CLEAR_HIGH_LIGHT == msg.what) {//清除作者消息
                // Drops the highlighted search-target message and redraws the whole list.
                mChattingMsgAdapter.clearAuthorMsg();
                mChattingMsgAdapter.notifyDataSetChanged();
            } else if (ViewCallback.MSG_LOAD_QUICK_REPLY_IMG == msg.what) {//显示快速回复
                bottomPanel.fillQuickReplyText(msg.getData());
            } else if (ViewCallback.MWHAT_INVITE_EXCLUSIVE == msg.what) {
                chatMsgPresenter.sendExclusiveInvite();// 发送专属通知
            } else if (ViewCallback.MSG_HIDE_BOTTOMVIEW == msg.what) {
                // 收起底部面板和软键盘
                togglePannelToClose();
            }else if (ViewCallback.MSG_SMLIE_UPDATE == msg.what){
                chatMsgPresenter.getSmileInfo();
            }else if (ViewCallback.MSG_SMLIE_SEND == msg.what){
                chatMsgPresenter.doSmlieSend(msg.obj);
            }else if (ViewCallback.MSG_SMLIE_PROCESS == msg.what){
                chatMsgPresenter.doUpdateProcess(msg.obj);
            }else if (ViewCallback.MSG_SET_EXCLUSIVE_ENTRY == msg.what) {
                // 专属
                if (mPluginDashboard != null) {
                    mPluginDashboard.setExclusiveStatus((ExclusiveUser.ExclusiveUserQuery) msg.obj);
                }
            }else if (ViewCallback.MSG_FORCE_DISMISS_LOADING == msg.what) {
                // 隐藏loading，有提示文字时弹出提示
                String loadingMsg = (String) msg.obj;
                // msg.obj is the code string passed to showLoading. A non-empty value is shown as
                // a toast before the dialog is dismissed.
                if (!TextUtils.isEmpty(loadingMsg)) {
                    ToastUtils.showToast(loadingMsg);
                }
                // dismissLoading also cancels any other scheduled force-dismiss message.
                dismissLoading();
            }else if (ViewCallback.MSG_SEND_CUSTOM_EMOJI == msg.what) {
                //发送网络图片
                String url = (String) msg.obj;
                chatMsgPresenter.sendImageAsUrl(url);
            }
            return false;
        }
    });


    // 动态改变是否可读取聊天记录
    boolean mCanLoadChatRecords = false;

    /**
     * Returns the last name stored by setShowName, which stays null until setShowName succeeds.
     */
    public String getShowName() {
        return mShowName;
    }

    /**
     * 用户昵称
     */
    private String mShowName;

    @Override
    public void setShowName(String showName) {
        // The name is stored only when the title view exists, so a call before initNavigationBar
        // is dropped entirely, including the stored value.
        if (this.tvNickName != null) {
            this.mShowName = showName;
            tvNickName.setText(mShowName);
        }
    }

    /**
     * 设置用户等级标示
     *
     * @param resId
     */
    @Override
    public void setUserMark(int resId) {
        // Puts the level drawable at the end (right) of the nickname text. A resId of 0 removes
        // it.
        if (this.tvNickName != null) {
            tvNickName.setCompoundDrawablesWithIntrinsicBounds(0,0,resId,0);
        }
    }

    /**
     * Thin forward to the presenter. The goods-card listener calls it with bNeed false.
     */
    public void sendTxtMessage(String txt, boolean bNeed) {
        chatMsgPresenter.sendTxtMessage(txt, bNeed);
    }

    /**
     * Camera capture path. It is written by the camera callback, saved in onSaveInstanceState and
     * read back in initOther after recreation.
     */
    private String sanxing_capture_url;

    // Flavors实例，不同环境会用不同的实例构建出来，所有皮肤要区分的地方都从这里获取;
    private IChattingFlavor mIChattingFlavor;
    /**
     * Created only for the CN flavor in injectRtcProxy. While it is null or disconnected,
     * proximity events do not change audio routing.
     */
    private IRtcProxy mIRtcProxy;
    /**
     * True from onResume until release finishes in onDestroyView. Together with sCurrentPin and
     * sRtcTo, it answers isChattingRTC.
     */
    private static boolean sIsChatting;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The flavor must exist before onViewCreated, because initData hands it to
        // ChattingUserInfo and initModel passes it to the presenter.
        mIChattingFlavor = UiFlavorsManager.getInstance().createChattingFlavor();
        if(null != mIChattingFlavor){
            mIChattingFlavor.init(getActivity(), this);
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LogUtils.d(TAG, "onViewCreated() 页面构建完毕");

        // Conversation parameters come from the host activity's intent, not from fragment
        // arguments.
        Intent intent = getActivity().getIntent();

        // The order is required. initData sets identity fields and chattingUserInfo; initModel
        // builds the presenter and adapter from them. initView needs the presenter (receiver
        // registration, hasAuthorMsg), and initListener needs both the views and the presenter.
        // startChatting uses stateViewHolder from initView.
        initData(intent);
        initModel();
        initView(view);
        initListener();
        initOther(savedInstanceState);

        startChatting(intent);


        if(null != mIChattingFlavor) {
            // When the flavor shows a guide, the keyboard is requested again after the guide
            // finishes. startChatting already queued one attempt, which applies only once the
            // guide is marked done.
            mIChattingFlavor.showGuide(getActivity(), new GuideManager.GuideListener() {
                @Override
                public void guideFinished() {
                    popKeyboard();
                }
            });
        }
        // Stores the private "smile_config" preferences on the presenter's sp field. This runs
        // after startChatting.
        chatMsgPresenter.sp = getActivity().getApplicationContext().
                getSharedPreferences("smile_config", Context.MODE_PRIVATE);
    }



    private void initData(Intent intent) {
        Bundle bundle = intent.getExtras();
        // An absent "myPin" leaves myKey null, and the later Waiter lookups then return nothing.
        myKey = bundle.getString("myPin");

        // 搜索跳转需要的一些记录
        Bundle chattingParams =
                bundle.getBundle("start_chatting_param_bundle");
        if (chattingParams != null) {
            isReport = chattingParams.getBoolean("isReport", false);
        }

        mCurrentChattingApp = bundle.getString("APP");
        mCurrentChattingUID = bundle.getString("UID");
        mCurrentChattingGID = bundle.getString("GID");

        mAppPin = CommonUtil.formatAppPin(mCurrentChattingUID, mCurrentChattingApp);

        mIsWorkmate = bundle.getBoolean("isworkmate", false);

        // The check is for null, not emptiness. For example, UID null with GID "g1" gives mTo
        // "g1", while an empty UID is used as is.
        if (mCurrentChattingUID != null) {
            mTo = mCurrentChattingUID;
        } else {
            mTo = mCurrentChattingGID;
        }
        chattingUserInfo = new ChattingUserInfo(myKey, mAppPin, mCurrentChattingApp, mCurrentChattingUID,
                mCurrentChattingGID, mTo, mIsWorkmate);
        // The flavor is attached before chattingUserInfo is shared with the presenter, adapter and
        // views.
        chattingUserInfo.setIChattingFlavor(mIChattingFlavor);//会话界面在各个sdk端的特殊逻辑
        // 记录当前聊天对象
        setGlobalChaterInfo();
        // 获取聊天对象的用户信息
        getCurrentUserInfo();
    }

    /**
     * Keeps bottomPanel's open flag in step with the soft keyboard, wires plugin callbacks to the
     * presenter, and attaches list scroll, touch and pull-to-load handlers.
     */
    private void initListener() {
        try {
            if(null != mHostActivity && null != mRootView) {
                new ScreenUtil(mHostActivity).observeInputlayout(mRootView, new ScreenUtil.OnInputActionListener() {
                    @Override
                    public void onOpen() {
                        // The guard makes TimeTracker record the keyboard event only on a
                        // closed-to-open change, not on every layout callback.
                        if(!bottomPanel.isOpen()){
                            TimeTracker.end(TimeTracker.TrackEvent.TS_KEYBOARD);
                            bottomPanel.setOpen(true);
                        }
                    }

                    @Override
                    public void onClose() {
                        if(bottomPanel.isOpen()) {
                            bottomPanel.setOpen(false);
                        }
                    }
                });
            }
        }catch (Exception e) {

        }

        // A root view that reports size changes (for example, when the keyboard resizes it) calls
        // onSizeChanged, which scrolls to the bottom.
        if(mRootView instanceof ISizeChangeAwareView) {
            ((ISizeChangeAwareView) mRootView).setSizeChangedListener(this);
        }
        // The plugin gets the RTC proxy (CN flavor only) and the flavor before the presenter
        // starts listening to it together with the dashboard.
        ChatMsgPluginImpl ddPlugin = new ChatMsgPluginImpl(getContext(),chattingUserInfo);
        injectRtcProxy(ddPlugin);
        injectChattingProxy(ddPlugin);
        ddPlugin.setPluginListener(new ChatMsgPluginImpl.ChatMsgPluginListener() {
            @Override
            public void cameraPluginClick() {
                ChattingFragment.this.cameraPluginClick();
            }

            @Override
            public void exclusiveInviteClick() {
                chatMsgPresenter.sendExclusiveInvite();
            }
        });
        chatMsgPresenter.listenDDPlugin(mPluginDashboard,ddPlugin);

        sendImageButton.setOnClickListener(this);

        mChatMsgListView.addOnScrollListener(new RecyclerScrollListener());
        // hidePannelOnDown returns false, so the list still receives the touch and scrolls
        // normally.
        mChatMsgListView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return hidePannelOnDown(event);
            }
        });
        mHostPanelView.setOnRefreshListener(new PullToTopLoadListView.OnRefreshListener() {

            @Override
            public void onPullDownLoadMore() { // 下拉加载更多;
                if (AsyncUtils.checkInValid(ChattingFragment.this)) return;
                if (null == mChattingMsgAdapter) return;
                // The first loaded message is the anchor for fetching older ones. Roaming asks the
                // server when allowed; otherwise messages come from the local database.
                TbChatMessages firstMsg = (TbChatMessages) mChattingMsgAdapter.getItem(0);
                if (isRoamEnable()) {
                    chatMsgPresenter.roam(firstMsg);
                } else {
                    chatMsgPresenter.loadLocalMessage(firstMsg, null);
                }
            }
        });
        reportBottomSubmitBtn.setOnClickListener(this);
        bottomPanel.setKeyBoardListener(mRootView);
    }

    /** 发起如果有视频客服回话的选项，需要注入视频客服的相关代理实例 */
    private void injectRtcProxy(ChatMsgPluginImpl ddPlugin) {
        // 非国内版本不注入这些代理实例
        if(!UiFlavorsManager.getInstance().isCNFlavor()) {
            return;
        }

        mIRtcProxy = UiFlavorsManager.getInstance().createRtcProxy();
        if(null == mIRtcProxy) {
            LogUtils.e(TAG, "ERROR: 初始化视频客服失败！！！请检查！！");
            return;
        }

        mIRtcProxy.bindContext(getContext());

        UserEntity customerInfo = chatMsgPresenter.getCustomerInfo();
         String avatar = customerInfo != null
                && customerInfo.getAvatar() != null ? customerInfo.getAvatar() : "";
        mIRtcProxy.setCustomerInfo(mCurrentChattingUID, avatar, tvNickName.getText().toString());
        ddPlugin.setIRtcProxy(mIRtcProxy);
    }

    /**
     * 实例化仿照rtc的代理，旨在流程化
     * @param ddPlugin
     */
    private void injectChattingProxy(ChatMsgPluginImpl ddPlugin) {
        ddPlugin.setIChattingFlavor(mIChattingFlavor);
    }

    /**
     * Returns true only when the account's Waiter and settings exist, msg_roaming is on, the chat
     * is not between workmates, and the network is available.
     */
    private boolean isRoamEnable() {
        Waiter waiter = WaiterManager.getInstance().getWaiter(myKey);
        if (waiter == null) {
            return false;
        }
        TbMySetting setting = waiter.getMySetting();
        if (setting == null || !setting.msg_roaming) { // 消息漫游
            return false;
        }
        // 工作者消息不支持消息漫游
        if (mIsWorkmate) {
            return false;
        }
        // 有网络时走消息漫游，否则直接走数据库的消息拉取
        return NetUtils.isNetworkAvailable(getContext());
    }

    private void initView(View view) {
        // The navigation bar is set up first because it creates stateViewHolder and tvNickName,
        // which later steps and startChatting use.
        initNavigationBar(view);
        mHostPanelView = (PullToTopLoadListView) view.findViewById(R.id.activity_chatting_lv);
        mChatMsgListView = mHostPanelView.getListView();
        sendImageButton = (ImageView) view.findViewById(R.id.chatting_bar_send_ib);
        reportBottomSubmitBtn = (Button) view.findViewById(R.id.report_bottom_button);
        bottomPanel = (IChattingView) view.findViewById(R.id.activity_chatting_bottom_panal);
        mPluginDashboard = (DDPluginDashboard) view.findViewById(R.id.chatting_bottom_ext_file_ext_ll);
        mPluginDashboard.setChattingUserInfo(chattingUserInfo);
        mPluginDashboard.getImPluginList(myKey);
        bottomPanel.initViewState(true);
        // Uses the same condition as popKeyboard: the guide is finished, this is not report mode,
        // and there is no search-target message.
        boolean needCacheIMPlugins = GuideManager.getInstance().
                isChattingGuided(getContext()) && !isReport && !chatMsgPresenter.hasAuthorMsg();
        bottomPanel.initListener(needCacheIMPlugins);
        bottomPanel.setChatInfo(chattingUserInfo);
        bottomPanel.setChattingHandler(chattingUiHandler);
        bottomPanel.setOnRecommendPhotoPopClick(new OnRecommendPhotoPopClick() {
            @Override
            public void onClick(Image image) {
                if (image != null) {
                    List<Image> imageList = new ArrayList<Image>();
                    imageList.add(image);
                    // The chosen recommended photo is sent as a one-item list. The boolean passed
                    // here sits where onActivityResult passes the "ShowOriginal" extra.
                    mChattingTask.startWorkById(ChattingTask.TASK_SEND_IMAGE, mIsWorkmate, true,
                            imageList);
                }
            }
        });
        // Report mode swaps the input panel for the submit button. It needs bottomPanel and
        // reportBottomSubmitBtn, which are found just above.
        initReport();
        initPopMenu();
        // 如果列表还在刷新状态，自动关闭;
        if (mHostPanelView.getIsRefreshing())
            mHostPanelView.onRefreshComplete();
        bottomPanel.setViewCallback(this);
        bottomPanel.setSendClickListener(new ChattingBottomPanel.SendClickListener(){
            @Override
            public void onSendClick(List<TbChatMessages.AtUser> atUsers) {
                send();
            }
        });
    }

    /** 聊天界面的其他逻辑 */
    private void initOther(Bundle savedInstanceState) {
        // Cleared first so a fresh start carries no old path. When the saved path names an
        // existing file, the image-select screen reopens with that one image.
        sanxing_capture_url = null;
        if (savedInstanceState != null) {
            sanxing_capture_url = savedInstanceState.getString("sanxing_capture_url", "");
            File cameraUrl = new File(sanxing_capture_url);
            if (cameraUrl.exists()) {
                ArrayList<Image> imageUrls = new ArrayList<Image>();
                Image image = new Image();
                image.path = sanxing_capture_url;
                imageUrls.add(image);
                DDUIHelper.showActivityImageSelect(mHostActivity, imageUrls);
            }
        }

    }

    private void initModel() {
        // A single ChatMenuDialogManager is shared by the presenter and the adapter, so both act
        // on the same menu state.
        ChatMenuDialogManager chatMenuDialog = new ChatMenuDialogManager(getActivity(),myKey);
        chatMsgPresenter = new ChatSingleMsgPresenter(getContext(),chattingUserInfo,chatMenuDialog, mIChattingFlavor);
        // The adapter field outlives the view, so on a later call the existing adapter is emptied
        // and reused instead of rebuilt.
        if (mChattingMsgAdapter == null) {
            mChattingMsgAdapter = new ChattingMessageAdapter3(mHostActivity, chattingUserInfo,
                    mIsWorkmate, chatMenuDialog);
        } else {
            mChattingMsgAdapter.removeAll();
        }
        initItemClickEvent(mChattingMsgAdapter);
        chatMsgPresenter.setMsgAdatper(mChattingMsgAdapter);
        chatMsgPresenter.setViewCallback(this, mIChattingFlavor);
        chatMsgPresenter.setIsWorkmate(mIsWorkmate);
        mChattingTask = chatMsgPresenter.getTask();
        // Contact info for the peer is requested as soon as the task exists, before any view is
        // built.
        mChattingTask.startWorkById(ChattingTask.TASK_GET_CONTACT_INFO, mAppPin, mCurrentChattingUID,
                mCurrentChattingApp);
    }

    /** 配置聊天界面条目的相关点击事件，以及各个sdk的特殊点击事件的拼装 */
    private void initItemClickEvent(AbsChattingMessageAdapter adapter) {
        if(null == adapter) {
            return;
        }

        // Click events form a chain that starts at an EmptyClickEvent head and is linked through
        // setNext in the order written. The flavor receives the head for its own events before the
        // handler is created from it.
        AbstractChatClickHandler chatHandler = new ChatClickHandler();
        AbstractChatClickEvent header = new EmptyClickEvent(this);
        //分别注入各项点击事件
        header.setNext(new AvatarClickEvent(this))
                .setNext(new ImageItemClickEvent(this))
                .setNext(new RedPacketClickEvent(this))
                .setNext(new DefaultLongClickEvent(this))
                .setNext(new ResendClickEvent(this))
                .setNext(new VideoItemClickEvent(this))
                .setNext(new GoodsCardClickEvent(this))
                .setNext(new OrderCardClickEvent(this))
                .setNext(new SendGoodsCardEvent(this, mGoodsClick));
        //注入各个sdk的特化点击事件
        if(null != mIChattingFlavor) {
            mIChattingFlavor.initItemClickEvent(header, this);
        }

        // The handler is built from the finished chain and installed on the adapter, so item
        // clicks pass through that chain.
        chatHandler.onCreate(header);
        adapter.setChatClickHandler(chatHandler);
    }

    /**
     * 在initData方法执行后，启动聊天。
     *
     * @param intent 用来启动Chatting的Intent
     */
    public void startChatting(Intent intent) {
        // Report tracking receives the intent, with the flag set when this is not a report
        // session.
        ReportHelper.getInstance().setChatIntent(intent, !isReport);
        mIsActivity = true;
        // Only creates the listener and looks up services here; the listener is registered in
        // onResume.
        initSensorEvent();
        sRtcTo = mTo;
        sRtcApp = mCurrentChattingApp;
        sRtcGid = mCurrentChattingGID;

        // 刷新好友状态
        stateViewHolder.setCustomerStatus(mAppPin, chattingUserInfo);
        // From here on, code outside this class can post to chattingUiHandler through AppConfig
        // until release withdraws it.
        AppConfig.getInst().setChatHandler(chattingUiHandler);
        sendPendingReadNotifyMsgs();
        String authorMsg = null;
        Bundle chattingParams =
                intent.getExtras().getBundle("start_chatting_param_bundle");
        if (chattingParams != null) {
            // A message id present here marks entry from search. The presenter then treats it as
            // the author message, which suppresses the draft and keyboard pop.
            authorMsg = chattingParams.getString("bundle_key_msg_id");
            String searchKeyword = chattingParams.getString("bundle_key_search_keyword");
            chattingUserInfo.setSearchKeyword(searchKeyword);
            LogUtils.d(TAG, "启动Chatting页面，从搜索进入，authorMsg = " + authorMsg
                    + ",keyword:" + searchKeyword);
        }
        chatMsgPresenter.initChattingList(isReport,authorMsg);
        String pendingMessage = intent.getExtras().getString("pendingMessage");
        if (pendingMessage != null) {
            chatMsgPresenter.sendTxtMessage(pendingMessage, true);
            // The extra is removed after one send, so running startChatting again on the same
            // intent does not repeat the message.
            intent.removeExtra("pendingMessage");
        }
        loadDraft();
        requestReadMaxMid();
        popKeyboard();
    }

    /** 完成引导后需要弹出软键盘供用户输入 */
    private void popKeyboard() {
        // The idle handler fires once, after the looper's queue drains (returning false
        // unregisters it), so focus is requested after pending layout work.
        Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
            @Override
            public boolean queueIdle() {
                if (GuideManager.getInstance().isChattingGuided(getContext()) && !isReport && !chatMsgPresenter.hasAuthorMsg()) {
                    bottomPanel.requestAt();
                }
                return false;
            }
        });
    }

    /**
     * 加载键盘草稿文字
     */
    private void loadDraft() {
        // Entering from search keeps the input empty instead of restoring a draft.
        if (chatMsgPresenter.hasAuthorMsg()) {// 如果是从搜索进入会话页面就不加载草稿
            return;
        }
        // Task code 2 with mAppPin is posted on the database manager under myKey. The result
        // arrives in onFinish.
        ChattingDataTask task = new ChattingDataTask(getContext(), myKey, 2, mAppPin);
        task.setOnTaskFinish(new ChattingDataTask.OnTaskFinish<String>() {
            @Override
            public void onFinish(String status) {
                // The instanceof test also rejects null, so a missing draft leaves the input
                // untouched.
                if (status instanceof String) {
                    bottomPanel.fillText(status);
                }
            }
        });
        ContentDatabaseManager.getInstance().post(myKey, task);
    }

    private void requestReadMaxMid() {
        // Skipped when the account has no Waiter or its mall id is empty. Otherwise a session-read
        // check for this peer is sent.
        if (WaiterManager.getInstance().getWaiter(myKey) == null) {
            return;
        }
        if (TextUtils.isEmpty(WaiterManager.getInstance().getWaiter(myKey).getMallId())) {
            return;
        }
        ChatRequest.checkSessionRead(
                myKey,
                mCurrentChattingUID,
                mCurrentChattingApp,
                WaiterManager.getInstance().getWaiter(myKey).getMallId()
        );
    }

    /**
     * 设置全局的聊天对象信息
     */
    private void setGlobalChaterInfo() {
        mIsBackground = false;
        sCurrentPin = mCurrentChattingUID;
        // hashCode identifies this fragment instance, so popChattingUser in clearGlobalChaterInfo
        // removes the same entry this call pushed.
        AppConfig.getInst().pushChattingUser(myKey, mCurrentChattingUID, false,hashCode());
    }

    /**
     * 清除全局的聊天对象信息
     */
    private void clearGlobalChaterInfo() {
        mIsBackground = true;
        AppConfig.getInst().popChattingUser(myKey, mCurrentChattingUID,hashCode());
    }

    /**
     * 清空当前聊天对象的信息
     */
    private void clearCurrentChaterInstance() {
        // Must run after every other release step, because clearGlobalChaterInfo, updateChatList
        // and notifyReplyTimingMsg all read these fields.
        mCurrentChattingApp = null;
        mCurrentChattingUID = null;
        sCurrentPin = null;
        mCurrentChattingGID = null;
        mAppPin = null;
    }

    /**
     * In report mode the list is anchored above the submit button, so the button does not cover
     * the messages.
     */
    private void initReport() {
        if (!isReport) return;
        bottomPanel.setVisibility(View.GONE);
        reportBottomSubmitBtn.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams params =
                (RelativeLayout.LayoutParams) mHostPanelView.getLayoutParams();
        params.addRule(RelativeLayout.ABOVE, reportBottomSubmitBtn.getId());
        mHostPanelView.setLayoutParams(params);
    }

    private void initNavigationBar(View view) {
        NavigationBar bar = getNavigationBar();
        // Custom display shows the chat title layout set below. The back item is always added; the
        // overflow item is added outside report mode.
        bar.setDisplayOptions(NavigationBar.DISPLAY_CUSTOM);
        bar.getLeftItemGroup().addItem(bar.newItem(R.id.back, null, R.drawable.ic_dd_back_indicator, Gravity.START));
        addOrderEntryIcon(bar);
        if (!isReport) {
            bar.getRightItemGroup().addItem(bar.newItem(R.id.overflow, null, R.drawable.ic_chatting_more, Gravity.END));
        }
        bar.setCustomView(R.layout.dd_layout_chatting_title);

        ChattingStateFactory.initRoot(view);
        stateViewHolder = ChattingStateFactory.creatStateViewHolder();
        // 注册广播接受者
        chatMsgPresenter.registReceiver();
        chatMsgPresenter.setStateViewHolder(stateViewHolder);
        tvNickName = (TextView) view.findViewById(R.id.layout_chatting_title_name);
        view.findViewById(R.id.layout_chatting_title).setOnClickListener(this);
        // The loading state shown here is hidden in onResume unless the core is still connecting.
        stateViewHolder.startLoading();

        if(null != mIChattingFlavor) {
            // The flavor customizes the bar last, after the default items and title are in place.
            mIChattingFlavor.initNavigationBar(bar, view);
        }
    }

    /**
     * 作用：在对话首页的右上角加一个订单入口，仅 mallType 为 33 的账号显示。
     * @param bar
     */
    private void addOrderEntryIcon(NavigationBar bar) {
        // Each check returns early. The icon appears only when the flavor allows it, this is not
        // report mode, the peer app is a customer app, and the account's mallType equals 33.
        if (!UiFlavorsManager.getInstance().isAddOrderEntryIcon()) {
            return ;
        }

        if (bar == null) {
            return ;
        }

        if (isReport) {
            return ;
        }

        if (!LogicHelper.isCustomer(mCurrentChattingApp)) {
            return ;
        }

        Waiter myWaiter = WaiterManager.getInstance().getWaiter(myKey);
        if (null == myWaiter
                || null == myWaiter.getAccountInfo()) {
            return ;
        }

        if (myWaiter.getAccountInfo().mallType != 33) {
            return ;
        }

        NavigationItem item = bar.newItem(R.id.chatting_order_entry, null,
                R.drawable.dd_icon_chatting_order_entry, Gravity.END);
        bar.getRightItemGroup().addItem(item);
    }

    private void initSensorEvent() {
        mSensorEventListener = new SensorEventListener() {
            @Override
            public void onSensorChanged(SensorEvent event) {
                // values[0] is the proximity distance. It is compared with the sensor's maximum
                // range to tell near from far.
                float currentRange = event.values[0];
                float maxRange = mSensor.getMaximumRange();
                // Unchanged readings and a missing AudioManager stop here. A new reading is
                // recorded even when audio routing is skipped afterwards.
                if (!validSensorState(currentRange, maxRange)) {
                    return;
                }
                mLastSensorRange = currentRange;
                mMaxRange = maxRange;
                LogUtils.i("onSensorChanged(), maxRang: " + mMaxRange + " mLastSensorRange:"
                        + mLastSensorRange);
                // Routing changes only during an RTC session: the proxy must exist and be
                // connected.
                if (mIRtcProxy == null || mIRtcProxy.isDisconnected()) {
                    return;
                }
                dealWithSensor(currentRange);

            }

            @Override
            public void onAccuracyChanged(Sensor sensor, int accuracy) {

            }
        };
        // Sensor相关方法，接近传感器相关操作
        mAudioManager = (AudioManager) mHostActivity.getSystemService(Context.AUDIO_SERVICE);
        // 获取传感器
        mSensorManager = (SensorManager) mHostActivity.getSystemService(Context.SENSOR_SERVICE);
        // 获取距离传感器
        mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
    }

    /**
     * 检测传感器变化
     *
     * @return 是否检测到变化
     */
    private boolean validSensorState(float currentRange, float maxRange) {
        // Returns false without an AudioManager. Otherwise it is true when either value changed;
        // for example, last 0.0 with max 5.0 and a new reading of 0.0 with max 5.0 gives false.
        if (mAudioManager == null) {
            return false;
        }
        return (mLastSensorRange != currentRange || mMaxRange != maxRange);
    }

    /**
     * 根据传感器的距离切换听筒模式或扬声器模式
     *
     * @param currentRange
     */
    private void dealWithSensor(float currentRange) {
        // 根据返回的值判断，是按听筒播放模式还是扬声器播放模式
        if (currentRange >= mMaxRange) {
            if (WaiterManager.getInstance().getWaiter(myKey) != null
                    && WaiterManager.getInstance().getWaiter(myKey).getMySetting() != null) {
                // listenMode 1 keeps in-call routing even when nothing is near. Any other value
                // switches to normal mode.
                if (1 == WaiterManager.getInstance().getWaiter(myKey).getMySetting().listenMode) {
                    mAudioManager.setMode(AudioManager.MODE_IN_CALL);
                } else {
                    mAudioManager.setMode(AudioManager.MODE_NORMAL);
                    // The speaker toast appears once per leaving in-call mode, and only while a
                    // voice message is playing.
                    if (mInCallMode) {
                        mInCallMode = false;
                        if (mChattingMsgAdapter != null &&
                                mChattingMsgAdapter.isVoicePlaying()) {
                            KbActivityToast kbActivityToast = new KbActivityToast(mHostActivity, KbWinowToast.Type.BUTTON);
                            kbActivityToast.setAnimations(KbWinowToast.Animations.FADE);
                            kbActivityToast.setDuration(2750);
                            kbActivityToast.setBackground(KbWinowToast.Background.GRAY);
                            kbActivityToast.setTextSize(18);
                            kbActivityToast.setSwipeToDismiss(true);
                            kbActivityToast.setText("已切换为扬声器模式");
                            kbActivityToast.setIcon(R.drawable.icon_speaker);
                            kbActivityToast.show();
                        }
                    }
                }
            }
        } else {
            mInCallMode = true;
            mAudioManager.setMode(AudioManager.MODE_IN_CALL);
        }
    }

    /**
     * 开启手机接近传感器
     */
    public void registerSensorEvent() {
        if (mSensorManager == null) {
            return;
        }
        try {
            // Uses the default proximity sensor at SENSOR_DELAY_NORMAL. Registration happens in
            // onResume and removal in onPause.
            mSensorManager.registerListener(mSensorEventListener, mSensor,
                    SensorManager.SENSOR_DELAY_NORMAL);
        } catch (Exception e) {
            // 忽略注册传感器时的异常;
        }
    }

    /**
     * 关闭手机接近传感器
     */
    public void unregisterSensorEvent() {
        if (mSensorManager == null) {
            return;
        }
        try {
            mSensorManager.unregisterListener(mSensorEventListener);
        } catch (Exception e) {
            // 忽略注销传感器时的异常;
        }
    }

    @Override
    public void onPause() {
        // 恢复手机的模式
        unregisterSensorEvent();
        // After the sensor is removed, the adapter updates item audio-play state so voice playback
        // items reflect the pause.
        if (mChattingMsgAdapter != null) {
            mChattingMsgAdapter.updateItemAudioPlayState();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        mIsBackground = false;
        sIsChatting = true;
        chatMsgPresenter.sendPendingMsgRead();
        registerSensorEvent();
        // 刷新好友状态
        stateViewHolder.setCustomerStatus(mAppPin, chattingUserInfo);
        LogUtils.log(TAG, "ChattingFragment onResume---------");

        // Logs the TCP state and each logged-in Waiter's state for diagnostics.
        Map waiters = WaiterManager.getInstance().getWaiters();
        if (null != waiters) {
            for (Waiter w : (Collection<Waiter>) waiters.values()) {
                LogUtils.log(
                        "TCP State:" + LogUtils.currentState() + "onResume 用户状态:"
                                + w.getState().currentStateStr(getContext()));
            }
        }
        LogUtils.i(TAG, "ChattingFragment onResume---------myKey="+myKey);
        FlavorsManager.getInstance().requestSwitch(myKey);
        // The loading title set by initNavigationBar is hidden unless the core is still
        // connecting.
        if (CoreState.currentState() != CoreState.CONNECTING) {
            stateViewHolder.hideLoaingTitle();
        }
        super.onResume();

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            // release and the sIsChatting reset share one try block, so an exception in release
            // leaves sIsChatting true and is only printed.
            release();
            sIsChatting = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * The order matters. Input text is read before bottomPanel.release, the last message is taken
     * before updateChatList, reply timing is sent next, and identity fields are cleared last. The
     * flavor is released even when the guarded body is skipped.
     */
    private void release() {
        if (mIsActivity) {
            stateViewHolder.cancelLoading();
            ChattingStateFactory.release();
            mIsActivity = false;
            mPendingReadNotifyList.clear();
            chatMsgPresenter.mHasBeforeMsg = false;
            // 取消注册广播接受者
            chatMsgPresenter.unregisterReceiver();
            mHostPanelView.mOnTouchToNextLoad =false;
            clearGlobalChaterInfo(); // 清除全局对聊天对象的记录;
            // Holds whatever is still in the input box; updateChatList saves it as the draft when
            // non-empty.
            String goodsCardId = bottomPanel.getEditContent().toString();
            if (AudioRecordController.inst() != null) {
                AudioRecordController.getInst().releaseResource();
            }
            if (AudioTrackController.inst() != null) {
                AudioTrackController.getInst().releaseAudioTrackController();
            }
            AppConfig.getInst().releaseChatHandler();
            bottomPanel.release();
            TbChatMessages chat = null;
            // The last adapter item is treated as the latest message of the session; with no
            // items, chat stays null.
            if (mChattingMsgAdapter != null && mChattingMsgAdapter.items() != null && !mChattingMsgAdapter.items().isEmpty()) {
                List<TbChatMessages> messages = mChattingMsgAdapter.items();
                chat = messages.get(messages.size() - 1);
                LogUtils.d(TAG, "get last chat message when destroy : " + chat);
            }
            updateChatList(goodsCardId, chat);

            // 通知回答计时的结束
            notifyReplyTimingMsg();
            // 必须放在最后，不然会空指针
            clearCurrentChaterInstance();
        }
        if(null != mIChattingFlavor) {
            mIChattingFlavor.release();
        }
    }

    /**
     * 通知回答计时的结束
     * 从最后一条消息往前查找：先遇到发给对方的消息时取该消息；
     * 否则取最后一条发给对方的消息之后最早一条参与计时的消息
     */
    private void notifyReplyTimingMsg() {
        // 如果是工作者则不用计时
        if(mIsWorkmate) {
            return;
        }
        if(null == mChattingMsgAdapter) {
            return;
        }
        List<TbChatMessages> list = mChattingMsgAdapter.items();
        if(CollectionUtils.isListEmpty(list)) {
            return;
        }

        TbChatMessages timingMsg = null;
        // Scans from the newest message. For example, with [c1, w1 (own reply), c2, c3 (leave
        // message), c4], c4 is taken, c3 is skipped, c2 replaces it, and w1 stops the scan, so c2
        // is reported. When the newest item is an own reply, that reply is reported.
        for(int i = list.size() - 1; i >= 0; i--) {
            TbChatMessages msg = list.get(i);
            // This test must come before the next one. Once a countable message is held, an own
            // reply ends the scan without replacing it.
            if(isWaiterSendMsg(msg) && (null != timingMsg)) {
                // 已找到参与计时的消息，遇到发给对方的消息，停止
                break;
            }
            if(isWaiterSendMsg(msg)) {
                timingMsg = msg;
                break;
            }
            if(!filterFillReplyTimingMsg(msg)) {
                // 参与计时的消息，继续往前找更早的一条
                timingMsg = msg;
            }
        }
        // When no own reply and no countable message is found, timingMsg stays null and nothing is
        // sent.
        sendNotifyReplyTiming(timingMsg);
    }

    /**
     * 判断一个消息是否不参与回复计时
     * @param msg
     * @return
     */
    private boolean filterFillReplyTimingMsg(TbChatMessages msg) {
        // Returns true for messages that do not count toward reply timing: null, the two consult
        // nativeIds, and leave messages.
        if(null == msg) {
            // 空消息不参与计时
            return true;
        }
        if(TextUtils.equals(msg.nativeId, "client_consult_order")){
            // 询单消息
            return true;
        }
        if(TextUtils.equals(msg.nativeId, "client_consult_goods")){
            // 询商品消息
            return true;
        }
        if(LogicHelper.isLeaveMsg(msg.protocolType) == 1) {
            // 留言消息
            return true;
        }
        return false;
    }

    /**
     * 判断是否是小编发送给用户的消息
     * @param messages
     * @return
     */
    private boolean isWaiterSendMsg(TbChatMessages messages) {
        // Counts as an own reply only when it is not an auto reply, its to2 matches the peer UID,
        // and its state is neither 2 nor 4.
        if(null == messages) {
            return false;
        }
        if(LogicHelper.isAutoReply(messages.mt)) {
            // 自动回复消息
            return false;
        }
        if(!LogicUtils.comparePins(messages.to2, mCurrentChattingUID)) {
            // 不是发给对方的消息
            return false;
        }
        return (messages.state != 2
                && messages.state != 4);
    }

    /**
     * 通知回复计时结束
     * @param messages
     */
    private void sendNotifyReplyTiming(TbChatMessages messages) {
        // Broadcasts a TimingPojo for the found message. The app pin is rebuilt from UID and app,
        // which are still set because identity fields are cleared after this.
        if(null != messages) {
            String appPin = CommonUtil.formatAppPin(mCurrentChattingUID, mCurrentChattingApp);
            TimingPojo timingPojo = new TimingPojo(messages);
            UIBCLocalLightweight.notifyChattingReplyTiming(getContext(), myKey, appPin, timingPojo);
        }
    }

    private void send() {
        // Wraps the whole send so the tracker measures the time taken by onSendClick.
        TimeTracker.start(TimeTracker.TrackEvent.TS_SEND_MSG);
        onSendClick();
        TimeTracker.end(TimeTracker.TrackEvent.TS_SEND_MSG);
    }

    private void onSendClick() {
        // An empty input sends nothing. Text without image spans goes out as one text message;
        // otherwise the mixed path splits it.
        Editable editable = bottomPanel.getEditContent();
        if (TextUtils.isEmpty(editable)) {
            return;
        }
        ImageSpanEx[] spans = editable.getSpans(0, editable.length(), ImageSpanEx.class);
        if (!hasImgSpan(spans)) {// 用户没有选中的图片的时候，只发送文本信息
            clickSendTxtMessage(editable.toString());
            return;
        }
        sendWordMessage(editable, spans);
    }

    /**
     * 图文混排消息发送
     *
     * @param editable
     * @param spans
     */
    private void sendWordMessage(Editable editable, ImageSpanEx[] spans) {
        // For input "ab[img1]cd[img2]e" this sends "ab", img1, "cd", img2, then "e". After each
        // image, the editable is cut to what follows it, so the next span's start is measured in
        // the shorter text.
        int start = 0;
        for (int j = 0; j < spans.length; ++j) {
            ImageSpanEx imageSpan = spans[j];
            start = editable.getSpanStart(imageSpan);
            // A span not found in the current, shortened editable reports a negative start and is
            // skipped.
            if (start < 0) {
                LogUtils.e(TAG, "异常保护，第" + j + "次, ERROR: start :" + start + ",text:"
                        + editable);
                continue;
            }
            // 截取spannable中图片前面的文字,注意截取一次后面的文本会变短
            CharSequence subEt = editable.subSequence(0, start);
            if (!TextUtils.isEmpty(subEt)) {
                LogUtils.d(TAG, "发送图文混排消息，第" + j + "条,发送文本消息：" + subEt);
                clickSendTxtMessage(subEt.toString());
            }
            // 发送完文字后就发图
            if (!TextUtils.isEmpty(imageSpan.getLocalPath())) {
                LogUtils.d(TAG, "发送图文混排消息，第" + j + "条,发送图片：" + imageSpan.getLocalPath());
                clickSendImgMessage(imageSpan.getLocalPath());
            }
            // 去掉editable中已经发送过的文字和图,注意截取一次后，重新赋值给了editable,editable会变短
            editable =
                    (Editable) editable
                            .subSequence(editable.getSpanEnd(imageSpan), editable.length());
        }
        if (!TextUtils.isEmpty(editable)) {
            LogUtils.d(TAG, "发送图文混排消息，最后一条,发送文本消息：" + editable);
            clickSendTxtMessage(editable.toString());
        }
    }

    private boolean hasImgSpan(ImageSpanEx[] spans) {
        // Null or zero-length span arrays mean plain text.
        if (spans == null || spans.length <= 0) {
            return false;
        }
        return true;
    }

    /**
     * 发送图片消息
     *
     * @param url
     */
    private void clickSendImgMessage(String url) {
        // Empty paths and a missing presenter are ignored. The presenter receives the workmate
        // flag and true.
        if (chatMsgPresenter == null || TextUtils.isEmpty(url)) {
            return;
        }
        chatMsgPresenter.sendImgMessage(url, mIsWorkmate,true);
    }

    /**
     * 发送文本消息
     *
     * @param txt
     */
    private void clickSendTxtMessage(String txt) {
        if (TextUtils.isEmpty(txt)) {
            return;
        }


        // Workmate sends clear the input and scroll here. Other sends pass bNeed true to the
        // presenter, and this method does not clear the input.
        if (mIsWorkmate) {
            chatMsgPresenter.sendWorkmateTxtMessage(txt);
            bottomPanel.fillText(null);
            scrollToBottomByMessager();
        } else {
            chatMsgPresenter.sendTxtMessage(txt,true);
        }
    }


    private void updateChatList(String content, TbChatMessages chat) {
        if (chat != null) {
            // The last message's timestamp is refreshed from LogicUtils before it is saved or
            // broadcast.
            chat.timestamp = String.valueOf(LogicUtils.chatMsgTimestamp(chat));
        }
        // 聊天结束时，如果含有文字，先把文字存入草稿箱，否则存入离聊天结束最近的一条聊天记录
        if (!TextUtils.isEmpty(content)) {
            Object[] args = {mAppPin, content};
            ContentDatabaseManager.getInstance().post(
                    myKey, new ChattingDataTask(getContext(), myKey, 0, args)
            );
        } else {
            Object[] args1 = {mAppPin, mCurrentChattingUID, chat};
            ContentDatabaseManager.getInstance().post(
                    myKey, new ChattingDataTask(getContext(), myKey, 1, args1)
            );
        }

        // 通知聊天结束
        UIBCLocalLightweight.notifyChattingFinished(getContext(), myKey, chat);
    }


    /**
     * 隐藏自己，如果自己正在显示的话;
     *
     * @return
     */
    public boolean togglePannelToClose() {
        // Returns true if either the bottom panel's extra view or the soft keyboard was open. The
        // back button uses this to decide whether to finish.
        boolean hasOpen = bottomPanel.hideOtherView();
        View focusView = mHostActivity.getCurrentFocus();
        boolean hasHide = CommonUtil.hideImm(getContext(), focusView);
        return hasOpen || hasHide;
    }


    public boolean hidePannelOnDown(MotionEvent event) {
        // On every touch down, loading is allowed. The panel closes when the touch's y value is
        // above the panel's top y in the window.
        if (MotionEvent.ACTION_DOWN == event.getAction()) {
            mCanLoadChatRecords = true;
            if (bottomPanel != null) {
                float y = event.getY();
                int[] viewLoc = new int[2];
                bottomPanel.getLocationInWindow(viewLoc);
                if (y < viewLoc[1]) { // 如果当前触摸点位于面板之上.
                    togglePannelToClose();
                }
            }
        }
        // Returning false lets the list keep handling the touch.
        return false;
    }


    /**
     * 滚动到底部
     */
    @Override
    public void scrollToBottom() {
        if (null == mChattingMsgAdapter) return;
        // Posting to the list makes the scroll run after pending layout, so newly added items are
        // counted in getItemCount.
        mChatMsgListView.post(new Runnable() {
            @Override
            public void run() {
                if (mChatMsgListView != null && mChattingMsgAdapter != null) {
                    mChatMsgListView.scrollToPosition(mChattingMsgAdapter.getItemCount() - 1);
                }
            }
        });
    }

    /**
     * 滚动到特定位置
     */
    @Override
    public void scrollToPosition(final int position) {
        if (null == mChattingMsgAdapter) return;
        // Posted like scrollToBottom; the adapter and list are checked again when the runnable
        // runs.
        mChatMsgListView.post(new Runnable() {
            @Override
            public void run() {
                if (mChatMsgListView != null && mChattingMsgAdapter != null) {
                    mChatMsgListView.scrollToPosition(position);
                }
            }
        });
    }

    /**
     * 滚动到最下面
     */
    @Override
    public void scrollToBottomByMessager() {
        // Queues the request through chattingUiHandler, whose SCROLL_FLAG_SCROLL_TO_BOTTOM branch
        // calls scrollToBottom.
        chattingUiHandler.sendEmptyMessage(ViewCallback.SCROLL_FLAG_SCROLL_TO_BOTTOM);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Plugins are refreshed each time the screen becomes visible, and AppConfig is told a chat
        // screen is showing.
        chatMsgPresenter.refreshPlugin();
        // 标记已经开启聊天界面
        AppConfig.getInst().toggleFragmentChattingStatus(true);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Marks background, clears AppConfig pending info, cancels running tasks, and hides any
        // "typing" title still shown.
        mIsBackground = true;
        AppConfig.getInst().toggleFragmentChattingStatus(false);
        AppConfig.getInst().clearPendingInfo();
        cancelTasker();
        if (stateViewHolder.isShowWritting()) {
            stateViewHolder.hideWrittingTitle();
        }
    }

    @Override
    public void onSizeChanged(ViewGroup viewGroup, int w, int h, int oldw, int oldh) {
        // Any size change of the root view, such as the keyboard opening, scrolls to the latest
        // message.
        scrollToBottomByMessager();
    }

    /**
     * On each scroll, walks every adapter item and flags whether it lies outside the visible
     * range.
     */
    class RecyclerScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
            if (manager instanceof LinearLayoutManager) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) manager;

                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                if (mChattingMsgAdapter != null && !mChattingMsgAdapter.isEmpty()) {
                    for (int i = 0; i < mChattingMsgAdapter.getItemCount(); i++) {
                        TbChatMessages msg = (TbChatMessages) mChattingMsgAdapter.getItem(i);
                        if (i >= firstVisibleItem && i <= lastVisibleItem) {
                            // Visible items have isOutListView cleared and any attached progress
                            // bar reset to 0; every other item is flagged as outside.
                            msg.isOutListView = false;
                            if (msg.progressBar != null) {
                                msg.progressBar.setProgress(0);
                            }
                        } else {
                            msg.isOutListView = true;
                        }
                    }
                }
            }
        }
    }

    @Override
    public Activity obtainActivity() {
        // Methods from here to getChatMenuDialog serve click events and the presenter through
        // IChatItemContext and ViewCallback.
        return getActivity();
    }

    @Override
    public String getMyKey() {
        return myKey;
    }

    @Override
    public boolean isWorkmate() {
        return mIsWorkmate;
    }

    @Override
    public void notifyDataSetChanged() {
        // Adapter-backed calls do nothing while the adapter is null.
        if(null != mChattingMsgAdapter) {
            mChattingMsgAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void remove(TbChatMessages msg) {
        if(null != mChattingMsgAdapter) {
            mChattingMsgAdapter.remove(msg);
        }
    }

    @Override
    public void addChatMsg(TbChatMessages data) {
        if(null != mChattingMsgAdapter) {
            mChattingMsgAdapter.addChatMsg(data);
        }
    }

    @Override
    public ChattingTask getChattingTask() {
        return mChattingTask;
    }

    @Override
    public ChatMenuDialogManager getChatMenuDialog() {
        // Returns the adapter's menu manager, the same instance initModel gave the presenter, or
        // null without an adapter.
        ChatMenuDialogManager manager = null;
        if(null != mChattingMsgAdapter) {
            manager = mChattingMsgAdapter.getChatMenuDialogManager();
        }
        return manager;
    }

    /**
     * 发送待发送的已读通知
     */
    private void sendPendingReadNotifyMsgs() {
        // 恢复聊天中断时未发送的read;
        for (BaseMessage pendingReadNotify : mPendingReadNotifyList) { // 挨个发送;
            ServiceManager.getInstance().sendPacket(pendingReadNotify);
        }
    }

    /**
     * 获取收信人的信息
     */
    private void getCurrentUserInfo() {
        // Sends a get_card request with a single body for the peer's app and UID. It runs from
        // initData, before any view exists.
        ArrayList<get_card.Body> bodys = new ArrayList<get_card.Body>();
        get_card.Body body = new get_card.Body();
        body.app = mCurrentChattingApp;
        body.pin = mCurrentChattingUID;
        bodys.add(body);
        ServiceManager.getInstance().sendGetCard(myKey, bodys);
        LogUtils.e(TAG, "-------------getCard---ChattingFragment---getCustumerInfo");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the camera path so initOther can offer the photo again after recreation.
        outState.putString("sanxing_capture_url", sanxing_capture_url);
    }

    /**
     * 处理选图、拍照、插件设置等页面的返回结果
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // 选择照片;
            case DDUIHelper.ACTIVITY_RESULT_REQUEST_CODE_IMAGE_SELECT:
                // Any result other than RESULT_OK is ignored, and only the first returned path is
                // sent.
                if (Activity.RESULT_OK != resultCode) {
                    // This early return also skips super.onActivityResult for a cancelled image
                    // selection.
                    return;
                }
                ArrayList<Image> imageUrls =
                        (ArrayList<Image>) data.getSerializableExtra("ImagePathes");
                ArrayList<Image> imagePathArrList = new ArrayList<Image>();
                imagePathArrList.add(imageUrls.get(0));
                mChattingTask.startWorkById(ChattingTask.TASK_SEND_IMAGE, mIsWorkmate,
                        data.getBooleanExtra("ShowOriginal", false), imagePathArrList);
                break;
            case UIHelper.ACTIVITY_RESULT_REQUEST_CODE_CAMERA:
                if (AppConfig.getInst().isVideoTake) {
                    // 视频拍摄完成，拉取数据过来
                    AppConfig.getInst().isVideoTake = false;
                    if (data != null) {
                        String videoPath = data.getStringExtra("videoPath");
                        mChattingTask.startWorkById(ChattingTask.TASK_SEND_VIDEO, mIsWorkmate, videoPath);
                    }
                } else {
                    // A photo result is used only when AppConfig's mSendPhoto is set or the camera
                    // was opened from this fragment.
                    if (!AppConfig.getInst().mSendPhoto && !mCameraClick) {
                        break;
                    }
                    // 这里是做了一个判断，照片存在即可;
                    if (!new File(mPhotoPath).exists()) {
                        break;
                    }
                    ArrayList<Image> cameraFileUrls = new ArrayList<Image>();
                    Image image = new Image();
                    image.path = mPhotoPath;
                    image.setChecked(true);
                    cameraFileUrls.add(image);
                    // The photo is not sent directly; it opens the image-select screen
                    // pre-checked, and that screen's result comes back through the image-select
                    // case.
                    DDUIHelper.showActivityImageSelect(mHostActivity, cameraFileUrls);
                }
                break;
            case DDUIHelper.ACTIVITY_RESULT_REQUEST_CODE_PLUGIN_SETTING:// 插件列表变化
                if (Activity.RESULT_OK == resultCode && mPluginDashboard != null) {
                    mPluginDashboard.refreshPlugins(false);
                }
                break;
            case UIHelper.ACTIVITY_RESULT_REQUEST_CODE_CHAT_GALLERY:// 选择图片或视频返回
                if(null == data) {
                    break;
                }

                // With the video switch on, each video is sent by its own task, while all pictures
                // are collected and sent together as originals.
                if(SwitchCenter.getInstance().getVideoSwitch(getContext())) {
                    List selectedMedias = data.getParcelableArrayListExtra("selcteMedias");
                    if(null == selectedMedias || selectedMedias.isEmpty()) {
                        break;
                    }
                    ArrayList<Image> imageLists = new ArrayList<>();
                    for(int i = 0; i < selectedMedias.size(); i++) {
                        LocalMedia selectedMedia = (LocalMedia) selectedMedias.get(i);
                        if (!selectedMedia.isPicture()) {//视频
                            mChattingTask.startWorkById(ChattingTask.TASK_SEND_VIDEO,
                                    mIsWorkmate, selectedMedia.getPath());
                        }else {//图片
                            Image image = new Image();
                            image.path = selectedMedia.getPath();
                            image.thumbnailPath = selectedMedia.getPath();
                            imageLists.add(image);
                        }
                    }
                    if(!imageLists.isEmpty()) {
                        mChattingTask.startWorkById(ChattingTask.TASK_SEND_IMAGE, mIsWorkmate, true,
                                imageLists);
                    }
                } else {
                    // 选择图片
                    ArrayList<String> imageUrlArrayList = (ArrayList<String>) data
                            .getSerializableExtra("ImagePathes");
                    boolean isOriginalPic = data.getBooleanExtra("ShowOriginal", false);
                    mChattingTask.startWorkById(ChattingTask.TASK_SEND_IMAGE, mIsWorkmate, isOriginalPic,
                            imageUrlArrayList);
                }
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 导航栏按钮点击
     */
    @Override
    public void onNavigationItemClick(NavigationItem item) {
        // The menu is rebuilt before showing so contact and report items match current state.
        if (item.getId() == R.id.overflow) {
            initPopMenu();
            mRightMenu.showPopupWindow(item.getView());
        } else if (item.getId() == R.id.back) {
            if(isReport) {
                ReportHelper.getInstance().clearTemp();
                getActivity().onBackPressed();
                return;
            }

            // The first back press closes an open panel or keyboard; only when nothing was open
            // does the activity finish.
            if (!togglePannelToClose()) { // 如果自己本来就是关闭状态;
                mHostActivity.finish();
            }
        } else if (item.getId() == R.id.chatting_order_entry) {
            final IJMChatPluginProvider pluginProvider = DDUniversalUI.getInstance().getChatPluginProvider();
            // With mutual link open, an API list containing "ddOrderList" launches that plugin. A
            // failure or a missing id falls back to the built-in order list.
            if (pluginProvider != null
                    && pluginProvider.isMutualLinkOpen(mHostActivity, myKey)) {
                pluginProvider.fetchApiList(mHostActivity, myKey,
                        new IFetchApiListResultListener() {
                            @Override
                            public void onFetchApiList(boolean isSuc,
                                                       List<JmMutualLinkApiModel> apiList, String vender) {
                                if (isSuc && isContainApi(apiList, "ddOrderList")) {
                                    startOrderListApi(apiList, pluginProvider);
                                } else {
                                    startActivity(
                                            ActivityOrderList.getIntent(getActivity(), mCurrentChattingUID,
                                                    mCurrentChattingApp, myKey));
                                }
                            }
                        });
            } else {
                startActivity(ActivityOrderList.getIntent(getActivity(), mCurrentChattingUID,
                        mCurrentChattingApp, myKey));
            }
            // The order-entry click is logged whichever screen is opened.
            MtaService.sendChattingShopOrderEntry(LogicHelper
                    .getWaiterPinFromKey(myKey));
        }
    }

    private void startOrderListApi(List<JmMutualLinkApiModel> apiList,
                                   IJMChatPluginProvider dDAdSplushProvider) {
        // Every model whose id is "ddOrderList" is launched, so duplicate entries launch more than
        // once.
        for (JmMutualLinkApiModel model : apiList) {
            if (TextUtils.equals(model.getId(), "ddOrderList")) {
                dDAdSplushProvider.startImPlugin(mHostActivity, model.getApi(),
                        model.getParam(), myKey, mCurrentChattingUID);
            }
        }
    }

    private boolean isContainApi(List<JmMutualLinkApiModel> apiList, String apiId) {
        // Returns true when any entry's id equals apiId; a null or empty list gives false.
        if (apiList == null || apiList.size() == 0)
            return false;
        boolean result = false;
        for (JmMutualLinkApiModel temp : apiList) {
            if (TextUtils.equals(temp.getId(), apiId))
                result = true;
        }
        return result;
    }

    private void initPopMenu() {
        View root = null;
        // Reuses the inflated content and click bindings. Only visibility and texts below are
        // refreshed on each call.
        if (mRightMenu != null) {
            root = mRightMenu.getContentView();
        } else {
            root = LayoutInflater.from(mHostActivity).inflate(
                    R.layout.dd_layout_chatting_right_overflow_item, null, false);
            root.findViewById(R.id.toReport).setOnClickListener(this);
            root.findViewById(R.id.copyusername).setOnClickListener(this);
            root.findViewById(R.id.addFriends).setOnClickListener(this);
            root.findViewById(R.id.remove_contact).setOnClickListener(this);
            mRightMenu =
                    new OverflowPopWindow(mHostActivity, root,
                            R.style.Scorpio_Animation_Top);
        }
        //加好友相关
        TextView tvAddFriends = (TextView) root.findViewById(R.id.addFriends);
        View addFriendsDivider = root.findViewById(R.id.add_friends_divider);
        // The report switch controls both the report item and the copy-username divider.
        boolean reportSwitch = ReportHelper.getInstance().reportSwitch();
        //举报按钮
        View toReport = root.findViewById(R.id.toReport);
        toReport.setVisibility(reportSwitch?View.VISIBLE:View.GONE);
        root.findViewById(R.id.copyusername_divider).setVisibility(reportSwitch?View.VISIBLE:View.GONE);
        //删除联系人
        TextView tvRemoveContact = (TextView) root.findViewById(R.id.remove_contact);
        View relativeDivider = root.findViewById(R.id.remove_contact_divider);
        isContact =
                UserService.isRoster(getContext(),myKey, mCurrentChattingUID,
                        mCurrentChattingApp);
        // Contacts see "set friends" plus remove-contact; others see "add friends" with remove
        // hidden.
        if (isContact) {//是联系人,显示设置好友和删除联系人按钮
            tvAddFriends.setText(R.string.option_set_friends);
            tvRemoveContact.setVisibility(View.VISIBLE);
            relativeDivider.setVisibility(View.VISIBLE);
        } else {
            tvAddFriends.setText(R.string.option_add_friends);
            tvRemoveContact.setVisibility(View.GONE);
            relativeDivider.setVisibility(View.GONE);
        }

        // The JSL flavor hides friend, remove-contact and report items and their dividers,
        // whatever was decided above.
        if(UiFlavorsManager.getInstance().isJSLFlavor()) {
            //隐藏好友、删除联系人和举报相关菜单
            ViewUtils.setViewsVisibility(View.GONE, tvAddFriends, tvRemoveContact,
                    relativeDivider, toReport, addFriendsDivider,
                    root.findViewById(R.id.copyusername_divider));
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Click router for the title, overflow items, send button and report submit button, all
        // registered with this fragment as listener.
        if (id == R.id.layout_chatting_title) {
            // 打开联系人信息
            StaticUtil.onEvent(getActivity(), "Dongdong_ChatScreen_ChatFriendPin", mCurrentChattingUID);
            DDUIHelper.openContactsInfoActivity(mHostActivity, myKey, mCurrentChattingUID, mCurrentChattingApp);
        } else if (id == R.id.addFriends) {
            //加好友
            mRightMenu.dismiss();
            chatMsgPresenter.addContact(tvNickName.getText().toString());

        } else if (id == R.id.remove_contact) {
            //删除联系人
            mRightMenu.dismiss();
            chatMsgPresenter.removeContact();

        } else if (id == R.id.toReport) { // 举报
            StaticUtil.onEvent(getActivity(), "Dongdong_ChatScreen_Report");
            mRightMenu.dismiss();
            ReportHelper.getInstance().startReportInfoActivity(getContext(), myKey);

        } else if (id == R.id.copyusername) {
            //复制
            StaticUtil.onEvent(getActivity(), "Dongdong_ChatScreen_CopyPin");
            mRightMenu.dismiss();
            chatMsgPresenter.coypUserName();

        } else if (id == R.id.chatting_bar_send_ib) {
            //发送信息
            send();

        } else if (id == R.id.report_bottom_button) { // 举报
            // Report mode commits the selected messages and closes the screen.
            ReportHelper.getInstance().addTempToMsgIds();
            getActivity().finish();
        }
    }

    @Override
    public void resetPullToRefreshState(boolean isEnable) {
        mHostPanelView.setCanPullToRefresh(true);
    }

    @Override
    public PullToTopLoadListView getListViewContainer() {
        return mHostPanelView;
    }

    @Override
    public void stopScroll() {
        // Stops any ongoing fling or smooth scroll of the message list.
        mChatMsgListView.stopScroll();
    }

    @Override
    public boolean isBackground() {
        return mIsBackground;
    }

    @Override
    public Fragment obtainFragment() {
        return this;
    }

    @Override
    public void showLoading(final String info, long l, final String code) {
        // Ignored when detached. When l > 0, a force-dismiss message carrying code is scheduled;
        // for example, l = 3000 closes the dialog after three seconds and toasts code if it is
        // non-empty.
        if (getActivity() == null || isAdded() == false) {
            return;
        }
        DialogFactory dialogFactory = DialogFactory.getInstance();
        if (mProgressDialog == null) {
            mProgressDialog = dialogFactory.createProgressDialog(getActivity(), info);
        }
        dialogFactory.showDialog(mProgressDialog);
        if (l > 0) {
            Message msg = Message.obtain();
            msg.what = ViewCallback.MSG_FORCE_DISMISS_LOADING;
            msg.obj = code;
            chattingUiHandler.sendMessageDelayed(msg, l);
        }
    }

    @Override
    public void dismissLoading() {
        // Cancels the scheduled force-dismiss, so a later showLoading starts a fresh timeout.
        chattingUiHandler.removeMessages(ViewCallback.MSG_FORCE_DISMISS_LOADING);
        if (mProgressDialog != null) {
            DialogFactory dialogFactory = DialogFactory.getInstance();
            dialogFactory.dismissDialog(mProgressDialog);
        }
    }


    @Override
    public void processUiMsg(Message msg, int delayMillis) {
        // Lets the presenter schedule handler work; the message must carry a what code from
        // ViewCallback.
        chattingUiHandler.sendMessageDelayed(msg, delayMillis);
    }

    @Override
    public void processUiMsg(int msgId) {
        chattingUiHandler.sendEmptyMessage(msgId);
    }

    @Override
    public void removeUiMsg(int what) {
        if (chattingUiHandler != null) {
            chattingUiHandler.removeMessages(what);
        }
    }

    @Override
    public void showRedPacketDialog(RedPacketDialog.RedPacketPojo pojo) {
        // Not shown when detached or given no data. The dialog cannot be cancelled by back or
        // outside touch.
        if(!isAdded()) {
            return;
        }

        if(null == pojo) {
            return;
        }
        DialogFactory dialogFactory = DialogFactory.getInstance();
        RedPacketDialog dialog = dialogFactory.createRedPacketDialog(pojo, myKey);
        if(null != dialog) {
            dialog.setCancelable(false);
            dialogFactory.showDialog(dialog, getFragmentManager());
        }
    }

    @Override
    public void cameraPluginClick() {
        //Camera click intent!
        IJMContextProvider jdContext = DDUniversalUI.getInstance().getContextProvider();
        if (null != jdContext) {
            jdContext.startCameraActivity(getContext(), new IDDUriCallBack() {
                @Override
                public void echoUri(Uri photoUri, String path) {
                    mPhotoPath = path;
                    sanxing_capture_url = mPhotoPath;
                    mCameraClick = true;
                }
            }, UIHelper.ACTIVITY_RESULT_REQUEST_CODE_CAMERA);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public static boolean isChattingRTC() {
        // True when a chat screen is in the resumed-chat state and the current peer equals the RTC
        // target; for example, both "u1" gives true.
        return sIsChatting && TextUtils.equals(sCurrentPin, sRtcTo);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, ViewGroup rootContainer,
                             Bundle savedInstanceState) {
        if (null == mRootView) {
            mRootView = inflater.inflate(R.layout.dd_activity_chatting, container, false);
        }
        LogUtils.d("ChattingFragment", "ChattingFragment onCreateView.");
        return mRootView;
    }

    @Override
    public void showDraft(final TbChatMessages msg) {
        String draft = msg.content;
        if (!TextUtils.isEmpty(draft)) {
            // The draft passes through addSmileySpans and then toString, so fillText receives
            // plain text.
            CharSequence eiditableText = SmilyParser.getInstance().addSmileySpans(draft);
            bottomPanel.fillText(eiditableText.toString());
        }
    }
}
