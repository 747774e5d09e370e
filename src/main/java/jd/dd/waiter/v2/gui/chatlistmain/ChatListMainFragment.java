/*
 * Shows the chat list screen for one waiter account. It resolves a waiter key from its arguments,
 * builds the title bar, search bar, tips bar, pull-to-refresh header and a child chat list
 * fragment, and forwards clicks to an outside click callback. Status changes and refresh requests
 * go to the presenter, which answers through changeTitleState, refreshSuccess and refreshFailed.
 * When a diagnose provider exists, its results fill the tips bar, and a content update listener
 * shows or hides a dot in the title and in the child list. A delayed handler message calls
 * refreshFailed ten seconds after each refresh request.
 */
package jd.dd.waiter.v2.gui.chatlistmain;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import dd.ddui.R;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import lorvivia.smart.refresh.layout.headers.LorviViaHeader;

import java.util.List;

import jd.dd.mta.MtaService;
import jd.dd.waiter.AppConfig;
import jd.dd.waiter.CommonUtil;
import jd.dd.waiter.DDUniversalUI;
import jd.dd.waiter.State;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.account.model.Waiter;
import jd.dd.waiter.dependency.IJMDiagnoseProvider;
import jd.dd.waiter.ui.main.DDUIHelper;
import jd.dd.waiter.ui.main.LogicHelper;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.v2.base.AbstractFragment;
import jd.dd.waiter.v2.flavors.IChatListMainFlavor;
import jd.dd.waiter.v2.flavors.UiFlavorsManager;
import jd.dd.waiter.v2.gui.chatlist.ChatListFragment;
import jd.dd.waiter.v2.gui.fragments.ChatBroadHelper;
import jd.dd.waiter.v2.gui.fragments.DDUIContract;
import jd.dd.waiter.v2.gui.widgets.ChatListTipsLayout;
import jd.dd.waiter.v2.gui.widgets.ChatListTitleLayout;
import jd.dd.waiter.v2.guide.GuideManager;
import jd.dd.waiter.v2.utils.DisplayCutoutUtil;
import jd.dd.waiter.v2.utils.contents.AbstractOnContentUpdateListener;

public class ChatListMainFragment extends AbstractFragment<ChatListMainPresenter> implements IJMDiagnoseProvider.OnCheckResultListener, ChatListMainContract.View {

    /**
     * Created in initFragment. Callers check it for null because dot updates from the content
     * listener can arrive before initView has run.
     */
    private ChatListFragment mChatListFragment;
    private ChatListTipsLayout mTipsLayout;
    private DDUIContract.ViewClickListener mDDUICallback;
    private DDUIContract.ViewProvider mDDViewProvider;
    private ChatListTitleLayout mChatListTitleLayout;
    /**
     * Waiter key taken from the key_myKey argument, or built from pin and appId. It is passed on
     * to the presenter, the broadcast helper, the child fragment and the search screen.
     */
    private String myKey;
    /**
     * A value of 1 selects the child state theme and hides the tips bar when the state is 1. Any
     * other value, including the default 0, uses the normal theme.
     */
    private int mPageMode;
    /**
     * Assigned only in initArguments, so the refresh and login-tip handlers read that snapshot.
     * The tips close handler fetches the waiter again instead.
     */
    private Waiter mWaiter;
    /**
     * Stays null when no diagnose provider is configured, and every use checks for that.
     */
    private IJMDiagnoseProvider provider;
    private SmartRefreshLayout mRefreshLayout;
    private ChatBroadHelper mChatBroadHelper;
    private DDUIContract.BusinessListener mDDActivityListener;
    private IChatListMainFlavor mIChatListMainFlavor;
    private LorviViaHeader mRefreshHeader;
    // 下拉刷新的高度
    private static final float REFRESH_HEADER_HEIGHT = 36f;
    /**
     * Value of Message.what for the refresh timeout, and the only value handleMessage reacts to.
     */
    private static final int TIME_OUT = 1;
    /**
     * 10 * 1000 gives 10000 milliseconds between a refresh request and the forced failure.
     */
    private static final Long REFRESH_TIME_OUT = 10 * 1000L;
    /**
     * Created with no looper argument, so it runs on the looper of the thread that constructs the
     * fragment.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            if (msg.what == TIME_OUT) {
                refreshFailed();
            }
        }
    };

    public ChatListMainFragment() {
        // Used as the log tag and as the source name passed to the click callback in
        // onDelegateClick.
        TAG = ChatListMainFragment.class.getSimpleName();
    }

    /**
     * 通过pin和appId创建会话列表主页
     */
    public static ChatListMainFragment newInstance(String pin, String appId, int pageMode) {
        // These bundle keys are read back in initArguments, where pin and appId are joined into
        // the waiter key.
        Bundle args = new Bundle();
        args.putString("pin", pin);
        args.putString("appId", appId);
        args.putInt("pageMode", pageMode);
        ChatListMainFragment fragment = new ChatListMainFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * A key given here wins over pin and appId, because initArguments only formats a key when
     * key_myKey is empty.
     */
    public static ChatListMainFragment newInstance(String myKey, int pageMode) {
        Bundle args = new Bundle();
        args.putString("key_myKey", myKey);
        args.putInt("pageMode", pageMode);
        ChatListMainFragment fragment = new ChatListMainFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The provider is read only in initTitle and initFragment, so it must be set before the view
     * is built to have any effect.
     */
    public void setDDViewProvider(DDUIContract.ViewProvider DDUIProvider) {
        mDDViewProvider = DDUIProvider;
    }

    public void setDDViewListener(DDUIContract.ViewClickListener DDUICallback) {
        mDDUICallback = DDUICallback;
    }

    /**
     * Read only in onCreate, where it is handed to the broadcast helper, so it must be set before
     * onCreate.
     */
    public void setDDActivityListener(DDUIContract.BusinessListener DDActivityListener) {
        mDDActivityListener = DDActivityListener;
    }

    public void showGuideIfNeeded() {

        try {
            // The guide needs an attached activity. Any exception is logged and not rethrown, so a
            // failing guide cannot break initView.
            if (!isDetached() && isAdded() && getActivity() != null) {
                GuideManager.getInstance().showChatListGuide(getActivity());
            }
        } catch (Exception e) {
            LogUtils.e(TAG, e.toString());
        }
    }

    @Override
    protected void initArguments(Bundle bundle) {
        myKey = bundle.getString("key_myKey");
        if (TextUtils.isEmpty(myKey)) {
            // Runs when key_myKey is missing or empty, as happens with the pin/appId factory.
            myKey = LogicHelper.formatWaiterKey(bundle.getString("pin"), bundle.getString("appId"));
        }
        mPageMode = bundle.getInt("pageMode", 0);
        // Returns the waiter registered under the resolved key, which may be null when none is
        // registered.
        mWaiter = WaiterManager.getInstance().getWaiter(myKey);
        register();
        // The flavor may be null. When present it is attached here and released in onDestroy.
        mIChatListMainFlavor = UiFlavorsManager.getInstance().createChatListMainFlavor();
        if (mIChatListMainFlavor != null) {
            mIChatListMainFlavor.attach(this);
        }
    }

    /**
     * 注册内容更新监听
     */
    private void register() {

        AbstractOnContentUpdateListener listener = new AbstractOnContentUpdateListener() {
            @Override
            public void onContentUpdated(List<Object[]> result) {
                // 小蓝点的显隐监听事件
                if(result != null && result.size() != 0){
                    // Only the first value of the first row is read, unboxed as the dot
                    // visibility. A null or empty result leaves the dot as it is.
                    boolean isShow = (boolean)result.get(0)[0];
                    toggleMoreDot(isShow);
                }
            }

            @Override
            public String getKey() {
                //这里通过一个入参标示了， 监听什么变化
                return "content_updated_dd_help_dot";
            }

            @Override
            public boolean isActive() {
                // Always active, so every update for this key is delivered.
                return true;
            }
        };
        registerOnContentUpdateListener(listener);
    }

    private void toggleMoreDot(final boolean isVisible) {
        // Posts to the looper of the calling thread, so the title and child list are changed on a
        // later pass of that loop rather than inline.
        Handler handler =  new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (mChatListTitleLayout != null){
                    mChatListTitleLayout.setRight2DotVisible(isVisible);
                }
                if (mChatListFragment != null){
                    mChatListFragment.toggleDDHelpDot(isVisible);
                }
            }
        });
    }

    @Override
    protected ChatListMainPresenter bindPresenter() {
        // Needs myKey already resolved by initArguments, because the presenter keeps the key it is
        // built with.
        return new ChatListMainPresenter(myKey, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dd_fragment_chatlist_main;
    }

    @Override
    public boolean immersionBarEnabled() {
        return UiFlavorsManager.getInstance().isInitImmersionBar();
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // Both branches ask for dark status bar text. Only the branch where dark text is reported
        // as unsupported calls init again to apply it.
        if (!mImmersionBar.isSupportStatusBarDarkFont()) {
            mImmersionBar.statusBarDarkFont(true);
            mImmersionBar.init();
        } else {
            mImmersionBar.statusBarDarkFont(true);
        }
    }

    @Override
    protected void initView() {
        // The title and tips views are looked up before the diagnose provider is registered, so
        // early check results find a tips layout to fill.
        initTitle();
        initSearchLayout();
        initTipsLayout();
        initFragment();
        initDiagnose();
        initRefreshLayout();
        showGuideIfNeeded();
    }

    private void initRefreshLayout() {
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.refresh_layout);
        // Without a refresh_layout in the layout, pull-to-refresh is skipped and refreshSuccess
        // and refreshFailed do nothing.
        if (mRefreshLayout == null) {
            return;
        }
        mRefreshHeader = new LorviViaHeader(mContext);
        mRefreshLayout.setRefreshHeader(mRefreshHeader);
        mRefreshLayout.setHeaderHeight(REFRESH_HEADER_HEIGHT);
        mRefreshLayout.setEnableRefresh(UiFlavorsManager.getInstance().isEnableRefresh());
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // With no network, or no waiter or state, the pull ends at once as failed and no
                // request is sent.
                if (!CommonUtil.isNetworkAvailable() || mWaiter == null || mWaiter.getState() == null) {
                    refreshFailed();
                    return;
                }

                // An offline waiter gets an immediate success without a server request.
                if (mWaiter.getState().getState() == State.STATUS_OFFLINE) {
                    refreshSuccess();
                } else {
                    MtaService.sendChatListRefresh(LogicHelper.getWaiterPinFromKey(myKey));
                    // Clearing the pending timeout first keeps a single timer, so a second pull
                    // restarts the ten second wait.
                    mHandler.removeMessages(TIME_OUT);
                    Message message = new Message();
                    message.what = TIME_OUT;
                    mHandler.sendMessageDelayed(message, REFRESH_TIME_OUT);
                    mPresenter.requestChatList(myKey);
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The helper is built from myKey and the activity listener as they stand at this point.
        mChatBroadHelper = new ChatBroadHelper(myKey);
        mChatBroadHelper.setActivityStartListener(mDDActivityListener);
        mChatBroadHelper.onCreate(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Applied again on every resume, so the status bar style is restored after other screens
        // change it.
        if (UiFlavorsManager.getInstance().isInitImmersionBar()) {
            initImmersionBar();
        }
        check();
        // Clears every chatting user each time the list comes back to the foreground.
        clearChattingUser();
    }

    private void clearChattingUser() {

        AppConfig.getInst().clearAllChattingUser();
    }

    private void check() {
        if (provider == null) {
            return;
        }
        LogUtils.log("=DDUI= Diagnose startCheck ,myKey："+myKey);
        // The dot state is taken from the provider before any check starts.
        toggleMoreDot(provider.isMsgWarnDotVisible());

        // When the provider's dot switch returns true, no new diagnose check is started.
        if (provider.getMsgWarnDotSwitch()){
            return;
        }
        provider.startCheck(getContext(), myKey);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stopped with the fragment and created in onCreate, so the helper follows the fragment
        // lifecycle.
        mChatBroadHelper.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The listener is cleared before the helper is destroyed.
        mChatBroadHelper.setActivityStartListener(null);
        mChatBroadHelper.onDestroy();
        if (mIChatListMainFlavor != null) {
            mIChatListMainFlavor.release();
        }
    }

    /**
     * 初始化诊断工具
     */
    private void initDiagnose() {
        provider = DDUniversalUI.getInstance().getIJMDiagnoseProvider();
        if (provider != null) {
            // Registered in initView and removed in onDestroyView, so results are only received
            // while a view exists.
            provider.addOnCheckResultListener(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (provider != null) {
            provider.removeOnCheckResultListener(this);
        }
    }

    /**
     * 网络和诊断工具的显隐策略
     */
    private void initTipsLayout() {
        mTipsLayout = (ChatListTipsLayout) findViewById(R.id.chat_list_main_tips_layout);
        // The outside context provider can hide the diagnose hint before any check result arrives.
        if (DDUniversalUI.getInstance().getContextProvider() != null
                && DDUniversalUI.getInstance().getContextProvider().hideDiagnoseLayout()) {
            mTipsLayout.toggleDiagnose(false);
        }
        mTipsLayout.setLoginTipsClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap asks for state 1, except when the waiter is already in state 3. Nothing
                // happens when the waiter or its state is missing.
                if (mWaiter != null && mWaiter.getState() != null && mWaiter.getState().getState() != State.STATUS_DND) {
                    mPresenter.changeState(State.STATUS_ONLINE);
                }
            }
        });

        mTipsLayout.setListener(new ChatListTipsLayout.Listener() {
            @Override
            public void onClose(int code) {
                if (provider != null) {
                    // The waiter is fetched again here, and a missing waiter passes a null state
                    // to the provider.
                    Waiter waiter = WaiterManager.getInstance().getWaiter(myKey);
                    State state = waiter != null ? waiter.getState() : null;
                    provider.onCloseHint(code, myKey, state);
                }
            }
        });
    }

    /**
     * 初始化搜索栏
     */
    private void initSearchLayout() {
        findViewById(R.id.chat_list_main_search_rl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The search screen opens only when there is a key, but the click callback gets id
                // 9 in every case.
                if (!TextUtils.isEmpty(myKey)){
                    DDUIHelper.openChatListSearchActivity(getFragmentActivity(), myKey);
                }
                onDelegateClick(9, v);
            }
        });
    }

    /**
     * 构造用户身份栏并监听用户身份事件
     */
    private void initTitle() {
        RelativeLayout titleContainer = (RelativeLayout) findViewById(R.id.chat_list_main_title_container);
        try {
            // A failed cutout adjustment is logged so the rest of the title setup still runs.
            DisplayCutoutUtil.setDisplayCutoutHeight(titleContainer, getContext());
        } catch (Exception e) {
            LogUtils.e(TAG, e.toString());
        }
        mChatListTitleLayout = (ChatListTitleLayout) findViewById(R.id.chat_list_main_title_layout);
        // Page mode 1 uses the child state drawables. Every other mode uses the default set.
        if (1 == mPageMode) {
            mChatListTitleLayout.setTheme(R.style.chatlist_child_state_drawable);
        } else {
            mChatListTitleLayout.setTheme(R.style.chatlist_state_drawable);
        }
        // A themed header from the provider replaces the title background.
        if (mDDViewProvider != null && mDDViewProvider.getThemedHeader() != null) {
            mChatListTitleLayout.setBackground(mDDViewProvider.getThemedHeader());
        }
        mChatListTitleLayout.setOnItemClickListener(new ChatListTitleLayout.OnItemClickListener() {
            @Override
            public void onClick(int id, View v) {

                // The outside callback hears every id first, including ids handled below and ids
                // with no local action.
                onDelegateClick(id, v);
                switch (id) {
                    // Ids 1 and 4 open the child list's left and right menus, 3 opens the address
                    // book with mode 0, and 2 closes the hosting activity.
                    case 1:
                        if (mChatListFragment != null) {
                            mChatListFragment.showLeftMenu(v);
                        }
                        break;
                    case 4:
                        if (mChatListFragment != null) {
                            mChatListFragment.showRightMenu(v);
                        }
                        break;
                    case 3:
                        DDUIHelper.openAddressBookActivity(getActivity(), 0, myKey);
                        break;
                    case 2:
                        if (getActivity() != null) {
                            getActivity().finish();
                        }
                        break;

                    // 用户身份栏的三状态切换逻辑
                    case 6:
                        if (mPresenter != null) {
                            mPresenter.changeState(State.STATUS_DND);
                        }
                        break;
                    case 7:
                        if (mPresenter != null) {
                            mPresenter.changeState(State.STATUS_ONLINE);
                        }
                        break;
                    case 8:
                        if (mPresenter != null) {
                            mPresenter.changeState(State.STATUS_OFFLINE);
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }


    /**
     * ChatList
     */
    private void initFragment() {
        mChatListFragment = ChatListFragment.newInstance(myKey, mPageMode);
        // The message box fragment is placed into a freshly inflated header with a generated id,
        // through the parent fragment manager, with a commit that allows state loss. The header
        // then goes to the chat list.
        if (mDDViewProvider != null && mDDViewProvider.getMessageBoxFragment() != null) {
            Fragment messageBoxFragment = mDDViewProvider.getMessageBoxFragment();
            View header = getLayoutInflater().inflate(R.layout.dd_msg_container, null);
            header.setId(View.generateViewId());
            getFragmentManager().beginTransaction().replace(header.getId(), messageBoxFragment).commitAllowingStateLoss();
            mChatListFragment.setHeaderView(header);
        }
        mChatListFragment.setUICallback(mDDUICallback);

        // The child list is added with its class name as the tag, so it can be looked up later.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.add(R.id.chat_list_main_fragment_container, mChatListFragment, ChatListFragment.class.getSimpleName());
        transaction.commit();
    }

    /**
     * Does nothing when no click callback was set.
     */
    private void onDelegateClick(int id, View v) {
        if (mDDUICallback != null) {
            mDDUICallback.onClick(TAG, id, v);
        }
    }

    // 改变用户的身份状态
    @Override
    public void changeTitleState(int state) {
        // Besides the title state, this refreshes the shown name and the login tips for the same
        // state value.
        if (mChatListTitleLayout != null) {
            mChatListTitleLayout.changeTitleState(state);
            setStateText(LogicHelper.getWaiterShowName(myKey));
            setLoginTips(state);
        }
    }

    public void setStateText(String text) {
        if (mChatListTitleLayout != null) {
            mChatListTitleLayout.setStateText(text);
        }
    }

    /**
     * Only asks the presenter. Does nothing before a presenter is bound.
     */
    public void setTitleState() {
        if (mPresenter != null) {
            mPresenter.setTitleState();
        }
    }

    private void setLoginTips(int state) {
        if (mTipsLayout != null) {
            // The bar is hidden only when page mode is 1 and the state is 1. For example, page
            // mode 1 with state 3, or page mode 0 with state 1, shows the bar and passes the state
            // on.
            if (1 == mPageMode && state == 1) {
                mTipsLayout.setVisibility(View.GONE);
            } else {
                mTipsLayout.setVisibility(View.VISIBLE);
                mTipsLayout.setLoginTips(state);
            }
        }
    }


    // 网络变化
    public void setNetWorkStatus(boolean isNetWorkAvailable) {
        if (mTipsLayout == null) {
            return;
        }
        // An unavailable network opens the error tip, and an available one hides it.
        if (!isNetWorkAvailable) {
            mTipsLayout.openNetErrorTips();
        } else {
            mTipsLayout.hideNetErrorTips();
        }
    }

    @Override
    public void onlyShowTitleText(String text) {
        if (mChatListTitleLayout != null) {
            mChatListTitleLayout.onlyShowTitleText(text);
        }
    }

    @Override
    public void refreshSuccess() {
        if (mRefreshLayout == null) {
            return;
        }
        // Ends the refresh animation as successful. The pending timeout message is left in place.
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void refreshFailed() {
        if (mRefreshLayout == null) {
            return;
        }
        // Ends the refresh animation marked as failed. It is reached from the handler timeout,
        // from failed precondition checks, or from the presenter.
        mRefreshLayout.finishRefresh(false);
    }

    @Override
    public void onCheckResult(boolean show, String title, Drawable drawable, int type, View.OnClickListener listener) {
        if (mTipsLayout == null) {
            return;
        }
        // The title is parsed as HTML before display, and type picks the background of the hint.
        mTipsLayout.setDiagnose(Html.fromHtml(title), drawable, listener);
        mTipsLayout.setDiagnoseBackground(type);
        mTipsLayout.toggleDiagnose(show);
    }

    @Override
    public void onConfigResult(boolean resultCode, Boolean isCloseHint, String title, View.OnClickListener listener) {
        if (mTipsLayout == null) {
            return;
        }
        // Visibility follows resultCode, while isCloseHint is passed on with the text and
        // listener.
        mTipsLayout.setRemind(isCloseHint, title, listener);
        mTipsLayout.toggleRemind(resultCode);
    }

    @Override
    public Activity _getActivity() {
        // Returns the activity reference kept by the base fragment.
        return mActivity;
    }
}
