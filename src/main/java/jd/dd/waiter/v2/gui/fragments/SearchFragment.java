/*
 * Runs a local search of chat messages and contacts and shows the results in two expandable
 * sections, with an extra option to search contacts over the network. Each keyword from the title
 * bar is stored on both section managers and passed to the presenter, which answers through
 * fillChatMessageData and fillContactsData. Each of these rebuilds its section and then re-decides
 * whether the whole page shows results or the blank view. A network search posts a timeout on
 * mHandler, and onNetSearchResult cancels it. initArguments must run before bindPresenter, because
 * the presenter is built from myKey.
 */
package jd.dd.waiter.v2.gui.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import dd.ddui.R;

import java.util.ArrayList;
import java.util.List;

import jd.dd.utils.ToastUtils;
import jd.dd.waiter.ui.main.LogicHelper;
import jd.dd.waiter.util.InputMethodUtils;
import jd.dd.waiter.util.ViewUtils;
import jd.dd.waiter.v2.base.AbstractFragment;
import jd.dd.waiter.v2.contracts.SearchContact;
import jd.dd.waiter.v2.data.pojo.SearchResultPojo;
import jd.dd.waiter.v2.flavors.UiFlavorsManager;
import jd.dd.waiter.v2.gui.widgets.SearchChatExpandLayoutManager;
import jd.dd.waiter.v2.gui.widgets.SearchContactsExpandLayoutManager;
import jd.dd.waiter.v2.gui.widgets.SearchExpandLayoutManager;
import jd.dd.waiter.v2.gui.widgets.SearchTitleLayout;
import jd.dd.waiter.v2.gui.widgets.limit.ExpandLinearLayout;
import jd.dd.waiter.v2.presenters.SearchPresenter;
import jd.dd.waiter.v2.utils.DisplayUtils;

/**
 * 消息和联系人搜索页面
 */
public class SearchFragment extends AbstractFragment<SearchPresenter> implements SearchContact.View {
    /**
     * Rows a section shows before its header's "more" text appears: with 6 results, 6 > 5 shows
     * it, and with 5 it stays hidden.
     */
    private static final int LIMIT_COUNT = 5;
    /**
     * Milliseconds searchNet waits before it hides the loading view and reports an empty network
     * result itself.
     */
    private static final int NET_TIME_OUT = 5000;
    private SearchTitleLayout mSearchTitleLayout;
    private View mContentLayout;
    private TextView mNetSearchTextView;
    private ExpandLinearLayout mChatSearchLayout;
    private ExpandLinearLayout mContactsSearchLayout;
    private View mNetSearchLayout;
    /**
     * Holds only the network-search timeout runnable, so clearing all its callbacks cancels
     * exactly that timeout.
     */
    private Handler mHandler;
    private String myKey;
    private SearchExpandLayoutManager mChatSearchManager;
    private SearchExpandLayoutManager mContactsSearchManager;
    private FrameLayout mEmptyLayout;

    /**
     * The key is stored under "myKey", the same name initArguments reads back.
     */
    public static SearchFragment newInstance(String myKey) {
        Bundle args = new Bundle();
        args.putString("myKey", myKey);
        SearchFragment fragment = new SearchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initArguments(Bundle arguments) {
        myKey = arguments.getString("myKey");
    }

    @Override
    protected SearchPresenter bindPresenter() {
        // Uses the myKey that initArguments read, so the presenter is created with a null key if
        // no arguments were set.
        return new SearchPresenter(myKey, this);
    }

    @Override
    public boolean immersionBarEnabled() {
        return false;
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.fitsSystemWindows(false);
        mImmersionBar.statusBarDarkFont(true);
        mImmersionBar.statusBarColor(R.color.white);
        mImmersionBar.navigationBarColor(R.color.white);
        mImmersionBar.init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dd_fragment_search;
    }

    @Override
    protected void initView() {
        // The no-argument Handler binds to the current thread's looper, here the UI thread, so the
        // timeout runnable may touch views.
        mHandler = new Handler();
        initTitle();
        initContent();
    }

    private void initContent() {
        mNetSearchTextView = (TextView) findViewById(R.id.search_net_contacts_tv);
        mNetSearchLayout = findViewById(R.id.search_net_contacts_layout);
        mNetSearchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchNet();
            }
        });
        mEmptyLayout = (FrameLayout) findViewById(R.id.search_empty_layout);
        mContentLayout = findViewById(R.id.search_content_layout);
        // Any touch on the results hides the keyboard; returning false leaves the event unconsumed
        // so list rows still receive clicks.
        mContentLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (mContext!=null && mContentLayout!=null) {
                    InputMethodUtils.hideImm(getContext(), mContentLayout);
                }
                return false;
            }
        });
        // Shows the keyboard 100 ms later rather than immediately, and re-checks the context and
        // view in case the fragment was detached meanwhile.
        mContentLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mContext!=null && mContentLayout!=null) {
                    InputMethodUtils.showImm(mContext, mContentLayout);
                }
            }
        }, 100);
        mChatSearchLayout = (ExpandLinearLayout) findViewById(R.id.search_chat_message);
        initExpandLayout(mChatSearchLayout, true);

        mContactsSearchLayout = (ExpandLinearLayout) findViewById(R.id.search_contacts);
        initExpandLayout(mContactsSearchLayout, false);

        // The managers are created after initExpandLayout, which is fine because the header
        // listeners read them only when clicked.
        mChatSearchManager =
                new SearchChatExpandLayoutManager(getContext(), mChatSearchLayout, LIMIT_COUNT);
        mContactsSearchManager =
                new SearchContactsExpandLayoutManager(getContext(), mContactsSearchLayout,
                        LIMIT_COUNT);
    }

    /**
     * searchChat picks the header title and what "more" opens: the chat list with its current
     * results, or the contacts list by keyword only.
     */
    private void initExpandLayout(final ExpandLinearLayout expandLinearLayout, final boolean
            searchChat) {
        expandLinearLayout.setHeaderDividerVisible(View.VISIBLE);
        expandLinearLayout.hideFooterLayout();
        expandLinearLayout.setHeaderLeftText(searchChat ? R.string.dd_search_chat :
                R.string.dd_search_contacts);
        expandLinearLayout.setHeaderRightText(R.string.dd_more);
        expandLinearLayout.setHeaderRightTextDrawable(0, 0, R.drawable.dd_icon_searh_more, 0);
        expandLinearLayout.setHeaderRightTextDrawablePadding(DisplayUtils.dp2px(getContext(), 4));
        expandLinearLayout.setHeaderRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (searchChat) {
                    // Copies the manager's data into a fresh ArrayList so the new fragment gets
                    // its own list of the results currently shown.
                    ArrayList data = new ArrayList<>(mChatSearchManager.getData());
                    startFragment(SearchChatFragment.newInstance(myKey, mChatSearchManager
                            .getKeyword(), data));
                } else {
                    startFragment(SearchContactsFragment.newInstance(myKey, mContactsSearchManager
                            .getKeyword(), false));
                }
            }
        });
    }

    private void initTitle() {
        mSearchTitleLayout = (SearchTitleLayout) findViewById(R.id.search_title_container);
        mSearchTitleLayout.setRightText(R.string.dd_cancel);
        mSearchTitleLayout.setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodUtils.hideImm(getContext(), getView());
                if (null != mActivity) {
                    mActivity.finish();
                }
            }
        });
        mSearchTitleLayout.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodUtils.hideImm(getContext(), getView());
                if (null != mActivity) {
                    mActivity.onBackPressed();
                }
            }
        });
        // Keywords are set on both managers before the presenter search starts, so later "more"
        // clicks use the keyword that produced the results.
        mSearchTitleLayout.setOnSearchListener(new SearchTitleLayout.OnSearchListener() {
            @Override
            public void onSearch(String keyword) {
                if (null != mNetSearchTextView) {
                    mNetSearchTextView.setText(keyword);
                }
                if (mPresenter != null) {
                    mChatSearchManager.setKeyword(keyword);
                    mContactsSearchManager.setKeyword(keyword);
                    // Requests 6 items, one more than LIMIT_COUNT, which is enough for
                    // changeExpandLayoutUI to tell whether the "more" text is needed.
                    mPresenter.search(keyword, 6);
                }
                // The network-search row appears only for a non-empty keyword, so searchNet is
                // normally reachable only with a keyword.
                showNetSearchLayout(!TextUtils.isEmpty(keyword));
            }
        });
    }

    private void showNetSearchLayout(boolean isShow) {
        if (null != mNetSearchLayout) {
            // In the JSL flavor the visibility is never changed here, so the row keeps whatever
            // state the layout gave it.
            if (!UiFlavorsManager.getInstance().isJSLFlavor()) {
                mNetSearchLayout.setVisibility(isShow ? View.VISIBLE : View.GONE);
            }
        }
    }

    @Override
    public void fillChatMessageData(List<SearchResultPojo> data) {
        // reset comes before create so rows from the previous keyword are not kept alongside the
        // new ones.
        mChatSearchManager.reset();
        mChatSearchManager.create(data,
                R.layout.dd_item_search,
                new ExpandLinearLayout.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        SearchResultPojo pojo =
                                (SearchResultPojo) view.getTag(R.id
                                        .expand_linear_layout_item_pojo);
                        // A result matching one message opens the chat directly with the keyword;
                        // several matches open a message list seeded with only this conversation.
                        if (pojo.getMsgCount() == 1) {
                            LogicHelper.searchToChatting(mActivity, myKey,
                                    mSearchTitleLayout.getKeyword(),
                                    pojo);
                        } else {
                            ArrayList<SearchResultPojo> searchResultPojos = new ArrayList<>();
                            searchResultPojos.add(pojo);
                            startFragment(SearchChatFragment.newInstance(myKey,
                                    mSearchTitleLayout.getKeyword(), searchResultPojos));
                        }
                    }
                });
        changeExpandLayoutUI(data, mChatSearchLayout);
    }

    @Override
    public void fillContactsData(List<SearchResultPojo> data) {
        mContactsSearchManager.reset();
        mContactsSearchManager.create(data,
                R.layout.dd_item_search,
                new ExpandLinearLayout.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        SearchResultPojo pojo =
                                (SearchResultPojo) view
                                        .getTag(R.id.expand_linear_layout_item_pojo);
                        if (null != mActivity) {
                            // Contacts open the chat with a null keyword, since the match was on
                            // the contact and not on message text.
                            LogicHelper.searchToChatting(mActivity, myKey, null, pojo);
                        }
                    }
                });
        changeExpandLayoutUI(data, mContactsSearchLayout);
    }

    @Override
    public void onNetSearchResult(List<SearchResultPojo> data) {
        // Cancels the pending timeout first so its "no result" toast cannot fire after a real
        // answer has arrived.
        mHandler.removeCallbacksAndMessages(null);
        hideLoading();
        // A null or empty list is treated the same as a timeout: a toast is shown and no page is
        // opened.
        if (data == null || data.size() == 0) {
            netSearchResultEmpty();
        } else {
            ArrayList<SearchResultPojo> searchResultPojos = new ArrayList<>(data);
            startFragment(
                    SearchContactsFragment.newNetContactsSearchFragment(myKey,
                            mSearchTitleLayout.getKeyword(), searchResultPojos));
        }
    }

    private void netSearchResultEmpty() {
        ToastUtils.showToast(R.string.dd_tips_net_search_result_no_data);
    }

    /**
     * Each section is hidden when empty, and otherwise shows its "more" text only when it has more
     * rows than LIMIT_COUNT; the page-level state is then recalculated from both managers.
     */
    private void changeExpandLayoutUI(List<SearchResultPojo> data, ExpandLinearLayout expandLinearLayout) {
        expandLinearLayout.hideFooterLayout();
        if (data == null || data.size() == 0) {
            expandLinearLayout.setVisibility(View.GONE);
            expandLinearLayout.toggleRightTextVisible(false);
        } else {
            expandLinearLayout.setVisibility(View.VISIBLE);
            expandLinearLayout.toggleRightTextVisible(data.size() > LIMIT_COUNT ? true : false);
        }
        checkNoDataStatus();
    }

    @Override
    protected void setBlankLayout() {
        // The blank view is inflated against the parent of the base class's mNoDataLayout but is
        // attached to mEmptyLayout, which showBlankLayout toggles.
        View blankLayout = ViewUtils.createBlankView(mContext, (ViewGroup) mNoDataLayout.getParent(), R.string.dd_tips_search_result_no_data);
        mEmptyLayout.addView(blankLayout);
    }

    @Override
    public void showBlankLayout() {
        mEmptyLayout.setVisibility(View.VISIBLE);
        mContentLayout.setVisibility(View.GONE);
    }

    @Override
    public void hideBlankLayout() {
        mEmptyLayout.setVisibility(View.GONE);
        mContentLayout.setVisibility(View.VISIBLE);
        // Gray background for pages with results; checkNoDataStatus overrides it with white when
        // the keyword is empty.
        mContentLayout.setBackgroundColor(getResources().getColor(R.color.dd_search_bg_color));
    }

    /**
     * Decides the page state from both managers: an empty keyword shows the plain white content,
     * and any chat or contact result shows content. For example, with keyword "ab", no contacts
     * and 2 chats, the content is shown; with none in either, the blank view is shown.
     */
    private void checkNoDataStatus() {
        if (TextUtils.isEmpty(mSearchTitleLayout.getKeyword())) {
            hideBlankLayout();
            mContentLayout.setBackgroundColor(getResources().getColor(R.color.white));
        } else if (mContactsSearchManager.getData() != null && mContactsSearchManager.getData().size() > 0) {
            hideBlankLayout();
        } else if (mChatSearchManager.getData() != null && mChatSearchManager.getData().size() > 0) {
            hideBlankLayout();
        } else {
            showBlankLayout();
        }
    }

    /**
     * Adds the new page on top of this one rather than replacing it, and pushes it on the back
     * stack so back returns to these results; commitAllowingStateLoss lets the commit proceed even
     * after state has been saved.
     */
    private void startFragment(Fragment fragment) {
        InputMethodUtils.hideImm(getContext(), getView());
        getFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_left_in,
                R.anim.slide_right_out, R.anim.slide_left_in, R.anim.slide_right_out).addToBackStack(null).add(R.id.fragment_container, fragment).commitAllowingStateLoss();
    }

    private void searchNet() {
        // Requires a presenter and a non-empty keyword; otherwise the click does nothing and no
        // loading is shown.
        if (mPresenter != null && !TextUtils.isEmpty(mSearchTitleLayout.getKeyword())) {
            showLoading();
            // The timeout is posted before the request starts so a fast answer from the presenter
            // always finds a callback to cancel.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    hideLoading();
                    netSearchResultEmpty();
                }
            }, NET_TIME_OUT);
            mPresenter.searchNet(mSearchTitleLayout.getKeyword());
        }
    }

    @Override
    public void onDestroyView() {
        // Drops a pending timeout so it cannot show a toast or hide loading after the view has
        // been destroyed.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroyView();
    }

}
