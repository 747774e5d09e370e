/*
 * Holds one row of the chat list, a conversation summarised by its latest message, and fills it
 * from five sources: a pulled session log, a group list record, a stored message row, a single
 * notice, or an outgoing message. Each fill method writes into the item it is passed rather than
 * into this, and those that compute isSent read the owner's key from that item. Numeric fields
 * start at -1, so a value that no source supplied stays -1. Timestamps taken from stored messages
 * go through fillMsgTimestamp, which keeps the old value when the call throws, while the
 * single-notice and outgoing paths parse timestamp strings themselves and let a parse failure
 * propagate.
 */
package jd.dd.contentproviders.data.entity;

import android.text.TextUtils;

import com.google.gson.Gson;

import jd.dd.config.ConfigCenter;
import jd.dd.contentproviders.data.pojo.GroupChatListPojo;
import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.database.framework.dbtable.TbGroupChatMessage;
import jd.dd.network.tcp.message.MessageUtil;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.down.down_chat_session_log;
import jd.dd.network.tcp.protocol.down.single_notice;
import jd.dd.network.tcp.protocol.up.chat_message;
import jd.dd.network.tcp.protocol.up.chat_message_43;
import jd.dd.network.tcp.protocol.up.staff_message;
import jd.dd.utils.CollectionUtils;
import jd.dd.waiter.CommonUtil;

/**
 * 会话列表实体
 */
public class ChatListEntity extends BaseEntity {

    /**
     * Key of the logged-in account; getWaiterPinFromKey and ConfigCenter.getTargetApp derive the
     * owner's pin and app from it, so it should be set through the one-argument constructor or
     * setMyKey before any fill method that compares senders.
     */
    private String myKey;
    private String sid;
    private int conversationType = -1;//0为单聊，1为群聊

    // 会话信息
    private String targetUserPin;
    private String targetUserApp;
    private String targetUserAppPin;
    private String msgId;
    /**
     * Only the session-log and stored-message paths copy this; after the other fill methods it
     * keeps its prior value, -1 on a fresh item.
     */
    private int msgMt = -1;
    /**
     * Set by every fill method except fillUpMessage; for single notices msgId is this same value
     * rendered as a string.
     */
    private long msgMid = -1;
    // 消息内容显示类型
    private String msgKind;
    private String msgContent;
    /**
     * Only fillUpMessage writes this, copying sendState from the outgoing message, or 0 when the
     * message is none of the three types it recognises.
     */
    private int msgSendStatus = -1;
    /**
     * Parsed with Integer.parseInt only when the source string is non-empty, so an absent status
     * leaves -1, and a non-numeric one throws out of the fill method.
     */
    private int revokeStatus = -1;

    /**
     * Derived by LogicUtils.chatMsgTimestamp or parsed from the message's timestamp string; stays
     * at its prior value when the derivation throws.
     */
    private long msgTimestamp = -1;

    // 未读消息计数
    private int msgUnreadCount = -1;

    private String msgDatetime;

    /**
     * visible, isDraft, filter, sort and isLeave are not written by any fill method here, so they
     * stay -1 until their setters are called.
     */
    private int visible = -1;
    private int isDraft = -1;
    /**
     * 1 when the message sender's pin equals the owner's pin ignoring case, 0 otherwise;
     * fillUpMessage always sets 1.
     */
    private int isSent = -1;
    private int filter = -1;
    private int sort = -1;
    private int isLeave = -1;
    // 用于会话草稿功能
    private String draftContent;

    private long draftTimestamp = -1;

    // message 的from和to的pin
    private String msgFromPin;
    private String msgToPin;
    /**
     * Not written by any fill method here, like draftTimestamp and firstInStatus.
     */
    private long sortTimestamp = -1;
    private String firstInStatus;
    private int isAtMe=-1;//群聊是否是at我的消息

    /**
     * Gson JSON text of the source's sticker object, or an empty string when it has none; stays
     * null on paths that do not copy it, such as single notices and outgoing messages.
     */
    private String msgSticker;
    private String msgSysFlag;
    private String msgNativeId;
    /**
     * No fill method sets this, so it stays -1 unless setTimingTimeStamp is called.
     */
    private long timingTimeStamp = -1;

    public ChatListEntity() {
    };

    public ChatListEntity(String myPin) {
        this.myKey = myPin;
    }

    /**
     * 根据下拉历史会话列表，填充一条实体消息
     * @param item
     * @param downMessage
     */
    public void fillDownChatSessionLog(ChatListEntity item, down_chat_session_log.Body downMessage) {
        // A null item or body returns with nothing changed. A null msg still sets type, sid and
        // target, and is then handed to fillMsgTimestamp, whose catch leaves msgTimestamp
        // unchanged if that call throws.
        if (item == null) {
            return;
        }
        if (downMessage == null) {
            return;
        }
        item.setConversationType(0);
        item.setSid(downMessage.sid);

        String targetPin = downMessage.pin;
        String targetApp = downMessage.appId;
        // targetUserAppPin gets the app-qualified form built by CommonUtil.formatAppPin, while
        // targetUserPin keeps the bare pin.
        String targetAppPin = CommonUtil.formatAppPin(targetPin, targetApp);

        item.setTargetUserPin(targetPin);
        item.setTargetUserApp(targetApp);
        item.setTargetUserAppPin(targetAppPin);

        if (downMessage.msg != null) {
            item.setMsgId(downMessage.msg.msgid);
            item.setMsgContent(downMessage.msg.content);
            item.setMsgMid(downMessage.msg.mid);
            item.setMsgDatetime(downMessage.msg.datetime);
            item.setMsgKind(downMessage.msg.type);
            item.setMsgNativeId(downMessage.msg.nativeId);
            item.setMsgSysFlag(downMessage.msg.flag);
            item.setMsgMt(downMessage.msg.mt);
            item.setMsgSticker(downMessage.msg.sticker == null ? "" : new Gson().toJson(downMessage.msg.sticker));
            if (!TextUtils.isEmpty(downMessage.msg.revokeStatus)){
                item.setRevokeStatus(Integer.parseInt(downMessage.msg.revokeStatus));
            }
            if (downMessage.msg.from != null) {
                // Compares the owner's pin from myKey with the sender's pin ignoring case, so
                // "Abc" and "abc" both count as sent by the owner.
                item.setIsSent(LogicUtils.getWaiterPinFromKey(item.getMyKey()).equalsIgnoreCase(downMessage.msg.from.pin) ? 1 : 0);
                item.setMsgFromPin(downMessage.msg.from.pin);
            }
            if (downMessage.msg.to != null) {
                item.setMsgToPin(downMessage.msg.to.pin);
            }
        }

        // 填充时间戳
        fillMsgTimestamp(item, downMessage.msg);
    }

    //用于组装群聊列表
    public void fillDownChatSessionLogGroup(ChatListEntity item, GroupChatListPojo groupChatListPojo){
        // Group rows use the group id as both targetUserPin and targetUserAppPin and take the app
        // from ConfigCenter for the owner's key rather than from the message; msgMt and msgSticker
        // are not copied, and a null pojo or message returns with nothing changed.
        if (item == null) {
            return;
        }
        if (groupChatListPojo == null) {
            return;
        }
        TbGroupChatMessage downMessage= groupChatListPojo.message;
        if (downMessage == null) {
            return;
        }
        item.setConversationType(1);//1为群聊
        item.setTargetUserPin(downMessage.gid);
        String myPin= item.myKey;
        String targetApp=ConfigCenter.getTargetApp(myPin);
        item.setTargetUserApp(targetApp);
        item.setTargetUserAppPin(downMessage.gid);//与targetpin相同
        item.setMsgId(downMessage.msgid);
        item.setMsgContent(downMessage.content);
        item.setMsgMid(downMessage.mid);
        item.setMsgDatetime(downMessage.datetime);
        item.setMsgKind(downMessage.type);
        item.setMsgNativeId(downMessage.nativeId);
        item.setMsgSysFlag(downMessage.flag);
        item.setSid(downMessage.sid);

        if (!TextUtils.isEmpty(downMessage.revokeStatus)){
            item.setRevokeStatus(Integer.parseInt(downMessage.revokeStatus));
        }
        if (downMessage.from != null) {
            item.setIsSent(LogicUtils.getWaiterPinFromKey(item.getMyKey()).equalsIgnoreCase(downMessage.from.pin) ? 1 : 0);
            item.setMsgFromPin(downMessage.from.pin);
        }
        if (downMessage.to != null) {
            item.setMsgToPin(downMessage.to.pin);
        }
        fillMsgTimestamp(item,downMessage);
    }

    
    /**
     * 根据消息记录，填充一份缓存数据
     * @param item
     * @param message
     */
    public void fillFromTbChatMessage(ChatListEntity item, TbChatMessages message) {
        // Stored rows are split by MessageUtil.isGroupMessage: group rows take gid as the target
        // and also get their at-me flag, while one-to-one rows take whichever of from2 or to2 is
        // not the owner; all remaining fields are then copied the same way for both.
        if (item == null) {
            return;
        }
        if (message == null) {
            return;
        }
        //waiterTag 指当前聊天的对象
        //gid 指一个群聊
        String myKefuPin = item.getMyKey();
        String from = message.from2;
        String to = message.to2;
        String app = message.app;
        String appPin = message.app_pin;
        String waiterTag = null;
        if (MessageUtil.isGroupMessage(message)) {
            waiterTag = message.gid;
            fillFromTbChatMessageByGroup(item,message);
        } else {
            // 一对一，标识就是会话对象
            waiterTag = to.equalsIgnoreCase(LogicUtils.getWaiterPinFromKey(myKefuPin)) ? from : to;
            item.setConversationType(0);
            // For one-to-one rows the app-qualified pin comes straight from the stored app_pin
            // instead of being rebuilt with formatAppPin.
            item.setTargetUserAppPin(appPin);
        }
        // Runs for both branches, so a group message the owner sent is also marked 1.
        item.setIsSent(LogicUtils.getWaiterPinFromKey(myKefuPin).equalsIgnoreCase(from) ? 1 : 0);
        item.setMsgFromPin(from);
        item.setMsgToPin(to);
        item.setTargetUserPin(waiterTag);
        item.setTargetUserApp(app);
        item.setMsgId(message.msgid);
        item.setMsgContent(message.content);
        item.setSid(message.sid);
        item.setMsgMid(message.mid);
        item.setMsgDatetime(message.datetime);
        item.setMsgKind(message.type);
        item.setMsgNativeId(message.nativeId);
        item.setMsgSysFlag(message.flag);
        item.setMsgMt(message.mt);
        item.setMsgSticker(message.sticker == null ? "" : new Gson().toJson(message.sticker));
        // 填充时间戳
        fillMsgTimestamp(item, message);
    }

    /**
     * 把一条群聊chatmessage记录 转换成一条chatlist记录
     * @param item
     * @param message
     */
    private void fillFromTbChatMessageByGroup(ChatListEntity item, TbChatMessages message){
        // Sets type and the app-qualified pin to the group id; targetUserPin is set to gid
        // afterwards by the caller's common steps.
        item.setConversationType(1);
        item.setTargetUserAppPin(message.gid);
        processAtUsers(item,message);
    }

    //这里处理@我的状态
    private void processAtUsers(ChatListEntity item, TbChatMessages message){
        // Uses the message's own myKey, not the item's, to get the owner's formatted pin.
        String myPin=LogicUtils.getFormattedMyPin(message.myKey);
        // Outcomes: sender is owner gives 0; empty at-list returns leaving the prior value, -1 on
        // a fresh item; owner in the at-list gives 1; otherwise the value is left unchanged.
        if (LogicUtils.comparePins(message.from2,myPin)){//发送者是自己
            item.setIsAtMe(0);
        }else {
            if (CollectionUtils.isListEmpty(message.atUsers)){//没有@
                return;
            }
            if (LogicUtils.isAtMe(myPin,message.atUsers)){
                item.setIsAtMe(1);
            }
        }
    }


    /**
     * 单点消息转换
     * @param item
     * @param targetPin
     * @param singleNotice
     */
    public void fillFromSingleNotice(ChatListEntity item, String targetPin, single_notice singleNotice) {
        // Leaves conversationType, isSent and the from/to pins untouched; singleNotice.from must
        // be non-null, and a timestamp that Long.parseLong cannot read throws out of the method.
        if (item == null) {
            return;
        }
        if (singleNotice == null) {
            return;
        }
        if (singleNotice.body == null) {
            return;
        }

        String app = singleNotice.from.app;
        String appPin = CommonUtil.formatAppPin(targetPin, app);

        item.setTargetUserPin(targetPin);
        item.setTargetUserApp(app);
        item.setTargetUserAppPin(appPin);
        // The notice's mid doubles as its message id, e.g. mid 42 gives msgId "42".
        item.setMsgId(String.valueOf(singleNotice.mid));
        item.setMsgMid(singleNotice.mid);

        item.setMsgContent(singleNotice.body.content);
        item.setMsgDatetime(singleNotice.datetime);

        // Always treated as text, whatever the notice body holds.
        item.setMsgKind("text");

        item.setMsgTimestamp(Long.parseLong(singleNotice.timestamp));
    }

    /**
     * 上行消息转换
     * @param item
     * @param baseMessage
     */
    public void fillUpMessage(ChatListEntity item, BaseMessage baseMessage) {
        // Has no null checks: item, baseMessage and its to and from must be non-null or this
        // throws.
        String waiterTag = null;
        boolean isGroup = false;

        String to = baseMessage.to.pin;
        String app = baseMessage.to.app;
        String appPin = CommonUtil.formatAppPin(to, app);

        item.setMsgToPin(to);
        item.setMsgFromPin(baseMessage.from.pin);

        // 解析处理，注意：aSyncResponse中可能为空
        TbChatMessages aSyncResponse = null;
        int sendState = 0;
        String sendTimeStr = baseMessage.datetime;
        String sendTimestamp = baseMessage.timestamp;

        // Only these three outgoing types carry a stored-message body and a send state; for any
        // other type aSyncResponse stays null and sendState 0.
        if(baseMessage instanceof chat_message){
            aSyncResponse = ((chat_message) baseMessage).body;
            sendState = ((chat_message) baseMessage).sendState;
        } else if(baseMessage instanceof chat_message_43){
            chat_message_43 msg = (chat_message_43) baseMessage;
            aSyncResponse = msg.body;
            sendState = msg.sendState;
        } else if(baseMessage instanceof staff_message){
            staff_message msg = (staff_message) baseMessage;
            aSyncResponse = msg.body;
            sendState = msg.sendState;
        }

        String msgType = null;

        // With no body, conversationType and targetUserAppPin keep their prior values and isGroup
        // stays false.
        if (aSyncResponse != null) {
            msgType = aSyncResponse.type;

            // 1v1 标识就是会话对象
            // 群聊，标识就是群组的id
            waiterTag = aSyncResponse.gid;

            // Example: gid "g1" gives type 1, targetUserAppPin "g1" and targetUserPin "g1"; an
            // empty gid gives type 0, targetUserAppPin formatAppPin(to, app) and targetUserPin to.
            isGroup = !TextUtils.isEmpty(waiterTag);

            item.setConversationType(isGroup ? 1 : 0);

            item.setTargetUserAppPin(isGroup ? waiterTag : appPin);
        }
        // The target pin is the group id for groups, otherwise the recipient.
        item.setTargetUserPin(isGroup ? waiterTag : to);
        item.setTargetUserApp(app);
        // Not guarded: a null or non-numeric timestamp makes Long.parseLong throw
        // NumberFormatException, leaving the fields set above already written.
        long timestamp = Long.parseLong(sendTimestamp);
        item.setMsgTimestamp(timestamp);
        item.setMsgDatetime(sendTimeStr);

        item.setMsgContent(aSyncResponse != null ? aSyncResponse.content : null);
        // Marked as sent by the owner without comparing pins, since this path builds the row from
        // a message being sent up.
        item.setIsSent(1);
        item.setMsgSendStatus(sendState);
        item.setMsgKind(msgType);
    }

    /**
     * 填充消息时间戳
     *
     * @param item
     * @param messages
     */
    private void fillMsgTimestamp(ChatListEntity item, TbChatMessages messages) {
        // Any exception from deriving the timestamp, including one caused by a null message, is
        // swallowed and msgTimestamp keeps its prior value.
        try {
            long timestamp = LogicUtils.chatMsgTimestamp(messages);
            item.setMsgTimestamp(timestamp);
        } catch (Exception e) {
            // 捕获，使用默认值
        }
    }

    public String getMsgNativeId() {
        return msgNativeId;
    }

    public void setMsgNativeId(String msgNativeId) {
        this.msgNativeId = msgNativeId;
    }

    public String getMsgSticker() {
        return msgSticker;
    }

    public void setMsgSticker(String msgSticker) {
        this.msgSticker = msgSticker;
    }

    public String getMsgSysFlag() {
        return msgSysFlag;
    }

    public void setMsgSysFlag(String msgSysFlag) {
        this.msgSysFlag = msgSysFlag;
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

    /**
     * 0 for one-to-one, 1 for group, -1 until a fill method decides; fillFromSingleNotice never
     * sets it.
     */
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

    public long getTimingTimeStamp() {
        return timingTimeStamp;
    }

    public void setTimingTimeStamp(long timingTimeStamp) {
        this.timingTimeStamp = timingTimeStamp;
    }

    /**
     * 1 when the owner is in the at-list, 0 when the owner sent it, -1 when processAtUsers never
     * decided.
     */
    public int getIsAtMe() {
        return isAtMe;
    }

    public void setIsAtMe(int isAtMe) {
        this.isAtMe = isAtMe;
    }
}
