/*
 * Shows one group's members in two parts: a header list of owners and administrators (role "0" or
 * "1") and a main list of everyone else, grouped by initials with a letter slide bar for jumping.
 * Once the view exists, arguments are read, views and listeners are set up, and a
 * GroupSettingService is asked for the group. The service's callbacks fill in the member count
 * and, when member data arrives, split, sort and bind the lists. In mode 1 a tap returns the
 * chosen member, or an @-all marker, to the caller as an activity result instead of opening that
 * member's details. Member-delete packets prune the main list and refresh the count.
 */
package jd.dd.waiter.ui.groupmemberslist;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.weltetia.common.ui.JDSlideBar;

import dd.ddui.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import jd.dd.config.ConfigCenter;
import jd.dd.contentproviders.data.entity.UserEntity;
import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.database.framework.dbtable.TbGroupInfo;
import jd.dd.database.framework.dbtable.TbGroupUserInfo;
import jd.dd.network.http.utils.GroupUserComparator;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.down.down_group_member_delete;
import jd.dd.network.tcp.protocol.down.member;
import jd.dd.utils.FirstLetterUtils;
import jd.dd.utils.ToastUtils;
import jd.dd.waiter.ui.base.BaseFragment;
import jd.dd.waiter.ui.base.BaseHelper;
import jd.dd.waiter.ui.groupsetting.GroupSettingService;
import jd.dd.waiter.ui.main.DDUIHelper;
import jd.dd.waiter.ui.main.LogicHelper;
import jd.dd.waiter.util.ViewUtils;

public class GroupMembersListFragment extends BaseFragment implements View.OnClickListener,
                                                                      JDSlideBar.ISlideBarTouchChangeLisener, GroupSettingService.CallBack {
    /**
     * Root of the inflated layout; every findViewById in initView goes through it.
     */
    private View              mMyView;
    private BaseHelper        mBaseHelper;
    private GroupSettingService mGroupSettingService;

    private String            myKey;
    private String            mMyGroupId;
    private String            mMyGroupSize;
    private String            mMyGroupOwnerAdministratorSize;
    private TbGroupInfo       mGroupInfo;
    /**
     * The current user's own entry, found in setParams and passed to the member-details screen; it
     * stays null if the user is not among the returned members.
     */
    private TbGroupUserInfo   mMyInfo;

    private JDSlideBar        mLetterSlidBar;

    private ListView          mGroupMembersShowLv;
    private GroupMembersListAdapter mGroupMembersListAdapter;
    private FrameLayout       mSearchFrame;
    /**特殊场景区分，例：用于@全部成员*/
    private int                mType;

    private ListView                        mOwnerAdministratorLv; //群主和管理员列表
    /**
     * Members whose role is neither "0" nor "1", in sorted order; the adapter shares this
     * instance.
     */
    private List<TbGroupUserInfo>           mGroupUserInfoList            = new ArrayList<TbGroupUserInfo>();
    /**
     * Filled before sorting, so owners and admins keep the order in which they were received.
     */
    private List<TbGroupUserInfo>           mOwnerAdministratorList       = new ArrayList<TbGroupUserInfo>();

    /**
     * Distinct initials of the ordinary members in sorted order, used as the slide bar's letters.
     */
    private List<String>                    mLetterList                   = new ArrayList<String>();

    private TextView                        mGroupMembersCountTv; //全部成员人数
    private TextView                        mOwnerAdministratorTv;//群管理员人数
    /**
     * The main ListView has one header view (added in initView), so adapter rows are shifted by
     * this amount when selecting.
     */
    private int                              mHeaderCount = 1;
    private View                             mAtAllView; //@全部成员item

    public static GroupMembersListFragment newInstance(final String myKey, final String groupId, final int type) {
        Bundle args = new Bundle();
        args.putString("key_myKey", myKey);
        args.putString("GID", groupId);
        args.putInt("key_group_members_type", type);
        GroupMembersListFragment fragment = new GroupMembersListFragment();

        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mMyView = inflater.inflate(R.layout.dd_fragment_groupmembers_list, container, false);
        // Released again in onDestroyView.
        mBaseHelper = new BaseHelper(mHostActivity, this);
        return mMyView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The order matters: getData builds the service from the values getParams reads, and
        // initListeners attaches to views that initView finds.
        getParams();
        initView();
        initListeners();
        getData();
    }

    // 获取传参
    private void getParams() {
        myKey = getArguments().getString("key_myKey");
        mMyGroupId = getArguments().getString("GID");
        // getInt returns 0 when the key is absent, which means browse mode.
        mType = getArguments().getInt("key_group_members_type");
    }

    private void initView() {
        mGroupMembersShowLv = mMyView.findViewById(R.id.group_members_list_lv);
        mGroupMembersCountTv = mMyView.findViewById(R.id.group_members_count_tv);

        // The owner and admin list sits inside a header of the main ListView, so both scroll as
        // one.
        View header = LayoutInflater.from(getContext()).inflate(R.layout.dd_groupmember_header, null);
        mOwnerAdministratorLv = header.findViewById(R.id.group_owner_administrator_list_lv);
        mOwnerAdministratorTv = header.findViewById(R.id.owner_administrator_count);
        // Added here, before showGroupMembersList sets an adapter, because older platform versions
        // require header views to come before setAdapter.
        mGroupMembersShowLv.addHeaderView(header);

        mLetterSlidBar = mMyView.findViewById(R.id.lettet_slid_bar);
        mSearchFrame = mMyView.findViewById(R.id.group_member_searchBox);
        mAtAllView = mMyView.findViewById(R.id.group_member_list_at_all_layout);
    }

    private void initListeners() {
        mMyView.findViewById(R.id.group_members_list_back_iv).setOnClickListener(this);
        mLetterSlidBar.setCallback(this);
        mSearchFrame.setOnClickListener(this);
        mAtAllView.setOnClickListener(this);
    }

    /**
     * The callback is registered before the request so that no result is missed.
     */
    private void getData() {
        mGroupSettingService = new GroupSettingService(myKey, mMyGroupId);
        mGroupSettingService.setCallback(this);
        mGroupSettingService.getGroupInfo();
    }


    @Override
    public void queryGroupInfoSuccess(TbGroupInfo groupInfo) {
        // A null result leaves the count label unchanged.
        if (groupInfo == null) {
            return;
        }

        mGroupInfo = groupInfo;

        //设置群成员数量
        Resources resources = mHostActivity.getResources();
        mMyGroupSize = Long.toString(groupInfo.user_count);

        mGroupMembersCountTv.setText(String.format(resources.getString(R.string.dd_title_group_member), mMyGroupSize));

        // Redraws the rows only if the member list has already been bound.
        if(mGroupMembersListAdapter != null) {
            mGroupMembersListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void queryGroupUserInfoSuccess(List<TbGroupUserInfo> userInfos) {
        // Null or empty data leaves the earlier lists and views as they were. setParams must run
        // first, since all three show methods read the lists it fills.
        if(userInfos != null && !userInfos.isEmpty()) {
            setParams(userInfos);
            showGroupOwnerAdministratorList(); // 群管理员列表
            showGroupMembersList();
            showSlidBar();
        }
    }

    //userInfos是小组下的所有成员
    private void setParams(List<TbGroupUserInfo> userInfos) {
        if(userInfos == null) {
            return;
        }
        // Clearing first makes a repeated delivery replace the lists instead of appending to them.
        mOwnerAdministratorList.clear();
        mGroupUserInfoList.clear();
        mLetterList.clear();

        String waiterPin = LogicHelper.getWaiterPinFromKey(myKey);

        for(TbGroupUserInfo userInfo : userInfos) {
            // The initials are cached on the member, where the adapter, the sort and the letter
            // list read them.
            userInfo.initials = getInitials(userInfo);
            // 将自己单独抽离出来
            if(LogicUtils.comparePins(waiterPin, userInfo.userEntity.getUserPin())) {
                mMyInfo = userInfo;
                // The @-all entry is shown only in mode 1 and only when the current user's role is
                // "0" or "1".
                ViewUtils.setViewVisible(mAtAllView, isAtUserType() && ("0".equals(userInfo.role) || "1".equals(userInfo.role)));

            }

            if( "0".equals(userInfo.role) || "1".equals(userInfo.role) ) {
                mOwnerAdministratorList.add(userInfo);
            }
        }

        // Sorts the caller's list in place; the second pass below then picks up ordinary members
        // in sorted order.
        Collections.sort(userInfos, new GroupUserComparator());

        for(TbGroupUserInfo userInfo : userInfos) {
            if( !TextUtils.equals("0", userInfo.role) && !TextUtils.equals("1", userInfo.role) ) {
                mGroupUserInfoList.add(userInfo);
            }
        }

        // Keeps each initial once, in first-seen order; e.g. initials a, a, b, d give the letters
        // a, b, d.
        for(TbGroupUserInfo userInfo : mGroupUserInfoList) {
            if(!mLetterList.contains(userInfo.initials)) {
                mLetterList.add(userInfo.initials);
            }
        }

    }

    /**
     * Reuses a stored value. Otherwise it takes the first character of the entity's nickname, else
     * of its pin, else "", and converts it with FirstLetterUtils.cn2py. The nickname read here is
     * the entity's, not the group nick that rows display.
     */
    private String getInitials(TbGroupUserInfo userInfo) {
        // 已有 initials
        if (!TextUtils.isEmpty(userInfo.initials)) {
            return userInfo.initials;
        }

        String initials;// 自己计算 initials
        if (!TextUtils.isEmpty(userInfo.userEntity.getNickname())) {
            initials = userInfo.userEntity.getNickname().substring(0, 1);
        } else if (!TextUtils.isEmpty(userInfo.userEntity.getUserPin())) {
            initials = userInfo.userEntity.getUserPin().substring(0, 1);
        } else {
            initials = "";
        }
        String firstLetter = FirstLetterUtils.cn2py(initials);
        return firstLetter;
    }

    //设置slidbar
    private void  showSlidBar(){
        mLetterSlidBar.setData(mLetterList);
        mLetterSlidBar.setDataAndAutoHeight(mLetterList);
        mLetterSlidBar.setVisibility(View.VISIBLE);
    }

    private void showGroupMembersList() {
        // A new adapter is built on each delivery with the group info known at that moment.
        mGroupMembersListAdapter = new GroupMembersListAdapter(getContext(), mGroupInfo, mGroupUserInfoList);
        mGroupMembersShowLv.setAdapter(mGroupMembersListAdapter);
        mGroupMembersShowLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked position counts the header view, so the member is read from the tag
                // that getView stored instead of being looked up by position.
                TbGroupUserInfo groupUserInfo = (TbGroupUserInfo) view.getTag(R.id.group_member_item);
                clickItem(groupUserInfo);
            }
        });
    }

    /**
     * @param groupUserInfo 群成员项
     */
    private void clickItem(TbGroupUserInfo groupUserInfo) {
        // Mode 1 returns the member as an @ target; any other mode opens the member's details
        // together with the current user's own entry.
        if(isAtUserType()) {
            doAtUser(groupUserInfo);
        } else {
            DDUIHelper.openGroupMemberInfoActivity(getActivity(), groupUserInfo, mMyInfo);
        }
    }

    /**
     * 执行@操作
     *
     * @param groupUserInfo 要@的群成员项
     */
    private void doAtUser(final TbGroupUserInfo groupUserInfo) {
        if (groupUserInfo == null) {
            return;
        }
        String waiterPin = LogicHelper.getWaiterPinFromKey(myKey);
        // Picking yourself is refused with a toast. Any other pin is sent back with the target app
        // for this key.
        if (!LogicUtils.comparePins(groupUserInfo.userEntity.getUserPin(), waiterPin)) {
            Intent intent = new Intent();
            TbChatMessages.AtUser atUser = new TbChatMessages.AtUser();
            atUser.app = ConfigCenter.getTargetApp(myKey);
            atUser.pin = groupUserInfo.userEntity.getUserPin();
            intent.putExtra("activity_result_data_at_user", atUser);
            setResultAndBack(intent);
        } else {
            ToastUtils.showToast(R.string.dd_tips_at_me_failed);
        }
    }

    /**
     * setResult并finishActivity
     *
     * @param intent 返回的数据
     */
    private void setResultAndBack(Intent intent) {
        // Skips the result if the host has gone or been destroyed, so finish is never called on a
        // dead activity.
        if (getActivity() != null && !getActivity().isDestroyed()) {
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
        }
    }

    //群主和管理员列表
    private void showGroupOwnerAdministratorList() {
        // With no owners or admins, the header label and its inner list are left untouched.
        if(mOwnerAdministratorList != null && !mOwnerAdministratorList.isEmpty()) {
            mMyGroupOwnerAdministratorSize = Integer.toString(mOwnerAdministratorList.size());
            Resources resources = mHostActivity.getResources();
            mOwnerAdministratorTv.setText(String.format(resources.getString(R.string.dd_title_owner_administrator), mMyGroupOwnerAdministratorSize));

            GroupOwnerAdministratorAdapter adapter = new GroupOwnerAdministratorAdapter(getContext(), mOwnerAdministratorList);
            // The inner list lives inside another ListView's header, so it is given a fixed height
            // covering all its rows instead of scrolling on its own.
            setOwnerAdministratorLvHeight(mOwnerAdministratorLv, adapter);
            mOwnerAdministratorLv.setAdapter(adapter);
            mOwnerAdministratorLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The inner list has no header, so the position maps straight to the list
                    // index.
                    TbGroupUserInfo groupUserInfo = mOwnerAdministratorList.get(position);
                    clickItem(groupUserInfo);
                }
            });
        }
    }

    /**
     * 按各项测量高度之和设置群主/管理员列表的高度
     */
    private void setOwnerAdministratorLvHeight(final ListView listView, final GroupOwnerAdministratorAdapter adapter) {
        // Each row is inflated fresh and measured with unspecified size (0 is
        // MeasureSpec.UNSPECIFIED), then the dividers between rows are added. Example: 3 rows of
        // 60 px with a 1 px divider give 3*60 + 2*1 = 182 px.
        if (adapter == null) {
            return;
        }
        int totalHeight = 0;
        // listView的adapter
        for (int i = 0; i < adapter.getCount(); i++) {
            // 产生Item View
            View listItem = adapter.getView(i, null, listView);
            // measure
            listItem.measure(0, 0);
            // 计算总的高度
            totalHeight += listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // 计算Item Divider总高度
        int dividerHeight = listView.getDividerHeight() * (adapter.getCount() - 1);
        params.height = totalHeight + dividerHeight;
        // 设置ListView的显示高度
        listView.setLayoutParams(params);
    }

    @Override
    public void onClick(View view) {
        if (null == mHostActivity) {
            return;
        }
        int id = view.getId();
        if (id == R.id.group_members_list_back_iv) { // 返回
            mHostActivity.finish();
        } else if (id == R.id.group_member_searchBox) { // 搜索
            // In @ mode, search is opened with the @ request code so that its pick comes back
            // through onActivityResult and closes this screen too.
            if (isAtUserType()) {
                DDUIHelper.openGroupMemberSearchActivity(mHostActivity,
                                                         DDUIHelper.ACTIVITY_RESULT_REQUEST_CODE_AT_USER,
                                                         myKey, mMyGroupId);
            } else {
                DDUIHelper.openGroupMemberSearchActivity(mHostActivity, myKey, mMyGroupId);
            }
        } else if (id == R.id.group_member_list_at_all_layout) {
            clickAtAll();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful search result is passed on with RESULT_OK, and this screen closes.
        if (requestCode == DDUIHelper.ACTIVITY_RESULT_REQUEST_CODE_AT_USER && resultCode == Activity.RESULT_OK) {
            setResultAndBack(data);
        }
    }

    private void clickAtAll() {
        if (isAtUserType()) {
            // Builds a placeholder member whose pin is a fixed marker string and sends it through
            // doAtUser like a real pick. It is returned as a result unless it matches the user's
            // own pin.
            TbGroupUserInfo atAllUserInfo = new TbGroupUserInfo();
            UserEntity user = new UserEntity(myKey);
            user.setUserPin("dongdong_group_chat_at_all_users");
            atAllUserInfo.userEntity = user;

            doAtUser(atAllUserInfo);
        }
    }

    @Override
    public void onSlideBarSelected(String position) {
        // The slide bar sends the letter as text, and its first char is used as the section code.
        // The row found is shifted by mHeaderCount: a letter found at adapter row 4 selects list
        // row 5.
        int letterPosition = mGroupMembersListAdapter.getPositionForSection(position.charAt(0));
        if (-1 != letterPosition) {
            mGroupMembersShowLv.setSelection(letterPosition + mHeaderCount);
        }
    }

    @Override
    public void onServiceReceivedPacket(BaseMessage message) {
        super.onServiceReceivedPacket(message);
        // Only member deletions change this screen; roster results are ignored.
        switch (message.type) {
            case "group_roster_get_result":
                break;
            case "group_member_delete":
                dealDeleteMemberPacket(message);
                break;
            default:
                break;
        }
    }

    // 处理删除群成员的逻辑
    private void dealDeleteMemberPacket(BaseMessage message) {
        if (message == null || !(message instanceof down_group_member_delete)) {
            return;
        }
        down_group_member_delete delteMemberPacket = (down_group_member_delete) message;
        // Each deleted pin is removed from the ordinary list only; the owner and admin list and
        // the letter list stay as they are.
        for (member m : delteMemberPacket.body.mebmers) {
            delete(m.pin, mGroupUserInfoList);
        }
        if (mGroupMembersListAdapter != null) {
            mGroupMembersListAdapter.notifyDataSetChanged();
        }

        // The count now becomes the sum of both local lists rather than the server's user_count:
        // e.g. 2 owners or admins plus 10 remaining members shows 12.
        mGroupMembersCountTv.setText(String.format(mHostActivity.getResources().getString(R.string.dd_title_group_member),
                                                   Integer.toString(mGroupUserInfoList.size() + mOwnerAdministratorList.size())));
    }

    // 删除群成员
    private void delete(String userPin, List<TbGroupUserInfo> infos) {
        // Removing through the iterator avoids ConcurrentModificationException and drops every
        // entry whose pin matches, not just the first.
        Iterator<TbGroupUserInfo> iter = infos.iterator();
        while (iter.hasNext()) {
            TbGroupUserInfo info = iter.next();
            if (LogicUtils.comparePins(userPin, info.userEntity.getUserPin())){
                iter.remove();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the callback so that late service results no longer reach this fragment after its
        // views are gone.
        mGroupSettingService.setCallback(null);
        if (mBaseHelper != null) mBaseHelper.destroy();
    }

    /**
     * Mode 1 is the @-member picking mode; any other value means plain browsing.
     */
    private boolean isAtUserType() {
        return mType == 1;
    }
}
