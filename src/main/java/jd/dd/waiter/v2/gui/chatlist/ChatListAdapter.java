package jd.dd.waiter.v2.gui.chatlist;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import dd.ddui.R;

import java.util.ArrayList;
import java.util.List;

import jd.dd.contentproviders.utils.CursorUtils;
import jd.dd.database.framework.dbtable.TbGroupInfo;
import jd.dd.utils.DateUtils;
import jd.dd.waiter.CommonUtil;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.ui.chat.widget.CustomSignTagLayout;
import jd.dd.waiter.ui.main.LogicHelper;
import jd.dd.waiter.util.ImageLoader;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.SmileUtils;
import jd.dd.waiter.util.StatusUtils;
import jd.dd.waiter.util.StringUtils;
import jd.dd.waiter.util.TextViewUtils;
import jd.dd.waiter.util.ViewUtils;
import jd.dd.waiter.v2.data.pojo.ChatListPojo;
import jd.dd.waiter.v2.data.pojo.TimingPojo;
import jd.dd.waiter.v2.data.task.ReplyTimingManager;
import jd.dd.waiter.v2.flavors.UiFlavorsManager;

public class ChatListAdapter extends CursorAdapter {
    private static final String TAG = ChatListAdapter.class.getSimpleName();
    private static final int ITEM_CHAT = 0;
    private static final int ITEM_EMPTY = 1;
    public static final String[] PROJECTION = new String[] {
        "_id",
        "chat_list_pin",
        "chat_list_msg_content",
        "chat_list_msg_send_status",
        "chat_list_msg_datetime",
        "chat_list_msg_kind",
        "chat_list_is_draft",
        "chat_list_unread_count",
        "chat_list_filter",
        "chat_list_revoke_status",
        "contact_user_nickname",
        "contact_user_dd_account",
        "chat_list_use_app",
        "chat_list_user_pin",
        "contact_user_remarks_note",
        "contact_user_avatar",
        "contact_user_status",
        "chat_list_draft_content",
        "chat_list_draft_timestamp",
        "chat_list_sort",
        "chat_list_is_sent",
        "chat_list_is_leave",
        "chat_list_msg_from_pin",
        "chat_list_msg_to_pin",
        "contact_user_plus",
        "contact_user_exclusive",
        "chat_list_msg_native_id",
        "chat_list_column_1",
        "chat_list_column_2",
        "chat_list_conversation_type",
        "chat_list_user_app_pin",
        "chat_list_is_at_me",
        "chat_list_msg_id",
        "chat_list_msg_sticker"

    };
    private boolean mIsShowEmpty = false;
    private View mEmptyView;
    private OnChatListClickListener mOnChatListClickListener;
    private int mRoundCornerRadius;
    private Context mContext;
    private final ChatListModel mChatListModel;
    private ReplyTimingManager mReplyTimingManager;

    public interface OnChatListClickListener {
        void onItemClick(ChatListPojo pojo);

        void onDelete(ChatListPojo pojo);

        void onMark(ChatListPojo pojo);

        void onTopping(ChatListPojo pojo);
    }

    public ChatListAdapter(Context context, Cursor c, ChatListModel chatListModel) {
        super(context, c, false);
        mContext = context;
        mRoundCornerRadius =
            (int) context.getResources().getDimension(R.dimen.chat_item_avatar_conner_radius);
        mChatListModel = chatListModel;
    }

    public void setOnChatListClickListener(OnChatListClickListener onChatListClickListener) {
        mOnChatListClickListener = onChatListClickListener;
    }

    public void setEmptyView(View emptyView) {
        mEmptyView = emptyView;
    }

    public void setReplyTimingManager(ReplyTimingManager replyTimingManager) {
        this.mReplyTimingManager = replyTimingManager;
    }

    @Override
    public int getCount() {
        if (getCursor() != null && getCursor().getCount() == 0) {
            mIsShowEmpty = true;
            return ITEM_EMPTY;
        }
        mIsShowEmpty = false;
        return super.getCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (position == ITEM_CHAT && isEmptyStatus(getCursor())) {
            return ITEM_EMPTY;
        }
        return ITEM_CHAT;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (getItemViewType(position) == ITEM_EMPTY) {
            return mEmptyView;
        }
        return super.getView(position, convertView, parent);
    }

    private boolean isEmptyStatus(Cursor cursor) {
        return mEmptyView != null && mIsShowEmpty && (cursor == null || cursor.getCount() == 0);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        Holder holder = new Holder();
        View view =
            LayoutInflater.from(context).inflate(R.layout.dd_item_chat_list_swpie, parent, false);
        holder.content = (TextView) view.findViewById(R.id.last_msg);
        holder.name = (TextView) view.findViewById(R.id.name);
        holder.avatar = (ImageView) view.findViewById(R.id.contact_avatar);
        holder.draft = (TextView) view.findViewById(R.id.draft_hit);
        holder.unreadCount = (TextView) view.findViewById(R.id.new_msg_count);
        holder.filter = (CustomSignTagLayout) view.findViewById(R.id.msg_filter);
        holder.msgStatus = (ImageView) view.findViewById(R.id.msg_state_icon);
        holder.msgTime = (TextView) view.findViewById(R.id.last_msg_time);
        holder.mainLayout = view.findViewById(R.id.item_chat_list_swipe_context);
        holder.markIcon = view.findViewById(R.id.chat_list_mark_icon);
        holder.deleteIcon = view.findViewById(R.id.chat_list_delete_icon);
        holder.toppingIcon = view.findViewById(R.id.chat_list_topping_icon);
        holder.toppingTextView = (TextView) view.findViewById(R.id.chat_list_topping_tv);
        holder.toppingImageView = (ImageView) view.findViewById(R.id.chat_list_topping_iv);
        holder.leaveIcon = (TextView) view.findViewById(R.id.item_chat_list_leave_icon);
        holder.toppingMark = (ImageView)view.findViewById(R.id.item_chat_list_topping_mark_iv);
        holder.dividerMain = view.findViewById(R.id.item_chat_list_divider_main);
        holder.dividerMenu = view.findViewById(R.id.item_chat_list_divider_menu);
        holder.swipeMenu = view.findViewById(R.id.swipe_right_menu);
        holder.contentLayout = view.findViewById(R.id.item_chat_list_layout);
        holder.firstInIcon = (ImageView) view.findViewById(R.id.item_chat_list_first_in_icon);
        holder.noDisturbIcon = (ImageView) view.findViewById(R.id.item_chat_list_no_disturb_icon);
        holder.noDisturbView = view.findViewById(R.id.msg_count_dnd);
        holder.targetShowName = (TextView) view.findViewById(R.id.target_show_name);
        holder.targetShowName.setVisibility(View.VISIBLE);
        holder.timing = (TextView) view.findViewById(R.id.timing_tv);
        view.setTag(holder);
        return view;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        try {
            if (isGroupChat(cursor)) {
                setupGroupChat(view, cursor);
            } else {
                setupChat(view, cursor);
            }
        } catch (Exception e) {
            LogUtils.e(TAG, e);
        }
    }

    private boolean isGroupChat(Cursor cursor) {
        final int conversationType = CursorUtils.getInt(cursor, 29);
        return LogicHelper.isGroupChat(conversationType);
    }

    /**
     * 设置群聊
     *
     * @param view
     *            当前ItemView
     * @param cursor
     *            数据
     */
    private void setupGroupChat(View view, Cursor cursor) {
        Holder holder = (Holder) view.getTag();
        logMessage(cursor);
        holder.name.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        holder.leaveIcon.setVisibility(View.GONE);
        holder.timing.setVisibility(View.GONE);
        holder.msgTime.setVisibility(View.VISIBLE);
        handleGroupName(holder, cursor);
        handleGroupAvatar(holder, cursor);
        handleGroupFilter(holder);
        handleGroupNoDisturb(cursor, holder);
        handleGroupFirstIn(holder);
        handleGroupContent(holder, cursor);
        handleUnreadCount(holder, cursor);
        handleMessageStatus(holder, cursor);
        handleTime(holder, cursor);
        handleTopping(holder, cursor);
        handleGroupFromPin(holder, cursor);
        setListener(holder, createPojo(cursor));
    }

    /**
     * 设置单聊
     *
     * @param view
     *            当前ItemView
     * @param cursor
     *            数据
     */
    private void setupChat(View view, Cursor cursor) {
        Holder holder = (Holder) view.getTag();
        logMessage(cursor);
        handleUserMark(cursor, holder);
        handleName(holder, cursor);
        handleAvatar(holder, cursor);
        handleContent(holder, cursor);
        handleUnreadCount(holder, cursor);
        handleFilter(holder, cursor);
        if (UiFlavorsManager.getInstance().isShowLeaveTip()) {
            handleLeave(holder, cursor);
        }
        handleMessageStatus(holder, cursor);
        handleTime(holder, cursor);
        handleTopping(holder, cursor);
        handleFirstIn(cursor, holder);
        holder.noDisturbIcon.setVisibility(View.GONE);
        holder.targetShowName.setVisibility(View.GONE);
        handleTiming(cursor, holder);
        setListener(holder, createPojo(cursor));
    }

    private void logMessage(Cursor cursor) {
        String msgId = CursorUtils.getString(cursor,32);
        LogUtils.log(TAG," real show msgId: "+msgId);
    }

    private void handleGroupNoDisturb(Cursor cursor, Holder holder) {
        ViewUtils.setViewVisible(holder.noDisturbIcon, false);
        ViewUtils.setViewVisible(holder.noDisturbView, false);
        final String conversationId = CursorUtils.getString(cursor,30);
        if (mChatListModel == null || mChatListModel.getGroupInfo(conversationId) == null) {
            ViewUtils.setViewVisible(holder.noDisturbIcon, false);
            return;
        }
        final boolean isDnd = isDnd(cursor);
        ViewUtils.setViewVisible(holder.noDisturbIcon, isDnd);
    }

    /**
     * 设置群首条消息
     *
     * @param holder
     *            holder
     */
    private void handleGroupFirstIn(Holder holder) {
        int backgroundColor = mContext.getResources().getColor(android.R.color.transparent);
        holder.contentLayout.setBackgroundColor(backgroundColor);
        holder.firstInIcon.setVisibility(View.GONE);
    }

    private void handleFirstIn(Cursor cursor, Holder holder) {
        String flag = CursorUtils.getString(cursor, 28);
        int backgroundColor = mContext.getResources().getColor(android.R.color.transparent);
        int visibility = View.GONE;
        if (TextUtils.equals(flag, String.valueOf(1))) {
            backgroundColor = mContext.getResources().getColor(R.color.jm_0cFA4350);
            visibility = View.VISIBLE;
        }
        holder.contentLayout.setBackgroundColor(backgroundColor);
        holder.firstInIcon.setVisibility(visibility);
    }

    private void handleTiming(Cursor cursor, Holder holder) {
        TimingPojo timingPojo = getTiming(cursor.getString(30));
        if (timingPojo == null) {
            ViewUtils.setViewVisible(holder.timing, false);
            ViewUtils.setViewVisible(holder.msgTime, true);
            return;
        }
        if (TextUtils.isEmpty(timingPojo.getTimeStr())) {
            ViewUtils.setViewVisible(holder.timing, false);
            ViewUtils.setViewVisible(holder.msgTime, true);
            return;
        }
        ViewUtils.setViewVisible(holder.msgTime, false);
        ViewUtils.setViewVisible(holder.timing, true);
        ViewUtils.setText(holder.timing, timingPojo.getTimeStr());
    }

    private TimingPojo getTiming(String conversationId) {
        if (mReplyTimingManager != null) {
            return mReplyTimingManager.getTimePojo(conversationId);
        }
        return null;
    }

    /**
     * 处理会话名称上的用户标志
     *
     * @param cursor
     * @param holder
     */
    private void handleUserMark(Cursor cursor, Holder holder) {
        int plusV=CursorUtils.getInt(cursor, 24);
        int exclusiveV=CursorUtils.getInt(cursor, 25);
        int drawable= LogicHelper.getUserMarkDrawableResId(plusV,exclusiveV);
        holder.name.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawable, 0);
    }

    private void handleGroupFromPin(Holder holder, Cursor cursor) {
        holder.targetShowName.setVisibility(View.VISIBLE);
        final String kind = CursorUtils.getString(cursor, 5);
        final String msgFromPin = CursorUtils.getString(cursor, 22);
        if (TextUtils.equals(kind, "group_sys_msg")) {
            showSysMsg(holder);
        } else {
            showNormalMsg(holder, cursor, msgFromPin);
        }
    }

    private void showSysMsg(Holder holder) {
        holder.targetShowName.setText(R.string.dd_title_group_system_message);
    }

    private void showNormalMsg(Holder holder, Cursor cursor, String msgFromPin) {
        final boolean isDraft = LogicHelper.booleanInt(CursorUtils.getInt(cursor, 6));
        String tempShowName;
        boolean isAtMe = LogicHelper.booleanInt(CursorUtils.getInt(cursor, 31));
        if (isAtMe) {
            tempShowName = CursorUtils.getString(cursor, 22);
        } else if (isDraft) {
            tempShowName = CursorUtils.getString(cursor, 1);
        } else {
            tempShowName = msgFromPin;
        }
        holder.targetShowName.setText(getString(R.string.dd_attach_accounts_content, tempShowName));
    }

    private void handleContent(Holder holder, Cursor cursor) {
        if (handleDraft(cursor, holder)) {
            if (handleRevoke(cursor, holder)) {
                handleContentByKind(cursor, holder);
            }
        }
    }

    private void handleGroupContent(Holder holder, Cursor cursor) {
        if (handleAtMe(cursor, holder)) {
            if (handleDraft(cursor, holder)) {
                if (handleRevoke(cursor, holder)) {
                    handleContentByKind(cursor, holder);
                }
            }
        }
    }

    private void handleContentByKind(Cursor cursor, Holder holder) {
        final String kind = CursorUtils.getString(cursor, 5);
        final String value = CursorUtils.getString(cursor, 2);
        CharSequence content = value;
        if (!TextUtils.isEmpty(kind)) {
            switch (kind) {
            case "text":
                break;
            case "image":
                // convert value
                final String showId = CursorUtils.getString(cursor, 33);
                content = "[" + SmileUtils.getContent(showId) + "]";
                break;
            case "link":
                // convert value
                content = getString(R.string.dd_chat_list_kind_link);
                break;
            case "video":
                // convert value
                content = getString(R.string.dd_chat_list_kind_video);
                break;
            case "template2":
                // convert value
                final String nativeId = CursorUtils.getString(cursor, 26);
                content = LogicHelper.getCardNameByNativeId(mContext, nativeId);
                break;
            case "sys":
                // convert value
                final String sysNativeId = CursorUtils.getString(cursor, 27);
                content = LogicHelper.getContentWithSys(mContext, sysNativeId, value);
                break;
            default:
                // show origin content.
            }

            if (TextUtils.equals(kind, "text") && !TextUtils.isEmpty(content)) {
                String text = content.toString();
                if (text.contains("[\u89c6\u9891\u901a\u8bdd]") ||
                        text.contains("[\u8bed\u97f3\u901a\u8bdd]")) {
                    String temp = content.toString().replaceAll("#", "");
                    content = temp;
                } else if (StringUtils.isHasLink(mContext, text) ||
                        StringUtils.isHasLink(mContext, CommonUtil.getContentFromJSONString(text))) {
                    content = TextViewUtils.getLintText(mContext, text);
                } else {
                    final CharSequence tempContent = StringUtils.parseSmily(content.toString());
                    if (!TextUtils.isEmpty(tempContent)) {
                        content = tempContent;
                    }
                }
            }
        } else {
            content = null;
        }
        holder.content.setText(content);
    }

    private void handleGroupName(Holder holder, Cursor cursor) {

        final String conversationId = CursorUtils.getString(cursor,30);
        if (mChatListModel != null && mChatListModel.getGroupInfo(conversationId) != null) {
            final TbGroupInfo groupInfo = mChatListModel.getGroupInfo(conversationId);
            ViewUtils.setText(holder.name, groupInfo.name);
        } else {
            // set default.
            ViewUtils.setText(holder.name, conversationId);
        }
    }

    private void handleGroupAvatar(Holder holder, Cursor cursor) {
        if (mChatListModel == null) {
            return;
        }
        final String conversationId = CursorUtils.getString(cursor,30);
        final TbGroupInfo groupInfo = mChatListModel.getGroupInfo(conversationId);
        final int defaultAvatarResId = R.drawable.ic_dd_default_avatar;
        if (groupInfo == null) {
            ImageLoader.getInstance()
                .displayCircleImage(holder.avatar, defaultAvatarResId);
        } else {
            ImageLoader.getInstance()
                .displayRoundCornersImage(holder.avatar, groupInfo.avatar,
                                          defaultAvatarResId, mRoundCornerRadius);
        }
        holder.avatar.setColorFilter(1);
    }

    private void handleGroupFilter(Holder holder) {
        final ViewGroup.LayoutParams layoutParams = holder.swipeMenu.getLayoutParams();
        final int fisrt =
            mContext.getResources().getDimensionPixelSize(R.dimen.swipe_menu_top_width);
        final int second =
            mContext.getResources().getDimensionPixelSize(R.dimen.swipe_menu_item_width);
        holder.filter.setVisibility(View.GONE);
        holder.markIcon.setVisibility(View.GONE);
        layoutParams.width = fisrt + second;
        holder.swipeMenu.setLayoutParams(layoutParams);
    }

    /**
     * 设置名称
     *
     * @param holder
     *            holder
     * @param cursor
     *            数据
     */
    private void handleName(Holder holder, Cursor cursor) {
        final String userApp = CursorUtils.getString(cursor,12);
        final String userPin = CursorUtils.getString(cursor,13);
        String name;
        if (LogicHelper.isSystemNotice(userPin)) {
            name = getString(R.string.dd_system_notice);
        } else {
            final String pin = CursorUtils.getString(cursor,1);
            name = LogicHelper.getNameByCursor(cursor, pin, userApp, userPin);
        }
        ViewUtils.setText(holder.name, name);
    }

    /**
     * 设置头像
     *
     * @param holder
     *            holder
     * @param cursor
     *            数据
     */
    private void handleAvatar(Holder holder, Cursor cursor) {
        final int status = CursorUtils.getInt(cursor,16);
        final String avatarUrl = CursorUtils.getString(cursor,15);
        final String userPin = CursorUtils.getString(cursor,13);
        final String userApp = CursorUtils.getString(cursor,12);
        final int defaultAvatarResId =
            LogicHelper.getDefaultAvatarResId(CursorUtils.getString(cursor,1), userPin,
                                              userApp);
        if (LogicHelper.isSystemNotice(userPin)) {
            holder.avatar.setColorFilter(1);
        } else {
            holder.avatar.setColorFilter(StatusUtils.getStatusColorFitler(status));
        }

        ImageLoader.getInstance()
            .displayRoundCornersImage(holder.avatar, avatarUrl,
                                      defaultAvatarResId,
                                      mRoundCornerRadius);
    }

    /**
     * 处理群聊At Me未读消息
     *
     * @param cursor
     * @param holder
     */
    private boolean handleAtMe(Cursor cursor, Holder holder) {
        if (LogicHelper.booleanInt(CursorUtils.getInt(cursor,31))) {
            holder.draft.setVisibility(View.VISIBLE);
            CharSequence draftContent = StringUtils.parseSmily(
                CursorUtils.getString(cursor,2));
            ViewUtils.setText(holder.content, draftContent);
            ViewUtils.setText(holder.draft, R.string.dd_msg_list_at_me);
            return false;
        } else {
            holder.draft.setVisibility(View.GONE);
        }
        return true;
    }

    /**
     * 是否需要处理草稿
     *
     * @param cursor
     * @param holder
     */
    private boolean handleDraft(Cursor cursor, Holder holder) {
        if (LogicHelper.booleanInt(CursorUtils.getInt(cursor,6))) {
            holder.draft.setVisibility(View.VISIBLE);
            CharSequence draftContent = StringUtils.parseSmily(
                CursorUtils.getString(cursor,17));
            ViewUtils.setText(holder.content, draftContent);
            ViewUtils.setText(holder.draft, R.string.dd_msg_list_draft);
            return false;
        } else {
            holder.draft.setVisibility(View.GONE);
        }
        return true;
    }

    /**
     * 是否需要处理撤回
     *
     * @param cursor
     * @param holder
     */
    private boolean handleRevoke(Cursor cursor, Holder holder) {
        final boolean revoke = LogicHelper.booleanInt(CursorUtils.getInt(cursor,9));
        if (revoke) {
            final int type = CursorUtils.getInt(cursor,20);
            final String currentUserPin = CursorUtils.getString(cursor,13);
            final String msgFromPin = CursorUtils.getString(cursor,22);

            if (isGroupChat(cursor)) {
                final CharSequence content =
                    LogicHelper.getGroupRevokeContent(mContext, type, msgFromPin);
                holder.content.setText(content);
            } else {
                final CharSequence content =
                    LogicHelper.getRevokeContent(mContext, type, currentUserPin, msgFromPin);
                holder.content.setText(content);
            }
            return false;
        } else {
            return true;
        }
    }

    /**
     * 设置时间
     *
     * @param holder
     *            holder
     * @param cursor
     *            数据
     */
    private void handleTime(Holder holder, Cursor cursor) {
        final String createMillis = CursorUtils.getString(cursor,4);
        holder.msgTime
            .setText(TextUtils.isEmpty(createMillis) ? "" : DateUtils.formatLastMsgChatDateTime(createMillis));
    }

    /**
     * 处理消息状态标志
     *
     * @param holder
     *            holder
     * @param cursor
     *            数据
     */
    private void handleMessageStatus(Holder holder, Cursor cursor) {
        final int status = CursorUtils.getInt(cursor,3);
        switch (status) {
        case 4:
            holder.msgStatus.setVisibility(View.VISIBLE);
            holder.msgStatus.setImageResource(R.drawable.icon_warn_s);
            break;
        case 2:
            holder.msgStatus.setVisibility(View.VISIBLE);
            holder.msgStatus.setImageResource(R.drawable.ic_message_sending);
            break;
        default:
            holder.msgStatus.setVisibility(View.GONE);
        }
    }

    /**
     * 处理筛选项
     *
     * @param holder
     *            holder
     * @param cursor
     *            数据
     */
    private void handleFilter(Holder holder, Cursor cursor) {
        final String userApp = CursorUtils.getString(cursor,12);
        final int filterType = CursorUtils.getInt(cursor,8);
        final ViewGroup.LayoutParams layoutParams = holder.swipeMenu.getLayoutParams();
        final int fisrt =
            mContext.getResources().getDimensionPixelSize(R.dimen.swipe_menu_top_width);
        final int second =
            mContext.getResources().getDimensionPixelSize(R.dimen.swipe_menu_item_width);
        if (LogicHelper.isWorkmate(userApp)) {
            holder.filter.setVisibility(View.GONE);
            holder.markIcon.setVisibility(View.GONE);
            layoutParams.width = fisrt + second;
        } else {
            holder.markIcon.setVisibility(View.VISIBLE);
            holder.filter.setVisibility(View.VISIBLE);
            holder.filter.setFillterTag(filterType);
            layoutParams.width = fisrt + second * 2;
        }
        holder.swipeMenu.setLayoutParams(layoutParams);
    }

    /**
     * 设置不再接待提示语
     *
     * @param holder
     *            holder
     * @param cursor
     *            数据
     */
    private void handleLeave(Holder holder, Cursor cursor) {
        final int isLeave = CursorUtils.getInt(cursor,21);
        holder.leaveIcon.setVisibility(LogicHelper.booleanInt(isLeave) ? View.VISIBLE : View.GONE);
    }

    /**
     * 设置未读数
     *
     * @param holder
     *            holder
     * @param cursor
     *            数据
     */
    private void handleUnreadCount(Holder holder, Cursor cursor) {
        final int unreadCount = CursorUtils.getInt(cursor,7);
        final boolean isDnd = isDnd(cursor);
        if (unreadCount == 0) {
            holder.unreadCount.setVisibility(View.GONE);
            ViewUtils.setViewVisible(holder.noDisturbView, false);
        } else {
            ViewUtils.setViewVisible(holder.noDisturbView, isDnd);
            ViewUtils.setViewVisible(holder.unreadCount, !isDnd);
            holder.unreadCount.setText(
                    unreadCount > 99 ? "99+"
                            : String.valueOf(unreadCount));
        }
    }

    private boolean isDnd(Cursor cursor) {
        if (mChatListModel == null) {
            return false;
        }
        final String conversationId = CursorUtils.getString(cursor, 30);
        final TbGroupInfo groupInfo = mChatListModel.getGroupInfo(conversationId);
        if (groupInfo != null && groupInfo.isDND()) {
            return true;
        }
        return false;
    }

    /**
     * 设置置顶状态
     *
     * @param holder
     *            holder
     * @param cursor
     *            数据
     */
    private void handleTopping(Holder holder, Cursor cursor) {
        final int sort = CursorUtils.getInt(cursor,19);
        holder.dividerMain.setVisibility(View.GONE);
        holder.dividerMenu.setVisibility(View.GONE);
        if (sort > 0) {
            holder.toppingTextView.setText(R.string.dd_cancel_topping);
            holder.toppingTextView.setTextColor(Color.WHITE);
            holder.toppingImageView.setSelected(true);
            holder.toppingImageView.setImageResource(R.drawable.dd_icon_chat_topping_p);
            holder.toppingIcon.setBackgroundColor(mContext.getResources()
                .getColor(R.color.jm_dd_chat_list_item_cancel_set_top_bg_color));
            holder.toppingMark.setVisibility(View.VISIBLE);

            int currentPosition = cursor.getPosition();
            try {
                boolean isShowTopingDivider = UiFlavorsManager.getInstance().isShowTopingDivider();
                int waiterSize = WaiterManager.getInstance().getWaiters().size();
                boolean isMultiple = waiterSize > 1;
                if (isShowTopingDivider && !isMultiple && cursor.moveToNext()) {
                    if (CursorUtils.getInt(cursor,19) == 0) {
                        holder.dividerMain.setVisibility(View.VISIBLE);
                        holder.dividerMenu.setVisibility(View.VISIBLE);
                    }
                }
                // reset position
                cursor.moveToPosition(currentPosition);
            } catch (Exception e) {
                cursor.moveToPosition(currentPosition);
                LogUtils.e(e.toString());
            }
        } else {
            holder.toppingTextView.setText(R.string.dd_to_topping);
            holder.toppingTextView.setTextColor(mContext.getResources()
                                                    .getColor(R.color.jm_dd_chat_list_item_set_top_text_color));
            holder.toppingImageView.setImageResource(R.drawable.dd_icon_chat_topping_n);
            holder.toppingIcon.setBackgroundColor(mContext.getResources()
                                                      .getColor(R.color.jm_dd_chat_list_item_set_top_bg_color));
            holder.toppingImageView.setSelected(false);
            holder.toppingMark.setVisibility(View.GONE);
        }
    }

    /**
     * 包装点击SDK事件
     *
     * @param holder
     *            holder
     * @param pojo
     *            数据
     */
    private void setListener(Holder holder, final ChatListPojo pojo) {
        holder.mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnChatListClickListener != null) {
                    mOnChatListClickListener.onItemClick(pojo);
                }
            }
        });
        holder.deleteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnChatListClickListener != null) {
                    mOnChatListClickListener.onDelete(pojo);
                }
            }
        });
        holder.markIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnChatListClickListener != null) {
                    mOnChatListClickListener.onMark(pojo);
                }
            }
        });
        holder.toppingIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnChatListClickListener != null) {
                    mOnChatListClickListener.onTopping(pojo);
                }
            }
        });
    }

    /**
     * 遍历当前Adapter中的数据
     *
     * @return chatlist数据列表
     */
    public List<ChatListPojo> getChatList() {
        List<ChatListPojo> chatList = new ArrayList<ChatListPojo>();
        Cursor cursor = getCursor();
        if (cursor != null && cursor.getCount() != 0) {
            while (cursor.moveToNext()) {
                chatList.add(createPojo(cursor));
            }
        }

        return chatList;
    }

    private ChatListPojo createPojo(Cursor cursor) {
        ChatListPojo pojo = new ChatListPojo();
        final String userApp = CursorUtils.getString(cursor,12);
        final String userPin = CursorUtils.getString(cursor,13);
        final String pin = CursorUtils.getString(cursor,1);
        final String showName = LogicHelper.getNameByCursor(cursor, pin, userApp, userPin);
        final String groupId = CursorUtils.getString(cursor,30);
        final int conversationType = CursorUtils.getInt(cursor,29);
        pojo.setTargetUserApp(userApp);
        pojo.setTargetUserPin(userPin);
        pojo.setTargetUserShowName(showName);
        pojo.setTargetConversationId(groupId);
        pojo.setConversationType(conversationType);
        final int filterType = CursorUtils.getInt(cursor,8);
        pojo.setFilter(filterType);
        final int sort = CursorUtils.getInt(cursor,19);
        pojo.setSort(sort);
        //当会话为群会话，则通过群信息查询群聊名称
        if (LogicHelper.isGroupChat(conversationType)) {
            final TbGroupInfo groupInfo = mChatListModel.getGroupInfo(groupId);
            final String groupChatName = groupInfo != null ? groupInfo.name : groupId;
            pojo.setGroupChatName(groupChatName);
        }
        return pojo;
    }

    static class Holder {
        ImageView noDisturbIcon;
        ImageView firstInIcon;
        ImageView toppingImageView;
        ImageView avatar;
        ImageView msgStatus;
        TextView leaveIcon;
        TextView toppingTextView;
        TextView timing;
        TextView draft;
        TextView unreadCount;
        TextView msgTime;
        TextView name;
        TextView content;
        TextView targetShowName;
        ImageView toppingMark;
        CustomSignTagLayout filter;
        View mainLayout;
        View toppingIcon;
        View markIcon;
        View deleteIcon;
        View dividerMain;
        View dividerMenu;
        View swipeMenu;
        View contentLayout;
        View noDisturbView;
    }

    private String getString(int resId) {
        if (null == mContext || resId < 1) {
            return "";
        }
        return mContext.getString(resId);
    }

    private String getString(int resId, Object... formatArgs) {
        if (null == mContext) {
            return "";
        }
        return mContext.getString(resId, formatArgs);
    }

    protected Context getContext() {
        return mContext;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }
}
