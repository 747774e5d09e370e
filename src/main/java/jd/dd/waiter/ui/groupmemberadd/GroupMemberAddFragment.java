/*
 * Lets the user pick people to add to a group chat and sends them an invitation. The arguments
 * supply the account key and the group id. Group members are loaded from the database in the
 * background, and the organization and contacts pages are built in the pager only when that load
 * returns a non-empty list. Selections from either page, from the search screen and from taps on
 * the selected-avatar strip all go into one shared list and a counter kept beside it. The list and
 * counter drive the invite button, the strip's visibility and the check state sent back to both
 * pages.
 */
package jd.dd.waiter.ui.groupmemberadd;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import dd.ddui.R;

import java.util.ArrayList;
import java.util.List;

import jd.dd.config.ConfigCenter;
import jd.dd.contentproviders.base.ContentDatabaseManager;
import jd.dd.database.framework.dbtable.TbGroupUserInfo;
import jd.dd.network.tcp.protocol.down.member;
import jd.dd.utils.ToastUtils;
import jd.dd.waiter.ServiceManager;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.db.GroupUserService;
import jd.dd.waiter.ui.base.BaseFragment;
import jd.dd.waiter.ui.main.DDUIHelper;
import jd.dd.waiter.v2.adapters.FragmentPagerAdapterEx;
import jd.dd.waiter.v2.data.pojo.SearchResultPojo;
import jd.dd.waiter.v2.data.pojo.UserPojo;
import jd.dd.waiter.v2.gui.fragments.ContactsFragment;
import jd.dd.waiter.v2.gui.fragments.OrganizationFragment;

/**
 * Description: 添加群成员
 */

public class GroupMemberAddFragment extends BaseFragment implements View.OnClickListener, ViewPager.OnPageChangeListener,
        ContactsFragment.ContactSelectStateCallBack, OrganizationFragment.OrganizationSelectStateCallBack {
    private static final String TAG = GroupMemberAddFragment.class.getSimpleName();

    /**
     * Pager positions: 0 is the organization page and 1 is the contacts page, matching the order
     * in which initViewPager adds the fragments.
     */
    private static final int VIEW_PAGE_0 = 0;
    private static final int VIEW_PAGE_1 = 1;

    /**
     * Extra key under which the search screen's result carries a SearchResultPojo.
     */
    private static final String SEARCH_RESULT = "search_result";

    private View myView;
    private String myKey;
    private String mMyGroupId;
    private TextView mCancelTv;
    private View mSearchView;
    private LinearLayout mGroupOrganizationLl;
    private View mGroupOrganizationChosenView;
    private LinearLayout mGroupContactLl;
    private View mGroupContactChosenView;
    private TextView mGroupOrganizationTv;
    private TextView mGroupContactTv;
    private RecyclerView mSelectedMembersRv;
    private Button mInviteBn;
    private ViewPager mViewPager;

    private OrganizationFragment mOrganizationFragment;
    private ContactsFragment mContactsFragment;
    private List<Fragment> mFragmentList;
    /**
     * Last page handled by onPageSelected; it starts at 0, so a first selection of page 0 is
     * ignored as already current.
     */
    private int mCurrentPager;

    /**
     * Kept in step by hand with the size of mSelectedUserList; each add or remove path changes
     * both.
     */
    private int mSelectedMembers;   // 新增成员数量
    private SelectedMembersAdapter mSelectedMembersAdapter;
    /**
     * Same list instance the adapter holds, so the adapter's addData and removeData are what
     * actually change it.
     */
    private List<UserPojo> mSelectedUserList;   // 新增的成员list
    /**
     * Pins of the current group members; it stays null if the query returns nothing and is then
     * passed as null to the search screen.
     */
    private ArrayList<String> mGroupUserPinList;    // 群成员列表

    /**
     * Packs the account key and group id under the keys that getParams reads back.
     */
    public static GroupMemberAddFragment newInstance(String myKey, String gid) {
        final Bundle args = new Bundle();
        args.putString("key_myKey", myKey);
        args.putString("GID", gid);

        final GroupMemberAddFragment fragment = new GroupMemberAddFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        myView = LayoutInflater.from(mHostActivity).inflate(R.layout.dd_fragment_group_member_add, container, false);
        return myView;
    }

    @Override
    public void onViewCreated(View contentView, Bundle savedInstanceState) {
        super.onViewCreated(contentView, savedInstanceState);

        // Order matters: initView needs the list created in getParams, and the result of getData
        // builds the pager on the views found by initView.
        getParams();
        initView();
        initClickListener();
        getData();
    }

    private void getParams() {
        if (getArguments() == null) {
            mHostActivity.finish();
        }

        myKey = getArguments().getString("key_myKey");
        mMyGroupId = getArguments().getString("GID");
        // Each open starts with an empty selection; the adapter built in initView wraps this list.
        mSelectedUserList = new ArrayList<>();
        mSelectedMembers = 0;
    }

    private void initView() {
        mCancelTv = (TextView) myView.findViewById(R.id.group_member_add_back_tv);
        mSearchView = myView.findViewById(R.id.div_search);
        mGroupOrganizationLl = (LinearLayout) myView.findViewById(R.id.group_organization_ll);
        mGroupOrganizationChosenView = myView.findViewById(R.id.group_organization_chosen_view);
        mGroupContactLl = (LinearLayout)myView.findViewById(R.id.group_contact_ll);
        mGroupContactChosenView = myView.findViewById(R.id.group_contact_chosen_view);
        mGroupOrganizationTv = (TextView) myView.findViewById(R.id.group_organization_tv);
        mGroupContactTv = (TextView) myView.findViewById(R.id.group_contact_tv);
        mInviteBn = (Button) myView.findViewById(R.id.invite_immediately_bn);
        mViewPager = (ViewPager) myView.findViewById(R.id.address_book_vp);
        mSelectedMembersRv = (RecyclerView) myView.findViewById(R.id.selected_contact_rv);

        setInviteBn();
        initSelectedMembersView();
    }

    private void setInviteBn() {
        // The button is enabled only with at least one selection, and the count is formatted into
        // the title string; three picks fills the template with "3".
        if (mSelectedMembers == 0) {
            mInviteBn.setEnabled(false);
        } else {
            mInviteBn.setEnabled(true);
        }
        Resources resources = mHostActivity.getResources();
        mInviteBn.setText(String.format(resources.getString(R.string.dd_title_invite_immediately), Integer.toString(mSelectedMembers)));
    }

    /**
     * 初始化已选择成员
     */
    private void initSelectedMembersView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mHostActivity);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mSelectedMembersRv.setLayoutManager(layoutManager);
        mSelectedMembersAdapter = new SelectedMembersAdapter(mSelectedUserList);
        mSelectedMembersAdapter.setOnItemClickListener(new SelectedMembersAdapter.ItemClickListener() {
            @Override
            public void OnItemClickListener(View view, int position) {
                if (mSelectedUserList != null) {
                    // The pin is read from the list before removeData deletes that entry, so both
                    // pages can be told to clear it; swapping these steps would read the next
                    // member or run past the end.
                    mSelectedMembers--;
                    setInviteBn();

                    setVisibilityOfSelectedMembersView();

                    mOrganizationFragment.notifySelectResult(mSelectedUserList.get(position).getUserPin(), false);
                    mContactsFragment.notifySelectResult(mSelectedUserList.get(position).getUserPin(), false);

                    mSelectedMembersAdapter.removeData(position);
                    notifyEmptyData();
                }
            }
        });
        mSelectedMembersRv.setAdapter(mSelectedMembersAdapter);

        setVisibilityOfSelectedMembersView();
    }

    /**
     * Once the counter reaches zero, empties the list outright and redraws the whole strip so that
     * the list and the counter agree at zero.
     */
    private void notifyEmptyData() {
        if (mSelectedMembers == 0) {
            mSelectedUserList.clear();
            mSelectedMembersAdapter.notifyDataSetChanged();
        }
    }

    private void setVisibilityOfSelectedMembersView() {
        mSelectedMembersRv.setVisibility(mSelectedMembers == 0 ? View.GONE : View.VISIBLE);
    }

    private void initClickListener() {
        mCancelTv.setOnClickListener(this);
        mSearchView.setOnClickListener(this);
        mGroupOrganizationLl.setOnClickListener(this);
        mGroupContactLl.setOnClickListener(this);
        mInviteBn.setOnClickListener(this);
    }

    private void getData() {
        // The query runs in doInBackground and onSuccess receives its result; an empty key or
        // group id yields null, which leaves the pager unbuilt.
        ContentDatabaseManager.getInstance().post(myKey, new ContentDatabaseManager.OnDatabaseOperationRunnable<List<TbGroupUserInfo>>() {
            @Override
            public List<TbGroupUserInfo> doInBackground() throws Exception {
                if (TextUtils.isEmpty(myKey) || TextUtils.isEmpty(mMyGroupId)) {
                    return null;
                }
                return GroupUserService.queryGroupUsers(myKey, mMyGroupId);
            }

            @Override
            public void onSuccess(List<TbGroupUserInfo> users) {
                if (users != null && !users.isEmpty()) {
                    // Collects only the pins; this list is handed to both pages and to the search
                    // screen.
                    mGroupUserPinList = new ArrayList<>();
                    for (TbGroupUserInfo info : users) {
                        mGroupUserPinList.add(info.userEntity.getUserPin());
                    }

                    initViewPager();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (mHostActivity == null) {
            return;
        }

        int id = v.getId();
        if (id == R.id.group_member_add_back_tv) {
            mHostActivity.finish();
        } else if (id == R.id.div_search) {
            // Opens search with the current member pins; its answer comes back through
            // onActivityResult.
            DDUIHelper.openGroupMemberAddSearchActivity(mHostActivity, myKey, null, mGroupUserPinList);
        } else if (id == R.id.group_organization_ll) {
            // Tabs do nothing until initViewPager has created both pages.
            if (mOrganizationFragment == null || mContactsFragment == null) {
                return;
            }
            setOrganizationVisible();
            // Moves the pager too; if the tab is already current, onPageSelected returns early, so
            // the shown page is refreshed directly on the next line.
            onPageSelected(VIEW_PAGE_0);
            mOrganizationFragment.notifyOrganizationContactsChanged(mSelectedUserList);
        } else if (id == R.id.group_contact_ll) {
            if (mOrganizationFragment == null || mContactsFragment == null) {
                return;
            }
            setContactVisible();
            onPageSelected(VIEW_PAGE_1);
            mContactsFragment.notifyOrganizationContactsChanged(mSelectedUserList);
        } else if (id == R.id.invite_immediately_bn) {
            dealInvite();
        }
    }

    private void dealInvite() {
        // Sends only while the account's waiter is online; otherwise it shows a failure toast and
        // keeps the screen open.
        if (!WaiterManager.getInstance().getWaiter(myKey).getState().isOnline()) {
            ToastUtils.showToastAsSquare(
                    R.drawable.ic_dd_toast_fail,
                    mHostActivity.getResources().getString(R.string.dd_title_not_on_line_warning),
                    Toast.LENGTH_SHORT);
        } else {
            sendInviteMessage(myKey);
            mHostActivity.finish();
        }
    }

    private void sendInviteMessage(String myKey) {
        // No message is sent for an empty selection, though dealInvite still closes the screen
        // afterwards.
        if (mSelectedUserList.size() == 0) {
            return;
        }

        List<member> memberList = getInvitees(myKey);
        ServiceManager.getInstance().sendInviteGroupMembers(myKey, mMyGroupId, memberList);
    }

    /**
     * Builds one member per selected user, carrying the target app for this account, the pin and
     * the nickname.
     */
    private List<member> getInvitees(String myKey) {
        List<member> inviteesList = new ArrayList<>();
        if (mSelectedUserList != null) {
            for (UserPojo users : mSelectedUserList) {
                member invitees = new member();
                invitees.app = ConfigCenter.getTargetApp(myKey);
                invitees.pin = users.getUserPin();
                invitees.nickName = users.getNickname();
                inviteesList.add(invitees);
            }
        }
        return inviteesList;
    }

    private void setOrganizationVisible() {
        mGroupOrganizationTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        mGroupContactTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

        mGroupOrganizationChosenView.setVisibility(View.VISIBLE);
        mGroupContactChosenView.setVisibility(View.GONE);
    }

    private void setContactVisible() {
        mGroupOrganizationTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        mGroupContactTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        mGroupOrganizationChosenView.setVisibility(View.GONE);
        mGroupContactChosenView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // mCurrentPager is set before setCurrentItem, so if the pager reports the move back to
        // this listener, the repeated call stops here.
        if (mCurrentPager == position) {
            return;
        }
        mCurrentPager = position;

        if (mViewPager != null) {
            mViewPager.setCurrentItem(position);
        }

        // Restyles the tabs and hands the current selection to the page being shown.
        if (position == VIEW_PAGE_0) { // 组织架构
            setOrganizationVisible();
            mOrganizationFragment.notifyOrganizationContactsChanged(mSelectedUserList);
        }

        if (position == VIEW_PAGE_1) { // 联系人
            setContactVisible();
            mContactsFragment.notifyOrganizationContactsChanged(mSelectedUserList);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Called only after a non-empty member load; both pages get the member pins and report
     * selections back through this fragment.
     */
    private void initViewPager() {
        mFragmentList = new ArrayList<>();
        mOrganizationFragment = OrganizationFragment.newInstance(0, myKey, mGroupUserPinList);
        mOrganizationFragment.setCallback(this);

        mContactsFragment = ContactsFragment.newInstance(myKey, mGroupUserPinList);
        mContactsFragment.setCallback(this);

        mFragmentList.add(mOrganizationFragment);
        mFragmentList.add(mContactsFragment);
        FragmentPagerAdapterEx adapterEx = new FragmentPagerAdapterEx(mHostActivity.getSupportFragmentManager(), mFragmentList);

        mViewPager.setAdapter(adapterEx);
        mViewPager.addOnPageChangeListener(this);
        // The offscreen limit equals the page count (2), so neither page is torn down and both can
        // take notifySelectResult at any time.
        mViewPager.setOffscreenPageLimit(mFragmentList.size());
    }

    // 选择状态回调
    @Override
    public void notifyOrganizationSelectChanged(Boolean isSelected, UserPojo userPojo) {
        // Both pages route their selection changes into the same handler.
        setSelectedState(isSelected, userPojo);
    }

    @Override
    public void notifyContactsSelectChanged(Boolean isSelected, UserPojo userPojo) {
        setSelectedState(isSelected, userPojo);
    }

    /**
     * A selection appends to the strip and raises the counter; a deselection lowers the counter
     * and removes the entry with the matching pin.
     */
    private void setSelectedState(Boolean isSelected, UserPojo userPojo) {
        if (isSelected) {
            mSelectedMembers++;
            mSelectedMembersAdapter.addData(userPojo);
        } else {
            mSelectedMembers--;
            removeSelectedMember(userPojo);
        }
        setInviteBn();

        setVisibilityOfSelectedMembersView();
    }

    private void removeSelectedMember(UserPojo userPojo) {
        if (mSelectedUserList != null) {
            // Stops at the first pin match, because removing from the list during a for-each would
            // make the next iteration throw ConcurrentModificationException.
            for (UserPojo memberPojo : mSelectedUserList) {
                if (TextUtils.equals(memberPojo.getUserPin(), userPojo.getUserPin())) {
                    mSelectedMembersAdapter.removeData(mSelectedUserList.indexOf(memberPojo));
                    break;
                }
            }

            notifyEmptyData();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == DDUIHelper.ACTIVITY_RESULT_REQUEST_CODE_SEARCH_RESULT) {
            // 搜索界面回调回来的用户信息
            if (Activity.RESULT_OK != resultCode) {
                return;
            }

            // Order matters: notifySearchResult checks whether the pin is already selected before
            // modifySelectedState toggles the list; if reversed, the pages would get the opposite
            // state.
            SearchResultPojo searchResultPojo = (SearchResultPojo) data.getSerializableExtra(SEARCH_RESULT);
            UserPojo selectUserPojo = SearchResultPojo2UserPojo(searchResultPojo);
            notifySearchResult(selectUserPojo);

            modifySelectedState(selectUserPojo);
        }
    }

    /**
     * Toggles the searched user: a pin already in the list is removed, otherwise the user is
     * appended; searching an already selected pin lowers the counter by one.
     */
    private void modifySelectedState(UserPojo userPojo) {
        boolean isSelectState = false;
        if (mSelectedUserList != null) {
            for (UserPojo memberPojo : mSelectedUserList) {
                if (TextUtils.equals(memberPojo.getUserPin(), userPojo.getUserPin())) {
                    mSelectedMembers--;
                    mSelectedMembersAdapter.removeData(mSelectedUserList.indexOf(memberPojo));
                    notifyEmptyData();
                    isSelectState = true;
                    break;
                }
            }
        } else {
            mSelectedMembers++;
            mSelectedMembersAdapter.addData(userPojo);
            isSelectState = true;
        }

        if (!isSelectState) {
            mSelectedMembers++;
            mSelectedMembersAdapter.addData(userPojo);
        }

        setInviteBn();

        setVisibilityOfSelectedMembersView();
    }

    /**
     * Tells both pages the new state: false when the pin is already selected, because it is about
     * to be removed, and true otherwise.
     */
    private void notifySearchResult(UserPojo userPojo) {
        boolean isSelected = true;
        if (mSelectedUserList != null) {
            for (UserPojo pojo : mSelectedUserList) {
                if (TextUtils.equals(pojo.getUserPin(), userPojo.getUserPin())) {
                    isSelected = false;
                    break;
                }
            }

            mOrganizationFragment.notifySelectResult(userPojo.getUserPin(), isSelected);
            mContactsFragment.notifySelectResult(userPojo.getUserPin(), isSelected);
        } else {
            mOrganizationFragment.notifySelectResult(userPojo.getUserPin(), isSelected);
            mContactsFragment.notifySelectResult(userPojo.getUserPin(), isSelected);
        }
    }

    /**
     * Copies the pin, account key, avatar and nickname; the search result's contacts pin becomes
     * the user pin that all matching in this fragment compares.
     */
    private UserPojo SearchResultPojo2UserPojo(SearchResultPojo searchResultPojo) {
        UserPojo userPojo = new UserPojo();
        userPojo.setUserPin(searchResultPojo.getContactsPin());
        userPojo.setMyKey(searchResultPojo.getMyKey());
        userPojo.setAvatar(searchResultPojo.getAvatar());
        userPojo.setNickname(searchResultPojo.getNickname());

        return userPojo;
    }

    @Override
    public void onDestroy() {
        // the pager fragments exist only once group members were loaded
        if (mOrganizationFragment != null) {
            // Detaches this fragment as the callback of both pages before it is destroyed.
            mOrganizationFragment.setCallback(null);
        }
        if (mContactsFragment != null) {
            mContactsFragment.setCallback(null);
        }
        super.onDestroy();
    }
}
