/*
 * Searches the members of one group by keyword and lists the matches; tapping one either returns
 * it as an @-mention result or opens that member's profile. Arguments from newInstance are read in
 * onViewCreated, then views are found, listeners attached, and the full member list loaded only to
 * find the current user's own entry, kept in mMyInfo. Each search from the title bar posts a
 * keyword query through ContentDatabaseManager, and the sorted results feed a SearchResultAdapter.
 * The click handler indexes that same sorted list, so row positions line up with members.
 */
package jd.dd.waiter.ui.groupmembersearch;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import dd.ddui.R;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import jd.dd.config.ConfigCenter;
import jd.dd.contentproviders.base.ContentDatabaseManager;
import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.database.framework.dbtable.TbGroupUserInfo;
import jd.dd.utils.ToastUtils;
import jd.dd.waiter.db.GroupUserService;
import jd.dd.waiter.ui.base.BaseFragment;
import jd.dd.waiter.ui.main.DDUIHelper;
import jd.dd.waiter.ui.main.LogicHelper;
import jd.dd.waiter.v2.gui.widgets.SearchTitleLayout;

public class GroupMemberSearchFragment extends BaseFragment {

    private String myKey;
    private String mMyGroupId;
    private TbGroupUserInfo mMyInfo;
    private int mType;
    private SearchTitleLayout mSearchTitleLayout;
    private LinearLayout mSearchNoneMemberFl;
    private ListView mSearchResultLv;
    private View myView;

    public static GroupMemberSearchFragment newInstance(String myKey, String mMyGroupId, int type) {
        Bundle args = new Bundle();
        args.putString("key_myKey", myKey);
        args.putString("GID", mMyGroupId);
        args.putInt("key_group_members_type",type);
        GroupMemberSearchFragment fragment = new GroupMemberSearchFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        myView = inflater.inflate(R.layout.dd_fragment_search_groupmembers, container, false);
        return myView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: getParams must run before getData and any search because both read myKey
        // and mMyGroupId, and initView must come before initListeners, which uses
        // mSearchTitleLayout.
        getParams();
        initView();
        initListeners();
        getData();
    }

    private void getParams() {
        myKey = getArguments().getString("key_myKey");
        mMyGroupId = getArguments().getString("GID");
        mType = getArguments().getInt("key_group_members_type");
    }

    private void initView(){
        mSearchNoneMemberFl =  myView.findViewById(R.id.search_group_members_none_ll);
        mSearchResultLv = myView.findViewById(R.id.search_group_members_lv);
        mSearchTitleLayout =  myView.findViewById(R.id.search_group_members_title_container);
    }

    private void initListeners() {
        mSearchTitleLayout.setRightText(R.string.dd_cancel);
        mSearchTitleLayout.setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mHostActivity may be null, so both handlers check it; the right (cancel) button
                // closes the host outright, while the left one goes through onBackPressed.
                if(mHostActivity != null) {
                    mHostActivity.finish();
                }
            }
        });
        mSearchTitleLayout.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mHostActivity != null) {
                    mHostActivity.onBackPressed();
                }
            }
        });
        mSearchTitleLayout.setOnSearchListener(new SearchTitleLayout.OnSearchListener() {
            @Override
            public void onSearch(final String keyword) {
                showSearchResult(keyword);
            }
        });
    }

    private void showSearchResult(final String keyword) {
        // An empty keyword clears the screen without a query by hiding both the result list and
        // the no-match panel.
        if (TextUtils.isEmpty(keyword)){
            mSearchResultLv.setVisibility(View.GONE);
            mSearchNoneMemberFl.setVisibility(View.GONE);
        } else {
            ContentDatabaseManager.getInstance().post(myKey, new ContentDatabaseManager.OnDatabaseOperationRunnable<List<TbGroupUserInfo>>() {
                @Override
                public List<TbGroupUserInfo> doInBackground() throws Exception {
                    // Returning null for a missing key, group id or keyword sends onSuccess into
                    // its no-match branch, which shows the empty panel.
                    if (TextUtils.isEmpty(myKey) || TextUtils.isEmpty(mMyGroupId) || TextUtils.isEmpty(keyword)) {
                        return null;
                    }
                    return GroupUserService.queryGroupUsersByKeyword(myKey, mMyGroupId, keyword);
                }

                @Override
                public void onSuccess(final List<TbGroupUserInfo> searchResult) {
                    if (searchResult != null && searchResult.size() != 0) {
                        //将@号的排在最前，无首字母(#)的排在最后
                        Collections.sort(searchResult, new Comparator<TbGroupUserInfo>() {
                            @Override
                            public int compare(TbGroupUserInfo tbGroupUserInfo, TbGroupUserInfo t1) {
                                // Traced examples: "@" against "B" gives -1, "B" against "#" gives
                                // -1, "#" against "A" gives 1, and "A" against "C" falls to
                                // compareTo and is negative, so initials #, C, @, A sort to @, A,
                                // C, #. Each entry's initials must be non-null.
                                if (tbGroupUserInfo.initials.equals(t1.initials)) {
                                    return 0;
                                } else if (tbGroupUserInfo.initials.equals("@") || t1.initials.equals("#")) {
                                    return -1;
                                } else if (tbGroupUserInfo.initials.equals("#") || t1.initials.equals("@")) {
                                    return 1;
                                } else {
                                    return tbGroupUserInfo.initials.compareTo(t1.initials);
                                }
                            }
                        });
                        mSearchNoneMemberFl.setVisibility(View.GONE);
                        mSearchResultLv.setVisibility(View.VISIBLE);
                        // The adapter is given the same list object the click handler indexes, so
                        // row i always shows searchResult.get(i).
                        SearchResultAdapter searchResultAdapter = new SearchResultAdapter(getContext(), searchResult, keyword);
                        mSearchResultLv.setAdapter(searchResultAdapter);
                        mSearchResultLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                TbGroupUserInfo info = searchResult.get(i);
                                if(isAtUserType()){
                                    doAtUser(info);
                                }else {
                                    // mMyInfo is set only once getData has found the user's own
                                    // entry; until then, or if no member matches the user's pin,
                                    // null is passed here.
                                    DDUIHelper.openGroupMemberInfoActivity(getActivity(),info,mMyInfo);
                                }
                            }
                        });
                    } else {
                        mSearchNoneMemberFl.setVisibility(View.VISIBLE);
                        mSearchResultLv.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    private void doAtUser(TbGroupUserInfo info) {
        if(info != null && info.userEntity != null) {
            // Picking oneself only shows a toast; no result is set and the activity stays open.
            if (LogicUtils.comparePins(info.userEntity.getUserPin(), LogicUtils.getWaiterPinFromKey(myKey))) {
                ToastUtils.showToast(R.string.dd_tips_at_me_failed);
            } else {
                if (getActivity() != null && !getActivity().isDestroyed()) {
                    Intent intent = new Intent();
                    TbChatMessages.AtUser atUserEntity = new TbChatMessages.AtUser();
                    atUserEntity.app = ConfigCenter.getTargetApp(myKey);
                    atUserEntity.pin = info.userEntity.getUserPin();
                    // The caller receives the chosen member's pin and target app under this extra
                    // with RESULT_OK, and the activity then closes.
                    intent.putExtra("activity_result_data_at_user", atUserEntity);
                    getActivity().setResult(Activity.RESULT_OK, intent);
                    getActivity().finish();
                }
            }
        }
    }

    private void getData() {
        ContentDatabaseManager.getInstance().post(myKey, new ContentDatabaseManager.OnDatabaseOperationRunnable<List<TbGroupUserInfo>>() {
            @Override
            public List<TbGroupUserInfo> doInBackground() throws Exception {
                if(TextUtils.isEmpty(myKey) || TextUtils.isEmpty(mMyGroupId)){
                    return null;
                }
                return GroupUserService.queryGroupUsers(myKey, mMyGroupId);
            }

            @Override
            public void onSuccess(List<TbGroupUserInfo> tbGroupUserInfos) {
                // With no members loaded, mMyInfo stays null for the rest of the screen's life.
                if (tbGroupUserInfos == null || tbGroupUserInfos.size() == 0) {
                    return;
                }
                getMyInfo(tbGroupUserInfos);
            }
        });
    }

    private void getMyInfo(List<TbGroupUserInfo> tbGroupUserInfos) {
        if (tbGroupUserInfos == null) {
            return;
        }
        String waiterPinFromKey = LogicHelper.getWaiterPinFromKey(myKey);
        // There is no break, so if several entries match the pin the last one wins; each item's
        // userEntity is dereferenced, so every entry needs one.
        for (TbGroupUserInfo item : tbGroupUserInfos) {
            if (LogicUtils.comparePins(waiterPinFromKey, item.userEntity.getUserPin())) {
                mMyInfo = item;
            }
        }
    }

    private boolean isAtUserType() {
        // Only 1 means @-mention mode; 0, the default when the argument was never put, and any
        // other value mean profile mode.
        if(mType == 1){
            return true;
        }
        return false;
    }
}
