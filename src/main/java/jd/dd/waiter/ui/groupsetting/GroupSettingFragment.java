/*
 * Shows and edits the settings of one group chat for one waiter account, which is picked by the
 * key and group id in the fragment arguments. When the view is created, the fragment reads the
 * arguments, binds the views, attaches listeners to each setting row, and asks GroupSettingService
 * for group and member data. That data returns through the CallBack methods and fills the header,
 * the member grid and the role-dependent controls. Changes go out over HTTP through
 * THttpChatRequest or as packets through ServiceManager, and the server packets that come back
 * through onServiceReceivedPacket refresh the rows, the member count, or close the screen after
 * quitting.
 */
package jd.dd.waiter.ui.groupsetting;

import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import dd.ddui.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jd.dd.contentproviders.base.ContentDatabaseManager;
import jd.dd.contentproviders.data.entity.ChatListEntity;
import jd.dd.contentproviders.data.service.ChatListService;
import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.database.entities.GroupGetDisturb;
import jd.dd.database.entities.GroupSetDisturb;
import jd.dd.database.framework.dbtable.TbGroupInfo;
import jd.dd.database.framework.dbtable.TbGroupUserInfo;
import jd.dd.network.http.okhttp.NetCallBack;
import jd.dd.network.http.protocol.THttpChatRequest;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.down.down_get_group_info;
import jd.dd.network.tcp.protocol.down.down_get_group_invite;
import jd.dd.network.tcp.protocol.down.down_group_member_delete;
import jd.dd.network.tcp.protocol.down.down_group_out;
import jd.dd.network.tcp.protocol.down.failure;
import jd.dd.network.tcp.protocol.down.group_info;
import jd.dd.network.tcp.protocol.down.member;
import jd.dd.utils.ToastUtils;
import jd.dd.waiter.ServiceManager;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.account.model.Waiter;
import jd.dd.waiter.db.GroupUserService;
import jd.dd.waiter.ui.base.BaseFragment;
import jd.dd.waiter.ui.base.BaseHelper;
import jd.dd.waiter.ui.main.DDUIHelper;
import jd.dd.waiter.ui.main.LogicHelper;
import jd.dd.waiter.util.DialogUtil;
import jd.dd.waiter.util.ImageLoader;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.v2.UIBCLocalLightweight;

/**
 * Acts as the click listener for the header and action views and as the GroupSettingService
 * callback, so query results and taps all land on this one instance.
 */
public class GroupSettingFragment extends BaseFragment implements View.OnClickListener, GroupSettingService.CallBack {

    public static final String TAG = GroupSettingFragment.class.getSimpleName();

    /**
     * Grid width and member cap when the own role is "0" or "1": four members are shown and the
     * add-member entry takes the extra place.
     */
    private static final int SHOW_MEMBERS_NUMBER_OWNER_ADMINISTRATOR = 4;
    /**
     * Grid width and member cap for every other role: five members are shown and the add-member
     * entry is hidden.
     */
    private static final int SHOW_MEMBERS_NUMBER_NORMAL = 5;

    private ImageView mGroupAvatarIv;
    private TextView mGroupNameTv;
    private TextView mGroupNumberTv;
    private ImageView mQrCodeIv;
    private TextView mGroupMembersCountTv;
    private GridView mGridView;
    private LinearLayout mMemberAddLl;
    private GroupSettingService mGroupSettingService;
    private GroupSettingAdapter mAdapter;
    /**
     * Own member record in this group, found by pin. It stays null until member data arrives or if
     * the own pin is not in the list, and while it is null the announcement, auto-reply and quit
     * actions do nothing.
     */
    private TbGroupUserInfo mSelfEntity;
    /**
     * Account key; it is passed with nearly every request and also selects the database in
     * ContentDatabaseManager.
     */
    private String myKey;
    private String mMyGroupId;
    /**
     * The capped slice of members that the grid adapter is built on; refreshes clear and refill
     * this list rather than replacing it.
     */
    private List<TbGroupUserInfo> mShowUserInfoList;

    /**
     * Kept after a QR tap so onDestroyView can stop its handler.
     */
    private GroupQRcodeShare mShare;
    /**
     * Last group record from GroupSettingService; the QR share and the announcement click wait
     * until it is set.
     */
    private TbGroupInfo mGroupInfo;
    private View mMyView;
    private GroupSettingItemView mDndView;
    private GroupSettingItemView mStickView;
    private GroupSettingItemView mAllBanView;
    private View mGroupOutView;
    /**
     * Pins of all known members; its size replaces the server member count once invites or
     * deletions arrive.
     */
    private List<String> mGroupUserPinList;
    private GroupSettingEditableItem mGroupAnnouncement;
    private GroupSettingEditableItem mGroupAutoReply;
    private BaseHelper mBaseHelper;
    private GroupSettingEditableItem mGroupBriefIntroduction;
    private GroupSettingEditableItem mGroupThreshold;

    /**
     * export the method to create GroupSettingFragment
     * @return the instance of GroupSettingFragment
     */
    public static GroupSettingFragment newInstance(String myKey, String myGroupId) {
        // The keys "key_myKey" and "GID" must match the ones getParams reads back.
        Bundle args = new Bundle();
        args.putString("key_myKey", myKey);
        args.putString("GID", myGroupId);
        GroupSettingFragment fragment = new GroupSettingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only inflation and the BaseHelper setup happen here; everything that needs the arguments
        // waits for onViewCreated.
        mMyView = inflater.inflate(R.layout.dd_fragment_groupchat_setting, container, false);
        mBaseHelper = new BaseHelper(mHostActivity, this);
        return mMyView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: getParams sets myKey and the lists that the initView listeners read,
        // initView assigns the views that initListeners attaches to, and getData comes last so its
        // callbacks find the views and lists ready.
        getParams();
        initView();
        initListeners();
        getData();
    }

    /**
     * get the params from the fragment arguments
     */
    private void getParams() {
        myKey = getArguments().getString("key_myKey");
        mMyGroupId = getArguments().getString("GID");
        // Both lists are created here, once per view, because the callbacks and packet handlers
        // only clear and refill them.
        mShowUserInfoList = new ArrayList<>();
        mGroupUserPinList = new ArrayList<>();
    }

    /**
     * init the view
     */
    private void initView() {
        mGroupAvatarIv = (ImageView) mMyView.findViewById(R.id.group_avatar_iv);
        mGroupNameTv = (TextView) mMyView.findViewById(R.id.group_name_tv);
        mGroupNumberTv = (TextView) mMyView.findViewById(R.id.group_number_tv);
        mQrCodeIv = (ImageView) mMyView.findViewById(R.id.group_qrcode_iv);
        mGroupMembersCountTv = (TextView) mMyView.findViewById(R.id.group_members_tv);
        mGridView = (GridView) mMyView.findViewById(R.id.group_members_show_gv);
        mMemberAddLl = (LinearLayout) mMyView.findViewById(R.id.add_group_members_ll);
        mGroupThreshold = (GroupSettingEditableItem) mMyView.findViewById(R.id.group_threshold);
        mGroupBriefIntroduction = (GroupSettingEditableItem) mMyView.findViewById(R.id.group_brief_introduction);
        mGroupAnnouncement = (GroupSettingEditableItem) mMyView.findViewById(R.id.group_announcement);
        mGroupAutoReply = (GroupSettingEditableItem) mMyView.findViewById(R.id.group_auto_reply);
        mDndView = (GroupSettingItemView) mMyView.findViewById(R.id.group_dnd);
        mStickView = (GroupSettingItemView) mMyView.findViewById(R.id.group_stick);
        mAllBanView = (GroupSettingItemView) mMyView.findViewById(R.id.group_all_ban);
        mGroupOutView = mMyView.findViewById(R.id.group_out);

        // Each set* call installs a listener object on a row. The rows' own code decides when
        // isInitialChecked or initialContent runs.
        setGroupThreshold();
        setGroupBriefIntroduction();
        setGroupAnnouncement();
        setGroupAutoReply();
        // The result is ignored here, so opening the screen while the waiter is offline or unknown
        // only shows the toast.
        checkWaiterState();
        setChatTopView();
        setDNDView();
        setAllBan();
    }

    /**
     * Returns true only when a waiter exists for myKey and its state reports online; otherwise it
     * shows a toast and returns false. Each action that changes server state checks it first.
     */
    private boolean checkWaiterState(){
        Waiter currentWaiter = WaiterManager.getInstance().getWaiter(myKey);
        if(currentWaiter == null || !currentWaiter.getState().isOnline()){
            ToastUtils.showToast("当前客服不在线", 0);
            return false;
        }
        return true;
    }

    /**
     * 聊天置顶的点击事件
     */
    private void setChatTopView() {
        mStickView.setOnCheckedListener(new GroupSettingItemView.OnCheckedListener() {
            @Override
            public boolean isInitialChecked() {
                // The row starts checked when the conversation entry for this group has a sort
                // value above zero; a missing entry counts as unchecked.
                ChatListEntity entity = ChatListService.queryByAppPin(getContext(),myKey,mMyGroupId);
                if(entity != null && entity.getSort() > 0){
                    return true;
                }else{
                    return false;
                }
            }

            @Override
            public void onChecked(boolean checked) {
                // Sends status 0 when switched on and 10 when switched off.
                int status = checked?0:10;
                UIBCLocalLightweight.notifyConversionTop(getContext(),mMyGroupId,status);
            }
        });
    }

    /**
     * 免打扰的点击事件
     */
    private void setDNDView(){
        mDndView.setOnCheckedListener(new GroupSettingItemView.OnCheckedListener() {
            @Override
            public boolean isInitialChecked() {
                // The lookup is asynchronous, so the method returns false at once and the switch
                // is set later from the server's DND flag. A failed request leaves it off.
                THttpChatRequest.getInstance().getChatGroupsDisturb(new NetCallBack<GroupGetDisturb>() {
                        @Override
                        public void success(GroupGetDisturb result) {
                            mDndView.setOpen(result.isDND());
                        }

                        @Override
                        public void fail(Exception e) {

                        }
                    },myKey,mMyGroupId);
                return false;
            }
            @Override
            public void onChecked(boolean checked) {
                // An offline waiter stops the request here, before any network call.
                if(!checkWaiterState()){
                    return;
                }
                setDisturb(checked);
            }
        });
    }

    private void setDisturb(final boolean isTurn) {
        // "1" turns do-not-disturb on and "0" turns it off. Other result codes turn the switch
        // back and show the failure toast.
        String disturb = isTurn?"1":"0";
        // A thrown transport failure shows the same failure toast and prints the stack trace, but
        // does not move the switch.
        THttpChatRequest.getInstance().setChatGroupsDisturb(new NetCallBack<GroupSetDisturb>() {
            @Override
            public void success(GroupSetDisturb result) {
                // A result code of "0" counts as success, so only the toast is shown and the
                // switch keeps the user's choice.
                if (TextUtils.equals("0",result.code)) {
                    ToastUtils.showToastAsSquare(R.drawable.ic_dd_toast_success, mHostActivity.getResources()
                            .getString(R.string.operation_success),0);
                } else {
                    mDndView.setOpen(!isTurn);
                    ToastUtils.showToastAsSquare(R.drawable.ic_dd_toast_fail, getString(R.string.dd_set_dnd_fail),0);
                }
            }

            @Override
            public void fail(Exception e) {
                ToastUtils.showToastAsSquare(R.drawable.ic_dd_toast_fail, getString(R.string.dd_set_dnd_fail),0);
                e.printStackTrace();
            }
        },myKey,mMyGroupId,disturb);
    }

    private void setAllBan() {
        // Both the switch state read back and the dialog choice decide which ban code is sent, so
        // the row behaves as a confirm-to-enable, instant-disable control.
        mAllBanView.setOnCheckedListener(new GroupSettingItemView.OnCheckedListener() {
            @Override
            public void onChecked(boolean checked) {
                if(!checkWaiterState()){
                    return;
                }
                // The switch has already toggled when onChecked runs. If it is now open, the user
                // must confirm before code 1 is sent; if it is now closed, code 3 is sent at once.
                if(mAllBanView.isSwitchOpen()){
                    showBanDialog();
                }else{
                    ServiceManager.getInstance().sendGroupBan(myKey,mMyGroupId,null,3);
                }
            }

            @Override
            public boolean isInitialChecked() {
                // The real state comes later from the group info packet through
                // dealGroupInfoMessage, so the row starts closed.
                return false;
            }
        });
    }

    private void showBanDialog() {
        // The dialog uses false as its second argument. Confirming sets the switch open and sends
        // code 1; cancelling puts the switch back closed and sends code 3, so the switch matches
        // what was sent either way.
        DialogUtil.showDialog(getActivity(), false, getString(R.string.dd_title_group_all_mute_confirm),
                getString(R.string.dd_title_group_all_mute_content), getString(R.string.dd_group_ban), getString(R.string.dd_cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mAllBanView.setOpen(true);
                        ServiceManager.getInstance().sendGroupBan(myKey,mMyGroupId,null,1);
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mAllBanView.setOpen(false);
                        ServiceManager.getInstance().sendGroupBan(myKey,mMyGroupId,null,3);
                    }
                });
    }

    /**
     * The threshold row is read-only: sendGroupSetProtocol does nothing and a click only shows the
     * normal toast.
     */
    private void setGroupThreshold(){

        mGroupThreshold.setOnClickListener(new GroupSettingEditableItem.GroupEditableItemClickListener() {
            @Override
            public void sendGroupSetProtocol(String content) { }

            @Override
            public void initialContent() {
                // Fetches the whole group record over HTTP and keeps only its threshold, and only
                // when the result code is "0". Each editable row that fills itself this way makes
                // its own separate request.
                THttpChatRequest.getInstance().getChatGroups(new NetCallBack<TbGroupInfo>() {
                                @Override
                                public void success(TbGroupInfo result) {
                                    if (result != null && TextUtils.equals("0",result.code)) {
                                        mGroupThreshold.setContent(result.threshold);
                                    }
                                }

                                @Override
                                public void fail(Exception e) {

                                }
                            },myKey,mMyGroupId);
            }

            @Override
            public void viewClicked() {
                mGroupThreshold.showNormalToast(mHostActivity.getResources().getString(R.string.dd_title_group_threshold));
            }
        });
    }

    /**
     * The brief-introduction row follows the same read-only pattern as the threshold row, filled
     * from the intro field of the same HTTP group record.
     */
    private void setGroupBriefIntroduction(){

        mGroupBriefIntroduction.setOnClickListener(new GroupSettingEditableItem.GroupEditableItemClickListener() {
            @Override
            public void sendGroupSetProtocol(String content) { }

            @Override
            public void initialContent() {
                THttpChatRequest.getInstance().getChatGroups(new NetCallBack<TbGroupInfo>() {
                                @Override
                                public void success(TbGroupInfo result) {
                                    if (result != null && TextUtils.equals("0",result.code)) {
                                        mGroupBriefIntroduction.setContent(result.intro);
                                    }
                                }

                                @Override
                                public void fail(Exception e) {

                                }
                            },myKey,mMyGroupId);
            }

            @Override
            public void viewClicked() {
                 mGroupBriefIntroduction.showNormalToast(mHostActivity.getResources().getString(R.string.dd_title_group_brief_introduction));
            }
        });
    }


    /**
     * set the group announcement
     */
    private void setGroupAnnouncement() {

        mGroupAnnouncement.setOnClickListener(new GroupSettingEditableItem.GroupEditableItemClickListener() {
            @Override
            public void sendGroupSetProtocol(String content) {
                // Sends set type 128 with the new text in the fifth argument; the server's
                // group_set packet then triggers a reload through dealGroupSetMessage.
                ServiceManager.getInstance().sendGroupSet(myKey,mMyGroupId,128, null, content, null);
            }

            @Override
            public void initialContent() {
                THttpChatRequest.getInstance().getChatGroups(new NetCallBack<TbGroupInfo>() {
                                @Override
                                public void success(TbGroupInfo result) {
                                    if (result != null && TextUtils.equals("0",result.code)) {
                                        mGroupAnnouncement.setContent(result.notice);
                                    }
                                }

                                @Override
                                public void fail(Exception e) {

                                }
                            },myKey,mMyGroupId);
            }

            @Override
            public void viewClicked() {
                // Clicks do nothing until both the own member record and the group record have
                // arrived.
                if(mSelfEntity == null || null == mGroupInfo){
                    return;
                }
                // Roles "0" and "1" get the editable dialog. Other roles get the no-right toast if
                // there is no announcement yet, or a read-only view of it otherwise.
                if(TextUtils.equals("1",mSelfEntity.role) || TextUtils.equals("0",mSelfEntity.role)){
                    mGroupAnnouncement.showEditableToast(mHostActivity.getResources()
                            .getString(R.string.dd_title_group_announcement_setting));
                }
                else{
                    if(TextUtils.isEmpty(mGroupAnnouncement.getContent())){
                        mGroupAnnouncement.showNoRightToast(mHostActivity.getResources()
                                .getString(R.string.dd_title_group_only_owner_administrator_can_set_group_announcement));
                    }else{
                        mGroupAnnouncement.showNormalToast(mHostActivity.getResources()
                                .getString(R.string.dd_title_group_announcement));
                    }
                }
            }
        });
    }

    /**
     * set the group automatic reply
     */
    private void setGroupAutoReply() {
        mGroupAutoReply.setOnClickListener(new GroupSettingEditableItem.GroupEditableItemClickListener() {
            @Override
            public void sendGroupSetProtocol(String content) {
                // Sends set type 8 with the reply text in the sixth argument, the slot after the
                // one the announcement uses.
                ServiceManager.getInstance().sendGroupSet(myKey, mMyGroupId, 8, null, null, content);
            }

            // Nothing is fetched here; the auto-reply text arrives with the group info packet in
            // dealGroupInfoMessage.
            @Override
            public void initialContent() {

            }

            @Override
            public void viewClicked() {
                // Unlike the announcement row, this one needs only the own member record, not the
                // group record.
                if(mSelfEntity == null){
                    return;
                }
                if(TextUtils.equals("1",mSelfEntity.role) || TextUtils.equals("0",mSelfEntity.role)){
                    mGroupAutoReply.showEditableToast(mHostActivity.getResources()
                            .getString(R.string.dd_title_group_auto_reply));
                }
                else{
                    if(TextUtils.isEmpty(mGroupAutoReply.getContent())){
                        mGroupAutoReply.showNoRightToast(mHostActivity.getResources()
                                .getString(R.string.dd_title_group_only_owner_administrator_can_set_group_autoreply));
                    }else{
                        mGroupAutoReply.showNormalToast(mHostActivity.getResources()
                                .getString(R.string.dd_title_group_auto_reply));
                    }
                }
            }
        });
    }

    /**
     * init listeners
     */
    private void initListeners() {
        // The listeners go on views that initView has already bound, so this must run after
        // initView.
        mMyView.findViewById(R.id.group_setting_back_iv).setOnClickListener(this);
        mMyView.findViewById(R.id.group_avatar_show_ll).setOnClickListener(this);
        mMyView.findViewById(R.id.group_members_look_rl).setOnClickListener(this);
        mMemberAddLl.setOnClickListener(this);
        mQrCodeIv.setOnClickListener(this);
        mGroupOutView.setOnClickListener(this);

    }

    /**
     * init the data
     */
    private void getData() {
        // A new service is built per view with the current key and group id, and this fragment
        // becomes its callback. getInfo results then arrive through queryGroupInfoSuccess and
        // queryGroupUserInfoSuccess.
        mGroupSettingService = new GroupSettingService(myKey, mMyGroupId);
        mGroupSettingService.setCallback(this);
        mGroupSettingService.getGroupInfo();
    }

    @Override
    public void onClick(View view) {
        // Clicks that arrive after the host activity is gone are ignored.
        if (null == mHostActivity) {
            return;
        }
        int i = view.getId();
        if (i == R.id.group_setting_back_iv) {
            mHostActivity.finish();

        } else if (i == R.id.group_members_look_rl) {
            DDUIHelper.openGroupMembersListActivity(getActivity(), myKey, mMyGroupId);

        } else if (i == R.id.group_qrcode_iv) {
            // The QR share needs the group record, so taps before queryGroupInfoSuccess are
            // ignored.
            if (null == mHostActivity || null == mGroupInfo) {
                return;
            }
            mShare = new GroupQRcodeShare(mHostActivity, mGroupInfo);
            mShare.getShareBitmap();
            mShare.showShareToast();

        } else if (i == R.id.group_out) {
            showQuitDialog();

        } else if (i == R.id.add_group_members_ll) {
            DDUIHelper.openGroupMemberAddActivity(mHostActivity,myKey,mMyGroupId);

        }
    }

    private void showQuitDialog() {
        // Without the own member record the role is unknown, so the error is logged and nothing
        // else happens.
        if (null ==mSelfEntity) {
            LogUtils.e("获取数据失败" + myKey);
            return;
        }
        // Role "0" may not quit and gets a refusal toast. Any other role gets a confirm dialog
        // with no cancel action.
        if(TextUtils.equals("0",mSelfEntity.role)) {
            ToastUtils.showToast(R.string.dd_group_quit_deny);
        }
        else{
            DialogUtil.showDialog(getActivity(), false, getString(R.string.dd_title_group_quit), null, getString(R.string.confirm),getString(R.string.dd_cancel), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    sendGroupOutMessage();
                }
            }, null);
        }
    }

    private void sendGroupOutMessage() {
        if(!checkWaiterState()){
            return ;
        }
        // Only sends the packet. The screen closes later, when dealGroupOutMessage sees the
        // matching group_out from the server.
        ServiceManager.getInstance().sendGroupOut(myKey,mMyGroupId);
    }

    @Override
    public void queryGroupInfoSuccess(TbGroupInfo groupInfo) {
        // A null record is ignored, so the header keeps its previous values.
        if (null == groupInfo) {
            return;
        }
        mGroupInfo = null;
        mGroupInfo = groupInfo;
        refreshGroupInfo(groupInfo);
    }

    @Override
    public void queryGroupUserInfoSuccess(List<TbGroupUserInfo> list) {
        // A null or empty list is ignored, which keeps the previous own record, pins and grid.
        if (null == list || list.isEmpty()) {
            return;
        }
        // mSelfEntity must be set before refreshGroupUserInfo, because hasOptionView reads it to
        // choose the grid width and the all-ban visibility.
        mSelfEntity = findMySelfEntity(list);
        getGroupUserPinList(list);
        refreshGroupUserInfo(list);
    }

    /**
     * Rebuilds the full pin list from scratch. Each entry's userEntity is read without a null
     * check, so every entry must carry one.
     */
    private void getGroupUserPinList(List<TbGroupUserInfo> userList) {
        mGroupUserPinList.clear();
        for (TbGroupUserInfo info : userList) {
            mGroupUserPinList.add(info.userEntity.getUserPin());
        }
    }

    /**
     * Returns the first member whose pin matches the pin taken from myKey under
     * LogicUtils.comparePins, or null when none matches.
     */
    private TbGroupUserInfo findMySelfEntity(List<TbGroupUserInfo> list) {
        String waiterPin = LogicHelper.getWaiterPinFromKey(myKey);
        for (TbGroupUserInfo info: list) {
            if(null != info.userEntity && LogicUtils.comparePins(waiterPin,info.userEntity.getUserPin())){
                return info;
            }
        }
        return null;
    }

    /**
     * refresh the group data
     */
    private void refreshGroupInfo(TbGroupInfo entity) {
        // Falls back to the default avatar drawable; the name falls back to the group id when it
        // is empty.
        ImageLoader.getInstance().displayCircleImage(mGroupAvatarIv, entity.avatar, R.drawable.ic_dd_default_avatar);
        if (!TextUtils.isEmpty(entity.groupName)) {
            mGroupNameTv.setText(entity.groupName);
        } else {
            mGroupNameTv.setText(entity.gid);
        }
        mGroupNumberTv.setText(entity.gid);
        Resources resources = getContext().getResources();
        // The count shown here is the server's user_count. Invite and delete packets later
        // overwrite it with the size of mGroupUserPinList.
        mGroupMembersCountTv.setText(String.format(resources.getString(R.string.dd_title_group_members_count), Long.toString(entity.user_count)));

    }

    /**
     * refresh the group users data
     */
    private void refreshGroupUserInfo(List<TbGroupUserInfo> list) {
        // A new adapter is built on every call, wrapping mShowUserInfoList after initGroupUserInfo
        // has refilled it.
        initGroupUserInfo(list);
        mAdapter = new GroupSettingAdapter(getContext(), R.layout.group_chat_user_item, mShowUserInfoList);
        mGridView.setAdapter(mAdapter);
        // The all-ban row is made visible for roles "0" and "1"; this method never hides it again.
        if(hasOptionView()){
            mAllBanView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * judge wether i can change some options in group setting
     * @return boolean
     */
    private boolean hasOptionView() {
        // A missing own record is logged and treated as having no option rights.
        if(null == mSelfEntity){
            LogUtils.e("获取数据失败" + myKey);
            return false;
        }
        return TextUtils.equals("1", mSelfEntity.role) || TextUtils.equals("0", mSelfEntity.role);
    }

    /**
     * Picks the cap from the role, sets the column count and the add-member visibility to match,
     * then copies at most that many members from the head of the list. For example, 12 members
     * with role "2" gives 5 columns showing the first 5 members; with role "1" it gives 4 columns,
     * the first 4 members and a visible add entry.
     */
    private void initGroupUserInfo(List<TbGroupUserInfo> list) {
        mShowUserInfoList.clear();
        int show_members_number = hasOptionView() ? SHOW_MEMBERS_NUMBER_OWNER_ADMINISTRATOR : SHOW_MEMBERS_NUMBER_NORMAL;
        if (SHOW_MEMBERS_NUMBER_NORMAL == show_members_number) {
            mGridView.setNumColumns(5);
            mMemberAddLl.setVisibility(View.GONE);
        } else {
            mGridView.setNumColumns(SHOW_MEMBERS_NUMBER_OWNER_ADMINISTRATOR);
            mMemberAddLl.setVisibility(View.VISIBLE);
        }
        if (list.size() > show_members_number) {
            mShowUserInfoList.addAll(list.subList(0, show_members_number));
        } else {
            mShowUserInfoList.addAll(list);
        }
    }

    @Override
    public void onServiceReceivedPacket(BaseMessage message) {
        // First maps the packet type string to a small code, then casts the message to the
        // matching packet class by that code; types that are not listed leave pre at -1 and are
        // ignored.
        super.onServiceReceivedPacket(message);
        String messageType = message.type;
        int pre = -1;
        switch (messageType){
            case "group_get_result":
                pre = 0;
                break;
            case "group_out":
                pre = 1;
                break;
            case "group_invite":
                pre = 2;
                break;
            case "group_member_delete":
                pre = 3;
                break;
            case "failure":
                pre = 4;
                break;
            case "group_set":
                pre = 5;
                break;
            default:
        }
        switch (pre){
           case 0:
               dealGroupInfoMessage((down_get_group_info) message);
               break;
            case 1:
                dealGroupOutMessage((down_group_out) message);
                break;
            case 2:
                dealGroupInviteMessage((down_get_group_invite) message);
                break;
            case 3:
                dealGroupDeleteMessage((down_group_member_delete) message);
                break;
            case 4:
                dealFailureMessage((failure) message);
                break;
            case 5:
                dealGroupSetMessage(message);
                break;
            case -1:
                break;

        }
    }

    private void dealGroupSetMessage(BaseMessage message) {
        // Any group_set packet, whatever its group, triggers a fresh info request for this group.
        // The reply returns as group_get_result and is handled by dealGroupInfoMessage.
        ServiceManager.getInstance().sendGetGroupInfoMessage(myKey, Arrays.asList(mMyGroupId),2L);
    }

    private void dealGroupInfoMessage(down_get_group_info sourceMessage) {
        // Only the first group in the body is checked against mMyGroupId. A missing body or an
        // empty groups list throws inside the try and is only logged.
        try{
            if(!TextUtils.equals(mMyGroupId,sourceMessage.body.groups.get(0).gid)){
                return ;
            }
            group_info info = sourceMessage.body.groups.get(0);
            mGroupAnnouncement.setContent(info.notice);
            mGroupAutoReply.setContent(info.autoReply);
            // This is the source of the all-ban switch state, since its isInitialChecked always
            // starts closed.
            mAllBanView.setOpen(info.isForbidAll());
        }catch (Exception e){
            LogUtils.e(TAG,"deal with group info cause error " + e.getMessage());
        }

    }

    private void dealGroupOutMessage(down_group_out message) {
        String from_pin = message.from.pin;
        String gid = message.body.gid;
        // Closes the screen only for our own quit from this group; group_out packets from other
        // members or for other groups are ignored.
        if (LogicUtils.comparePins(from_pin, LogicHelper.getWaiterPinFromKey(myKey))
                && TextUtils.equals(mMyGroupId, gid)) {
            ToastUtils.showToastAsSquare(R.drawable.ic_dd_toast_success, mHostActivity.getResources()
                    .getString(R.string.dd_group_quit_success),0);

            //finish the host activity
            getActivity().finish();
        }
    }

    private void dealGroupInviteMessage(down_get_group_invite message) {
        // Adds any new invitee pins to the count before the background member reload, so the count
        // updates at once while the grid updates when the query returns.
        setGroupMemberCount(message.body.invitees, null);
        setGroupUserInfo();
        ToastUtils.showToastAsSquare(R.drawable.ic_dd_toast_success, mHostActivity.getResources()
                .getString(R.string.dd_title_invite_success),0);
    }

    private void dealGroupDeleteMessage(down_group_member_delete message) {
        // Packets without a member list are ignored; otherwise the grid is reloaded and the
        // removed pins are taken off the count.
        if (null != message.body.mebmers) {
            setGroupUserInfo();
            setGroupMemberCount(null, message.body.mebmers);
        }
    }

    /**
     * set the group user information
     */
    private void setGroupUserInfo() {

        // Runs the member query off the main thread for this account and delivers the list to
        // onSuccess. Empty keys or ids yield null, which onSuccess ignores.
        ContentDatabaseManager.getInstance().post(myKey, new ContentDatabaseManager.OnDatabaseOperationRunnable<List<TbGroupUserInfo>>() {
            @Override
            public List<TbGroupUserInfo> doInBackground() throws Exception {
                if (!TextUtils.isEmpty(myKey) && !TextUtils.isEmpty(mMyGroupId))
                    return GroupUserService.queryGroupUsers(myKey, mMyGroupId);
                return null;
            }

            @Override
            public void onSuccess(List<TbGroupUserInfo> result) {
                if (null == result || result.isEmpty()) {
                    return;
                }
                // Uses the same role-based cap as initGroupUserInfo but leaves the column count
                // and add entry alone. It refills the shared list and notifies the adapter that
                // refreshGroupUserInfo built on it.
                if (mShowUserInfoList != null) {
                    mShowUserInfoList.clear();
                    int show_members_number = hasOptionView() ? SHOW_MEMBERS_NUMBER_OWNER_ADMINISTRATOR : SHOW_MEMBERS_NUMBER_NORMAL;
                    if (result.size() > show_members_number) {
                        mShowUserInfoList.addAll(result.subList(0, show_members_number));
                    } else {
                        mShowUserInfoList.addAll(result);
                    }
                    if (mAdapter != null) {
                        mAdapter.notifyDataSetChanged();
                    }

                }
            }
        });
    }

    /**
     * Refresh the groupchat members count
     */
    public void setGroupMemberCount(List<member> addMembers, List<member> deleteMembers) {

        // Invitees are added only when no existing pin matches under comparePins, so repeated
        // invites do not inflate the count. For example, 10 pins plus invitees A (new) and B
        // (already present) gives 11.
        if (null != addMembers) {
            for (member entity : addMembers) {
                if (!containUser(entity.pin)) {
                    mGroupUserPinList.add(entity.pin);
                }
            }
        }

        if (null != deleteMembers) {
            for (member entity : deleteMembers) {
                // The presence test uses comparePins, while the removal itself uses List.remove,
                // which matches by equals and removes only the first equal pin.
                if (containUser(entity.pin)) {
                    mGroupUserPinList.remove(entity.pin);
                }
            }
        }

        // The displayed count is the size of the pin list, not the server's user_count.
        mGroupMembersCountTv.setText(String.format(mHostActivity.getResources().getString(R.string.dd_title_group_members_count), Integer.toString(mGroupUserPinList.size())));
    }

    /**
     * Determine if the user pin already exists in the group member pin list
     */
    private boolean containUser(String pin) {
        // Returns true if any pin in the list matches under LogicUtils.comparePins; the loop goes
        // through every entry even after a match.
        boolean isContain = false;
        if (null != mGroupUserPinList) {
            for (String userPin : mGroupUserPinList) {
                if (LogicUtils.comparePins(userPin, pin)) {
                    isContain = true;
                }
            }
        }
        return isContain;
    }

    private void dealFailureMessage(failure message) {
        // Failure packets without a body or message text are dropped silently.
        if(null == message.body || null == message.body.msg){
            return;
        }
        ToastUtils.showToastAsSquare(R.drawable.ic_dd_toast_fail, message.body.msg,0);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the fragment from the service, so it is no longer the callback target once its
        // views are gone. This relies on getData having run in onViewCreated.
        mGroupSettingService.setCallback(null);
        if (mShare != null)
            mShare.destoryHandler();
        if(null != mBaseHelper){
            mBaseHelper.destroy();
        }
    }

}
