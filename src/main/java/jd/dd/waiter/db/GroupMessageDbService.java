/*
 * Gives one static entry point per group chat message database operation, each forwarding to
 * GroupMessageHelper and mostly keyed by the user's pin. The instance side implements the
 * ChatDbBusiness callbacks. dealWithRefresh passes a thread's role message mids on to the
 * read-notify update. dealChatMessage takes one incoming group message through a fixed order of
 * steps: look it up by msgid, fill its read state, record it as the thread's newest entry in the
 * caller's map, apply the read mark from other clients, and save it and notify the foreground chat
 * UI only when WaiterManager holds the pin.
 */
package jd.dd.waiter.db;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.BlockingQueue;

import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.database.entities.RoamItem;
import jd.dd.database.exception.DbException;
import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.database.framework.dbtable.TbGroupChatMessage;
import jd.dd.network.tcp.message.MessageUtil;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.utils.ReadStatusUtil;
import jd.dd.waiter.AppConfig;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.processor.ReadStatusUpdateTask;
import jd.dd.waiter.util.LogUtils;

/**
 * 写数据库
 * 会话相关，慎重修改
 */

public class GroupMessageDbService implements ChatDbBusiness {

    /**
     * Tag for the debug and info lines logged by dealChatMessage.
     */
    private static final String LOGTAG = GroupMessageDbService.class.getSimpleName();

    /**
     * 根据消息id更新消息撤回状态
     * @param msgId 消息的id
     */
    public static void updateMsgRevokeStatus(String userPin, String msgId, String appPin, long mid) {
        GroupMessageHelper.updateMsgRevokeStatus(userPin, msgId, appPin, mid);
    }

    /**
     * Unpacks gid, id and mid from the message, so a null baseMessage throws NullPointerException
     * here before any lookup.
     */
    public static boolean isChatMsgExist(String userPin, BaseMessage baseMessage) {
        return  isChatMsgExist(userPin, baseMessage.gid, baseMessage.id, baseMessage.mid);
    }

    public static boolean isChatMsgExist(String userPin, String groupId, String id, long mid) {
        return GroupMessageHelper.isChatMsgExist(userPin, groupId, id, mid);
    }

    public static ArrayList<MaxMidItem> getUnReadMsgByMaxMid(String userPin) {
        return GroupMessageHelper.getUnReadMsgByMaxMid(userPin);
    }

    public static List<TbGroupChatMessage> getChatMsgBEDateTime(String userPin, String groupPin,String dateTime,int limitCountNormal) {
        return GroupMessageHelper.getChatMsgBEDateTime(userPin, groupPin, dateTime, limitCountNormal);
    }

    public static boolean existChatMsg(String userPin, TbGroupChatMessage tbChatMsg) {
        return GroupMessageHelper.existChatMsg(userPin, tbChatMsg);
    }

    public static  List<TbGroupChatMessage> getChatMessages(String userPin, String groupId, String anchorPin) {
        return GroupMessageHelper.getChatMessages(userPin, groupId, anchorPin);
    }

    public static List<TbGroupChatMessage> getChatMessages2(String userPin, String groupId, String anchorPin, long mid, String msgId) {
        return GroupMessageHelper.getChatMessages2(userPin, groupId, anchorPin, mid, msgId);
    }

    public static List<TbGroupChatMessage> getChatMsgWithAnchor(String userPin, String groupId) {
        return GroupMessageHelper.getChatMsgWithAnchor(userPin, groupId);
    }

    public static List<RoamItem> queryMessages(String userPin, String groupId) {
        return GroupMessageHelper.queryMessages(userPin, groupId);
    }

    public static long countForBeforeChatMessages(String userPin, String groupId, String anchorPin, long mid, String msgid) {
        return GroupMessageHelper.countForBeforeChatMessages(userPin,groupId,anchorPin,mid,msgid);
    }

    public static TbGroupChatMessage getChatMessageByMsgId(String userPin, String msgId) {
        return GroupMessageHelper.getChatMessageByMsgId(userPin, msgId);
    }

    public static TbGroupChatMessage getChatMessageByMId(String userPin, String mid) {
        return GroupMessageHelper.getChatMessageByMId(userPin, mid);
    }


    public static long countForUnreadMsgsAllChatBypin(String userPin, String customerId) {
        return GroupMessageHelper.countForUnreadMsgsAllChatBypin(userPin, customerId);
    }

    public static List<TbGroupChatMessage> searchChat(String userPin, String keyword) {
        return GroupMessageHelper.searchChat(userPin, keyword);
    }

    public static TbGroupChatMessage getLastChatMsg(String userPin, String customerId) {
        return GroupMessageHelper.getLastChatMsg(userPin, customerId);
    }

    public static long countAllUnreadMessages(String userPin) {
        return GroupMessageHelper.countAllUnreadMessages(userPin);
    }

    public static long countAllUnreadMessagesByGids(String userPin, List<String> groupIds) {
        return GroupMessageHelper.countAllUnreadMessagesByGids(userPin, groupIds);
    }

    public static void updateMsgImageOriginal(String userPin, String msgId, boolean b) {
        GroupMessageHelper.updateMsgImageOriginal(userPin, msgId, b);
    }

    public static boolean updateChatMessageStateByFrom(String userPin, String from, int state) {
        return GroupMessageHelper.updateChatMessageStateByFrom(userPin, from, state);
    }

    public static boolean updateChatMessage(String userPin, TbGroupChatMessage tbChatMsg) {
        return GroupMessageHelper.updateChatMessage(userPin, tbChatMsg);
    }

    public static boolean updateChatMessageTranslateContent(String userPin, String msgId, String translateContent) {
        return GroupMessageHelper.updateChatMessageTranslateContent(userPin, msgId, translateContent);
    }

    public static boolean updateChatMessageAudioState(String userPin, String msgId, int play_state) {
        return GroupMessageHelper.updateChatMessageAudioState(userPin, msgId, play_state);
    }

    public static boolean updateChatMessageLocalFilePathByMsdId(String userPin, String msgid, String path) {
        return GroupMessageHelper.updateChatMessageLocalFilePathByMsdId(userPin, msgid, path);
    }

    public static boolean updateAllMsgRead(String userPin) {
        return GroupMessageHelper.updateAllMsgRead(userPin);
    }

    public static boolean updateAllMsgReadOnlyForUnreadState(String userPin) {
        return GroupMessageHelper.updateAllMsgReadOnlyForUnreadState(userPin);
    }

    /**
     * This overload also takes a from value; the two overloads below take either a msgId alone or
     * a groupId with a mid.
     */
    public static boolean updateChatMessageState(String userPin, String groupId, long mid, int state, String from) {
        return GroupMessageHelper.updateChatMessageState(userPin, groupId, mid, state, from);
    }

    public static boolean updateMessageReadNotifyToREAD2(String userPin, String groupId, ArrayList<Integer> roleMid) {
        return GroupMessageHelper.updateMessageReadNotifyToREAD2(userPin, groupId, roleMid);
    }

    public static boolean updateChatMessageState(String userPin, String msgId, int state) {
        return GroupMessageHelper.updateChatMessageState(userPin, msgId, state);
    }

    public static boolean updateChatMessageState(String userPin, String groupId, long mid, int state) {
        return GroupMessageHelper.updateChatMessageState(userPin, groupId, mid, state);
    }

    public static void updateMsgReadStatus(String userPin, String groupId, int state) {
        GroupMessageHelper.updateMsgReadStatus(userPin, groupId, state);
    }

    /**
     * The only state update that returns rows instead of a flag; the list comes straight from the
     * helper.
     */
    public static List<TbGroupChatMessage> updateMsgReadByMid(String userPin, String groupId, long mid, int state) {
        return GroupMessageHelper.updateMsgReadByMid(userPin, groupId, mid, state);
    }

    public static boolean updateChatMessageFileUploadStatus(String userPin, String msgId, String uploadStatus) {
        return GroupMessageHelper.updateChatMessageFileUploadStatus(userPin, msgId, uploadStatus);
    }

    public static boolean saveChatMessage(String userPin, TbGroupChatMessage tbChatMsg) {
        return GroupMessageHelper.saveChatMessage(userPin, tbChatMsg);
    }

    public static TbGroupChatMessage saveChatMessage(String userPin, BaseMessage box) {
        return GroupMessageHelper.saveChatMessage(userPin, box);
    }

    /**
     * A null or empty list returns before the helper is reached, so the helper is only called with
     * at least one row.
     */
    public static void saveChatMessageList(final String userPin, final String groupId, final List<TbGroupChatMessage> msgList) {
        if (msgList != null && !msgList.isEmpty()) {
            GroupMessageHelper.saveChatMessageList(userPin, groupId, msgList);
        }
    }

    /**
     * The only save that takes no user pin; rows come from the queue, and the returned map comes
     * straight from the helper.
     */
    public static HashMap<String, TbGroupChatMessage> saveChatMessageBatch(BlockingQueue<TbGroupChatMessage> dataRows, Vector<TbGroupChatMessage> userSet) {
        return GroupMessageHelper.saveChatMessageBatch(dataRows, userSet);
    }

    public static boolean deleteChatMessages(String userPin) {
        return GroupMessageHelper.deleteChatMessages(userPin);
    }

    public static boolean deleteChatMessages(String userPin, String customerId) {
        return GroupMessageHelper.deleteChatMessages(userPin, customerId);
    }

    public static boolean deleteChatMessagesByCustomerId(String userpin, String customerId) {
        return GroupMessageHelper.deleteChatMessagesByCustomerId(userpin, customerId);
    }

    public static boolean deleteChatMessages(String myKey, ArrayList<String> msgIds) {
        return GroupMessageHelper.deleteChatMessages(myKey, msgIds);
    }

    /**
     * Instances exist only for the two ChatDbBusiness callbacks below; every other member is
     * static.
     */
    public GroupMessageDbService() {
    }

    @Override
    public void dealWithRefresh(HashMap<String, TbChatMessages> chatKeyToLatestMsgs, TbChatMessages tbChatMessages) {
        // The latest-message map is not used here; myKey is passed as the user pin and app_pin as
        // the group id.
        updateMessageReadNotifyToREAD2(tbChatMessages.myKey, tbChatMessages.app_pin, tbChatMessages.role_message_mids);
    }

    @Override
    public void dealChatMessage(HashMap<String, TbChatMessages> mapChat, TbChatMessages messages) throws DbException {
        // The callback only handles group rows: any other TbChatMessages subtype throws
        // ClassCastException here.
        TbGroupChatMessage tbGroupChatMessage = (TbGroupChatMessage) messages;
        String userPin = tbGroupChatMessage.myKey;
        // Derived from the key and used only as the suffix of the thread key built below.
        String appPin = LogicUtils.getWaiterPinFromKey(userPin);
        String pin = tbGroupChatMessage.myKey;
        // Checks for a row already stored under this msgid before anything is written or put in
        // the map.
        TbGroupChatMessage findMessage = GroupMessageHelper.findMessageByMsgId(pin, tbGroupChatMessage.msgid);
        if(findMessage != null){
            String msgSource = findMessage.msgSource;
            // A stored row with any source other than "unknown" ends the call, leaving the map and
            // database untouched. A row marked "unknown" is kept as the target instead: its id is
            // copied onto the incoming message before the later saveOrUpdate call.
            if (!TextUtils.equals("unknown", msgSource)) {
                return;
            }
            tbGroupChatMessage.id = findMessage.id;
            LogUtils.d(LOGTAG, "进入会话页发现之前保存了sessionlog数据，需要需要更新：" + tbGroupChatMessage.msgid);
        }
        StringBuilder keyBuilder = new StringBuilder();
        // The thread key is the lower-cased app_pin followed by the pin taken from the key, e.g.
        // app_pin "G1" and appPin "w" give "g1w". A null app_pin throws here.
        keyBuilder.append(tbGroupChatMessage.app_pin.toLowerCase()).append(appPin);
        String threadKey = keyBuilder.toString();
        // Sets the default read state before the other-client check below, which may override it.
        MessageUtil.setMessageReadState(tbGroupChatMessage);
        TbChatMessages tbChatMessages = mapChat.get(threadKey);
        // The map holds one message per thread, the one with the highest mid: stored 10 and
        // incoming 12 replaces it, incoming 10 or 9 does not. The map keeps the object itself, so
        // the state change made below is also seen through the map entry.
        if (tbChatMessages == null) {
            mapChat.put(threadKey, tbGroupChatMessage);
        } else {
            // 后写入新数据
            if (tbGroupChatMessage.mid > tbChatMessages.mid) {
                mapChat.put(threadKey, tbGroupChatMessage);
            }
        }
        final ReadStatusUpdateTask.ChatThreadInfo chatThreadInfo = new ReadStatusUpdateTask.ChatThreadInfo(pin, tbGroupChatMessage.app_pin);
        // The highest mid already read on other clients for this (pin, app_pin) thread, as the log
        // line below records.
        long maxmid = ReadStatusUtil.getMaxMid(chatThreadInfo);
        LogUtils.i(LOGTAG, "其他端已读标记 maxmid is : " + maxmid + "msgid = " + tbGroupChatMessage.msgid + " chatThreadInfo = " + chatThreadInfo);
        // Messages not of type "group_sys_msg" that are at or below that mark become state 0. With
        // maxmid 50, mid 48 gets 0, while mid 51 keeps the state set above. System group messages
        // always keep it.
        if (!TextUtils.equals(tbGroupChatMessage.type, "group_sys_msg") && maxmid >= tbGroupChatMessage.mid) {
            tbGroupChatMessage.state = 0;
        }
        // When WaiterManager does not hold the pin, nothing is saved or shown; the message has
        // still been placed in the map.
        if (!WaiterManager.getInstance().contains(pin)) {
        } else {
            GroupMessageHelper.saveOrUpdateChatMessage(tbGroupChatMessage, pin);
            AppConfig.getInst().notifyForegroundChatUI(tbGroupChatMessage);
        }
    }

}
