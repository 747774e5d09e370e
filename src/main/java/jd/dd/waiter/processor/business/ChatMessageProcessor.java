/*
 * Stores and dispatches incoming chat, staff, leave and status-message packets. process first
 * normalizes a numeric datetime and drops revoked messages. Group messages then pass through a
 * per-account group switch, and everything else goes through the single-chat path. Both paths
 * resolve the local account and the peer from the packet and skip messages already in the
 * database. They convert the packet to a table row, hand valid rows to the dispatcher's incoming
 * queue, and send a read receipt to the server for message ids in the accepted range.
 */
package jd.dd.waiter.processor.business;

import android.text.TextUtils;

import jd.dd.contentproviders.data.pojo.UidTempPojo;
import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.database.framework.dbtable.TbGroupChatMessage;
import jd.dd.network.tcp.message.MessageUtil;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.MessageFactory;
import jd.dd.service.WorkBenchCenter;
import jd.dd.utils.DateUtils;
import jd.dd.waiter.CommonUtil;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.db.ChatDbHelper;
import jd.dd.waiter.db.GroupMessageDbService;
import jd.dd.waiter.processor.BaseMessageProcessor;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.StringUtils;

/**
 *
 *  1. 客服消息
 *  2. 客服留言
 *
 */
public class ChatMessageProcessor extends BaseMessageProcessor {

    public ChatMessageProcessor() {
    }

    @Override
    public boolean accept(BaseMessage packet) {
        return packet.type.equals("chat_message")
                || packet.type.equals("staff_message")
                || packet.type.equals("leave_msg")
                || packet.type.equals("chat_leave_msg")
                || packet.type.equals("send_sts_msg");
    }

    @Override
    public void process(BaseMessage msg) {
        // Only an all-digit datetime is reformatted, so a value that is already formatted passes
        // through unchanged.
        if(StringUtils.isInteger(msg.datetime)){
            msg.datetime = DateUtils.formatMsgTime(msg.datetime);
        }
        progressChatMessage(msg);
    }



    @Override
    protected String pickOutMyPin(BaseMessage msg) {
        return null;
    }

    private void progressChatMessage(BaseMessage msg){
       // 撤回消息不进行存储和下发
        if(!TextUtils.isEmpty(msg.revokeFlag)) {
            return;
        }
        dealRealChatMessage(msg);
    }

    private void dealRealChatMessage(BaseMessage msg){
        if (MessageUtil.isGroupMessage(msg)) {//如果是客户群消息
            String groupSwitchKey = "";

            // The switch key prefers the recipient account and falls back to the sender's pin and
            // app when the recipient pin is missing. If the switch is off, the group message is
            // dropped silently.
            if(msg.to != null && !TextUtils.isEmpty(msg.to.pin)){
                groupSwitchKey = LogicUtils.formatWaiterKey(msg.to.pin, msg.to.app);
            }else{
                groupSwitchKey = LogicUtils.formatWaiterKey(msg.from.pin, msg.from.app);
            }
            boolean isGroupSwitchOpen = MessageUtil.isGroupSwitchOpen(groupSwitchKey);//判断是否可以显示客户群消息
            if (isGroupSwitchOpen) {
                dealGroupChatMessage(msg);
            }
        } else {
            dealSingleChatMessage(msg);//处理单聊消息
        }
    }

    private void dealGroupChatMessage(BaseMessage msg) {
        if(null != msg && null != msg.from){
            // A group message without a gid is ignored before any uid lookup or database check.
            if (TextUtils.isEmpty(msg.gid)) {
                return;
            }
            UidTempPojo uidTempPojo = LogicUtils.pickGroupUidFromPacket(msg);
            if (null == uidTempPojo) {
                LogUtils.e(TAG, "ERROR: uid is null , 请检查packet!" + msg.toString());
                return;
            }

            String waiterKey = LogicUtils.formatWaiterKey(uidTempPojo.getSelfPin(), uidTempPojo.getSelfApp());
            // The duplicate check uses the local account key from the resolved uid, so a
            // redelivered message already stored is neither saved, dispatched nor acknowledged
            // again.
            boolean isMsgExit = GroupMessageDbService.isChatMsgExist( waiterKey, msg);//判断消息是否存在
            if (isMsgExit) {//如果消息存在，则不需要进行保存
                LogUtils.e(TAG, "this group message exist,mid" + msg.mid);
                return;
            }

            progressAllGroupChatMessage( msg, uidTempPojo);

        }
    }

    private void dealSingleChatMessage(BaseMessage msg) {
        if(msg != null && msg.from != null && msg.to != null) {
            String formMyKey = LogicUtils.formatWaiterKey(msg.from.pin, msg.from.app);
            String targetKey = LogicUtils.formatWaiterKey(msg.to.pin, msg.to.app);

            // Sender and recipient keys are compared case-insensitively, and a match means the
            // account sent the message to itself, so the packet is dropped. When either key is
            // empty, the comparison is skipped.
            if(!TextUtils.isEmpty(formMyKey) && !TextUtils.isEmpty(targetKey)) {
                //收到本人的消息 直接丢弃
                if (formMyKey.equalsIgnoreCase(targetKey)) {
                    return;
                }
            }

            UidTempPojo uidTempPojo = LogicUtils.pickUidFromPacket(msg);

            // A missing uid or an empty self pin means the packet could not be mapped to a local
            // account. It is logged with both ends and dropped.
            if (null == uidTempPojo || TextUtils.isEmpty(uidTempPojo.getSelfPin())) {
                LogUtils.e(TAG, "ERROR: uid is null , 请检查packet!" +
                        " from_pin: " + msg.from.pin + ",from_app:" + msg.from.app +
                        ",to_pin:" + msg.to.pin + ",to_app:" + msg.to.app);
                return;
            }

            String waiterKey = LogicUtils.formatWaiterKey(uidTempPojo.getSelfPin(), uidTempPojo.getSelfApp());
            // Existence is checked per pair of local account key and peer app-pin.
            boolean isChatMsgExit = ChatDbHelper.isChatMsgExist(waiterKey, uidTempPojo.getTargetAppPin(), msg);//判断消息是否存在

            // 消息已存在
            if (isChatMsgExit) {
                LogUtils.e(TAG, "this group message exist,mid " + msg.mid);
                return;
            }
            progressSingleChatMessage(msg, uidTempPojo);
        }
    }


    private void progressSingleChatMessage(BaseMessage packet, UidTempPojo uid) {
        String type = packet.type;
        String waiterKey = LogicUtils.formatWaiterKey(uid.getSelfPin(), uid.getSelfApp());
        TbChatMessages msg = TbChatMessages.convertToTbChatMsg(waiterKey, packet);
        if (null == msg) {
            return;
        }
        // The row records which of the accepted packet types it came from.
        msg.protocolType = type;
        // A row that fails isValidMsg is not dispatched, but the read receipt below is still
        // considered.
        if(CommonUtil.isValidMsg(waiterKey,msg)){
            WorkBenchCenter.getInstance().getDispatcher().putToIncomeMsgProcesser(msg);
        }
        // A read receipt goes out only for ids strictly between 0 and 2000000000. For example, mid
        // 5 is acknowledged, while 0 or 2000000000 is not.
        if (msg.mid > 0) {
            if(2000000000L > msg.mid){
                sendMsgReadAck(waiterKey, uid.getTargetPin(), msg.app, msg.mid);
            }
        }

    }

    private void progressAllGroupChatMessage(BaseMessage packet, UidTempPojo uid){
        String waiterKey = LogicUtils.formatWaiterKey(uid.getSelfPin(), uid.getSelfApp());

        TbGroupChatMessage msg = TbGroupChatMessage.fillData(waiterKey, packet);
        if(null == msg){
            return;
        }
        if(CommonUtil.isValidMsg(waiterKey,msg)){
            WorkBenchCenter.getInstance().getDispatcher().putToIncomeMsgProcesser(msg);
        }
        // The same id range rule as single chat applies, and the packet's group id is added to the
        // receipt.
        if (msg.mid > 0){
            if(2000000000L > msg.mid){
                sendGroupMsgReadAck(waiterKey,uid.getTargetPin(), msg.app, msg.mid, packet.gid);
            }
        }
    }

    private void sendGroupMsgReadAck(String selfKey,String targetPin,String app,long mid,String gid){
        // The receipt's sender fields come from the local account key: the aid is looked up by
        // that key, and the pin and app are split back out of it. The target pin and app identify
        // the peer.
        String wAid = WaiterManager.getInstance().getAidByPin(selfKey);
        String wPin = LogicUtils.getWaiterPinFromKey(selfKey);
        String wApp = LogicUtils.getWaiterAppIdFromKey(selfKey);
        BaseMessage message = MessageFactory.createGroupMessageReadReceipt(wAid, wPin,wApp, targetPin, app, mid,gid);
        WorkBenchCenter.getInstance().getDispatcher().sendMessage(message);
    }

    private void sendMsgReadAck(String selfKey, String targetPin,String app, long mid) {
        // Built like the group receipt but without a group id, then sent through the dispatcher.
        String wAid = WaiterManager.getInstance().getAidByPin(selfKey);
        String wPin = LogicUtils.getWaiterPinFromKey(selfKey);
        String wApp = LogicUtils.getWaiterAppIdFromKey(selfKey);
        BaseMessage ack = MessageFactory.createMessageReadReceipt(wAid, wPin, wApp, targetPin, app, mid);
        WorkBenchCenter.getInstance().getDispatcher().sendMessage(ack);
    }
}
