/*
 * Extends the base chat row for incoming messages, shown on the left, with an avatar, an optional
 * name header with a leader or admin badge, avatar click and long-press actions, and a checkbox
 * for selecting messages to report. A bind runs the base steps first, then the avatar image, the
 * click listener, the long-press listener and the name header, in that order. Clicks do not act
 * directly. They pack a `Bundle` into an Android `Message` obtained from the adapter's click
 * handler and send it there. Group actions look up member records in the adapter cache, and when
 * the needed record is missing no message is sent.
 */
package jd.dd.waiter.v2.adapters.chatting.viewholder;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import dd.ddui.R;

import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.database.framework.dbtable.TbGroupUserInfo;
import jd.dd.network.tcp.message.MessageUtil;
import jd.dd.waiter.ui.chat.adapter.AbsChattingMessageAdapter;
import jd.dd.waiter.ui.chat.entity.ChattingUserInfo;
import jd.dd.waiter.ui.main.LogicHelper;
import jd.dd.waiter.ui.report.ReportHelper;
import jd.dd.waiter.util.ImageLoader;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.ViewUtils;
import jd.dd.waiter.v2.flavors.IChattingFlavor;

public abstract class BaseLeftChatItemHolder
        extends BaseChatItemHolder {
    /**
     * The avatar, name layout and name label are looked up by id and may be absent from a layout,
     * so every method that uses them checks for null first.
     */
    private ImageView mAvatarImageView = null;
    private RelativeLayout mUserInfoLayout = null;
    private TextView mNameTextView = null;

    public BaseLeftChatItemHolder(
            Context context,
            View rootView,
            AbsChattingMessageAdapter adapter,
            ChattingUserInfo chattingUserInfo) {
        super(context, rootView, adapter, chattingUserInfo);
        TAG = BaseLeftChatItemHolder.class.getSimpleName();
    }

    @Override
    public void onViewHolderCreated(View itemView) {
        super.onViewHolderCreated(itemView);
        mAvatarImageView = (ImageView) itemView.findViewById(R.id.chat_item_left_avatar);
        mUserInfoLayout = (RelativeLayout) itemView.findViewById(R.id.chat_item_left_user_info_layout);
        mNameTextView = (TextView) itemView.findViewById(R.id.chat_item_left_name_tv);
        // The name header starts hidden and only becomes visible during a bind.
        if (mUserInfoLayout != null) {
            mUserInfoLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBindViewHolder(final TbChatMessages item, int position) {
        // The base bind runs first, so checkbox and time state are set before the left-specific
        // views.
        super.onBindViewHolder(item, position);
        handleAvatar(item);
        setAvatarClick(item);
        setAvatarLongClick(item);
        handleUserInfo(item);
    }

    /**
     * The flavor decides whether the header is shown. The badge is then cleared so a recycled row
     * cannot keep an old icon. In a group chat the header is forced visible whatever the flavor
     * says.
     */
    private void handleUserInfo(TbChatMessages item) {
        if (mUserInfoLayout == null) {
            return;
        }

        IChattingFlavor flavor = getChattingUserInfo().getIChattingFlavor();
        if (flavor != null && flavor.isEnableShowUserInfo()) {
            ViewUtils.setViewVisible(mUserInfoLayout, true);
            ViewUtils.setText(mNameTextView, LogicHelper.getNameWithChatList(getContext(), item));
        } else {
            ViewUtils.setViewVisible(mUserInfoLayout, false);
            ViewUtils.setText(mNameTextView, "");
        }

        ViewUtils.setTextDrawable(mNameTextView, 0, 0, 0, 0);
        if (isGroupChat(item)) {
            handleGroupUserInfo(item);
        }
    }

    /**
     * The badge appears only when the sender's member record is cached. Any role other than the
     * two checked leaves `resId` at 0, which clears the left drawable.
     */
    private void handleGroupUserInfo(TbChatMessages item) {
        ViewUtils.setViewVisible(mUserInfoLayout, true);

        String userName = LogicHelper.getNameWithChatList(getContext(), item);
        ViewUtils.setText(mNameTextView, userName);

        final String from2 = item.from2;
        TbGroupUserInfo user = getGroupMember(from2);
        if (user == null) {
            return;
        }

        // Role "0" is the group leader, "1" an admin
        int resId = 0;
        if (TextUtils.equals(user.role, "0")) {
            resId = R.drawable.dd_icon_group_leader;
        } else if (TextUtils.equals(user.role, "1")) {
            resId = R.drawable.dd_icon_group_admin;
        }

        ViewUtils.setTextDrawable(mNameTextView, resId, 0, 0, 0);
    }

    /**
     * Returns null both when nothing is cached under the member key and when the cached object is
     * not a `TbGroupUserInfo`.
     */
    private TbGroupUserInfo getGroupMember(final String from2) {
        String cacheKey = AbsChattingMessageAdapter.getGroupMemberCacheKey(from2);
        Object obj = getAdapter().getCache(cacheKey);
        if (obj instanceof TbGroupUserInfo) {
            TbGroupUserInfo user = (TbGroupUserInfo) obj;
            return user;
        }

        return null;
    }

    protected ImageView getAvatarView() {
        return mAvatarImageView;
    }

    /**
     * The listener is replaced on every bind, so the click always acts on the item currently
     * shown, not on one from a recycled row.
     */
    protected void setAvatarClick(final TbChatMessages item) {
        if (getAvatarView() == null) {
            return;
        }

        getAvatarView().setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sendMessage(item);
                    }
                }
        );
    }

    protected void setAvatarLongClick(final TbChatMessages item) {
        if (getAvatarView() == null) {
            return;
        }

        // This uses `MessageUtil.isGroupMessage`, while click routing uses `isGroupChat`. For
        // non-group messages the long-press listener is removed, so a recycled row cannot fire a
        // group action.
        if (!MessageUtil.isGroupMessage(item)) {
            getAvatarView().setOnLongClickListener(null);
            return;
        }

        getAvatarView().setOnLongClickListener(
                new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        onGroupAvatarLongClick(item);
                        // Returning true consumes the long press, so no normal click follows it.
                        return true;
                    }
                }
        );
    }

    /**
     * Both click paths depend on this handler check; `onGroupAvatarClick` itself calls the handler
     * without checking it again.
     */
    private void sendMessage(TbChatMessages item) {
        if (getChatItemHandler() == null) {
            return;
        }

        if (isGroupChat(item)) {
            onGroupAvatarClick(item);
        } else {
            onChatAvatarClick(item);
        }
    }

    /**
     * Sends code 102 only when the sender's member record is cached. The bundle carries own key
     * and that record.
     */
    private void onGroupAvatarLongClick(TbChatMessages item) {
        if (getChatItemHandler() == null) {
            return;
        }

        final String from2 = item.from2;
        String cacheKey = AbsChattingMessageAdapter.getGroupMemberCacheKey(from2);
        Object obj = getAdapter().getCache(cacheKey);
        if (obj instanceof TbGroupUserInfo) {
            TbGroupUserInfo user = (TbGroupUserInfo) obj;
            Bundle bundle = new Bundle();
            bundle.putString("key_myKey", getChattingUserInfo().getMyKey());
            bundle.putSerializable(
                    "bundle_key_user_info",
                    user);
            Message msg = getChatItemHandler().obtain(
                    102,
                    item,
                    "BASE_GROUP_LEFT_AVATAR",
                    bundle
            );
            getChatItemHandler().sendMessage(msg);
        }
    }

    /**
     * Requires two cached records: the sender, keyed by `from2`, and the current user, keyed by
     * the id that `getWaiterPinFromKey` derives from own key. If either is missing, the click does
     * nothing.
     */
    private void onGroupAvatarClick(TbChatMessages item) {
        if (getChattingUserInfo() == null || item == null) {
            return;
        }

        final String from2 = item.from2;
        String cacheKey = AbsChattingMessageAdapter.getGroupMemberCacheKey(from2);
        Object obj = getAdapter().getCache(cacheKey);
        String myKey = LogicHelper.getWaiterPinFromKey(getChattingUserInfo().getMyKey());
        cacheKey = AbsChattingMessageAdapter.getGroupMemberCacheKey(myKey);
        Object objMyself = getAdapter().getCache(cacheKey);
        if (!(obj instanceof TbGroupUserInfo) || !(objMyself instanceof TbGroupUserInfo)) {
            return;
        }

        TbGroupUserInfo user = (TbGroupUserInfo) obj;
        TbGroupUserInfo myself = (TbGroupUserInfo) objMyself;
        Bundle bundle = new Bundle();
        bundle.putString("key_myKey", getChattingUserInfo().getMyKey());
        bundle.putSerializable(
                "bundle_key_my_info",
                myself);
        bundle.putSerializable(
                "bundle_key_user_info",
                user);

        Message msg = getChatItemHandler().obtain(
                9,
                item,
                "BASE_GROUP_LEFT_AVATAR",
                bundle
        );
        getChatItemHandler().sendMessage(msg);
    }

    /**
     * Unlike the group path, the target uid and app come from `ChattingUserInfo`, the current
     * conversation, and not from the message item.
     */
    private void onChatAvatarClick(TbChatMessages item) {
        if (getChattingUserInfo() == null) {
            LogUtils.e(TAG, "ERROR: ChattingUserInfo is null !");
            return;
        }

        ChattingUserInfo info = getChattingUserInfo();
        Bundle bundle = new Bundle();
        bundle.putString("key_myKey", info.getMyKey());
        bundle.putString("bundle_key_uid", info.getmCurrentChattingUID());
        bundle.putString("bundle_key_user_app", info.getmCurrentChattingApp());
        Message msg = getChatItemHandler().obtain(
                1,
                item,
                "BASE_LEFT_AVATAR",
                bundle
        );
        getChatItemHandler().sendMessage(msg);
    }

    /**
     * When a flavor is set it fills the avatar completely. Otherwise the image comes from
     * `item.userInfo.avatar` with rounded corners, or the default resource shown as a circle when
     * there is no URL.
     */
    private void handleAvatar(TbChatMessages item) {
        if (getAvatarView() == null) {
            return;
        }

        if (item == null) {
            return;
        }

        IChattingFlavor flavor = getChattingUserInfo().getIChattingFlavor();
        if (flavor != null) {
            flavor.fillAvatar(getContext(), item, getAvatarView());
            return;
        }

        final int defAvatarResId = R.drawable.ic_dd_default_avatar;
        // The cast truncates the dimension value, so for example 8.7 pixels becomes 8.
        final int avatarConnerRaduis = (int) getDimension(R.dimen.chat_item_avatar_conner_radius);
        String avatarUrl = "";
        if (item.userInfo != null
                && !TextUtils.isEmpty(item.userInfo.avatar)) {
            avatarUrl = item.userInfo.avatar;
        }

        if (TextUtils.isEmpty(avatarUrl)) {
            ImageLoader.getInstance().displayCircleImage(getAvatarView(), defAvatarResId);
        } else {
            ImageLoader.getInstance().displayRoundCornersImage(
                    getAvatarView(),
                    avatarUrl,
                    defAvatarResId,
                    avatarConnerRaduis
            );
        }
    }

    @Override
    public void handleEditModeIfEnabled(
            android.widget.CheckBox leftCheckBox,
            android.widget.CheckBox rightCheckBox,
            final TbChatMessages item) {
        // Both boxes are hidden first. The right box is never shown for a left row, and the left
        // box appears only while the adapter's `showCheckBox` is set.
        rightCheckBox.setVisibility(View.GONE);
        leftCheckBox.setVisibility(View.GONE);
        if (!getAdapter().showCheckBox) {
            return;
        }

        leftCheckBox.setVisibility(View.VISIBLE);
        // The listener is attached before `setChecked`, so any change event raised while the state
        // is restored refers to this item's `msgid` and not to a previous item bound to this row.
        leftCheckBox.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    ReportHelper.getInstance().addSelectMsgIdTemp(item.msgid);
                } else {
                    ReportHelper.getInstance().removeSelectMsgIdTemp(item.msgid);
                }
            }
        });
        // The checked state comes from `ReportHelper`'s temporary selection set, so selections
        // survive scrolling and row recycling.
        leftCheckBox.setChecked(ReportHelper.getInstance().getSelectMsgIdsTemp().contains(item.msgid));
    }
}
