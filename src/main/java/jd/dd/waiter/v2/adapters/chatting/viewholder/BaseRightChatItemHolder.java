/*
 * Binds the shared parts of a right-side chat row on top of BaseChatItemHolder. After the base
 * bind, each onBindViewHolder call fills the avatar, the read-status label, the resend button and
 * the sender-name block, in that order. onViewHolderCreated must run first because it caches these
 * optional views, and each handler returns early when its view is missing from the layout. Group
 * chats take the avatar and role badge from a member entry cached in the adapter. One-to-one chats
 * let the chatting flavor fill the avatar when a flavor is set. A resend tap is posted to the chat
 * click handler as message code 4, together with the holder's view type.
 */
package jd.dd.waiter.v2.adapters.chatting.viewholder;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import dd.ddui.R;

import jd.dd.config.SwitchCenter;
import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.database.framework.dbtable.TbGroupUserInfo;
import jd.dd.waiter.ui.chat.adapter.AbsChattingMessageAdapter;
import jd.dd.waiter.ui.chat.entity.ChattingUserInfo;
import jd.dd.waiter.ui.main.LogicHelper;
import jd.dd.waiter.ui.report.ReportHelper;
import jd.dd.waiter.util.ImageLoader;
import jd.dd.waiter.util.ViewUtils;
import jd.dd.waiter.v2.adapters.chatting.handler.AbstractChatClickHandler;
import jd.dd.waiter.v2.flavors.IChattingFlavor;

/**
 * 右侧ViewHolder父类
 */
public abstract class BaseRightChatItemHolder extends BaseChatItemHolder {
    /**
     * These views are looked up in onViewHolderCreated, and any of them may be null when the
     * inflated layout lacks its id, so the handlers check before using them.
     */
    private RelativeLayout mUserInfoLayout;
    private TextView       mNameTextView;
    private ImageButton    mResendBtn;
    private TextView       mReadStatusTextView;
    private ImageView      mAvatarImageView = null;

    public BaseRightChatItemHolder(Context context, View rootView, AbsChattingMessageAdapter adapter, ChattingUserInfo chattingUserInfo) {
        super(context, rootView, adapter, chattingUserInfo);
        // TAG is the protected field from BaseViewHolder; overwriting it here makes log lines
        // carry this class's name instead of the base name.
        TAG = BaseRightChatItemHolder.class.getSimpleName();
    }

    @Override
    public void onViewHolderCreated(View root) {
        super.onViewHolderCreated(root);
        mAvatarImageView = root.findViewById(R.id.chat_item_right_avatar);
        mReadStatusTextView = root.findViewById(R.id.chat_item_right_read_status_tv);
        mResendBtn = root.findViewById(R.id.chat_item_right_resend_btn);
        mUserInfoLayout = root.findViewById(R.id.chat_item_right_user_info_layout);
        mNameTextView = root.findViewById(R.id.chat_item_right_name_tv);
        // The name block starts hidden, and handleUserInfo decides its visibility again on every
        // bind.
        if (mUserInfoLayout != null) {
            mUserInfoLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBindViewHolder(TbChatMessages chatMessages, int position) {
        super.onBindViewHolder(chatMessages, position);
        handleAvatar(getAvatarView(), chatMessages);
        handleReadStatus(getReadStatusTextView(), chatMessages);
        handleResend(getResendBtn(), chatMessages);
        handleUserInfo(chatMessages);
    }

    private void handleUserInfo(TbChatMessages chatMessages) {
        if (mUserInfoLayout == null) {
            return;
        }
        IChattingFlavor flavor = getChattingUserInfo().getIChattingFlavor();
        // A missing flavor counts as disabled, so without one the block is hidden and the name is
        // cleared, which also wipes text left over from the row's previous item.
        boolean isEnableShowUserInfo = flavor != null && flavor.isEnableShowUserInfo();
        if (isEnableShowUserInfo) {
            ViewUtils.setViewVisible(mUserInfoLayout, true);
            ViewUtils.setText(mNameTextView, LogicHelper.getNameWithChatList(getContext(), chatMessages));
        } else {
            ViewUtils.setViewVisible(mUserInfoLayout, false);
            ViewUtils.setText(mNameTextView, "");
        }
        //显示群成员信息
        if (isGroupChat(chatMessages)) {
            // This runs after the flavor branch, so in a group chat the block is always shown with
            // a name, even when the flavor turned it off.
            handleGroupUserInfo(chatMessages);
        }
    }

    private void handleGroupUserInfo(TbChatMessages chatMessages) {
        ViewUtils.setViewVisible(mUserInfoLayout, true);
        ViewUtils.setText(mNameTextView, LogicHelper.getNameWithChatList(getContext(), chatMessages));
        // The member entry comes from the adapter cache, keyed by the sender id. A cache miss
        // clears any leading drawable, so a reused row does not keep the badge of its previous
        // item.
        TbGroupUserInfo userEntity = getGroupMember(chatMessages.from2);
        if (userEntity == null) {
            ViewUtils.setTextDrawable(mNameTextView, 0, 0, 0, 0);
            return;
        }
        // Role "0" draws the leader icon and "1" draws the admin icon. Any other value keeps
        // resource 0, which removes the left drawable; for example, role "2" gives a plain name.
        int role = 0;
        if (TextUtils.equals(userEntity.role, "0")) {
            role = R.drawable.dd_icon_group_leader;
        } else if (TextUtils.equals(userEntity.role, "1")) {
            role = R.drawable.dd_icon_group_admin;
        }
        ViewUtils.setTextDrawable(mNameTextView, role, 0, 0, 0);
    }

    /**
     * Reads the adapter cache under the key built by getGroupMemberCacheKey and returns the entry
     * only if it is a TbGroupUserInfo, so both a missing key and a value of another type give
     * null.
     */
    private TbGroupUserInfo getGroupMember(String id) {
        String key = AbsChattingMessageAdapter.getGroupMemberCacheKey(id);
        Object object = getAdapter().getCache(key);
        if (object instanceof TbGroupUserInfo) {
            return (TbGroupUserInfo) object;
        }
        return null;
    }

    private ImageButton getResendBtn() {
        return mResendBtn;
    }

    private TextView getReadStatusTextView() {
        return mReadStatusTextView;
    }

    private ImageView getAvatarView() {
        return mAvatarImageView;
    }

    /**
     * Picks the avatar source by chat kind; a null message or a null avatar view leaves the image
     * untouched.
     */
    private void handleAvatar(ImageView avatar, TbChatMessages chatMessages) {
        if (avatar == null || chatMessages == null) {
            return;
        }
        if (isGroupChat(chatMessages)) {
            handleGroupAvatar(avatar, chatMessages);
        } else {
            handleUserAvatar(avatar, chatMessages);
        }
    }

    private void handleGroupAvatar(ImageView avatar, TbChatMessages chatMessages) {
        int defResId = R.drawable.ic_dd_default_avatar;
        // The corner radius is read from resources and truncated to int; it is 0 when no Resources
        // can be reached.
        int borderRadius = (int) getDimension(R.dimen.chat_item_avatar_conner_radius);
        TbGroupUserInfo groupUserInfo = getGroupMember(chatMessages.from2);
        // Falls back to the circular default avatar when the member is not cached, has no user
        // entity or has an empty avatar URL. Otherwise it loads the URL with rounded corners and
        // uses the same default as a placeholder.
        if (groupUserInfo == null || groupUserInfo.userEntity == null || TextUtils.isEmpty(groupUserInfo.userEntity.getAvatar())) {
            ImageLoader.getInstance().displayCircleImage(avatar, defResId);
        } else {
            ImageLoader.getInstance().displayRoundCornersImage(avatar, groupUserInfo.userEntity.getAvatar(), defResId, borderRadius);
        }
    }

    private void handleUserAvatar(ImageView avatar, TbChatMessages chatMessages) {
        IChattingFlavor flavor = getChattingUserInfo().getIChattingFlavor();
        // When a flavor is present it takes over avatar filling entirely, and the default loading
        // below is skipped.
        if (flavor != null) {
            flavor.fillAvatar(getContext(), chatMessages, avatar);
            return;
        }
        int defResId = R.drawable.ic_dd_default_avatar;
        int borderRadius = (int) getDimension(R.dimen.chat_item_avatar_conner_radius);
        String photoUrl = "";
        if (chatMessages.userInfo != null && !TextUtils.isEmpty(chatMessages.userInfo.avatar)) {
            photoUrl = chatMessages.userInfo.avatar;
        }
        if (TextUtils.isEmpty(photoUrl)) {
            ImageLoader.getInstance().displayCircleImage(avatar, defResId);
        } else {
            ImageLoader.getInstance().displayRoundCornersImage(avatar, photoUrl, defResId, borderRadius);
        }
    }

    /**
     * The label is hidden for group chats and for messages whose app LogicHelper does not treat as
     * a customer. In the remaining cases it shows read or unread.
     */
    private void handleReadStatus(TextView readStatus, TbChatMessages chatMessages) {
        if (readStatus == null || chatMessages == null) {
            return;
        }
        if (LogicHelper.isGroupChat(chatMessages)) {
            setReadTextVisiavle(false);
            return;
        }
        boolean enable = LogicHelper.isCustomer(chatMessages.app);
        if (!enable) {
            setReadTextVisiavle(false);
            return;
        }
        // 带外评价消息不显示已读状态
        if (chatMessages.chat_invite_evaluate == 1) {
            setReadTextVisiavle(false);
            return;
        }
        setReadTextVisiavle(true);
        // Read takes priority: readStatus 1, or a nonzero mid below the adapter's read max, shows
        // "read". Otherwise readStatus 0 shows "unread", and any other readStatus hides the label.
        // For example, mid 50 with read max 60 and readStatus 0 still shows read.
        if (isMessageRead(chatMessages)) {
            ViewUtils.setText(readStatus, R.string.dd_msg_read);
            ViewUtils.setTextColor(readStatus, getColor(R.color.dd_color_chatting_read));
        } else if (chatMessages.readStatus == 0) {
            ViewUtils.setText(readStatus, R.string.dd_msg_unread);
            ViewUtils.setTextColor(readStatus, getColor(R.color.dd_color_chatting_unread));
        } else {
            setReadTextVisiavle(false);
        }
    }

    /**
     * The read-status switch from SwitchCenter gates every visibility request; when it is off, the
     * label stays GONE whatever the caller asked for.
     */
    private void setReadTextVisiavle(boolean isVisiable) {
        boolean readSwitch = SwitchCenter.getInstance().getReadStatusSwitch(getContext());
        if (readSwitch) {
            ViewUtils.setViewVisible(mReadStatusTextView, isVisiable);
        } else {
            mReadStatusTextView.setVisibility(View.GONE);
        }

    }

    /**
     * A mid of 0 never counts as read through the comparison. The comparison is strict, so a mid
     * equal to getReadMaxMid() is not treated as read.
     */
    private boolean isMessageRead(TbChatMessages chatMessages) {
        if (chatMessages == null) {
            return false;
        }
        if (chatMessages.readStatus == 1) {
            return true;
        }
        return chatMessages.mid != 0 && chatMessages.mid < getAdapter().getReadMaxMid();
    }

    private void handleResend(ImageButton resend, final TbChatMessages item) {
        if (resend == null) {
            return;
        }
        // Only state 4 shows the resend button. Every other state hides it and removes the
        // listener, so a reused row cannot resend a different message.
        int state = item.state;
        if (state == 4) {
            ViewUtils.setViewVisible(resend, true);
            // The listener captures this bind's item, which is why it is replaced on each bind.
            resend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    resendClick(item);
                }
            });
        } else {
            ViewUtils.setViewVisible(resend, false);
            resend.setOnClickListener(null);
        }
    }

    /**
     * Posts message code 4 to the chat click handler, carrying the message and a bundle with this
     * holder's view type; nothing is sent when no handler is attached.
     */
    private void resendClick(final TbChatMessages item) {
        AbstractChatClickHandler handler = getChatItemHandler();
        if (handler == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("bundle_key_item_type", getItemViewType());
        // 4: 重发事件
        handler.sendMessage(handler.obtain(4, item, bundle));
    }

    @Override
    public void handleEditModeIfEnabled(CheckBox cbLeft, CheckBox cbRight, final TbChatMessages item) {
        // Both boxes are hidden first, so rows are reset when edit mode is off; right-side rows
        // only ever show the right box.
        cbRight.setVisibility(View.GONE);
        cbLeft.setVisibility(View.GONE);
        if (!getAdapter().showCheckBox) {
            return;
        }
        cbRight.setVisibility(View.VISIBLE);
        // The checked state mirrors ReportHelper's temporary selection set, keyed by msgid.
        cbRight.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    ReportHelper.getInstance().addSelectMsgIdTemp(item.msgid);
                } else {
                    ReportHelper.getInstance().removeSelectMsgIdTemp(item.msgid);
                }
            }
        });
        // The listener is attached before setChecked, so setChecked fires it only when the reused
        // box's state differs. It then adds or removes this same msgid in line with the set the
        // state was read from, so the selection does not change.
        cbRight.setChecked(ReportHelper.getInstance().getSelectMsgIdsTemp().contains(item.msgid));
    }
}
