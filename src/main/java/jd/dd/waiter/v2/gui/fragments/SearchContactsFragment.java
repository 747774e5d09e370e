/*
 * Runs a contact search screen whose click behaviour depends on how it was created. One kind of
 * entry opens a chat with a contact, another transfers to a workmate, and a third picks a new
 * group member. createState picks one State implementation from the arguments. The search query
 * and item clicks are both delegated to that State. Results come back through onCompleted, which
 * fills the adapter and switches between the list and the blank view. A list preloaded in the
 * arguments is shown directly with no search; otherwise the initial keyword, if any, starts a
 * search.
 */
package jd.dd.waiter.v2.gui.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import dd.ddui.R;

import java.util.ArrayList;
import java.util.List;

import jd.dd.platform.broadcast.BCLocaLightweight;
import jd.dd.waiter.ui.main.DDUIHelper;
import jd.dd.waiter.ui.main.LogicHelper;
import jd.dd.waiter.util.ViewUtils;
import jd.dd.waiter.v2.adapters.SearchContactsAdapter;
import jd.dd.waiter.v2.base.AbstractFragment;
import jd.dd.waiter.v2.base.IPresenter;
import jd.dd.waiter.v2.contracts.SearchContact;
import jd.dd.waiter.v2.data.model.SearchModel;
import jd.dd.waiter.v2.data.pojo.SearchResultPojo;
import jd.dd.waiter.v2.gui.widgets.SearchTitleLayout;

public class SearchContactsFragment extends AbstractFragment implements SearchContact.Model.OnSearchListener {

    private View mResultTipsLayout;
    private RecyclerView mRecyclerView;
    private List<SearchResultPojo> mSearchResultPojos;
    private String mKeyword;
    private String myKey;
    private SearchContactsAdapter mAdapter;
    private SearchTitleLayout mSearchTitleLayout;
    private ViewGroup mEmptyLayout;
    /**
     * Mode passed to the title bar: 1 for the preloaded-results variant, which also shows a title;
     * 0 otherwise.
     */
    private int mTitleBarMode;
    private SearchModel mSearchModel;
    /**
     * Strategy chosen once in initArguments; it decides which search runs and what a row tap does.
     */
    private State mState;

    /**
     * Extra key under which GroupMemberAdd returns the chosen contact to the calling activity.
     */
    private static final String SEARCH_RESULT = "search_result";
    private ArrayList<String> mGroupMembersList;

    /**
     * Creates a non-transfer instance with title mode 1 and preloaded results, so initData shows
     * the list without searching.
     */
    public static SearchContactsFragment newNetContactsSearchFragment(String selfId, String keyword, ArrayList<SearchResultPojo> list) {
        return newInstance(selfId, keyword, false, 1, list);
    }

    public static SearchContactsFragment newInstance(String myKey, String keyword, boolean isTransfer) {
        return newInstance(myKey, keyword, isTransfer, 0, null);
    }

    private static SearchContactsFragment newInstance(String myKey, String keyword, boolean isTransfer, int titleBarMode, ArrayList<SearchResultPojo> list) {
        Bundle bundle = new Bundle();
        bundle.putString("myKey", myKey);
        bundle.putString("keyword", keyword);
        bundle.putBoolean("isTransfer", isTransfer);
        bundle.putInt("titleBarMode", titleBarMode);
        bundle.putSerializable("list", list);
        // The member list is set explicitly to null so createState never picks GroupMemberAdd for
        // these instances.
        bundle.putSerializable("groupMembersList", null);
        SearchContactsFragment searchContactsFragment = new SearchContactsFragment();
        searchContactsFragment.setArguments(bundle);
        return searchContactsFragment;
    }

    /**
     * The member list is what selects GroupMemberAdd, and the adapter also receives it.
     */
    public static SearchContactsFragment newGroupMemberAddSearchFragmentInstance(String myKey, String keyword, ArrayList<String> groupMembersList) {
        Bundle bundle = new Bundle();
        bundle.putString("myKey", myKey);
        bundle.putString("keyword", keyword);
        bundle.putBoolean("isTransfer", false);
        bundle.putInt("titleBarMode", 0);
        bundle.putSerializable("list", null);
        bundle.putSerializable("groupMembersList", groupMembersList);
        SearchContactsFragment searchContactsFragment = new SearchContactsFragment();
        searchContactsFragment.setArguments(bundle);
        return searchContactsFragment;
    }

    @Override
    protected void initArguments(Bundle bundle) {
        super.initArguments(bundle);
        TAG = SearchContactsFragment.class.getSimpleName();
        myKey = bundle.getString("myKey");
        mKeyword = bundle.getString("keyword");
        mTitleBarMode = bundle.getInt("titleBarMode");
        mSearchResultPojos = (List<SearchResultPojo>) bundle.getSerializable("list");
        mGroupMembersList = (ArrayList<String>) bundle.getSerializable("groupMembersList");
        // Must run after mGroupMembersList is assigned on the line above, because createState
        // reads that field.
        mState = createState(bundle);
    }

    /**
     * isTransfer takes priority: a transfer bundle gives Transfer even if a member list were
     * present. A non-null member list gives GroupMemberAdd, and anything else falls back to
     * Contacts.
     */
    private State createState(Bundle bundle) {
        boolean isTransfer = bundle.getBoolean("isTransfer", false);
        if (isTransfer) {
            return new Transfer();
        } else if (mGroupMembersList == null){
            return new Contacts();
        } else {
            return new GroupMemberAdd();
        }
    }

    @Override
    protected IPresenter bindPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dd_fragment_search_second;
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.fitsSystemWindows(false);
        mImmersionBar.statusBarDarkFont(true);
        mImmersionBar.init();
    }

    @Override
    protected void initView() {
        // initRecyclerView creates mAdapter, so it has to run before initData, which writes to the
        // adapter.
        initTitle();
        initTips();
        initRecyclerView();
        initData();
    }

    private void initTips() {
        mResultTipsLayout = findViewById(R.id.search_second_result_rl);
        mResultTipsLayout.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        // The tips header starts hidden and only becomes visible through hideBlankLayout, so it
        // stays hidden while a preloaded list is shown.
        mResultTipsLayout.setVisibility(View.GONE);
        TextView textView = findViewById(R.id.search_second_result_tv);
        textView.setText(R.string.dd_search_contacts);
    }

    private void initData() {
        mSearchModel = new SearchModel();
        // Preloaded results win over the keyword. An empty preloaded list counts as absent and
        // falls through to the keyword search, and a non-null empty keyword still starts a search.
        if (isNetworkDataAvailable()) {
            setNetworkData();
        } else if (isKeywordAvailable()){
            search(mKeyword, myKey);
        }
    }

    private boolean isKeywordAvailable() {
        return mKeyword != null;
    }

    private boolean isNetworkDataAvailable() {
        return mSearchResultPojos != null && mSearchResultPojos.size() != 0;
    }

    private void setNetworkData() {
        mAdapter.setKeyword(mKeyword);
        mAdapter.setNewData(mSearchResultPojos);
    }

    private void initRecyclerView() {
        mRecyclerView = findViewById(R.id.search_second_rv);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        setAdapter();
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                SearchResultPojo pojo = ((SearchResultPojo) adapter.getData().get(position));
                mState.onItemClick(pojo);
            }
        });
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Only the group-member variant gives the adapter the existing member list; the other variants
     * use the one-argument constructor.
     */
    private void setAdapter() {
        if (mGroupMembersList != null) {
            mAdapter = new SearchContactsAdapter(R.layout.dd_item_search, mGroupMembersList);
        } else {
            mAdapter = new SearchContactsAdapter(R.layout.dd_item_search);
        }
    }

    private void initTitle() {
        mSearchTitleLayout = findViewById(R.id.search_chat_title_container);
        mSearchTitleLayout.setTitleMode(mTitleBarMode);
        // Only title mode 1 sets a title text; the keyword is prefilled in every mode.
        if (mTitleBarMode == 1) {
            mSearchTitleLayout.setTitleText(R.string.dd_search_contacts);
        }
        mSearchTitleLayout.setKeyword(mKeyword);
        mSearchTitleLayout.setRightText(R.string.dd_cancel);
        mSearchTitleLayout.setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mActivity != null) {
                    mActivity.finish();
                }
            }
        });
        mSearchTitleLayout.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mActivity != null) {
                    mActivity.onBackPressed();
                }
            }
        });
        // Each search submitted from the title bar goes through the current State, so the mode
        // chosen at creation applies to every later query.
        mSearchTitleLayout.setOnSearchListener(new SearchTitleLayout.OnSearchListener() {
            @Override
            public void onSearch(String keyword) {
                search(keyword, myKey);
            }
        });
    }

    private void search(final String keyword, final String myKey) {
        mState.onSearch(keyword, myKey);
    }

    /**
     * Replaces the adapter contents rather than appending, and stores the keyword the results
     * belong to. A null or empty list shows the blank view, and any other list shows the results
     * and the tips header.
     */
    @Override
    public void onCompleted(String keyword, List<SearchResultPojo> list) {
        mKeyword = keyword;
        mAdapter.setKeyword(mKeyword);
        mAdapter.setNewData(list);
        if (list != null && list.size() > 0) {
            hideBlankLayout();
        } else {
            showBlankLayout();
        }
    }

    @Override
    protected void setBlankLayout() {
        // The blank view is built against the parent of mNoDataLayout and placed inside
        // search_second_empty_view. Setting a do-nothing click listener makes the empty area
        // clickable, so taps on it are consumed there.
        View view = ViewUtils.createBlankView(mContext, (ViewGroup) mNoDataLayout.getParent(), R.string.dd_tips_search_result_no_data);
        mEmptyLayout = findViewById(R.id.search_second_empty_view);
        mEmptyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        mEmptyLayout.addView(view);
    }

    @Override
    public void showBlankLayout() {
        mEmptyLayout.setVisibility(View.VISIBLE);
        mResultTipsLayout.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.GONE);
    }

    @Override
    public void hideBlankLayout() {
        mEmptyLayout.setVisibility(View.GONE);
        mResultTipsLayout.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean immersionBarEnabled() {
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mState != null) {
            mState.destroy();
        }
    }

    /**
     * Default mode: searches contacts and opens a chat with the tapped contact, passing no keyword
     * to the chat.
     */
    private class Contacts implements State {

        @Override
        public void onSearch(String keyword, String myKey) {
            // Passes this fragment as the listener, so results arrive in onCompleted.
            mSearchModel.searchContacts(getContext(), myKey, keyword, -1, SearchContactsFragment.this);
        }

        @Override
        public void onItemClick(SearchResultPojo pojo) {
            if (mActivity != null) {
                LogicHelper.searchToChatting(mActivity, myKey, null, pojo);
            }
        }

        @Override
        public void destroy() {

        }
    }

    /**
     * Transfer mode: searches workmates. A tap closes the other activities except main and chat,
     * then broadcasts a transfer to the tapped contact's pin.
     */
    private class Transfer implements State {

        @Override
        public void onSearch(String keyword, String myKey) {
            mSearchModel.searchWorkmates(getContext(), myKey, keyword, SearchContactsFragment.this);
        }

        @Override
        public void onItemClick(SearchResultPojo pojo) {
            DDUIHelper.finishActivitysExceptMainAndChat();
            BCLocaLightweight.notifyTransfer(getContext(), pojo.getContactsPin());
        }

        @Override
        public void destroy() {

        }
    }

    /**
     * Group-member picking mode: uses the same contact search as Contacts but returns the choice
     * instead of opening a chat.
     */
    private class GroupMemberAdd implements State {

        @Override
        public void onSearch(String keyword, String myKey) {
            mSearchModel.searchContacts(getContext(), myKey, keyword, -1, SearchContactsFragment.this);
        }

        @Override
        public void onItemClick(SearchResultPojo pojo) {
            // Tapping a contact whose pin is already in the member list does nothing, so the
            // screen stays open.
            if (!mGroupMembersList.contains(pojo.getContactsPin())){
                Intent intent = new Intent();
                intent.putExtra(SEARCH_RESULT, pojo);
                // The tapped result is sent back as the RESULT_OK payload under SEARCH_RESULT, and
                // the activity closes.
                mActivity.setResult(Activity.RESULT_OK, intent);
                mActivity.finish();
            }
        }

        @Override
        public void destroy() {

        }
    }

    /**
     * Each implementation supplies the search call, the row-tap action and a cleanup hook that
     * onDestroy calls; all three cleanup hooks here are empty.
     */
    private interface State {
        void onSearch(String keyword, String myKey);

        void onItemClick(SearchResultPojo pojo);

        void destroy();
    }
}
