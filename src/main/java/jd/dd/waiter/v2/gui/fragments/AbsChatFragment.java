package jd.dd.waiter.v2.gui.fragments;

import androidx.recyclerview.widget.RecyclerView;

import dd.ddui.R;

import jd.dd.waiter.ui.chat.ChattingStatusView;
import jd.dd.waiter.ui.chat.IChattingView;
import jd.dd.waiter.ui.chat.widget.ISizeChangeListener;
import jd.dd.waiter.ui.widget.toploadlistview.PullToTopLoadListView;
import jd.dd.waiter.v2.base.AbstractFragment;
import jd.dd.waiter.v2.base.IPresenter;

/**
 * Base of the v2 chat windows (ChatGroupFragment): the title (R.id.layoutChattingTitle) above the
 * chat body of dd_activity_chatting. The views are built in this order: initData (the chat's
 * extras, the presenter's chat info), initChatList (the message list, sets mHostPanelView and
 * mChatMsgListView), initStateView (the title, kept as chattingStatusView), initBottomView (the
 * input panel, kept as iChattingView), initListener (needs all of them); loadData follows.
 */
public abstract class AbsChatFragment<P extends IPresenter> extends AbstractFragment<P> implements ISizeChangeListener {

    protected PullToTopLoadListView mHostPanelView;
    protected RecyclerView mChatMsgListView;
    protected ChattingStatusView chattingStatusView;
    protected IChattingView iChattingView;

    @Override
    protected int getLayoutId() {
        return R.layout.dd_fragment_chat_window;
    }

    @Override
    protected void initView() {
        initData();
        initChatList();
        chattingStatusView = initStateView();
        iChattingView = initBottomView();
        initListener();
    }

    protected abstract void initData();

    protected abstract void initChatList();

    protected abstract ChattingStatusView initStateView();

    protected abstract IChattingView initBottomView();

    protected abstract void initListener();
}
