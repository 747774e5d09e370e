/*
 * Runs a chat-list screen: it shows conversations from a cursor the presenter creates, and offers
 * a filter bottom dialog, a top-right overflow menu, swipe actions (open, delete, mark, pin) and
 * an optional header listing attached accounts. attach() creates the UI flavor and registers a
 * listener that toggles the help dot. initView() then builds the list and overflow menu, migrates
 * old database rows once if needed, and asks the presenter and flavor to load data. The presenter
 * reports back through the ChatListContracts.View methods, which swap the cursor, update the blank
 * layout and add, refresh or remove the attached-account header. setUICallback and setHeaderView
 * must be called before initView, which reads both fields.
 */
package jd.dd.waiter.v2.gui.chatlist;

import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import dd.ddui.R;

import java.util.ArrayList;
import java.util.List;

import jd.dd.contentproviders.base.ContentDatabaseManager;
import jd.dd.contentproviders.data.entity.ChatListEntity;
import jd.dd.utils.DensityUtil;
import jd.dd.waiter.ui.chat.widget.DDSwipeListView;
import jd.dd.waiter.ui.chat.widget.DDSwipeListViewHeader;
import jd.dd.waiter.ui.widget.activelist.DDActiveListAdapter;
import jd.dd.waiter.ui.widget.activelist.entity.ChatListMenuEntity;
import jd.dd.waiter.ui.widget.dialog.CustomSignBottomDialog;
import jd.dd.waiter.ui.widget.dialog.OverflowPopWindow;
import jd.dd.waiter.util.DialogUtil;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.StaticUtil;
import jd.dd.waiter.util.StringUtils;
import jd.dd.waiter.v2.base.AbstractFragment;
import jd.dd.waiter.v2.data.pojo.ChatListPojo;
import jd.dd.waiter.v2.data.sync.SyncDatabaseManager;
import jd.dd.waiter.v2.data.task.ReplyTimingManager;
import jd.dd.waiter.v2.flavors.IChatListFlavor;
import jd.dd.waiter.v2.flavors.UiFlavorsManager;
import jd.dd.waiter.v2.gui.fragments.DDUIContract;
import jd.dd.waiter.v2.gui.widgets.AttachAccountLayoutManager;
import jd.dd.waiter.v2.gui.widgets.limit.ExpandLinearLayout;
import jd.dd.waiter.v2.utils.DisplayUtils;
import jd.dd.waiter.v2.utils.contents.AbstractOnContentUpdateListener;

public class ChatListFragment extends AbstractFragment<ChatListPresenter>
        implements ChatListAdapter.OnChatListClickListener, ChatListContracts.View {
    /**
     * Parallel arrays: entry i of allIndex, allImgRes and allTitle together describe one overflow
     * menu item, and allIndex holds the item type that the click handler in initPopMenu switches
     * on. All three must keep the same length and order.
     */
    private final int[] allIndex = new int[]{1, 2, 3, 4};
    private final int[] allImgRes = new int[]{
            R.drawable.dd_icon_right_menu_all_read,
            R.drawable.dd_icon_right_menu_clear_all_chat,
            R.drawable.dd_icon_right_menu_message,
            R.drawable.dd_icon_right_menu_helper,
    };
    private final int[] allTitle = new int[]{
            R.string.dd_all_remark_readed,
            R.string.dd_clear_all_message,
            R.string.dd_message_subscribe,
            R.string.dd_dongdong_message_help
    };
    /**
     * Filled only by initPopMenu, in allIndex order, with the items the flavor allows.
     */
    private List<ChatListMenuEntity> popMenuList = new ArrayList<>();
    private DDActiveListAdapter<ChatListMenuEntity> popMenuAdapter;
    private OverflowPopWindow mRightMenu;
    private DDUIContract.ViewClickListener mJmUICallback;
    private Handler mHandler;
    private TextView mNoDataBtn;
    private View mHeaderView;
    private IChatListFlavor mChatListFlavor;
    private ChatListAdapter mAdapter2;
    private DDSwipeListView mListView;
    private String myKey;
    /**
     * Only the positive button clears the list, through the presenter; the negative button does
     * nothing beyond closing the dialog.
     */
    private DialogInterface.OnClickListener mOnClearChatListListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            switch (which) {
                case DialogInterface.BUTTON_POSITIVE:
                    if (mPresenter != null) {
                        mPresenter.clearChatList();
                    }
                    break;
                case DialogInterface.BUTTON_NEGATIVE:
                    break;
            }
        }
    };
    /**
     * -1 means no filter is active; isFilterMode and showBlankLayout depend on this value.
     */
    private int mFilter = -1;

    private AttachAccountLayoutManager mAttachAccountHeaderManager;

    /**
     * Read from the "pageMode" argument; 1 means attach-account mode, which hides menu item type
     * 3.
     */
    private int mPageMode = 0;
    /**
     * Whether the attached-account header is expanded. It is reset to false when the header is
     * removed or the number of accounts changes.
     */
    private boolean mIsAttachAccountHeaderViewExpand;

    public void setUICallback(DDUIContract.ViewClickListener callback) {
        mJmUICallback = callback;
    }

    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
    }

    /**
     * 创建筛选窗口
     */
    public void showLeftMenu(View areLay) {
        // mHandler is created in initView, so this method must not run before it. The filter
        // listener is attached in a posted runnable, so it runs on a later pass of the main loop
        // than the show() call.
        final CustomSignBottomDialog bottomEvaluateWindow = CustomSignBottomDialog.getInstance();
        bottomEvaluateWindow.setStyleCode(1);
        bottomEvaluateWindow.show(getFragmentManager(), "");
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                bottomEvaluateWindow.setOnCustomSignFilterListener(mFilter, new CustomSignBottomDialog.onCustomSignFilterListener() {
                    @Override
                    public void onFilterClick(int filter) {
                        // The dialog's 0 is stored as -1, meaning no filter. For example, 0 gives
                        // mFilter = -1, presenter.filter(-1) and isFilterMode() false, while 3
                        // gives mFilter = 3 and filter mode on.
                        if (filter == 0) {
                            filter = -1;
                        }
                        mFilter = filter;
                        if (mPresenter != null) {
                            mPresenter.filter(mFilter);
                        }
                    }
                });
            }
        });
    }

    public void showRightMenu(View areaLay) {
        // The popup is shifted up by the arrow height; for a 12px arrow the y offset is -12.
        // mRightMenu exists only after initPopMenu has run.
        int arrowHeight = getResources().getDimensionPixelOffset(R.dimen.dd_pop_arrow_height);
        mRightMenu.showPopupWindow(areaLay, 0, -1 * arrowHeight);
    }

    public void toggleDDHelpDot(boolean visible) {
        // Returns quietly when the menu has not been built yet or has no child view for 4; a
        // layout without a dot view is also skipped.
        if (popMenuAdapter == null || popMenuAdapter.getChildView(4) == null) {
            return;
        }
        View menu = popMenuAdapter.getChildView(4);
        View dot = menu.findViewById(R.id.dot);
        if (dot != null) {
            dot.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * The flavor's top function list restricts which menu types appear, and a null list means all
     * four. For example, a list of [1, 4] yields two entries, with titles and icons taken from
     * array positions 0 and 3.
     */
    private void initPopMenu() {
        List<Integer> popMenuIndex = null;
        if (mChatListFlavor != null) {
            popMenuIndex = mChatListFlavor.getTopFuncList();
        }
        for (int i = 0; i < allIndex.length; i++) {
            if (popMenuIndex == null || popMenuIndex.contains(allIndex[i])) {
                ChatListMenuEntity chatListMenuEntity = new ChatListMenuEntity(allIndex[i], getString(allTitle[i]), allImgRes[i]);
                popMenuList.add(chatListMenuEntity);
            }
        }
        // The adapter inflates one item layout per entry, and bindData fills it with that entry's
        // title, icon and click handling.
        popMenuAdapter = new DDActiveListAdapter<ChatListMenuEntity>() {
            @Override
            public View getView(int position) {
                return LayoutInflater.from(getContext()).inflate(R.layout.dd_layout_message_right_overflow_item, null, false);
            }

            @Override
            public void bindData(int position, View layout, final ChatListMenuEntity data) {
                TextView textView = layout.findViewById(R.id.textView);
                textView.setText(data.getTitle());
                Drawable drawable = getContext().getResources().getDrawable(data.getImgRes());
                // setCompoundDrawables draws using the drawable's bounds, so they are set to the
                // drawable's minimum size here; without bounds the icon would not show.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                textView.setCompoundDrawables(drawable, null, null, null);
                layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        LogUtils.log("=DDUI= 点击" + data.getTitle() + "myKey:" + myKey);
                        // Type 1 is handled directly by the presenter. Every type, including 1, is
                        // then passed to the host callback, and the menu is dismissed before types
                        // 2 and 4 do their extra work.
                        if (1 == data.getType()) {//在这里实现all read，其他需求做了简要封装在CallBack中
                            if (mPresenter != null) {
                                mPresenter.allRead();
                            }
                        }
                        if (mJmUICallback != null) {
                            mJmUICallback.onMoreMenuItemClick(data.getType(), view);
                        }
                        mRightMenu.dismiss();

                        // The clear is only requested here; the list is cleared when the user
                        // confirms in the dialog, through mOnClearChatListListener.
                        if (2 == data.getType()) {//清空聊天记录
                            DialogUtil.showDialogWithOkCancel(getContext(),
                                    StringUtils.string(R.string.dialog_content_clear_session),
                                    mOnClearChatListListener);
                            StaticUtil.onEvent(getActivity(), "Dongdong_Main_SettingDelete");
                        }
                        if (4 == data.getType()) {//东东小知识
                            StaticUtil.onEvent(getActivity(), "Dongdong_Main_SettingHelp");
                        }
                    }
                });
                // In attach-account mode the type 3 item stays in the list but its view is hidden.
                if (3 == data.getType()) {
                    if (isAttachAccountMode()) {
                        layout.setVisibility(View.GONE);
                    }
                }
            }
        };
        popMenuAdapter.setData(popMenuList);
        // The adapter's item views go into the frame layout inside popView, and the popup window
        // wraps popView as a whole.
        View popView = LayoutInflater.from(getActivity()).inflate(R.layout.dd_layout_message_right_overflow, null, false);
        ViewGroup frameLayout = popView.findViewById(R.id.layout_messages_right_overflow_layout);
        popMenuAdapter.attachLayout(frameLayout);
        mRightMenu = new OverflowPopWindow(getActivity(), popView, R.style.Scorpio_Animation_Top);
    }

    @Override
    protected void attach() {
        // The flavor is created before super.attach(). bindPresenter passes mChatListFlavor to the
        // presenter, so it must already be set whenever the presenter is bound.
        TAG = ChatListFragment.class.getSimpleName();
        mChatListFlavor = UiFlavorsManager.getInstance().createChatListFlavor();
        super.attach();
        register();
        if (mChatListFlavor != null) {
            mChatListFlavor.attach(this);
        }
    }

    /**
     * Subscribes to "content_updated_dd_help_dot" updates with a listener that is always active.
     * Only the first element of the first row is read, and it must be a Boolean; a null or empty
     * update is ignored.
     */
    private void register() {
        // 注册监听
        registerOnContentUpdateListener(new AbstractOnContentUpdateListener() {
            @Override
            public String getKey() {
                return "content_updated_dd_help_dot";
            }

            @Override
            public boolean isActive() {
                return true;
            }

            @Override
            public void onContentUpdated(List<Object[]> raw) {
                if (raw == null || raw.size() == 0) {
                    return;
                }
                Object[] data = raw.get(0);
                boolean isShow = (boolean) data[0];
                toggleDDHelpDot(isShow);
            }
        });
    }

    @Override
    protected void initArguments(Bundle intent) {
        // Reads the keys that newInstance writes; a missing "pageMode" reads as 0, which is not
        // attach-account mode.
        myKey = intent.getString("myKey");
        mPageMode = intent.getInt("pageMode");
    }

    /**
     * Preferred way to create the fragment: it packs myKey and pageMode into the arguments that
     * initArguments reads back.
     */
    public static ChatListFragment newInstance(String myKey, int pageMode) {
        Bundle args = new Bundle();
        args.putString("myKey", myKey);
        args.putInt("pageMode", pageMode);
        ChatListFragment fragment = new ChatListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dd_fragment_chat_list;
    }

    @Override
    protected void initView() {
        // Order matters here. The handler must exist before any dialog is shown, the presenter
        // gets the host callback before the list is built, and old data is migrated before the
        // initial load is requested.
        mHandler = new Handler();
        if (mPresenter != null) {
            mPresenter.setDDUICallback(mJmUICallback);
        }
        initListView();
        initPopMenu();
        syncDatabase();
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the flavor that attach() set up; the base class is torn down first.
        if (mChatListFlavor != null) {
            mChatListFlavor.release();
        }
    }

    private void initData() {
        if (mPresenter != null) {
            mPresenter.initData();
        }
        if (mChatListFlavor != null) {
            mChatListFlavor.initData();
        }
    }

    /**
     * 同步数据库
     */
    private void syncDatabase() {
        // Does nothing when the manager reports no sync is needed or the old database has no rows.
        // Otherwise all old rows are handed to migrateData.
        SyncDatabaseManager syncDatabaseManager = SyncDatabaseManager.getInstance();
        if (!syncDatabaseManager.isNeedSync(getContext())) {
            return;
        }
        //读取老数据库里的全部数据
        final List<ChatListEntity> chatListEntities = syncDatabaseManager.readOldData(getContext());
        if (chatListEntities == null || chatListEntities.size() == 0) {
            return;
        }
        final int size = chatListEntities.size();
        LogUtils.i(TAG, "需要迁移的数据有 " + size + " 条");
        migrateData(chatListEntities);
    }

    /**
     * 统一迁移数据
     */
    public void migrateData(final List<ChatListEntity> chatListEntities) {
        // Posts the migration as a database operation keyed by myKey, with the migrate call
        // running in doInBackground. The migrated mark is set both on success and when the
        // operation fails.
        ContentDatabaseManager.getInstance().post(myKey, new ContentDatabaseManager.OnDatabaseOperationRunnable() {

            @Override
            public Object doInBackground() throws Exception {
                SyncDatabaseManager.getInstance().migrate(getContext(), chatListEntities);
                return null;
            }

            @Override
            public void onSuccess(Object result) {
                SyncDatabaseManager.getInstance().markMigrated(getContext());
            }

            @Override
            public void onOperationFailed(Exception exception) {
                super.onOperationFailed(exception);
                SyncDatabaseManager.getInstance().markMigrated(getContext());
            }
        });
    }

    private void initListView() {
        // An optional host header is wrapped in a DDSwipeListViewHeader before it is added to the
        // list.
        mListView = (DDSwipeListView) findViewById(R.id.chat_list_lv);
        if (mHeaderView != null) {
            DDSwipeListViewHeader container = new DDSwipeListViewHeader(mActivity);
            container.addView(mHeaderView);
            mListView.addHeaderView(container);
        }
        // The adapter, empty view and retry button are created only when a presenter exists.
        // Without one, mAdapter2 and mNoDataBtn stay null, and showBlankLayout relies on
        // mNoDataBtn.
        if (mPresenter != null) {
            Cursor cursor = mPresenter.createCursor(myKey);
            mAdapter2 = new ChatListAdapter(getActivity(), cursor, mPresenter.getChatListModel());
            mAdapter2.setOnChatListClickListener(this);
            View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.dd_layout_no_data, mListView, false);
            // The empty view's top padding comes from a dimension resource and its bottom padding
            // is 30dp converted to pixels.
            emptyView.setPadding(0, (int) getContext().getResources().getDimension(R.dimen.dd_chatlist_empty_padding_top), 0, DisplayUtils.dp2px(getContext(), 30));
            mNoDataBtn = emptyView.findViewById(R.id.no_data_btn);
            mNoDataBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mPresenter != null) {
                        mPresenter.requestChatList();
                    }
                }
            });
            // The retry button is shown here only when the flavor manager enables it; otherwise it
            // keeps the visibility set in its layout.
            if (UiFlavorsManager.getInstance().isShowRetrieveChatListButton()) {
                mNoDataBtn.setVisibility(View.VISIBLE);
            }
            mAdapter2.setEmptyView(emptyView);
            mListView.setAdapter(mAdapter2);
            //查询群聊信息
            mPresenter.queryGroupChtInfo();
        }

    }

    /**
     * Needs both a context and the list view, and logs and returns if either is missing. The
     * header is built and added only while no manager exists, so repeated calls add it at most
     * once until handleRemoveAccountHeader clears the manager.
     */
    private void addAttachAccountHeaderView() {
        if (mContext == null) {
            LogUtils.log("=DDUI= ERROR:ChatListFragment addAttachAccountHeaderView Failed. context = null !");
            return;
        }
        if (mListView == null) {
            LogUtils.log("=DDUI= ERROR:ChatListFragment addAttachAccountHeaderView Failed. listView = null !");
            return;
        }

        if (mAttachAccountHeaderManager == null) {
            final ExpandLinearLayout layout = new ExpandLinearLayout(mContext);
            layout.setPadding(0, 0, 0, DensityUtil.dip2px(mContext, 10));
            layout.setHeaderLeftText(R.string.dd_attach_accounts);
            layout.setFooterCenterText(R.string.dd_expand_all);
            layout.setFooterCenterIcon(false);
            mAttachAccountHeaderManager = new AttachAccountLayoutManager(mContext, layout);
            mAttachAccountHeaderManager.setOnLimitLayoutListener(new ExpandLinearLayout.OnLimitLayoutListener() {
                @Override
                public void onFooterCenterTextClick(ExpandLinearLayout layoutFromListener) {
                    // Each footer tap flips the expand flag. When expanded, the footer reads as
                    // collapse and the layout expands; when collapsed, it reads as expand all and
                    // the layout collapses.
                    mIsAttachAccountHeaderViewExpand = !mIsAttachAccountHeaderViewExpand;
                    if (mIsAttachAccountHeaderViewExpand) {
                        layout.setFooterCenterText(R.string.dd_collapse);
                        layoutFromListener.expand();
                    } else {
                        layout.setFooterCenterText(R.string.dd_expand_all);
                        layoutFromListener.collapse();
                    }
                }
            });
            LogUtils.log("=DDUI= ChatListFragment addAttachAccountHeaderView Succeed!");
            mListView.addHeaderView(layout);
        }
    }

    @Override
    public void showBlankLayout() {
        // An empty list in filter mode comes from the filter, so the retry button is hidden.
        // Otherwise it is shown only when the flavor manager enables it.
        if (isFilterMode()) {
            mNoDataBtn.setVisibility(View.GONE);
        } else {
            if (UiFlavorsManager.getInstance().isShowRetrieveChatListButton()) {
                mNoDataBtn.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void hideBlankLayout() {

    }

    @Override
    protected ChatListPresenter bindPresenter() {
        // The presenter is bound to this fragment's myKey and receives the flavor created in
        // attach().
        ChatListPresenter presenter = new ChatListPresenter(myKey, this);
        presenter.setChatListFlavor(mChatListFlavor);
        return presenter;
    }

    @Override
    public void onItemClick(ChatListPojo pojo) {
        if (mPresenter != null) {
            mPresenter.handleItemClick(pojo);
        }
    }

    @Override
    public void onDelete(ChatListPojo pojo) {
        if (mPresenter != null) {
            mPresenter.deleteChat(pojo);
        }
    }

    @Override
    public void onMark(final ChatListPojo pojo) {
        // A null item is ignored. The dialog opens with the item's current filter preselected. On
        // send, the chosen mark is written into the pojo and passed to the presenter; this happens
        // only while a presenter exists.
        if (pojo == null) {
            return;
        }
        final CustomSignBottomDialog bottomEvaluateWindow = CustomSignBottomDialog.getInstance();
        bottomEvaluateWindow.show(getFragmentManager(), "");
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                bottomEvaluateWindow.setCurrentSelectSign(pojo.getFilter(),
                        new CustomSignBottomDialog.onCustomSignSendListener() {
                            @Override
                            public void onSend(int markType) {
                                if (mPresenter != null) {
                                    pojo.setFilter(markType);
                                    mPresenter.markChat(pojo);
                                }
                            }
                        }
                );
            }
        });
    }

    @Override
    public void onTopping(ChatListPojo pojo) {
        if (mPresenter != null) {
            if (pojo != null) {
                mPresenter.chatTopping(pojo);
            }
        }
    }

    @Override
    public void onLoadFinish(Cursor cursor) {
        // Gives the presenter's new cursor to the adapter so the list redraws with it.
        if (mAdapter2 != null) {
            mAdapter2.swapCursor(cursor);
        }
    }

    @Override
    public boolean isFilterMode() {
        // True whenever a filter other than the -1 sentinel is set.
        return mFilter != -1;
    }

    @Override
    public void closeSwipeMenu() {
        if (mListView != null) {
            mListView.closeAllItems();
        }
    }

    @Override
    public boolean isSwipeMenuOpen() {
        if (mListView != null) {
            return mListView.isOpen();
        }
        return false;
    }

    @Override
    public int getPageMode() {
        return mPageMode;
    }

    @Override
    public void fillAttachAccountHeaderData(List<ChatListPojo> chatListPojos) {
        if (chatListPojos != null && chatListPojos.size() > 0) {
            addAttachAccountHeaderView();
            handleAccountHeaderUpdate(chatListPojos);
        } else {
            handleRemoveAccountHeader();
        }
    }

    @Override
    public void initReplyTiming(ReplyTimingManager replyTimingManager) {
        if (mAdapter2 != null) {
            mAdapter2.setReplyTimingManager(replyTimingManager);
        }
    }

    @Override
    public void adapterNotify() {
        if (mAdapter2 != null) {
            mAdapter2.notifyDataSetChanged();
        }
    }

    /**
     * The first time, item views are created. After that, a change in account count collapses the
     * header first. More accounts than views rebuilds every view; for example, 3 views and 5
     * accounts leads to reset then create. Equal or fewer accounts updates the views in place; for
     * example, 3 views and 2 accounts collapses the header and then updates it.
     */
    private void handleAccountHeaderUpdate(List<ChatListPojo> chatListPojos) {
        if (!mAttachAccountHeaderManager.isItemViewCreated()) {
            LogUtils.log("=DDUI= 创建关联账号Header，size:" + chatListPojos.size());
            mAttachAccountHeaderManager.create(chatListPojos, R.layout.dd_item_message2, mOnAccountheaderItemClick);
        } else {
            collapseWhenAccountChanged(chatListPojos);
            if (chatListPojos.size() > mAttachAccountHeaderManager.getViewCount()) {
                LogUtils.log("=DDUI= 更新关联账号Header，dataSize > viewSize 。 dataSize:" + chatListPojos.size() + ",viewSize:" + mAttachAccountHeaderManager.getViewCount());
                mAttachAccountHeaderManager.reset();
                mAttachAccountHeaderManager.create(chatListPojos, R.layout.dd_item_message2, mOnAccountheaderItemClick);
            } else {
                LogUtils.log("=DDUI= 更新关联账号Header，dataSize:" + chatListPojos.size() + ",viewSize:" + mAttachAccountHeaderManager.getViewCount());
                mAttachAccountHeaderManager.update(chatListPojos);
            }
        }
    }

    private ExpandLinearLayout.OnItemClickListener mOnAccountheaderItemClick = new ExpandLinearLayout.OnItemClickListener() {
        @Override
        public void onItemClick(View layout, int position) {
            // Each header item view carries its ChatListPojo as a tag, so the click resolves the
            // account without needing the position.
            ChatListPojo pojo = (ChatListPojo) layout.getTag(R.id.expand_linear_layout_item_pojo);
            if (mPresenter != null && pojo != null) {
                LogUtils.log("=DDUI= 点击关联账号item  position=" + position + "--key=" + pojo.getMyKey());
                mPresenter.handleAttachAccountItemClick(pojo);
            } else {
                LogUtils.e(TAG, "=DDUI= ERROR: pojo is null! 点击关联账号item position = " + position);
            }
        }
    };

    private void collapseWhenAccountChanged(List<ChatListPojo> chatListPojos) {
        // A changed account count forces the header back to collapsed, with the expand all text,
        // so the flag and the footer stay in step.
        if (chatListPojos.size() != mAttachAccountHeaderManager.getViewCount()) {
            mIsAttachAccountHeaderViewExpand = false;
            mAttachAccountHeaderManager.getLimitLayout().setFooterCenterText(R.string.dd_expand_all);
            mAttachAccountHeaderManager.getLimitLayout().collapse();
        }
    }

    /**
     * 清除关联账号区域
     */
    private void handleRemoveAccountHeader() {
        LogUtils.log("=DDUI= 关联账号Header chatListPojos size = 0");
        // Each guard logs and returns without changing state when there is nothing to remove.
        if (mAttachAccountHeaderManager == null) {
            LogUtils.log("=DDUI= ERROR: 关联账号Header removeHeader Failed! mAttachAccountHeaderManager is null !");
            return;
        }
        if (!mAttachAccountHeaderManager.isItemViewCreated()) {
            LogUtils.log("=DDUI= ERROR: 关联账号Header removeHeader Failed! isItemViewCreated : false !");
            return;
        }
        if (mAttachAccountHeaderManager.getLimitLayout() == null) {
            LogUtils.log("=DDUI= ERROR: 关联账号Header removeHeader Failed! getLimitLayout is null !");
            return;
        }
        // After the views are reset and the header is taken off the list, the manager is dropped.
        // The next non-empty account list therefore builds a fresh header through
        // addAttachAccountHeaderView.
        mAttachAccountHeaderManager.reset();
        mListView.removeHeaderView(mAttachAccountHeaderManager.getLimitLayout());
        mAttachAccountHeaderManager = null;
        mIsAttachAccountHeaderViewExpand = false;
        LogUtils.log("=DDUI= 关联账号Header removeHeader Succeed! ");
    }

    private boolean isAttachAccountMode() {
        // Page mode 1 marks attach-account mode, in which the type 3 overflow item is hidden.
        return mPageMode == 1;
    }
}
