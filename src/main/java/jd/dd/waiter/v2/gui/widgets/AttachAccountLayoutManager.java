/*
 * Renders one chat row per attached account inside an expandable linear layout, showing up to a
 * default limit of rows. The superclass asks bindViewHolder to cache a row's child views in a
 * Holder, then hands that Holder and a ChatListPojo to bindDataAndView. setupChat then fills each
 * part of the row in a fixed order: name with status, avatar tint, time, unread badge, send-status
 * icon, message preview, target name line and leave marker. The preview comes from handleRevoke
 * when the message was recalled, and otherwise from handleContentByKind.
 */
package jd.dd.waiter.v2.gui.widgets;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import dd.ddui.R;

import jd.dd.utils.DateUtils;
import jd.dd.utils.DensityUtil;
import jd.dd.waiter.CommonUtil;
import jd.dd.waiter.ui.main.LogicHelper;
import jd.dd.waiter.util.ImageLoader;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.StatusUtils;
import jd.dd.waiter.util.StringUtils;
import jd.dd.waiter.util.TextViewUtils;
import jd.dd.waiter.util.ViewUtils;
import jd.dd.waiter.v2.data.pojo.ChatListPojo;
import jd.dd.waiter.v2.gui.widgets.limit.ExpandLinearLayout;
import jd.dd.waiter.v2.gui.widgets.limit.ExpandLinearLayoutManager;

/**
 * Binds ChatListPojo items into Holder rows for the ExpandLinearLayout passed in, reading only the
 * pojo and writing only the Holder's views.
 */
public class AttachAccountLayoutManager extends ExpandLinearLayoutManager<ChatListPojo, AttachAccountLayoutManager.Holder> {

    /**
     * Passed to the superclass constructor as its limit argument, so every instance gets the same
     * value.
     */
    private static final int DEFAULT_LIMIT_COUNT = 2;

    public AttachAccountLayoutManager(Context context, ExpandLinearLayout viewGroup) {
        super(context, viewGroup, DEFAULT_LIMIT_COUNT);
    }


    /**
     * Looks up each child view once per inflated row. It forces the target-name line and the
     * account corner badge visible and the draft hint hidden, because setupChat never changes
     * those three visibilities afterwards.
     */
    @Override
    protected Holder bindViewHolder(View view) {
        final Holder holder = new Holder();
        holder.name = view.findViewById(R.id.name);
        holder.content = (TextView) view.findViewById(R.id.last_msg);
        holder.avatar = (ImageView) view.findViewById(R.id.contact_avatar);
        holder.unreadCount = (TextView) view.findViewById(R.id.new_msg_count);
        holder.msgTime = (TextView) view.findViewById(R.id.last_msg_time);
        holder.msgStatus = (ImageView) view.findViewById(R.id.msg_state_icon);
        holder.leaveIcon = (TextView) view.findViewById(R.id.item_chat_list_leave_icon);
        holder.targetShowName = (TextView) view.findViewById(R.id.target_show_name);
        holder.targetShowName.setVisibility(View.VISIBLE);
        holder.draft = (TextView) view.findViewById(R.id.draft_hit);
        holder.draft.setVisibility(View.GONE);
        holder.accountCornor = (ImageView) view.findViewById(R.id.ic_account_contact);
        holder.accountCornor.setVisibility(View.VISIBLE);
        return holder;
    }

    @Override
    protected void bindDataAndView(final Holder holder, final ChatListPojo chatListPojo) {
        // Debug log of the account key and its online status, with the status label resolved
        // through the same StatusUtils lookup that setupChat uses for the name line.
        LogUtils.d("switchstatus","status更新Key="+chatListPojo.getMyKey() + "---status="+chatListPojo.getOnlineStatus() + "--状态="+getString(StatusUtils.getStatusLabel(chatListPojo.getOnlineStatus())));
        //  自己的账号头像
        setupChat(holder, chatListPojo);
    }

    private void setupChat(final Holder holder, final ChatListPojo chatListPojo) {
        // 设置联系人昵称
        String nameLine = LogicHelper.getWaiterPinFromKey(chatListPojo.getMyKey()) + "(" + getString(StatusUtils.getStatusLabel(chatListPojo.getOnlineStatus())) +")";
        // The name line is the waiter pin taken from the account key plus the status label in
        // parentheses, for example "pinA(" + label + ")".
        holder.name.setText(nameLine);
        // The avatar and the account corner badge get the same status-based color filter, so both
        // icons show the account's online state.
        holder.avatar.setColorFilter(StatusUtils.getStatusColorFitler(chatListPojo.getOnlineStatus()));
        holder.accountCornor.setColorFilter(StatusUtils.getStatusColorFitler(chatListPojo.getOnlineStatus()));
        // The 25 dp corner radius is converted to pixels for the current screen density. The
        // default avatar drawable is passed as the image loader's fallback.
        ImageLoader.getInstance().displayRoundCornersImage(holder.avatar, chatListPojo.getAvatar(), R.drawable.ic_dd_default_avatar, DensityUtil.dip2px(mContext, 25));  //  param_r = 25
        // An empty or null datetime clears the time text and skips DateUtils formatting.
        holder.msgTime.setText(TextUtils.isEmpty(chatListPojo.getMsgDatetime()) ? "" : DateUtils.formatLastMsgChatDateTime(chatListPojo.getMsgDatetime()));
        // 未读消息显示
        int msgUnreadCount = chatListPojo.getMsgUnreadCount();
        // Zero hides the badge. Any other count is shown, and counts above 99 are capped: 150
        // becomes "99+", while 99 stays "99".
        if (msgUnreadCount == 0) {
            holder.unreadCount.setVisibility(View.GONE);
        } else {
            holder.unreadCount.setVisibility(View.VISIBLE);
            holder.unreadCount.setText(msgUnreadCount > 99 ? "99+" : String.valueOf(msgUnreadCount));
        }
        // Order matters here. handleRevoke writes the revoke text and returns false, which skips
        // handleContentByKind so the recalled notice is not overwritten by the original content.
        handleMessageStatus(chatListPojo.getMsgSendStatus(), holder);
        // 撤回消息显示
        boolean isInitedData = handleRevoke(chatListPojo, holder);
        // 转化msgContent
        if (isInitedData) {
            handleContentByKind(chatListPojo, holder);
        }
        // Writes the second line under the name, which shows the target user or the group and the
        // at-me highlight.
        handleShowName(holder, chatListPojo);   // 根据消息类型更改UI内容

        // 是否显示离开
        boolean isLeave = LogicHelper.booleanInt(chatListPojo.getIsLeave());
        holder.leaveIcon.setVisibility(isLeave ? View.VISIBLE : View.GONE);
    }


    /**
     * 处理显示的用户名称
     * 根据会话类型以及会话状态处理显示内容
     */
    private void handleShowName(Holder holder, ChatListPojo chatListPojo) {
        // 显示的目标用户名称
        String text = !TextUtils.isEmpty(chatListPojo.getTargetUserShowName()) ? getString(R.string.dd_attach_accounts_content, chatListPojo.getTargetUserShowName()) :
                "";
        // 群聊拼接
        if (LogicHelper.isGroupChat(chatListPojo.getConversationType())) {
            // The group-chat label wraps whatever text is already built, even when that text is
            // empty because there is no target show name.
            text = getString(R.string.dd_group_chat_label, text);
        }

        //@我的消息 特殊显示
        CharSequence atContent = LogicHelper.booleanInt(chatListPojo.getIsAtMe()) ? processAtMeString(chatListPojo.getTargetUserShowName()) : text;
        // When isAtMe is set, the highlighted at-me string replaces the text built above, so the
        // group label and attach-accounts wording are not used.
        ViewUtils.setText(holder.targetShowName, atContent);
    }


    /**
     * @param targetUserShowName "有人@我: "
     */
    private SpannableString processAtMeString(String targetUserShowName) {
        // The result is the chat header, then the at-me text, then the target name and a
        // full-width colon. Only the at-me text is colored: with a 4-char header and a 5-char
        // at-me text, the span runs from index 4 to 9.
        String content = getString(R.string.dd_msg_list_at_me);
        String chatHead = getString(R.string.dd_group_chat_message);
        SpannableString string = new SpannableString(chatHead + content + targetUserShowName + "：");
        string.setSpan(new ForegroundColorSpan(getColor(R.color.pattern_wrong)),
                chatHead.length(),
                (chatHead.length() + content.length()),
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return string;
    }


    /**
     * 撤回消息时显示撤回内容并返回false，否则返回true
     */
    private boolean handleRevoke(ChatListPojo chatListPojo, Holder holder) {
        // Stays true unless the revoke flag is set, so a normal message lets the caller go on to
        // build the preview.
        boolean isInitedData = true;
        // content部分
        boolean isRevoke = LogicHelper.booleanInt(chatListPojo.getRevokeStatus());
        if (isRevoke) {
            isInitedData = false;
            int isSnt = chatListPojo.getIsSent();
            //目标用户
            String targetUserId = chatListPojo.getTargetUserPin();
            //消息来源
            String msgFromId = chatListPojo.getMsgFromPin();
            // 1 为群聊会话
            if (1 == chatListPojo.getConversationType()) {
                // The group wording takes only the sender pin. The one-to-one wording also takes
                // the target pin, so the recall can be worded from either side.
                holder.content.setText(LogicHelper.getGroupRevokeContent(mContext, isSnt, msgFromId));
            } else {
                holder.content.setText(LogicHelper.getRevokeContent(mContext, isSnt, targetUserId, msgFromId));
            }
        }
        return isInitedData;
    }

    /**
     * 这里处理角标以及content
     */
    private void handleContentByKind(ChatListPojo chatListPojo, Holder holder) {
        // The preview text depends on msgKind. Image, link and video show a fixed label, template2
        // shows the card name looked up by native id, and any other kind falls back to the raw
        // msgContent.
        CharSequence content;
        CharSequence msgContent = chatListPojo.getMsgContent();
        String msgKind = chatListPojo.getMsgKind();
        if (!TextUtils.isEmpty(msgKind)) {
            switch (msgKind) {
                case "image":
                    // 图片
                    content = getString(R.string.dd_chat_list_kind_image);
                    break;
                case "link":
                    // linkmsg
                    content = getString(R.string.dd_chat_list_kind_link);
                    break;
                case "video":
                    // 视频的
                    content = getString(R.string.dd_chat_list_kind_video);
                    break;
                case "template2":
                    // 卡片消息
                    String cardName = LogicHelper.getCardNameByNativeId(mContext, chatListPojo.getMsgNativeId());
                    content = cardName;
                    break;
                default:
                    content = msgContent;
            }
        } else {
            // With no msgKind, content stays null and the text branch below is skipped, so the
            // preview text is cleared.
            content = null;
        }
        boolean isLink;
        String msgText;
        //如果是文本消息，需要处理一下转成SpannableString处理表情和链接
        if (TextUtils.equals(msgKind, "text") && !TextUtils.isEmpty(content)) {
            msgText = content.toString();
            //视频通话和语音通话不转换
            if(msgText.contains("[视频通话]") || msgText.contains("[语音通话]")){
                // Call-type text has every '#' removed and skips link and emoji handling.
                content = content.toString().replaceAll("#","");
            }else {
                 // The link check runs on the raw text and also on the content pulled out of it as
                 // a JSON string, so a link inside either form is turned into link-styled text.
                 isLink = StringUtils.isHasLink(mContext, msgText) || StringUtils.isHasLink(mContext, CommonUtil.getContentFromJSONString(msgText));
                if (isLink) {
                    CharSequence content2 = TextViewUtils.getLintText(mContext, msgText);
                    content = content2;
                } else {
                    // Emoji parsing replaces the preview only when it returns non-empty text.
                    // Otherwise the plain content from the switch stays.
                    CharSequence smileyString = StringUtils.parseSmily(msgContent.toString());
                    if(!TextUtils.isEmpty(smileyString)){
                        content = smileyString;
                    }
                }
            }
        }

        // Always runs, so every non-revoked row gets its preview set here, even when the value is
        // null.
        holder.content.setText(content);
    }

    private void handleMessageStatus(int msgSendStatus, Holder holder) {
        // Only status codes 2 and 4 show an icon. Any other value hides the icon view.
        switch (msgSendStatus) {
            case 2:
                // 发送中
                holder.msgStatus.setVisibility(View.VISIBLE);
                holder.msgStatus.setImageResource(R.drawable.ic_message_sending);
                break;
            case 4:
                // 发送失败
                holder.msgStatus.setVisibility(View.VISIBLE);
                holder.msgStatus.setImageResource(R.drawable.icon_warn_s);
                break;
            default:
                holder.msgStatus.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Holds the row's child views as bindViewHolder found them, so the bind methods never need to
     * call findViewById again.
     */
    static class Holder extends ExpandLinearLayoutManager.ViewHolder {
        ImageView avatar;
        TextView content;
        TextView leaveIcon;
        TextView unreadCount;
        TextView msgTime;
        ImageView msgStatus;
        TextView name;
        TextView draft;
        TextView targetShowName;
        ImageView accountCornor;

    }
}
