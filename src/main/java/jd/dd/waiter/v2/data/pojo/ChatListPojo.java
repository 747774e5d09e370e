/*
 * Holds one row of the conversation list and fills it from four sources: a joined database entity,
 * a single-chat message, a group-chat message and a system notice. Each fill method writes into
 * the result argument rather than into this, and returns without change when either argument is
 * null. The group fill runs the single-chat fill first, then overrides the type, conversation id,
 * sender, revoke flag and offline flag before it decides the @ flag. That @ flag depends on the
 * value already in result, so one object reused across messages keeps an unread @ until a message
 * of my own clears it.
 */
package jd.dd.waiter.v2.data.pojo;

import android.text.TextUtils;

import dd.ddui.R;

import jd.dd.DDApp;
import jd.dd.contentproviders.data.entity.ChatListUserRelatedEntity;
import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.database.framework.dbtable.TbNotice;
import jd.dd.utils.CollectionUtils;
import jd.dd.utils.DateUtils;
import jd.dd.waiter.CommonUtil;
import jd.dd.waiter.ui.main.LogicHelper;

public class ChatListPojo extends BasePojo {

    /**
     * Values stored in conversationType: fillFromTbChatMessage sets 0, fillFromTbGroupChatMessage
     * sets 1, and fillFromDB copies whatever the entity holds.
     */
    public static final int CONVERSATION_TYPE_SINGLE_CHAT = 0;//一对一会话
    public static final int CONVERSATION_TYPE_GROUP_CHAT = 1;//群聊会话

    /**
     * 消息id
     */
    private String msgId;

    /**
     * 最新消息内容
     */
    private String msgContent;
    /**
     * 消息类型
     */
    private String msgKind;
    /**
     * 用户PIN
     */
    private String targetUserPin;

    /**
     * 对方用户所在的app
     */
    private String targetUserApp;

    /**
     * 会话ID ：用于标识唯一会话的ID
     */
    private String targetConversationId;
    /**
     * 排序
     */
    private int sort;
    /**
     * 消息状态筛选
     */
    private int filter;
    /**
     * 未读消息数
     */
    private int msgUnreadCount;
    /**
     * 消息时间戳
     */
    private long msgTimestamp;
    /**
     * 消息时间
     */
    private String msgDatetime;

    /**
     * Stored as 0 or 1 through LogicHelper.intBoolean; the message fill sets 1 when the sender pin
     * equals, ignoring case, the waiter pin derived from myKey.
     */
    private int isSent; // 是否为我发出的消息
    private String avatar;
    private String targetUserShowName;
    private int revokeStatus; // 消息撤回状态 1：已撤回
    /**
     * Login key of the current account; must be set on result before fillFromTbChatMessage, which
     * derives the waiter pin from it to compute isSent, and clear() leaves it untouched.
     */
    private String myKey;
    private int onlineStatus; // 1：在线  0：未在线

    private String msgFromPin;
    private String msgToPin;
    private String msgNativeId;
    private int isLeave; // 是否为离线消息 1：下线消息 0：在线消息
    private int msgSendStatus;

    /**
     * Starts as single chat, so a pojo that no fill has touched reads as a one-to-one
     * conversation.
     */
    private int conversationType = CONVERSATION_TYPE_SINGLE_CHAT; // 会话类型, @see CONVERSATION_TYPE_SINGLE_CHAT、CONVERSATION_TYPE_GROUP_CHAT

    private String groupChatName;// 群聊名称

    /**
     * Only processAtUsers sets this to 0 or 1, and once it is 1 later messages from others cannot
     * reset it to 0.
     */
    private int isAtMe; // 是否有@信息 1：@me以及@所有人 0：无@信息

    /**
     * Resets the message and target fields to "" or 0 for reuse; sort, filter, avatar, myKey,
     * onlineStatus, msgSendStatus, conversationType and groupChatName keep their values.
     */
    public void clear() {
        setTargetConversationId("");
        setTargetUserApp("");
        setTargetUserPin("");
        setMsgTimestamp(0);
        setMsgDatetime("");
        setMsgContent("");
        setTargetUserShowName("");
        setMsgKind("");
        setIsLeave(0);
        setIsSent(0);
        setRevokeStatus(0);
        setMsgUnreadCount(0);
        setMsgId("");
        setMsgFromPin("");
        setMsgToPin("");
        setMsgNativeId("");
        setIsAtMe(0);
    }

    public void fillFromDB(ChatListUserRelatedEntity dbResult, ChatListPojo result) {
        if (dbResult == null || result == null) {
            return;
        }

        result.setMsgId(dbResult.getMsgId());
        result.setTargetUserPin(dbResult.getTargetUserPin());
        result.setTargetUserApp(dbResult.getTargetUserApp());
        // The conversation id is the entity's combined app and pin key, the same form that the
        // message fill takes from msg.app_pin.
        result.setTargetConversationId(dbResult.getTargetUserAppPin());
        result.setIsSent(dbResult.getIsSent());
        result.setMsgContent(dbResult.getMsgContent());
        result.setMsgKind(dbResult.getMsgKind());
        result.setRevokeStatus(dbResult.getRevokeStatus());
        result.setMsgDatetime(dbResult.getMsgDatetime());
        result.setMsgTimestamp(dbResult.getMsgTimestamp());
        result.setIsLeave(dbResult.getIsLeave());
        result.setMsgFromPin(dbResult.getMsgFromPin());
        result.setMsgToPin(dbResult.getMsgToPin());
        result.setMsgSendStatus(dbResult.getMsgSendStatus());
        result.setMsgNativeId(dbResult.getMsgNativeId());
        result.setConversationType(dbResult.getConversationType());
        // The show name is computed from the whole entity by LogicHelper rather than copied;
        // unread count, avatar and online status are not set by this fill.
        result.setTargetUserShowName(LogicHelper.getNameWithChatList(dbResult));
        result.setIsAtMe(dbResult.getIsAtMe());
    }

    /**
     * Preconditions: msg.timestamp must be a numeric string or Long.parseLong throws, msg.from2
     * must be non-null for the isSent check, and result.getMyKey() should already be set.
     */
    public void fillFromTbChatMessage(ChatListPojo result, TbChatMessages msg) {
        if (result == null || msg == null) {
            return;
        }
        result.setTargetUserApp(msg.app);
        // The target pin is extracted from the combined app_pin using the app, while the
        // conversation id keeps the combined form.
        result.setTargetUserPin(CommonUtil.getPinFromAppPin(msg.app_pin, msg.app));
        result.setTargetConversationId(msg.app_pin);
        result.setMsgId(msg.msgid);
        result.setMsgContent(msg.content);
        result.setMsgKind(msg.type);
        result.setMsgDatetime(msg.datetime);
        result.setMsgTimestamp(Long.parseLong(msg.timestamp));
        String waiterPin = LogicHelper.getWaiterPinFromKey(result.getMyKey());
        // Reads from2 as the message holds it here, before the block below may replace it with
        // msg.from.pin.
        result.setIsSent(LogicHelper.intBoolean(msg.from2.equalsIgnoreCase(waiterPin)));
        // A null revoke status becomes 0; a non-numeric string makes Integer.parseInt throw.
        if (msg.revokeStatus != null) {
            result.setRevokeStatus(Integer.parseInt(msg.revokeStatus));
        }
        else {
            result.setRevokeStatus(0);
        }
        // These assignments write back into msg, so the caller's message afterwards carries to2
        // and from2 taken from the nested to and from objects when they are present.
        if (msg.to != null) {
            msg.to2 = msg.to.pin;
        }
        result.setMsgToPin(msg.to2);
        if (msg.from != null) {
            msg.from2 = msg.from.pin;
        }
        result.setMsgFromPin(msg.from2);
        result.setMsgNativeId(msg.nativeId);
        // Forced to single chat even if result previously held a group row; the group fill
        // overrides this again afterwards.
        result.setConversationType(CONVERSATION_TYPE_SINGLE_CHAT);
    }

    /**
     * 填充群聊会话列表信息
     */
    public void fillFromTbGroupChatMessage(ChatListPojo result, TbChatMessages msg) {
        if (result == null || msg == null) {
            return;
        }
        fillFromTbChatMessage(result, msg);

        result.setConversationType(CONVERSATION_TYPE_GROUP_CHAT);
        // In a group the conversation is keyed by the group id, and the target user becomes the
        // sender; if msg.from is null the target pin and app stay as the single-chat fill set
        // them.
        result.setTargetConversationId(msg.gid);
        if (msg.from != null) {
            result.setTargetUserApp(msg.from.app);
            result.setTargetUserPin(msg.from.pin);
        }
        // 群聊中统一置为未撤销、非离线状态
        result.setRevokeStatus(0);
        result.setIsLeave(0);

        //处理@用户
        processAtUsers(result, msg);
    }

    private void processAtUsers(ChatListPojo result, TbChatMessages msg) {
        String myPin = LogicHelper.getWaiterPinFromKey(msg.myKey);
        if (LogicUtils.comparePins(msg.from2, myPin)) {//若本地消息，则不显示@me以及@所有人
            result.setIsAtMe(0);
            return;
        }

        // The conversation counts as the same when msg.gid equals result's current id;
        // TextUtils.equals also treats two nulls as equal.
        boolean isOldConversation = TextUtils.equals(msg.gid, result.getTargetConversationId());
        if (!isOldConversation) {//若新会话，则直接处理
            realProcessAtUsers(result, msg);
            return;
        }

        //如果是老会话
        boolean hasNotRead = LogicHelper.booleanInt(result.getIsAtMe());//whether I have been @ed
        if (hasNotRead) {//若有@信息未读，此次消息内容是否有@me以及@所有人则不去解析，直接显示历史未处理完的值
            return;
        }

        realProcessAtUsers(result, msg);
    }

    /**
     * 真实处理@me以及@所有人
     */
    private void realProcessAtUsers(ChatListPojo result, TbChatMessages msg) {
        // With no @ list nothing changes, and this method only ever raises the flag to 1, never
        // lowers it.
        if (CollectionUtils.isListEmpty(msg.atUsers)) {
            return;
        }
        boolean isAtMe = LogicUtils.isAtMe(LogicHelper.getWaiterPinFromKey(msg.myKey), msg.atUsers);
        if (isAtMe) {
            result.setIsAtMe(1);
        }
    }

    /**
     * msg.createTime must be non-null because it supplies both the timestamp and the formatted
     * datetime; the kind is fixed to "text" and the show name is the localized system-notice
     * string.
     */
    public void fillFromTbNotice(ChatListPojo result, TbNotice msg) {
        if (result == null || msg == null) {
            return;
        }
        result.setMsgContent(msg.content);
        result.setMsgTimestamp(msg.createTime.getTime());
        result.setMsgDatetime(DateUtils.date2String(msg.createTime));
        result.setTargetUserApp(msg.senderApp);
        result.setTargetUserPin(msg.sender);
        result.setMsgKind("text");
        result.setTargetConversationId(CommonUtil.formatAppPin(msg.sender, msg.senderApp));
        result.setTargetUserShowName(DDApp.getApplication().getResources().getString(R.string.dd_system_notice));
    }

    public String getMsgNativeId() {
        return msgNativeId;
    }

    public void setMsgNativeId(String msgNativeId) {
        this.msgNativeId = msgNativeId;
    }

    public int getIsLeave() {
        return isLeave;
    }

    public void setIsLeave(int isLeave) {
        this.isLeave = isLeave;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public long getMsgTimestamp() {
        return msgTimestamp;
    }

    public void setMsgTimestamp(long msgTimestamp) {
        this.msgTimestamp = msgTimestamp;
    }

    public int getMsgSendStatus() {
        return msgSendStatus;
    }

    public void setMsgSendStatus(int msgSendStatus) {
        this.msgSendStatus = msgSendStatus;
    }

    public String getMyKey() {
        return myKey;
    }

    public void setMyKey(String myKey) {
        this.myKey = myKey;
    }

    /**
     * Equality and hash come entirely from BasePojo; none of the fields declared here take part in
     * them in this class.
     */
    @Override
    public boolean equals(Object other) {
        return super.equals(other);
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }

    public String getMsgKind() {
        return msgKind;
    }

    public void setMsgKind(String msgKind) {
        this.msgKind = msgKind;
    }

    public int getIsSent() {
        return isSent;
    }

    public void setIsSent(int isSent) {
        this.isSent = isSent;
    }

    public int getRevokeStatus() {
        return revokeStatus;
    }

    public void setRevokeStatus(int revokeStatus) {
        this.revokeStatus = revokeStatus;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public int getOnlineStatus() {
        return onlineStatus;
    }

    public void setOnlineStatus(int onlineStatus) {
        this.onlineStatus = onlineStatus;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getMsgDatetime() {
        return msgDatetime;
    }

    public void setMsgDatetime(String date) {
        this.msgDatetime = date;
    }

    public int getMsgUnreadCount() {
        return msgUnreadCount;
    }

    public void setMsgUnreadCount(int msgUnreadCount) {
        this.msgUnreadCount = msgUnreadCount;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public int getFilter() {
        return filter;
    }

    public void setFilter(int filter) {
        this.filter = filter;
    }

    public String getTargetUserPin() {
        return targetUserPin;
    }

    public void setTargetUserPin(String targetUserPin) {
        this.targetUserPin = targetUserPin;
    }

    public String getTargetUserApp() {
        return targetUserApp;
    }

    public void setTargetUserApp(String targetUserApp) {
        this.targetUserApp = targetUserApp;
    }

    public String getTargetConversationId() {
        return targetConversationId;
    }

    public void setTargetConversationId(String targetConversationId) {
        this.targetConversationId = targetConversationId;
    }

    public String getTargetUserShowName() {
        return targetUserShowName;
    }

    public void setTargetUserShowName(String targetUserShowName) {
        this.targetUserShowName = targetUserShowName;
    }

    public String getMsgFromPin() {
        return msgFromPin;
    }

    public void setMsgFromPin(String msgFromPin) {
        this.msgFromPin = msgFromPin;
    }

    public String getMsgToPin() {
        return msgToPin;
    }

    public void setMsgToPin(String msgToPin) {
        this.msgToPin = msgToPin;
    }

    public int getConversationType() {
        return conversationType;
    }

    public void setConversationType(int conversationType) {
        this.conversationType = conversationType;
    }

    public String getGroupChatName() {
        return groupChatName;
    }

    public void setGroupChatName(String groupChatName) {
        this.groupChatName = groupChatName;
    }

    public int getIsAtMe() {
        return isAtMe;
    }

    public void setIsAtMe(int isAtMe) {
        this.isAtMe = isAtMe;
    }
}
