/*
 * Shows one group member's profile and lets the current user ban or remove that member.
 * newInstance packs the viewed member and the current user's own record into arguments.
 * onViewCreated reads them, asks ServiceManager for the group roster, binds views and fills in
 * avatar, nick and pin at once. Join time, last-speak time, the option row and the ban switch
 * state are filled only when a roster reply reaches onServiceReceivedPacket. Ban and remove clicks
 * send requests through ServiceManager, and a delete reply that names the viewed member closes the
 * host activity.
 */
package jd.dd.waiter.ui.groupmemberinfo;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jd.jmworkstation.view.SwitchView;

import dd.ddui.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import jd.dd.config.ConfigCenter;
import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.database.framework.dbtable.TbGroupUserInfo;
import jd.dd.network.tcp.message.MessageUtil;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.down.down_get_group_rosters;
import jd.dd.network.tcp.protocol.down.down_group_member_delete;
import jd.dd.network.tcp.protocol.down.group_member;
import jd.dd.network.tcp.protocol.down.member;
import jd.dd.utils.ToastUtils;
import jd.dd.waiter.ServiceManager;
import jd.dd.waiter.ui.base.BaseFragment;
import jd.dd.waiter.ui.base.BaseHelpInterface;
import jd.dd.waiter.ui.base.BaseHelper;
import jd.dd.waiter.util.DialogUtil;
import jd.dd.waiter.util.ImageLoader;

public class GroupMemberInfoFragment extends BaseFragment implements View.OnClickListener, BaseHelpInterface {

    public static final String USER_INFO = "group_user_info";
    public static final String MY_INFO = "my_group_user_info";

    private SwitchView mBanView;
    private View mDeleteMemberView;

    private ImageView mBackIv;
    public TbGroupUserInfo mMyInfo;
    public TbGroupUserInfo mMyGroupUserInfo;
    private View mOptionView;
    private ImageView mGroupUserAvatarIv;
    private TextView mGroupUserNickTv;
    private TextView mGroupUserPinTv;
    private TextView mTimeJoinGroupTv;
    private TextView mTimeFinalChatTv;

    private View mRootView;

    private BaseHelper mBaseHelper;

    /**
     * mMyGroupUserInfo is the member who is displayed and acted on, and mMyInfo is the current
     * user, whose role and account key are used.
     */
    public static GroupMemberInfoFragment newInstance(TbGroupUserInfo myGroupUserInfo, TbGroupUserInfo myInfo) {
        Bundle args = new Bundle();
        args.putSerializable(USER_INFO, myGroupUserInfo);
        args.putSerializable(MY_INFO, myInfo);
        GroupMemberInfoFragment fragment = new GroupMemberInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.dd_fragment_groupmember_info, container, false);
        // The helper is bound to the host activity and to this fragment, and it is released in
        // onDestroy.
        mBaseHelper = new BaseHelper(mHostActivity, this);
        return mRootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getParams must run first, because showPersonalInfo and the handlers below dereference
        // the two records it loads.
        getParams();
        initView();
        initListeners();
        showPersonalInfo();
    }

    private void getParams() {
        if (getArguments() == null) {
            mHostActivity.finish();
        }

        mMyInfo = (TbGroupUserInfo) getArguments().getSerializable(MY_INFO);
        mMyGroupUserInfo = (TbGroupUserInfo) getArguments().getSerializable(USER_INFO);

        // The roster request goes out before the views are bound. Its reply is handled later in
        // updateViewByGroupInfo, which writes into the TextViews that initView finds.
        ServiceManager.getInstance().sendGetGroupMembersMessage(mMyGroupUserInfo.userEntity.getMyKey(), mMyGroupUserInfo.gid);
    }

    private void initView() {
        mBackIv = mRootView.findViewById(R.id.group_member_info_back_iv);
        mGroupUserAvatarIv = mRootView.findViewById(R.id.group_user_avatar);
        mGroupUserNickTv = mRootView.findViewById(R.id.group_user_nickname);
        mGroupUserPinTv = mRootView.findViewById(R.id.group_user_pin);
        mTimeJoinGroupTv = mRootView.findViewById(R.id.time_join_group);
        mTimeFinalChatTv = mRootView.findViewById(R.id.group_time_final_chat);

        mOptionView = mRootView.findViewById(R.id.group_administrator_select);
        mBanView = (SwitchView) mRootView.findViewById(R.id.ban_switch_bn);
        mDeleteMemberView = mRootView.findViewById(R.id.group_move_out);
    }

    private void initListeners() {
        mBackIv.setOnClickListener(this);
        mBanView.setOnClickListener(this);
        mDeleteMemberView.setOnClickListener(this);
    }

    private void showPersonalInfo() {
        ImageLoader.getInstance().displayCircleImage(mGroupUserAvatarIv, mMyGroupUserInfo.userEntity.getAvatar(), R.drawable.ic_dd_default_avatar);
        mGroupUserNickTv.setText(mMyGroupUserInfo.nick);
        mGroupUserPinTv.setText(mMyGroupUserInfo.userEntity.getUserPin());
    }

    /**
     * Stays null until a roster reply contains the viewed member's pin. showOptionView reads it.
     */
    private group_member mGroupMember;

    @Override
    public void onServiceReceivedPacket(BaseMessage msg) {
        super.onServiceReceivedPacket(msg);
        // Only roster results and member-delete packets are handled here, and any other type is
        // left to the base class.
        switch (msg.type) {
            case "group_roster_get_result":
                updateViewByGroupInfo((down_get_group_rosters) msg);
                break;
            case "group_member_delete":
                dealDeleteMemberPacket(msg);
                break;
        }
    }

    private void dealDeleteMemberPacket(BaseMessage msg) {
        if (msg != null && msg instanceof down_group_member_delete) {
            down_group_member_delete member_delete = (down_group_member_delete) msg;
            // Each listed pin is compared with the viewed member's pin, and a match shows a
            // success toast and finishes the host activity.
            for (member temp : member_delete.body.mebmers) {
                if (LogicUtils.comparePins(temp.pin, mMyGroupUserInfo.userEntity.getUserPin())) {
                    ToastUtils.showToastAsSquare(R.drawable.ic_dd_toast_success, mHostActivity.getResources().getString(R.string.dd_remove_success), 0);
                    getActivity().finish();
                }
            }
        }
    }

    private void updateViewByGroupInfo(down_get_group_rosters message) {
        // A missing or empty item list leaves the screen unchanged and keeps the previous
        // mGroupMember. A list without the viewed member's pin sets mGroupMember to null and
        // returns.
        if (message.body != null && message.body.items != null && !message.body.items.isEmpty()) {
            this.mGroupMember = MessageUtil.filterPinFromGroupMembersList(
                    message.body.items, mMyGroupUserInfo.userEntity.getUserPin()
            );

            if (this.mGroupMember == null) {
                return;
            }

            //设置加入时间
            if (this.mGroupMember.joinTime != null) {
                // joinTime is read as epoch milliseconds and formatted in the device's default
                // time zone. For example, 0 shows as 1970-01-01 00:00:00 on a UTC device.
                Date date = new Date(this.mGroupMember.joinTime);
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                mTimeJoinGroupTv.setText(formatter.format(date));
            }

            //设置最后沟通时间
            if (this.mGroupMember.lastSpeak != null) {
                Date date = new Date(this.mGroupMember.lastSpeak);
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                mTimeFinalChatTv.setText(formatter.format(date));
            } else {
                // When there is no last-speak value, the field shows a fixed not-chatted-yet
                // string instead of staying blank.
                mTimeFinalChatTv.setText(R.string.dd_title_not_chatting_yet);
            }
            // This is reached only after mGroupMember is known to be non-null, which
            // showOptionView relies on when it reads banned.
            showOptionView();
        }
    }

    /**
     * 显示拉黑与踢出群组按钮
     */
    private void showOptionView() {
        //自己的角色值小于对方，且对方角色值大于1时，显示按钮
        if (mMyInfo.role.compareTo(mMyGroupUserInfo.role) < 0 &&
                Integer.parseInt(mMyGroupUserInfo.role) > Integer.parseInt("1")) {
            // Roles are strings. The first test compares them lexicographically, and the second
            // compares them numerically. With my role "1" and the member's role "3",
            // "1".compareTo("3") < 0 and 3 > 1, so the row is shown. A member whose role is "1"
            // never gets it.
            mOptionView.setVisibility(View.VISIBLE);
        }
        // Only the exact string "1" turns the switch on. A null or any other value turns it off.
        mBanView.setOpened(TextUtils.equals("1", this.mGroupMember.banned));
    }


    @Override
    public void onClick(View v) {
        // Clicks are ignored when there is no host activity.
        if (mHostActivity == null) {
            return;
        }
        int id = v.getId();
        // The three id checks are separate ifs, and since a view has only one id, at most one of
        // them runs.
        if (id == R.id.group_member_info_back_iv) {
            mHostActivity.finish();
        }
        if (id == R.id.ban_switch_bn) {
            banMember();
        }
        if (id == R.id.group_move_out) {
            showDeleteMemberDialog();
        }
    }

    /**
     * 删除群组成员
     */
    private void showDeleteMemberDialog() {
        // The viewed member's pin is put into the dialog text. Only the confirm button has a
        // listener, so cancel sends nothing.
        String content = String.format(getString(R.string.dd_group_remove_member), mMyGroupUserInfo.userEntity.getUserPin());
        DialogUtil.showDialog(getActivity(), false,
                getString(R.string.dd_group_setting_dialog_title)
                , content,
                getString(R.string.confirm),
                getString(R.string.dd_cancel),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sendDeleteMessage();
                    }
                }, null);
    }

    private void sendDeleteMessage() {
        String localAPP = mMyInfo.userEntity.getMyKey();
        // The account key and group id both come from the current user's record, and the member's
        // target app is derived from that key.
        String gid = mMyInfo.gid;

        member memberInfo = new member();
        memberInfo.pin = mMyGroupUserInfo.userEntity.getUserPin();
        memberInfo.app = ConfigCenter.getTargetApp(localAPP);
        List<member> members = Arrays.asList(memberInfo);
        ServiceManager.getInstance().sendDeleteGroupMember(localAPP, gid, members);
    }


    /**
     * 拉黑用户或取消拉黑
     */
    private void banMember() {
        // An opened switch needs confirmation first. Otherwise the request is sent at once with
        // case 4.
        if (mBanView.isOpened()) {
            showBanDialog();
        } else {
            ban();
        }
    }

    /**
     * 拉黑相关提示框
     */
    private void showBanDialog() {
        DialogUtil.showDialog(getActivity(), false,
                getString(R.string.dd_title_ban_member),
                getString(R.string.dd_content_ban_member),
                getString(R.string.dd_group_ban),
                getString(R.string.dd_cancel),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Confirm forces the switch open before ban() reads it, so the request
                        // carries case 2.
                        mBanView.setOpened(true);
                        ban();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cancel forces the switch closed and sends nothing.
                        mBanView.setOpened(false);
                    }
                });
    }

    /**
     * 拉黑功能实现代码
     */
    private void ban() {
        List<member> members = new ArrayList<>();
        member memberTemp = new member();
        memberTemp.app = ConfigCenter.getTargetApp(mMyInfo.userEntity.getMyKey());
        memberTemp.pin = mMyGroupUserInfo.userEntity.getUserPin();
        members.add(memberTemp);
        // The case is taken from the switch state at call time: 2 when it is opened, 4 when it is
        // closed.
        int banMemberCase = mBanView.isOpened() ? 2 : 4;
        ServiceManager.getInstance().sendGroupBan(mMyInfo.userEntity.getMyKey(), mMyGroupUserInfo.gid, members, banMemberCase);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // mBaseHelper is still null if onCreateView never ran.
        if (mBaseHelper != null) {
            mBaseHelper.destroy();
        }
    }
}
