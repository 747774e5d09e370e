/*
 * Sits between the TCP connection and the message-handling helpers. Outgoing packets go through
 * sendMessage, which checks the connection and the sending waiter's online state, then sends
 * through ConnectionPanel. On success, chat and staff messages are put under a timeout watch; on
 * failure the packet goes on the resend list. Timeouts come back through processTimeoutMsg, which
 * marks chat messages failed in the database, broadcasts them and retries up to a limit. Incoming
 * chat rows are queued on IncomeMsgProcessor, whose worker later calls batchSaveChatMsg and
 * processIncomeLastMsg; global messages go to the Processor implementation.
 */
package jd.dd.network.tcp;

import android.content.Intent;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import jd.dd.config.ConfigCenter;
import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.database.exception.DbException;
import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.network.tcp.message.MessageUtil;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.up.chat_message;
import jd.dd.network.tcp.protocol.up.chat_message_43;
import jd.dd.network.tcp.protocol.up.staff_message;
import jd.dd.service.ICoreContext;
import jd.dd.waiter.AppConfig;
import jd.dd.waiter.CommonUtil;
import jd.dd.waiter.UserInfo;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.account.model.Waiter;
import jd.dd.waiter.db.ChatDbBusiness;
import jd.dd.waiter.db.ChatDbHelper;
import jd.dd.waiter.db.ChatDbService;
import jd.dd.waiter.db.GroupMessageDbService;
import jd.dd.waiter.processor.IncomeMessageProcessorImpl;
import jd.dd.waiter.util.LogUtils;

/**
 * 将消息或数据通过对应的转发单元转发
 */

public final class Dispatcher {

    public static final String TAG = Dispatcher.class.getSimpleName();
    private ConnectionPanel mConnectionPanel;
    private ICoreContext mCoreContext;

    private IncomeMsgProcessor mIncomeMsgProcessor;

    private TimeoutHandle mMonitorMsgTimeout;

    private ResendPackets mResendPendingPackets;

    private DelayTaskExecutor mDelayTaskExecutor;

    private RecvProcessor mRecvProcessor;

    private SendProcesser mSendProcesser;

    private SendProtocolFilter SendProtocolFilter;

    private IncomeMsgProcessor.Processor mIncomeMsgExecutor;

    /**
     * TimeoutHandle, IncomeMsgProcessor and ResendPackets each receive this instance and call back
     * into it. The delay executor is the process-wide shared one, so delayed tasks from every
     * Dispatcher share one pool.
     */
    public Dispatcher(ConnectionPanel connectionPanel) {
        mConnectionPanel = connectionPanel;
        mCoreContext = connectionPanel.getCoreContext();
        mMonitorMsgTimeout = new TimeoutHandle(this);
        mIncomeMsgProcessor = new IncomeMsgProcessor(this);
        mResendPendingPackets = new ResendPackets(this);
        mDelayTaskExecutor = DelayTaskExecutor.getInstance();

        mRecvProcessor = new RecvProcessor();
        mSendProcesser = new SendProcesser();
        SendProtocolFilter = new SendProtocolFilter();
        mIncomeMsgExecutor = new IncomeMessageProcessorImpl(mCoreContext.getContext());
    }

    /**
     * 发送过滤:已连接且（授权协议或客服在线）时允许发送
     * 
     * @param packet
     * @return
     */
    public boolean filterSendPacket(BaseMessage packet) {
        // Returns false when no waiter matches packet.from. Otherwise it returns true only while
        // connected and when either the packet type is auth or the waiter is online, so auth can
        // go out before the waiter counts as online.
        boolean result = false;

        String key = LogicUtils.formatWaiterKey(packet.from);
        Waiter waiter = WaiterManager.getInstance().getWaiter(key);
        if (null == waiter) {
            LogUtils.e(">>>>>>>>>>>>>> filterSendPacket() waiter is null, packet.from.pin is "
                    + packet.from.pin);
            return result;
        }
        if (mConnectionPanel.isConnected()
                && (packet.type.equals("auth") || waiter.getState().isOnline())) {
            result = true;
        }
        return result;
    }

    public boolean sendMessage(BaseMessage packet) {

        // A packet missing from or from.pin is rejected without being put on the resend list.
        if (null == packet || null == packet.from || TextUtils.isEmpty(packet.from.pin)) {

            LogUtils.log("Dispatcher sendMessage() packet 信息不全（packet == null || packet.from == null || TextUtils.isEmpty(packet.from.pin) : "+packet);
            
            return false;
        }
        // 发送之前，把离线消息管理中相同的id的消息数据删除掉。 
        removeResendPacket(packet);

        // This return happens after the packet was taken off the resend list. A packet sent while
        // disconnected is put back on the resend list on this path.
        if (!mConnectionPanel.isConnected()) {
            addResendPacket(packet);
            return false;
        }

        boolean isSuccess = false;

        // set_lang skips the waiter lookup and the online check, and its aid is left as it was.
        if ("set_lang".equals(packet.type)) {
            // 设置语言消息
            isSuccess = sendPacket(packet);
        } else {

            String key = ConfigCenter.getWaiterKey(packet.from.pin, packet.from.app);
            Waiter waiter = WaiterManager.getInstance().getWaiter(key);
            // An unknown waiter, or a non-auth packet while the waiter is offline, returns false
            // here without queuing for resend or marking the packet failed, unlike a failed send
            // below.
            if (null == waiter) {
                return false;
            }
            if (!packet.type.equals("auth") && !waiter.getState().isOnline()) {
                return false;
            }
            UserInfo user = waiter.getMyInfo();
            if (null != user) {
                // Stamps the account id from the waiter's own info before sending; if that info is
                // null, aid keeps its previous value.
                packet.aid = user.aid;
            }
            // 发送普通消息
            packet.sendState = BaseMessage.SS_SENDING;

            LogUtils.log("Dispatcher sendMessage() 发送消息sendPacket() ，type : " + packet.type + ", packet.id : " + packet.id);
            
            isSuccess = mConnectionPanel.sendPacket(packet);
        }

        if (isSuccess) {
            // 发送成功后，聊天消息放到超时检测线程中。
            if (packet instanceof chat_message || packet instanceof chat_message_43 || packet instanceof staff_message) {
                // Only chat_message, chat_message_43 and staff_message are watched for timeouts;
                // other types get no timeout retry after a successful send.
                sendTimeoutHandleMessage(packet);
            }
        } else {
            //发送不成功加入到重发list中
            LogUtils.log("Dispatcher sendMessage 失败，失败消息加入重发list。packet.id : "+packet.id+"，type ："+packet.type+"->isConnected="
                    + mConnectionPanel.isConnected());

            addResendPacket(packet);

            // 发送状态改变成失败
            packet.sendState = BaseMessage.SS_FAILED;
            // Other packet types are only queued for resend; the three chat types are also passed
            // on with their failed state.
            if (packet instanceof chat_message || packet instanceof chat_message_43 || packet instanceof staff_message) {
                processSendPacket(packet);
            }
        }

        return isSuccess;
    }

    /**
     * Used only for set_lang; unlike the general path it does not set aid or look up a waiter.
     */
    private boolean sendPacket(BaseMessage packet) {
        // 发送普通消息 发送状态改变成发送中
        packet.sendState = BaseMessage.SS_SENDING;
        LogUtils.log("Dispatcher sendMessage() 发送消息sendPacket() ，type : " + packet.type + ", packet.id : " + packet.id);
        
        boolean isSuccess = mConnectionPanel.sendPacket(packet);
        return isSuccess;
    }

    /**
     * 处理超时消息
     * 
     * @param packet
     */
    public void processTimeoutMsg(BaseMessage packet) {
        // A heartbeat timeout is never retried or counted; it only raises
        // NOTIFY_STATUS_CONNECTED_CLOSED.
        if (packet.type.equals("client_heartbeat")) {
            LogUtils.d(TAG, "hb->MESSAGE_HEARTBEAT timeout restart the core service");
            LogUtils.log("Dispatcher processTimeoutMsg() 处理心跳超时");
            mCoreContext.sendHandlerMessage(TcpConstant.NOTIFY_STATUS_CONNECTED_CLOSED);
        } else {
            // 发送状态改变成失败
            packet.sendState = BaseMessage.SS_FAILED;
            // 超时重发次数累加
            packet.resendTime++;
            LogUtils.d(TAG, "msgid=" + packet.id + " # resendTime=" + packet.resendTime + " # type="
                    + packet.type + " # sendState=" + packet.sendState);
            // Only the chat types get their stored row set to MS_FAILED and a
            // BROADCAST_PACKET_SENT broadcast carrying the packet.
            if (packet instanceof chat_message || packet instanceof chat_message_43 || packet instanceof staff_message) {
               // 更新数据库中的消息状态并广播
                ChatDbHelper.updateChatMessageState(LogicUtils.formatWaiterKey(packet.from), packet.id, TbChatMessages.MS_FAILED);
                Intent intent = new Intent(TcpConstant.BROADCAST_PACKET_SENT);
                intent.putExtra(TcpConstant.SERVICE_BROADCAST_OBJECT1, packet);
                AppConfig.getInst().sendExBroadcast(intent);
            }
            // Trace, if resendTime starts at 0: the first timeout raises it to 1 and, with
            // network, resends through sendMessage, which starts a new timeout watch. A second
            // timeout raises it to 2, and no further retry happens, so the message stays failed.
            // Without network the packet waits on the resend list instead.
            if (packet.resendTime >= 2) {
                LogUtils.log("Dispatcher processTimeoutMsg() 超时消息,重发超过两次,不进行操作了。packet.id : "+packet.id+",type : "+packet.type+"，重发次数："+packet.resendTime+",消息状态："+packet.sendState);
            } else {
                if (CommonUtil.isNetworkAvailable()) {
                    LogUtils.log("Dispatcher processTimeoutMsg() 超时消息,进行重发packet.id : "+packet.id+",type : "+packet.type+"，重发次数："+packet.resendTime+",消息状态："+packet.sendState);
                    // sendMessage first removes any copy from the resend list, so this retry
                    // leaves no duplicate there.
                    sendMessage(packet);
                } else {
                    LogUtils.log("Dispatcher processTimeoutMsg() 超时消息,此时无网络加入重发的list。packet.id : "+packet.id+",type : "+packet.type+"，重发次数："+packet.resendTime+",消息状态："+packet.sendState);
                    addResendPacket(packet);
                }
            }
        }
    }

    // ==========================定时器超时检测===================================
    /**
     * 发送超时消息检测
     * 
     * @param packet
     */
    public void sendTimeoutHandleMessage(BaseMessage packet) {
        mMonitorMsgTimeout.trigger(packet);
    }

    /**
     * 删除超时检测
     * 
     * @param msgId
     */
    public BaseMessage removeTimeoutHandleMessage(String msgId) {
        return mMonitorMsgTimeout.leave(msgId);
    }

    /**
     * 延时任务
     * 
     * @param packet
     */
    public void executeDelayTask(Runnable packet, long delay, TimeUnit unit) {
        // Queues on the shared DelayTaskExecutor; the Runnable runs on its pool once the delay has
        // passed.
        mDelayTaskExecutor.put(packet, delay, unit);
    }

    // =============处理非通话、客服消息消息===========================
    /**
     * 打开非通话、客服消息延时队列处理机制
     */
    public void startIncomeMsgProcesser() {
        mIncomeMsgProcessor.start();
    }

    /**
     * 关闭非通话、客服消息延时队列处理机制
     */
    public void stopIncomeMsgProcesser() {
        mIncomeMsgProcessor.stop();
    }

    /**
     * 往非通话、客服消息延时队列加入消息
     * 
     * @param message
     * @return
     */
    public TbChatMessages putToIncomeMsgProcesser(TbChatMessages message) {
        // Returns the same message it was given. The row is stored later, in batches, once
        // IncomeMsgProcessor's start-up wait has passed.
        return mIncomeMsgProcessor.putMsg(message);
    }

    public IncomeMsgProcessor getIncomeMsgProcessor() {
        return mIncomeMsgProcessor;
    }

    // =============处理重发消息===========================
    /**
     * 加入重发队列
     * 
     * @param packet
     */
    public void addResendPacket(BaseMessage packet) {
        mResendPendingPackets.add(packet);
    }

    public void removeResendPacket(BaseMessage packet) {
        mResendPendingPackets.remove(packet);
    }

    /**
     * 处理重发队列，开启重发线程
     */
    public void sendResendPackets() {
        mResendPendingPackets.resend();
    }

    /**
     * 清空重发消息队列
     */
    public void clearResendPackets() {
        mResendPendingPackets.clear();
    }

    // ======================================

    /**
     * 往任务队列中添加任务
     * 
     * @param message
     */
    public void putIncomeGlobalMsg(BaseMessage message) {
        mIncomeMsgExecutor.putIncomeGlobalMessage(message);
    }

    /**
     * 注册任务队列
     * 
     * @param key
     * @param message
     */
    public void putIncomeGlobalMsg(String key, Object message) {
        mIncomeMsgExecutor.putIncomeGlobalMsg(key, message);
    }

    /**
     * 存储chat Message
     * 
     * @param messages
     * @return
     */
    public HashMap<String, TbChatMessages> batchSaveChatMsg(BlockingQueue<TbChatMessages> messages) {
        // Called from IncomeMsgProcessor's worker thread with its live queue, which this drains.
        return saveChatMessageBatch(messages);
    }

    /**
     * 处理每个pin消息列表最后一条消息
     * 
     * @param messages
     */
    public void processIncomeLastMsg(HashMap<String, TbChatMessages> messages) {
        mIncomeMsgExecutor.processIncomeLastMsg(messages);
    }

    /**
     * 执行延迟任务
     */
    public void processDelayGlobalMsg(Map<String, Object> messages) {
        mIncomeMsgExecutor.processDelayGlobalMsg(messages);
    }

    /**
     * 是否进行消息重发
     * 
     * @param message
     * @return
     */
    public boolean filterResendPacket(BaseMessage message) {
        boolean result = false;
        // True only for a non-null message with a non-empty id whose type is neither auth nor
        // client_heartbeat. message.type must not be null once the id check passes.
        if (message != null && !TextUtils.isEmpty(message.id) && !message.type.equals("auth")
                && !message.type.equals("client_heartbeat")) {
            result = true;
        }
        return result;
    }

    /**
     * 发送
     * 
     * @param packet packet
     */
    public void processSendPacket(BaseMessage packet) {
        mSendProcesser.processPacket(packet);
    }

    /**
     * 接收消息处理，包括本地协议
     * 
     * @param packet
     */
    public void processRecvPacket(BaseMessage packet) {
        try {
            // Any exception from receive processing is logged and swallowed, so it does not reach
            // the caller that delivered the packet.
            mRecvProcessor.processPacket(packet);
        } catch (Exception e) {
            LogUtils.e(e.toString());
            e.printStackTrace();
        }
    }

    /**
     * send协议过滤
     * @param packet
     * @return
     */
    public boolean filterSendProtocol(BaseMessage packet)
    {
        return SendProtocolFilter.accept(packet);
    }
    
    /**
     * 授权后续事件
     */
    public void actionAfterAuthed() {
        // 延时处理非通话、客服消息
        mIncomeMsgProcessor.resetStartTimeStamp();
        // 注册重发消息
        sendResendPackets();
    }

    /**
     * 收取缓存队列，批量存储消息
     */
    public static HashMap<String, TbChatMessages> saveChatMessageBatch(BlockingQueue<TbChatMessages> mBufferQueue) {
        // The map is keyed by lowercased app_pin and is passed to both store services for
        // updating. For refresh rows (role 1), only the first row seen for a pin is put in here.
        // For example, role-1 rows for pins Abc and then abc leave only the first one under abc.
        HashMap<String, TbChatMessages> updateMsg = new HashMap<String, TbChatMessages>();

        while (true) {
            // poll does not block, so the loop ends as soon as the queue is empty at that moment;
            // an empty queue yields an empty map.
            TbChatMessages message = mBufferQueue.poll();
            if (null == message) {
                break;
            }
            // 处理模板消息
            MessageUtil.processTemplateMessage(message);
            // 数据库消息存储
            ChatDbBusiness business = getBusiness(message);
            // 插入或者更新消息
            if (1 == (message.role)) {// 刷新未读标记
                if (!updateMsg.containsKey(message.app_pin.toLowerCase())) {
                    LogUtils.d(TAG, "Dispatcher-->>role is refresh unread count. find it");
                    updateMsg.put(message.app_pin.toLowerCase(), message);
                } else {
                    LogUtils.d(TAG, "Dispatcher-->>role is refresh unread count. not find it");
                }

                business.dealWithRefresh(updateMsg, message);

            } else {
                try {
                    // A DbException for one row is printed and the loop moves on, so the rest of
                    // the batch is still stored.
                    business.dealChatMessage(updateMsg, message);
                } catch (DbException e) {
                    e.printStackTrace();
                }
            }
        }
        return updateMsg;
    }

    /**
     * 根据消息分辨使用个人消息还是群组消息的存储服务
     * 
     * @param message {TbChatMessages}
     * @return ChatDbBusiness
     */
    private static ChatDbBusiness getBusiness(TbChatMessages message) {
        // A new service object is made for each message, with group storage chosen when
        // MessageUtil classifies the row as a group message.
        if (MessageUtil.isGroupMessage(message)) {
            return new GroupMessageDbService();
        }
        return new ChatDbService();
    }
}
