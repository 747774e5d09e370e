/*
 * Read model joining a chat list row with the profile of its target user: it repeats
 * ChatListEntity's message fields of the same names and defaults, apart from timingTimeStamp, and
 * adds nickname, avatar, status, signature, label and account details. It has no public fill
 * methods, so every value arrives through the constructor or setters. Numeric message fields and
 * status start at -1, so a value never set stays -1 rather than reading as 0. The one private
 * helper, fillMsgTimestamp, copies a derived timestamp into a given item and keeps the old value
 * if that derivation throws.
 */
package jd.dd.contentproviders.data.entity;

import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.database.framework.dbtable.TbChatMessages;

/**
 * 聊天用户 个人信息联合entity
 */
public  class ChatListUserRelatedEntity extends BaseEntity {
    /**
     * Owner's key, set only by the one-argument constructor or setMyKey; nothing in this class
     * reads it.
     */
    private String myKey;
    private String sid;
    private int conversationType = -1;//0为单聊，1为群聊

    //联合User部分

    private String nickname;
    /**
     * 用户头像
     */
    private String avatar;
    /**
     * 用户状态
     */
    private Integer status = -1;
    /**
     * 签名
     */
    private String signature;
    /**
     * 标签
     */
    private String labelId;
    /**
     * These profile strings have no defaults and stay null until their setters are called.
     */
    private String ddAccount;
    private String ddId;
    private String gender;
    private String email;
    private String note;

    public ChatListUserRelatedEntity() {
    }

    public ChatListUserRelatedEntity(String myPin) {
        this.myKey = myPin;
    }

    public String getMsgSysFlag() {
        return msgSysFlag;
    }

    public void setMsgSysFlag(String msgSysFlag) {
        this.msgSysFlag = msgSysFlag;
    }

    public String getMsgNativeId() {
        return msgNativeId;
    }

    public void setMsgNativeId(String msgNativeId) {
        this.msgNativeId = msgNativeId;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /**
     * Boxed Integer, so this can return null after setStatus(null); otherwise it is -1 until set,
     * and callers that unbox it must handle null.
     */
    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getLabelId() {
        return labelId;
    }

    public void setLabelId(String labelId) {
        this.labelId = labelId;
    }

    public String getDdAccount() {
        return ddAccount;
    }

    public void setDdAccount(String ddAccount) {
        this.ddAccount = ddAccount;
    }

    public String getDdId() {
        return ddId;
    }

    public void setDdId(String ddId) {
        this.ddId = ddId;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    //联合Message部分
    // 会话信息
    private String targetUserPin;
    /**
     * Message columns from here on use the same names and -1 defaults as ChatListEntity, so values
     * copied between the two keep their meaning.
     */
    private String targetUserApp;
    private String targetUserAppPin;
    private String msgId;
    private int msgMt = -1;
    private long msgMid = -1;
    // 消息内容显示类型
    private String msgKind;
    private String msgContent;
    private int msgSendStatus = -1;
    private int revokeStatus = -1;
    // 用于会话草稿功能
    private String draftContent;

    /**
     * -1 until setMsgTimestamp or fillMsgTimestamp writes it.
     */
    private long msgTimestamp = -1;

    // 未读消息计数
    private int msgUnreadCount = -1;

    private String msgDatetime;

    /**
     * visible, isDraft, isSent, filter and isLeave stay -1 until their setters are called; no code
     * in this class derives them.
     */
    private int visible = -1;
    private int isDraft = -1;
    private int isSent = -1;
    private int filter = -1;

    private int isLeave = -1;

    private long draftTimestamp = -1;

    // message 的from和to的pin
    private String msgFromPin;
    private String msgToPin;
    /**
     * Like draftTimestamp, -1 until explicitly set.
     */
    private long sortTimestamp = -1;
    private String firstInStatus;

    private String msgSticker;
    private String msgSysFlag;
    private String msgNativeId;
    
    /**
     * 填充消息时间戳
     *
     * @param item
     * @param messages
     */
    private void fillMsgTimestamp(ChatListUserRelatedEntity item, TbChatMessages messages) {
        // Any exception from LogicUtils.chatMsgTimestamp, including for a null message, is
        // swallowed and the item's msgTimestamp keeps its previous value.
        try {
            long timestamp = LogicUtils.chatMsgTimestamp(messages);
            item.setMsgTimestamp(timestamp);
        } catch (Exception e) {
            // 捕获，使用默认值
        }
    }

    public int getIsLeave() {
        return isLeave;
    }

    public void setIsLeave(int isLeave) {
        this.isLeave = isLeave;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public int getMsgUnreadCount() {
        return msgUnreadCount;
    }

    public void setMsgUnreadCount(int msgUnreadCount) {
        this.msgUnreadCount = msgUnreadCount;
    }

    public String getMyKey() {
        return myKey;
    }

    public void setMyKey(String myKey) {
        this.myKey = myKey;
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

    public String getTargetUserAppPin() {
        return targetUserAppPin;
    }

    public void setTargetUserAppPin(String targetUserAppPin) {
        this.targetUserAppPin = targetUserAppPin;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public int getMsgSendStatus() {
        return msgSendStatus;
    }

    public void setMsgSendStatus(int msgSendStatus) {
        this.msgSendStatus = msgSendStatus;
    }

    public long getMsgMid() {
        return msgMid;
    }

    public void setMsgMid(long msgMid) {
        this.msgMid = msgMid;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public String getMsgKind() {
        return msgKind;
    }

    public void setMsgKind(String msgKind) {
        this.msgKind = msgKind;
    }

    public long getMsgTimestamp() {
        return msgTimestamp;
    }

    public void setMsgTimestamp(long msgTimestamp) {
        this.msgTimestamp = msgTimestamp;
    }

    public String getMsgDatetime() {
        return msgDatetime;
    }

    public void setMsgDatetime(String msgDatetime) {
        this.msgDatetime = msgDatetime;
    }

    public int getRevokeStatus() {
        return revokeStatus;
    }

    public void setRevokeStatus(int revokeStatus) {
        this.revokeStatus = revokeStatus;
    }

    public int getVisible() {
        return visible;
    }

    public void setVisible(int visible) {
        this.visible = visible;
    }

    public int getIsDraft() {
        return isDraft;
    }

    public void setIsDraft(int isDraft) {
        this.isDraft = isDraft;
    }

    public int getIsSent() {
        return isSent;
    }

    public void setIsSent(int isSent) {
        this.isSent = isSent;
    }

    public int getFilter() {
        return filter;
    }

    public void setFilter(int filter) {
        this.filter = filter;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public long getSortTimestamp() {
        return sortTimestamp;
    }

    public void setSortTimestamp(long sortTimestamp) {
        this.sortTimestamp = sortTimestamp;
    }

    public String getDraftContent() {
        return draftContent;
    }

    public void setDraftContent(String draftContent) {
        this.draftContent = draftContent;
    }

    public long getDraftTimestamp() {
        return draftTimestamp;
    }

    public void setDraftTimestamp(long draftTimestamp) {
        this.draftTimestamp = draftTimestamp;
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

    public String getFirstInStatus() {
        return firstInStatus;
    }

    public void setFirstInStatus(String firstInStatus) {
        this.firstInStatus = firstInStatus;
    }

    public int getMsgMt() {
        return msgMt;
    }

    public void setMsgMt(int msgMt) {
        this.msgMt = msgMt;
    }

    /**
     * Declared after its accessors, which Java allows; it defaults to -1 like the other flags.
     */
    private int sort = -1;

    //是否被at
    private int isAtMe = -1;


    /**
     * -1 until setIsAtMe is called; no code in this class computes the at-me state.
     */
    public int getIsAtMe() {
        return isAtMe;
    }

    public void setIsAtMe(int isAtMe) {
        this.isAtMe = isAtMe;
    }

    /**
     * Holds whatever string is set; no Gson conversion happens in this class, unlike
     * ChatListEntity's fill methods.
     */
    public String getMsgSticker() {
        return msgSticker;
    }

    public void setMsgSticker(String msgSticker) {
        this.msgSticker = msgSticker;
    }
}
