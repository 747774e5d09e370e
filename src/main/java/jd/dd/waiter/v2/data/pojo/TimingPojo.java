/*
 * Builds one conversation's timing record from one of four sources: a transfer result, an incoming
 * transfer, a chat list entity or a stored chat message. Each constructor either fills the
 * contact, sender, receiver, message type and conversation type with status STATUS_INIT, or sets
 * only msgTimestamp to 0 when the source is null or filtered out. The status-based predicates read
 * the status field, which callers move through the STATUS_ constants with setStatus. The pin
 * predicates derive the waiter's own pin from myKey and compare it with the stored pins through
 * LogicUtils.comparePins.
 */
package jd.dd.waiter.v2.data.pojo;

import android.text.TextUtils;

import jd.dd.contentproviders.data.entity.ChatListEntity;
import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.network.tcp.protocol.down.down_chat_transfer_in;
import jd.dd.network.tcp.protocol.down.down_chat_transfer_result;
import jd.dd.utils.DateUtils;
import jd.dd.waiter.CommonUtil;
import jd.dd.waiter.ui.main.LogicHelper;
import jd.dd.waiter.util.LogUtils;

public class TimingPojo extends BasePojo {

    //账号标识
    private String myKey;
    //联系人pin
    private String targetPin;
    //联系人所属app
    private String targetAPP;
    //消息的发送者
    private String msgSender;
    //消息的接收者
    private String msgReceiver;
    //最新消息ts
    private long msgTimestamp;
    //消息的时间显示
    private String timeStr;
    //计时状态,据此判断计时是否进行中
    private int status;
    //0:非离线消息 1:离线消息
    private int isLeave;
    //消息类型
    private int mt;
    //会话类型:0:单聊;1:群组
    private int conversationType;
    //是否强制更新
    private boolean isForceUpdated;

    /**
     * Status values start at 1, so a record built from a null or filtered source keeps the int
     * default 0 and matches none of them: timingInProgress, isStop and isOvertime all return false
     * for it.
     */
    public static final int STATUS_INIT = 1;
    public static final int STATUS_TIMING = 2;
    public static final int STATUS_STOP = 3;
    public static final int STATUS_OVERTIME = 4;

    public TimingPojo() {
    }

    /**
     * The waiter is recorded as the sender and the receiver is left null. The customer and app
     * come from the transfer body, so the customer becomes the target contact.
     */
    public TimingPojo(String myKey, down_chat_transfer_result transfer) {

        if (transfer != null && transfer.body != null) {

            setMsgTimestamp(LogicUtils.timestamp(transfer));
            setMyKey(myKey);
            setTargetPin(transfer.body.customer);
            setTargetAPP(transfer.body.appId);
            setMsgSender(LogicHelper.getWaiterPinFromKey(myKey));
            setMsgReceiver(null);
            setIsLeave(0);
            setStatus(STATUS_INIT);
            setMt(0);
            setConversationType(0);

        } else {

            // Only the timestamp is written here, so status stays 0 and every string field stays
            // null.
            setMsgTimestamp(0);
        }
    }

    /**
     * Unlike the transfer-result constructor, the customer is the sender and the body's waiter is
     * the receiver.
     */
    public TimingPojo(String myKey, down_chat_transfer_in transfer) {

        if (transfer != null && transfer.body != null) {

            down_chat_transfer_in.Body body = transfer.body;

            setMsgTimestamp(LogicUtils.timestamp(transfer));
            setMyKey(myKey);
            setTargetPin(body.customer);
            setTargetAPP(body.appId);
            setMsgSender(body.customer);
            setMsgReceiver(body.waiter);
            setIsLeave(0);
            setStatus(STATUS_INIT);
            setMt(0);
            setConversationType(0);

        } else {

            setMsgTimestamp(0);
        }
    }

    public TimingPojo(ChatListEntity entity) {

        if (entity == null) {

            setMsgTimestamp(0);
            return;
        }

        //计时起点,为空时依次取消息时间戳和消息时间
        long timestamp = entity.getTimingTimeStamp();

        if (timestamp == 0) {

            timestamp = entity.getMsgTimestamp();
        }

        if (timestamp == 0) {
            timestamp =
                    DateUtils.convertDateTime2MsecAsLong(entity.getMsgDatetime());
        }

        // A zero timestamp is only logged: the record is still filled and set to STATUS_INIT. For
        // example, an entity with timing and message timestamps of 0 and a date time that converts
        // to 0 yields an active record with msgTimestamp 0.
        if (timestamp == 0) {

            LogUtils.e("ERROR: 创建计时pojo失败!消息时间为空!");
        }

        setMsgTimestamp(timestamp);
        setMyKey(entity.getMyKey());
        setTargetPin(entity.getTargetUserPin());//联系人PIN
        setTargetAPP(entity.getTargetUserApp());//联系人APP
        setMsgSender(entity.getMsgFromPin());
        setMsgReceiver(entity.getMsgToPin());
        setIsLeave(entity.getIsLeave());
        setStatus(STATUS_INIT);
        setMt(entity.getMsgMt());
        setConversationType(entity.getConversationType());
    }

    /**
     * A filtered state produces the same bare record as a null message, with status 0.
     */
    public TimingPojo(TbChatMessages msg) {

        if (msg == null) {

            setMsgTimestamp(0);
            return;
        }

        //状态为4或2的消息不生成计时pojo
        if (msg.state == 4 || msg.state == 2) {

            setMsgTimestamp(0);
            return;
        }

        setMsgTimestamp(LogicUtils.chatMsgTimestamp(msg));
        setMyKey(msg.myKey);
        // The contact pin is derived from app_pin together with app, while the app itself is
        // stored unchanged.
        setTargetPin(CommonUtil.getPinFromAppPin(msg.app_pin, msg.app));
        setTargetAPP(msg.app);
        setMsgSender(msg.from2);
        setMsgReceiver(msg.to2);
        setIsLeave(LogicHelper.isLeaveMsg(msg.protocolType));
        setStatus(STATUS_INIT);
        setMt(msg.mt);
        // Any non-empty group id marks the record as a group conversation (1); a null or empty id
        // gives single chat (0).
        setConversationType(TextUtils.isEmpty(msg.gid) ? 0 : 1);
    }

    public boolean isGroupMsg() {

        return getConversationType() == 1;
    }

    public boolean isStop() {

        return getStatus() == STATUS_STOP;
    }

    public boolean timingInProgress() {

        // STATUS_STOP and STATUS_OVERTIME both count as finished.
        return getStatus() == STATUS_INIT || getStatus() == STATUS_TIMING;
    }

    /**
     * A conversation whose contact is the waiter's own pin never counts as customer-sent.
     * Otherwise the result is true only when the sender pin matches the contact pin, e.g. a record
     * built from an incoming transfer, where the sender is the customer.
     */
    public boolean isCustomerSend() {

        String myPin = LogicHelper.getWaiterPinFromKey(getMyKey());

        if (LogicUtils.comparePins(myPin, getTargetPin())) {

            return false;
        }

        return LogicUtils.comparePins(getTargetPin(), getMsgSender());
    }

    public boolean isSelfReceiver() {

        // Compares the receiver pin with the waiter pin derived from myKey.
        return LogicUtils.comparePins(LogicHelper.getWaiterPinFromKey(getMyKey()), getMsgReceiver());
    }

    public boolean isOvertime() {

        return getStatus() == STATUS_OVERTIME;
    }

    public boolean isAutoReply() {

        return LogicHelper.isAutoReply(getMt());
    }

    public String getMyKey() {
        return myKey;
    }

    public void setMyKey(String myKey) {
        this.myKey = myKey;
    }

    public long getMsgTimestamp() {
        return msgTimestamp;
    }

    public void setMsgTimestamp(long msgTimestamp) {
        this.msgTimestamp = msgTimestamp;
    }

    public String getTimeStr() {
        return timeStr;
    }

    public void setTimeStr(String timeStr) {
        this.timeStr = timeStr;
    }

    public String getMsgSender() {
        return msgSender;
    }

    public void setMsgSender(String msgSender) {
        this.msgSender = msgSender;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getIsLeave() {
        return isLeave;
    }

    public void setIsLeave(int isLeave) {
        this.isLeave = isLeave;
    }

    public int getMt() {
        return mt;
    }

    public void setMt(int mt) {
        this.mt = mt;
    }

    public String getTargetPin() {
        return targetPin;
    }

    public void setTargetPin(String targetPin) {
        this.targetPin = targetPin;
    }

    public String getTargetAPP() {
        return targetAPP;
    }

    public void setTargetAPP(String targetAPP) {
        this.targetAPP = targetAPP;
    }

    public String getMsgReceiver() {
        return msgReceiver;
    }

    public void setMsgReceiver(String msgReceiver) {
        this.msgReceiver = msgReceiver;
    }

    public int getConversationType() {
        return conversationType;
    }

    public void setConversationType(int conversationType) {
        this.conversationType = conversationType;
    }

    public boolean isForceUpdated() {
        return isForceUpdated;
    }

    public void setForceUpdated(boolean forceUpdated) {
        isForceUpdated = forceUpdated;
    }

    /**
     * Only the identity, timestamp, time text, status, leave flag and mt are printed;
     * conversationType and isForceUpdated do not appear.
     */
    @Override
    public String toString() {
        return "TimingPojo{" +
                "myKey='" + myKey + '\'' +
                ", targetPin='" + targetPin + '\'' +
                ", targetAPP='" + targetAPP + '\'' +
                ", msgSender='" + msgSender + '\'' +
                ", msgReceiver='" + msgReceiver + '\'' +
                ", msgTimestamp=" + msgTimestamp +
                ", timeStr='" + timeStr + '\'' +
                ", status=" + status +
                ", isLeave=" + isLeave +
                ", mt=" + mt +
                '}';
    }
}
