/*
 * Runs a group chat screen. It reads the account key, group id and group name from the host
 * activity's intent, fills a ChattingUserInfo and hands it to a ChatGroupMsgPresenter, which loads
 * the draft, group info, members and local messages and reports back through the
 * ChatMsgContracts.View methods implemented here. Scrolling near the top loads older history one
 * page per touch, and a pull-to-refresh loads it by roaming or from local storage. Results from
 * the @member picker, camera and gallery are sent as mentions, images or videos through the
 * presenter. The fragment registers itself as the current chatting user once the list is built and
 * unregisters in onDestroyView.
 */
package jd.dd.waiter.v2.gui.fragments;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.lib.unification.album.entity.LocalMedia;

import dd.ddui.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import jd.dd.config.ConfigCenter;
import jd.dd.config.SwitchCenter;
import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.database.framework.dbtable.TbGroupChatMessage;
import jd.dd.database.framework.dbtable.TbGroupUserInfo;
import jd.dd.database.framework.dbtable.TbMySetting;
import jd.dd.network.NetUtils;
import jd.dd.utils.CollectionUtils;
import jd.dd.waiter.AppConfig;
import jd.dd.waiter.CommonUtil;
import jd.dd.waiter.CoreState;
import jd.dd.waiter.DDUniversalUI;
import jd.dd.waiter.IDDUriCallBack;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.account.model.Waiter;
import jd.dd.waiter.dependency.IJMContextProvider;
import jd.dd.waiter.ui.UIHelper;
import jd.dd.waiter.ui.chat.ChattingStatusView;
import jd.dd.waiter.ui.chat.IChattingView;
import jd.dd.waiter.ui.chat.adapter.AbsChattingMessageAdapter;
import jd.dd.waiter.ui.chat.adapter.ChattingMessageAdapter3;
import jd.dd.waiter.ui.chat.entity.ChattingUserInfo;
import jd.dd.waiter.ui.chat.widget.internation.ChattingBottomPanel;
import jd.dd.waiter.ui.main.DDUIHelper;
import jd.dd.waiter.ui.plugin.ChatMsgPluginImpl;
import jd.dd.waiter.ui.plugin.widget.DDPluginDashboard;
import jd.dd.waiter.ui.task.ChattingGroupTask;
import jd.dd.waiter.ui.task.IChattingTask;
import jd.dd.waiter.ui.widget.ChattingStateFactory;
import jd.dd.waiter.ui.widget.atUser.OnAtListener;
import jd.dd.waiter.ui.widget.dialog.OverflowPopWindow;
import jd.dd.waiter.ui.widget.dialog.chatmenu.ChatMenuDialogManager;
import jd.dd.waiter.ui.widget.toploadlistview.PullToTopLoadListView;
import jd.dd.waiter.util.AsyncUtils;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.OnRecommendPhotoPopClick;
import jd.dd.waiter.util.album.Image;
import jd.dd.waiter.v2.adapters.chatting.handler.AbstractChatClickEvent;
import jd.dd.waiter.v2.adapters.chatting.handler.AbstractChatClickHandler;
import jd.dd.waiter.v2.adapters.chatting.handler.ChatClickHandler;
import jd.dd.waiter.v2.adapters.chatting.handler.GroupAvatarClickEvent;
import jd.dd.waiter.v2.adapters.chatting.handler.GroupAvatarLongClickEvent;
import jd.dd.waiter.v2.adapters.chatting.handler.GroupDefaultLongClickEvent;
import jd.dd.waiter.v2.adapters.chatting.handler.IChatItemContext;
import jd.dd.waiter.v2.adapters.chatting.handler.ImageItemClickEvent;
import jd.dd.waiter.v2.adapters.chatting.handler.ResendClickEvent;
import jd.dd.waiter.v2.contracts.ChatMsgContracts;
import jd.dd.waiter.v2.presenters.ChatGroupMsgPresenter;

/**
 * Acts as the presenter's view, the pull-to-refresh listener, the click listener for the title bar
 * and the item context handed to every message click event.
 */
public class ChatGroupFragment extends AbsChatFragment<ChatGroupMsgPresenter> implements View.OnClickListener,
                                                                                         PullToTopLoadListView.OnRefreshListener, IChatItemContext, ChatMsgContracts.View
{
    // 日志TAG
    protected String TAG = ChatGroupFragment.class.getSimpleName();

    // 分组、聊天人的信息
    ChattingUserInfo info;

    /**
     * Account key, group id and title, read from the intent extras "myPin", "GID" and "group_name"
     * in initData; myKey and group are also passed to the presenter when loading group info and
     * members.
     */
    String myKey;
    String group;
    String groupName;

    // 聊天消息适配器
    AbsChattingMessageAdapter mChattingMsgAdapter;

    private ChattingBottomPanel mChattingBottomPanel;
    private ChattingStatusView mChattingStateView;
    private ChatMenuDialogManager mMenuDialogManager;

    /**
     * Photo path reported by the camera callback in cameraClick and read by the camera branch of
     * onActivityResult.
     */
    private String mPhotoPath;

    private DDPluginDashboard mPluginDashboard;

    private OverflowPopWindow mRightMenu;
    /**
     * Submit button shown below the list only in report mode.
     */
    private Button reportBottomSubmitBtn;
    /**
     * Message id from the search entry bundle, used as the anchor for the first local load.
     */
    String authorMsgId;

    // 举报标志
    private boolean isReport = false;
    /**
     * True when the intent carries a search bundle; it skips draft loading and turns off the
     * bottom panel's noSwitch flag.
     */
    private boolean isFromSearch = false;

    @Override
    protected void initData()
    {
        // Extras come from the host activity's intent, not from fragment arguments, and must be
        // present, since the bundle is used without a null check.
        Bundle bundle = getActivity().getIntent().getExtras();
        myKey = bundle.getString("myPin");
        group = bundle.getString("GID");
        groupName = bundle.getString("group_name");
        LogUtils.d(TAG, "initData() groupName= " + groupName);
        info = new ChattingUserInfo();
        info.setGroup(group);
        info.setMyKey(myKey);
        mPresenter.initial(info);
        // A nested bundle means the chat was opened from a search result, so the keyword and
        // anchor message are stored on the shared info before messages load.
        Bundle localBundle = bundle.getBundle("start_chatting_param_bundle");
        if (localBundle != null)
        {
            authorMsgId = localBundle.getString("bundle_key_msg_id");
            String searchKeyword = localBundle.getString("bundle_key_search_keyword");
            info.setSearchKeyword(searchKeyword);
            info.setAnchor(authorMsgId);
            isFromSearch = true;
            LogUtils.d(TAG, "启动Chatting页面，从搜索进入，authorMsg = " + authorMsgId + ",keyword:" + searchKeyword);
        }

        // A pending text is sent once on entry, then removed from the activity's intent so a later
        // initData that reads the same intent does not send it again.
        String msg = bundle.getString("pendingMessage");
        if (msg != null)
        {
            mPresenter.sendTxtMessage(msg, true, null);
            getActivity().getIntent().removeExtra("pendingMessage");
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Read through isBackground; it stays true from onStop until the next onResume.
        mIsBackground = false;

        if (CoreState.currentState() != 11)
        {
            chattingStatusView.hideLoaingTitle();
        }
    }

    @Override
    public void onStop()
    {
        super.onStop();
        mIsBackground = true;
    }

    @Override
    public void onDestroyView()
    {
        // Undoes what the fragment set up: the chatting-user entry pushed in initListInner, the
        // presenter's receiver and resources, and the static state set by
        // ChattingStateFactory.initRoot in initStateView.
        super.onDestroyView();
        clearGlobalChaterInfo();
        mPresenter.unregisterReceiver();
        mPresenter.release();
        ChattingStateFactory.release();
    }

    /**
     * Passes hashCode() as a token; clearGlobalChaterInfo passes the same value, so the pop refers
     * to this fragment's own entry.
     */
    private void setGlobalChaterInfo()
    {
        AppConfig.getInst().pushChattingUser(myKey, info.getGroup(), true, hashCode());
    }

    private void clearGlobalChaterInfo()
    {
        AppConfig.getInst().popChattingUser(myKey, info.getGroup(), hashCode());
    }

    @Override
    protected void initChatList()
    {
        mHostPanelView = (PullToTopLoadListView)findViewById(R.id.activity_chatting_lv);
        mChatMsgListView = mHostPanelView.getListView();
        // Ends a refresh indicator that is still running when the list is set up.
        if (mHostPanelView.getIsRefreshing()) mHostPanelView.onRefreshComplete();

        reportBottomSubmitBtn = (Button)findViewById(R.id.report_bottom_button);
        // initReport uses mHostPanelView and reportBottomSubmitBtn, so it must come after both are
        // assigned above; it returns at once unless report mode is on.
        initReport();
        initListInner();
    }

    /**
     * Builds the message adapter, binds it to the RecyclerView, creates the long-press menu
     * manager, and only then registers this chat as the current one and wires item clicks.
     */
    private void initListInner()
    {
        mChattingMsgAdapter = new ChattingMessageAdapter3(getActivity(), info, false, null);
        mChattingMsgAdapter.setRecyclerView(mChatMsgListView);
        mChatMsgListView.setAdapter(mChattingMsgAdapter);

        mMenuDialogManager = new ChatMenuDialogManager(getActivity(), myKey);
        setGlobalChaterInfo();
        initItemClickEvent(mChattingMsgAdapter);
    }

    /**
     * Builds a chain of click events: setNext is called on each returned value, linking avatar
     * click, image click, default long click, resend and avatar long click in that order; the
     * handler receives the head of the chain.
     */
    private void initItemClickEvent(AbsChattingMessageAdapter messageAdapter)
    {
        if (messageAdapter == null)
        {
            return;
        }

        AbstractChatClickHandler clickHandler = new ChatClickHandler();

        AbstractChatClickEvent event = new GroupAvatarClickEvent(this);
        event.setNext(new ImageItemClickEvent(this))
                .setNext(new GroupDefaultLongClickEvent(this))
                .setNext(new ResendClickEvent(this))
                .setNext(new GroupAvatarLongClickEvent(this, mOnEventListener));
        clickHandler.onCreate(event);
        messageAdapter.setChatClickHandler(clickHandler);
    }

    private GroupAvatarLongClickEvent.OnEventListener mOnEventListener = new GroupAvatarLongClickEvent.OnEventListener()
    {
        @Override
        public void onLongClick(TbGroupUserInfo groupUserInfo)
        {
            if (groupUserInfo == null)
            {
                return;
            }

            TbChatMessages.AtUser sender = new TbChatMessages.AtUser();
            sender.pin = groupUserInfo.userEntity.getUserPin();
            sender.app = ConfigCenter.getTargetApp(groupUserInfo.userEntity.getMyKey());
            mChattingBottomPanel.insertAtUser(sender, "@");
        }
    };

    /**
     * Any touch on the list arms the automatic history load and collapses the input panels; both
     * hide calls run before the OR, so the extra panel and the keyboard are closed together even
     * when the first succeeds.
     */
    public boolean togglePannelToClose()
    {
        mCanLoadChatRecords = true;

        // 如果有键盘或表情则收起
        boolean isHiddenOtherView = iChattingView.hideOtherView();

        View view = getActivity().getCurrentFocus();
        boolean isHiddenImm = CommonUtil.hideImm(getContext(), view);

        // 只要有一个成功就返回true表示要拦截
        return (isHiddenOtherView ||
                isHiddenImm);
    }

    /**
     * Set by the camera callback; it lets the camera result open the image selector even when
     * AppConfig's mSendPhoto is false.
     */
    private boolean mCameraClick = false;

    @Override
    public void onClick(View v)
    {
        if (v.getId() == R.id.ivBack)
        {
            getActivity().finish();
        }
        else if (v.getId() == R.id.ivMore)
        {
            DDUIHelper.openGroupSettingActivity(getActivity(), info.getMyKey(), info.getGroup());
        }
    }

    /**
     * Allows one automatic history load per touch: togglePannelToClose sets it and the load
     * runnable in addPullDownRunable clears it.
     */
    private boolean mCanLoadChatRecords = false;

    /**
     * 下拉加载更多消息
     */
    public void onPullDownLoadMore()
    {
        // Skips the load when AsyncUtils reports the fragment as no longer valid, for example
        // after a refresh completes late.
        if (AsyncUtils.checkInValid(this))
        {
            return;
        }

        if (mChatMsgListView.getAdapter() == null)
        {
            return;
        }
        // The item at index 0 is the oldest loaded message and is passed as the point to load
        // older history from.
        TbGroupChatMessage message = (TbGroupChatMessage)mChattingMsgAdapter.getItem(0);
        if (isRoamEnable()) // 漫游
        {
            mPresenter.roam(message);
        }
        else
        // 加载本地消息
        {
            mPresenter.loadLocalMessage(message, null);
        }
    }

    // 是否漫游
    private boolean isRoamEnable()
    {
        Waiter waiter = WaiterManager.getInstance().getWaiter(info.getMyKey());
        if (waiter == null)
        {
            return false;
        }

        TbMySetting mySetting = waiter.getMySetting();

        if (mySetting == null || !mySetting.msg_roaming)
        {
            return false;
        }

        if (info.ismIsWorkmate())
        {
            return false;
        }

        if (!NetUtils.isNetworkAvailable(getContext()))
        {
            return false;
        }
        return true;
    }

    /**
     * Every touch collapses the panels; on ACTION_UP it calls performClick so click handling and
     * accessibility still see a click, and it returns false so the RecyclerView still scrolls.
     */
    class HostViewTouchListener implements View.OnTouchListener
    {

        @Override
        public boolean onTouch(View v, MotionEvent event)
        {
            togglePannelToClose();

            if (event.getAction() == MotionEvent.ACTION_UP)
            {
                v.performClick();
            }

            return false;
        }
    }

    public Activity obtainActivity()
    {
        return getActivity();
    }

    public String getMyKey()
    {
        return myKey;
    }

    /**
     * Adapter delegates used by the presenter to update the list.
     */
    @Override
    public void notifyDataSetChanged()
    {
        mChattingMsgAdapter.notifyDataSetChanged();
    }

    @Override
    public void remove(TbChatMessages message)
    {
        mChattingMsgAdapter.remove(message);
    }

    @Override
    public void addChatMsg(TbChatMessages message)
    {
        mChattingMsgAdapter.addChatMsg(message);
    }

    @Override
    public IChattingTask getChattingTask()
    {
        // Exposes the presenter's task object to item click events, for example resending a
        // message.
        return mPresenter.mChattingTask;
    }

    @Override
    public ChatMenuDialogManager getChatMenuDialog()
    {
        return mMenuDialogManager;
    }

    /**
     * Starts an automatic pull-down when the top item is visible, more history exists, a touch has
     * armed the load, the panel is not refreshing and the list is not empty; the first child's top
     * must be above -20 px, so a top of -10 triggers a load and -25 does not.
     */
    private void addPullDownRunable(int firstVisibleItemPos)
    {
        // 当前显示最顶部的一条消息，且还有更多历史消息
        // 并且当前没有正在刷新
        if (firstVisibleItemPos == 0 && mPresenter.hasMoreHistory())
        {
            if (mCanLoadChatRecords
                    && mHostPanelView.mOnTouchToNextLoad
                    && !mHostPanelView.getIsRefreshing()
                    && !mChattingMsgAdapter.isEmpty())
            {
                View firstVisibleItem = mChatMsgListView.getChildAt(0);
                if (firstVisibleItem != null && firstVisibleItem.getTop() > -20)
                {
                    // 先停止滚动，再开始下拉动画，避免会触发OnScroll事件，继而导致连续触发下拉动画
                    mChatMsgListView.stopScroll();
                    mHostPanelView.autoPullDownAnim(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            // Clears both flags before loading so further scroll events do not
                            // start another load until a new touch arms it again; this path always
                            // loads local messages, unlike onPullDownLoadMore.
                            mHostPanelView.mOnTouchToNextLoad = false;
                            TbGroupChatMessage message = (TbGroupChatMessage)mChattingMsgAdapter.getItem(0);
                            // 加载本地消息
                            mCanLoadChatRecords = false;
                            mPresenter.loadLocalMessage(message, null);
                        }
                    });
                }
            }
        }
    }

    /**
     * Walks every item on each scroll event and marks the items from first to last, inclusive, as
     * on screen, resetting their progress bars to 0; with first=3 and last=7, items 3 to 7 are
     * marked in view and all others out of view.
     */
    private void updateItemProgressStatus(int firstVisibleItem, int lastVisibleItem)
    {
        for (int index = 0; index < mChattingMsgAdapter.getItemCount(); index++)
        {
            TbChatMessages bean = (TbChatMessages)mChattingMsgAdapter.getItem(index);

            if (index >= firstVisibleItem && index <= lastVisibleItem)
            {
                bean.isOutListView = false;

                if (bean.progressBar != null)
                {
                    bean.progressBar.setProgress(0);
                }
            }
            else
            {
                bean.isOutListView = true;
            }
        }
    }

    // 初始化举报功能
    private void initReport()
    {

        // Report mode hides the input view, shows the submit button and adds a RelativeLayout
        // ABOVE rule so the list ends above it; the host panel's layout params must be
        // RelativeLayout.LayoutParams for the cast to work.
        if (!isReport)
        { return; }
        iChattingView.setVisibility(View.GONE);
        reportBottomSubmitBtn.setVisibility(View.VISIBLE);

        RelativeLayout.LayoutParams reportBottomLp = (RelativeLayout.LayoutParams)mHostPanelView.getLayoutParams();
        reportBottomLp.addRule(RelativeLayout.ABOVE, reportBottomSubmitBtn.getId());
        mHostPanelView.setLayoutParams(reportBottomLp);
    }

    /**
     * 初始化底部
     */
    @Override
    protected IChattingView initBottomView()
    {
        mChattingBottomPanel = (ChattingBottomPanel)findViewById(R.id.activity_chatting_bottom_panal);
        mChattingBottomPanel.setQuickReplyVisible(false);
        // noSwitch is true only for a normal entry, neither report nor search.
        boolean noSwitch = !isReport && !isFromSearch;
        mChattingBottomPanel.initListener(noSwitch);
        mChattingBottomPanel.setChatInfo(info);
        mChattingBottomPanel.initViewState(true);
        // Tapping a recommended photo sends that single image through the presenter's task as
        // TASK_SEND_IMAGE.
        mChattingBottomPanel.setOnRecommendPhotoPopClick(new OnRecommendPhotoPopClick()
        {
            @Override
            public void onClick(Image image)
            {
                if (image != null)
                {
                    List<Image> photos = new ArrayList<Image>();
                    photos.add(image);
                    mPresenter.mChattingTask.startWorkById(ChattingGroupTask.TASK_SEND_IMAGE, false, true, photos);
                }
            }
        });

        mPluginDashboard = (DDPluginDashboard)findViewById(R.id.chatting_bottom_ext_file_ext_ll);

        ChatMsgPluginImpl chatMsgPluginLogicHandler = new ChatMsgPluginImpl(getContext(), info);
        // The camera plugin routes to cameraClick; the invite plugin does nothing in this screen.
        chatMsgPluginLogicHandler.setPluginListener(new ChatMsgPluginImpl.ChatMsgPluginListener()
        {

            @Override
            public void cameraPluginClick()
            {
                cameraClick();
            }

            @Override
            public void exclusiveInviteClick()
            {

            }
        });
        mPluginDashboard.setChattingUserInfo(info);
        mPluginDashboard.getImPluginList(info.getMyKey());
        mPluginDashboard.setDDPluginClickListener(chatMsgPluginLogicHandler);

        // The @ button opens the member list with the AT_USER request code; its result returns
        // through onActivityResult to handleAtUser.
        mChattingBottomPanel.setOnAtListener(new OnAtListener()
        {
            @Override
            public void onAt()
            {
                DDUIHelper.openGroupMembersListActivity(getFragmentActivity(),
                                                        DDUIHelper.ACTIVITY_RESULT_REQUEST_CODE_AT_USER, info.getMyKey(), info.getGroup());
            }
        });

        return mChattingBottomPanel;
    }

    /**
     * Overrides Fragment.onStart and relies on mPluginDashboard having been assigned in
     * initBottomView before the fragment starts.
     */
    public void onStart()
    {
        super.onStart();
        // 刷新插件
        mPluginDashboard.refreshPlugins(true);
    }

    /**
     * 初始化加载框
     */
    @Override
    protected ChattingStatusView initStateView()
    {
        // initRoot must run before of; the matching ChattingStateFactory.release is in
        // onDestroyView.
        View layoutView = findViewById(R.id.layoutChattingTitle);
        ChattingStateFactory.initRoot(layoutView);
        mChattingStateView = ChattingStateFactory.of(layoutView).listener(this);
        mChattingStateView.startLoading();
        mChattingStateView.setTitle(groupName, 0L);

        return mChattingStateView;
    }

    @Override
    protected ChatGroupMsgPresenter bindPresenter()
    {
        return new ChatGroupMsgPresenter(this);
    }

    /**
     * Uses the adapter, menu manager, report button and bottom view, so it must run after
     * initChatList and initBottomView; the last call hands the list, status view and input view to
     * the presenter.
     */
    @Override
    protected void initListener()
    {
        mChatMsgListView.addOnScrollListener(new RecyclerScrollListener());
        mChatMsgListView.setOnTouchListener(new HostViewTouchListener());

        mHostPanelView.setOnRefreshListener(this);// 下拉刷新
        iChattingView.setKeyBoardListener(getView());
        reportBottomSubmitBtn.setOnClickListener(this);
        mChattingMsgAdapter.setMenuDialog(mMenuDialogManager);
        mPresenter.setViewComponents(mChattingMsgAdapter, chattingStatusView, iChattingView, mChatMsgListView, mHostPanelView);
    }

    @Override
    protected void loadData()
    {
        // The draft is not restored when the chat was opened from search.
        if (!isFromSearch)
        {
            mPresenter.loadDraft();
        }
        mPresenter.getChatGroupInfo(myKey, group);
        // The anchor is null unless the chat was opened from a search result.
        mPresenter.loadLocalMessage(null, info.getAnchor());

        mPresenter.getChatGroupMember(myKey, group);
    }

    /**
     * Casts the layout manager to LinearLayoutManager, then on each scroll updates which items are
     * on screen before checking whether to load older history.
     */
    class RecyclerScrollListener extends RecyclerView.OnScrollListener
    {
        /**
         * Callback method to be invoked when the RecyclerView has been scrolled.
         *
         * @param recyclerView The RecyclerView which scrolled.
         * @param dx           The amount of horizontal scroll.
         * @param dy           The amount of vertical scroll.
         */
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy)
        {
            super.onScrolled(recyclerView, dx, dy);
            LinearLayoutManager manager = (LinearLayoutManager)recyclerView.getLayoutManager();
            int last = manager.findLastVisibleItemPosition();
            int first = manager.findFirstVisibleItemPosition();

            updateItemProgressStatus(first, last);

            addPullDownRunable(first);
        }
    }

    @Override
    public void scrollToPosition(final int position)
    {
        LogUtils.d(TAG, "scrollToPosition()  position = [" + position + "]");
        if (mChatMsgListView == null)
        {
            return;
        }

        // Posting defers the scroll until the work already queued on the UI thread, such as an
        // adapter change, has run.
        mChatMsgListView.post(new Runnable()
        {
            @Override
            public void run()
            {
                mChatMsgListView.scrollToPosition(position);
            }
        });
    }

    /**
     * A size change of the panel, for example when the keyboard opens, keeps the newest message in
     * view.
     */
    @Override
    public void onSizeChanged(ViewGroup panel, int w, int h, int oldw, int oldh)
    {
        scrollToBottom();
    }

    @Override
    public void scrollToBottom()
    {
        LogUtils.d(TAG, "scrollToBottom()  ");
        if (mChatMsgListView != null && mChatMsgListView.getAdapter() != null)
        {
            mChatMsgListView.post(new Runnable()
            {
                @Override
                public void run()
                {
                    // The item count is read when the runnable runs, so messages added after the
                    // post are included.
                    mChatMsgListView.scrollToPosition(mChatMsgListView.getAdapter().getItemCount() - 1);
                }
            });
        }
    }

    @Override
    public void stopScroll()
    {
        if (mChatMsgListView == null)
        {
            return;
        }
        mChatMsgListView.stopScroll();
    }

    @Override
    public void refreshGroupMemberInfo(List<TbGroupUserInfo> groupMember)
    {
        if (CollectionUtils.isListEmpty(groupMember))
        {
            return;
        }

        // 将群成员缓存到全局变量进行查询，避免去数据库查询。注意：要提前设置好基本信息，例如：logo、姓名
        for (TbGroupUserInfo groupUserInfo : groupMember)
        {
            if (groupUserInfo.userEntity == null)
            {
                continue;
            }
            // Members are cached under the adapter's own key format; members without a userEntity
            // are skipped, and the list is redrawn once after all of them are cached.
            String userPin = AbsChattingMessageAdapter.getGroupMemberCacheKey(groupUserInfo.userEntity.getUserPin());
            mChattingMsgAdapter.putCache(userPin, groupUserInfo);
        }

        mChattingMsgAdapter.notifyDataSetChanged();
    }

    boolean mIsBackground = false;

    @Override
    public boolean isBackground()
    {
        return mIsBackground;
    }

    /**
     * Handles each request code and then calls super, except when an image selection is cancelled,
     * which returns before super.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        switch (requestCode)
        {
            case DDUIHelper.ACTIVITY_RESULT_REQUEST_CODE_AT_USER:
                handleAtUser(resultCode, data);
                break;
            case DDUIHelper.ACTIVITY_RESULT_REQUEST_CODE_PLUGIN_SETTING:
            {
                // 刷新插件
                if (resultCode == Activity.RESULT_OK && mPluginDashboard != null)
                {
                    mPluginDashboard.refreshPlugins(false);
                }
                break;
            }
            case DDUIHelper.ACTIVITY_RESULT_REQUEST_CODE_IMAGE_SELECT:
            {
                if (Activity.RESULT_OK != resultCode)
                {
                    return;
                }
                ArrayList<Image> imagePaths = (ArrayList<Image>)data.getSerializableExtra("ImagePathes");
                ArrayList<Image> images = new ArrayList<Image>();
                // Only the first selected image is sent; if three are chosen, one image goes to
                // sendImage.
                images.add(imagePaths.get(0));
                mPresenter.sendImage(data.getBooleanExtra("ShowOriginal", false), images);
                break;
            }
            case UIHelper.ACTIVITY_RESULT_REQUEST_CODE_CAMERA:
            {
                if (AppConfig.getInst().isVideoTake)
                {
                    // The video flag is cleared before the path is read, so one recording is
                    // handled once.
                    AppConfig.getInst().isVideoTake = false;
                    if (data != null)
                    {
                        String path = data.getStringExtra("videoPath");
                        mPresenter.sendVideo(path);// 发视频
                    }
                }
                else if (AppConfig.getInst().mSendPhoto || mCameraClick)
                {
                    // 拍照完成后进入图片选择页面
                    File file = new File(mPhotoPath);
                    if (file.exists())
                    {
                        ArrayList<Image> selectList = new ArrayList<Image>();
                        Image image = new Image();
                        image.path = mPhotoPath;
                        image.setChecked(true);
                        selectList.add(image);
                        DDUIHelper.showActivityImageSelect(getFragmentActivity(), selectList);
                    }
                }
                break;
            }
            case UIHelper.ACTIVITY_RESULT_REQUEST_CODE_CHAT_GALLERY:
            {
                if (data != null)
                {
                    // With the video switch on, each non-picture item is sent as its own video and
                    // pictures are batched into one sendImage call as originals; two photos and
                    // one video give one sendVideo and one sendImage with two images.
                    if (SwitchCenter.getInstance().getVideoSwitch(getContext()))
                    {
                        List<LocalMedia> localMedias = data.getParcelableArrayListExtra("selcteMedias");
                        if (localMedias != null && !localMedias.isEmpty())
                        {
                            ArrayList<Image> images = new ArrayList<>();
                            for (int i = 0; i < localMedias.size(); i++)
                            {
                                LocalMedia media = localMedias.get(i);
                                if (!media.isPicture())
                                {
                                    mPresenter.sendVideo(media.getPath());
                                }
                                else
                                {
                                    Image image = new Image();
                                    image.path = media.getPath();
                                    image.thumbnailPath = media.getPath();
                                    images.add(image);
                                }
                            }
                            LogUtils.d(TAG, "onActivityResult()  images = [" + images + "]");
                            if (!images.isEmpty())
                            {
                                mPresenter.sendImage(true, images);
                            }
                        }
                    }
                    else
                    {
                        // Without the switch, the selection uses the image list extra and its
                        // ShowOriginal flag.
                        ArrayList<Image> images = (ArrayList<Image>)data.getSerializableExtra("ImagePathes");
                        boolean showOriginal = data.getBooleanExtra("ShowOriginal", false);
                        mPresenter.sendImage(showOriginal, images);
                    }
                }
                break;
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Inserts the member picked in the member list as a mention and then calls requestAt on the
     * bottom panel; a cancelled result, missing data or a missing member does nothing.
     */
    private void handleAtUser(int resultCode, Intent data)
    {
        if (Activity.RESULT_OK != resultCode)
        {
            return;
        }
        if (data == null)
        {
            return;
        }
        TbChatMessages.AtUser atUser = (TbChatMessages.AtUser)data.getSerializableExtra("activity_result_data_at_user");
        if (atUser == null)
        {
            return;
        }
        mChattingBottomPanel.insertAtUser(atUser, null);
        mChattingBottomPanel.requestAt();
    }

    /* 相机插件点击事件 */
    public void cameraClick()
    {
        // Does nothing when no context provider is registered; otherwise its callback stores the
        // photo path and sets mCameraClick, which the camera result branch then reads.
        final IJMContextProvider contextProvider = DDUniversalUI.getInstance().getContextProvider();
        if (contextProvider != null)
        {
            contextProvider.startCameraActivity(getContext(), new IDDUriCallBack()
            {
                @Override
                public void echoUri(Uri uri, String path)
                {
                    mPhotoPath = path;
                    mCameraClick = true;
                }
            }, UIHelper.ACTIVITY_RESULT_REQUEST_CODE_CAMERA);
        }
    }

    @Override
    public void showLoading(String title, long countDownLimit, String time)
    {

    }

    @Override
    public void dismissLoading()
    {

    }

    /**
     * Always reports false here, while isRoamEnable reads the workmate state from info.
     */
    @Override
    public boolean isWorkmate()
    {
        return false;
    }

    @Override
    public Fragment obtainFragment()
    {
        return this;
    }
}
