/*
 * Shows one level of chat search results and lets the user drill down through them. The result
 * list arrives in the arguments. If it holds exactly one conversation, that conversation's
 * converted entries are listed. Otherwise the conversations themselves are listed, and a header
 * tip shows how many rows there are. Tapping a row with a message count of one opens the chat.
 * Tapping any other row pushes a new instance of this fragment, built on that row's converted
 * list, onto the same container and back stack.
 */
package jd.dd.waiter.v2.gui.fragments;

import android.os.Bundle;
import android.text.SpannableString;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import dd.ddui.R;

import java.util.ArrayList;
import java.util.List;

import jd.dd.waiter.ui.main.LogicHelper;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.v2.adapters.SearchChatAdapter;
import jd.dd.waiter.v2.base.AbstractFragment;
import jd.dd.waiter.v2.base.IPresenter;
import jd.dd.waiter.v2.data.pojo.SearchResultPojo;
import jd.dd.waiter.v2.gui.widgets.SearchTitleLayout;

public class SearchChatFragment extends AbstractFragment{
    private RecyclerView mRecyclerView;
    private SearchChatAdapter mAdapter;
    private TextView mResultTips;
    private String myKey;
    private String mKeyword;
    /**
     * The search results passed in through the arguments; the display mode depends on its size.
     */
    private List<SearchResultPojo> mList;
    private SearchTitleLayout mSearchTitleLayout;

    /**
     * Display modes chosen by getCurrentMode: 1 when only one result arrived, 2 when several did.
     */
    private static final int SINGLE_CHAT_MODE = 1;
    private static final int MULTI_CHAT_MODE = 2;

    /**
     * Packs the arguments into a Bundle; the list must be an ArrayList because putSerializable
     * needs a Serializable value.
     */
    public static SearchChatFragment newInstance(String myKey, String keyword, ArrayList<SearchResultPojo> list) {
        Bundle bundle = new Bundle();
        bundle.putString("myKey", myKey);
        bundle.putString("keyword", keyword);
        bundle.putSerializable("list", list);
        SearchChatFragment searchChatFragment = new SearchChatFragment();
        searchChatFragment.setArguments(bundle);
        return searchChatFragment;
    }

    @Override
    protected void initArguments(Bundle bundle) {
        super.initArguments(bundle);
        TAG = SearchChatFragment.class.getSimpleName();
        myKey = bundle.getString("myKey");
        mKeyword = bundle.getString("keyword");
        mList = (List<SearchResultPojo>) bundle.getSerializable("list");
        // A null or empty list leaves nothing to show, so the error is logged and back navigation
        // is triggered.
        if (mList == null || mList.size() == 0){
            LogUtils.e(TAG, "ERROR:二级搜索页面初始化失败，参数不全.");
            getActivity().onBackPressed();
        }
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
    protected IPresenter bindPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dd_fragment_search_second;
    }

    @Override
    protected void initView() {
        initTitle();
        mResultTips = findViewById(R.id.search_second_result_tv);
        initRecyclerView();
        initData();
    }

    private void initTitle() {
        mSearchTitleLayout = findViewById(R.id.search_chat_title_container);
        mSearchTitleLayout.setTitleMode(1);
        mSearchTitleLayout.setTitleText(R.string.dd_search_chat);
        mSearchTitleLayout.setRightText(R.string.dd_cancel);
        // Cancel closes the whole hosting activity, not just this fragment.
        mSearchTitleLayout.setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mActivity != null) {
                    mActivity.finish();
                }
            }
        });
        // Back goes through onBackPressed, so a fragment pushed by startFragment is popped before
        // the activity itself closes.
        mSearchTitleLayout.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mActivity != null) {
                    mActivity.onBackPressed();
                }
            }
        });
    }

    private void initRecyclerView() {
        mRecyclerView = findViewById(R.id.search_second_rv);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new SearchChatAdapter(R.layout.dd_item_search);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The row is read from the adapter's data, so after a drill-down it is the entry
                // at this level, not the original argument list.
                final SearchResultPojo pojo = (SearchResultPojo) adapter.getData().get(position);
                if (pojo.getMsgCount() == 1) {
                    LogicHelper.searchToChatting(mActivity, myKey, mAdapter.getKeyword(), pojo);
                } else {
                    // The converted list is copied into a new ArrayList because newInstance and
                    // the Bundle need a Serializable ArrayList.
                    ArrayList<SearchResultPojo> list = new ArrayList<>(pojo.getConvertedList());
                    startFragment(SearchChatFragment.newInstance(myKey, mAdapter.getKeyword(), list));
                }
            }
        });
        mRecyclerView.setAdapter(mAdapter);
    }

    private void initData() {
        // The adapter keyword is set before any data is added, since both modes below add rows to
        // the adapter.
        mAdapter.setKeyword(mKeyword);
        int mode = getCurrentMode();
        switch (mode) {
            case SINGLE_CHAT_MODE:
                initSingleChatData();
                break;
            case MULTI_CHAT_MODE:
                initMultiChatData();
                break;
            default:
                break;
        }
    }

    /**
     * With one conversation, its converted entries are listed; a conversation expanding to 5
     * entries gives 5 rows, and the tip reports 5.
     */
    private void initSingleChatData() {
        SearchResultPojo pojo = mList.get(0);
        mAdapter.addData(pojo.getConvertedList());
        int size = pojo.getConvertedList().size();
        SpannableString search_result_tips = LogicHelper.getSearchResultTips(mActivity, size, mKeyword, true);
        mResultTips.setText(search_result_tips);
    }

    /**
     * With several conversations, each becomes one row; 3 conversations give 3 rows and a tip
     * count of 3.
     */
    private void initMultiChatData() {
        mAdapter.addData(mList);
        SpannableString search_result_tips = LogicHelper.getSearchResultTips(mActivity, mList.size(), mKeyword, true);
        mResultTips.setText(search_result_tips);
    }


    private int getCurrentMode() {
        if (mList.size() == 1) {
            return SINGLE_CHAT_MODE;
        } else {
            return MULTI_CHAT_MODE;
        }
    }

    /**
     * The fragment is added on top rather than replacing the current one, so the previous level
     * stays intact and returns on back. commitAllowingStateLoss avoids an exception when this runs
     * after the activity has saved its state, but the transaction can then be lost on restore.
     */
    private void startFragment(Fragment fragment) {
        getFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.slide_left_in, R.anim.slide_right_out, R.anim.slide_left_in, R.anim.slide_right_out)
                .addToBackStack(null)
                .add(R.id.fragment_container, fragment)
                .commitAllowingStateLoss();
    }

    @Override
    public boolean immersionBarEnabled() {
        return false;
    }
}
