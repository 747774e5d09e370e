/*
 * Builds chat message packets for customer and colleague chats, and for some kinds passes them
 * through ServiceManager's sendMessageChat variants. Each builder takes the sender pin from myKey
 * with LogicUtils, looks up the aid with WaiterManager and stamps the synced date and timestamp
 * from SyncTimeHelper. It then passes a long positional argument list to MessageFactory or
 * ServiceManager. Nine builders set the status to 2 when the network is available and 4 otherwise;
 * createTextMessage and createChatInviteEvaluate always pass 3. The consult-card helpers copy a
 * received TbChatMessages into a new template record, and the two roam helpers query ChatDbHelper
 * and list nearby message ids or uuids in brackets.
 */
package jd.dd.waiter.util;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.database.framework.dbtable.TbChatInfo;
import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.mta.SyncTimeHelper;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.MessageFactory;
import jd.dd.utils.CollectionUtils;
import jd.dd.waiter.CommonUtil;
import jd.dd.waiter.ServiceManager;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.db.ChatDbHelper;
import jd.dd.waiter.entities.Sticker;

/**
 * 消息发送工具类
 */
public class ChatMessageSendUtils {

    /**
     * 发送聊天数据包
     * 
     * @param message 聊天数据包
     */
    public static void sendChatPacket(BaseMessage message) {
        // Adds no fields of its own; the packet is handed to ServiceManager unchanged.
        ServiceManager.getInstance().sendPacket(message);
    }

    /**
     * Type "image" with category 1; contentSmall, author, nativeId, filePath and newImageName fill
     * fixed slots after the category, and sticker is passed as the extra last argument.
     */
    public static BaseMessage createImageMessage(String myKey, String contentSmall, String newImageName, String filePath, String author,
                                                 String nativeId, String authorNickName, String authorAvatar, String authorRemark, Sticker sticker) {
        // Network available gives status 2, otherwise 4; the same choice is repeated in the other
        // builders that check the network.
        int msgStatus;
        if (CommonUtil.isNetworkAvailable()) {
            msgStatus = 2;
        } else {
            msgStatus = 4;
        }
        String myPin = LogicUtils.getWaiterPinFromKey(myKey);
        // The aid is looked up with myKey itself, while the pin comes from LogicUtils; the same
        // pairing is used throughout this class.
        return MessageFactory.createMessageChat(myKey, "image", null, WaiterManager.getInstance().getAidByPin(myKey), myPin,
                authorNickName, authorAvatar, authorRemark, SyncTimeHelper.getInstance().currentDateSync(),
                String.valueOf(SyncTimeHelper.getInstance().currentTimestampSync()), 0, msgStatus, null,
                1, contentSmall, author, nativeId, filePath, newImageName, null, null, 0, null, null, 0, null, null, null, null, null, sticker);
    }

    /**
     * 发送视频
     *
     * @param myKey        发送者
     * @param contentSmall 原文件url
     * @param newImageName 缩略图url
     * @param filePath     缩略图本地路径
     * @param width        原文件宽度
     * @param height       原文件高度
     * @param fileName     文件名
     * @param fileSize     文件大小
     */
    public static BaseMessage createVideoMessage(String myKey, String contentSmall, String newImageName, String filePath, int width, int height, final String nickname, final String avatar, String remark, String fileName, long fileSize, long videoDuration) {
        // 构造消息
        int msgStatus;
        if (CommonUtil.isNetworkAvailable()) {
            msgStatus = 2;
        } else {
            msgStatus = 4;
        }
        // Type "video"; the trailing slots take contentSmall, width, height, filePath,
        // newImageName, fileSize, videoDuration and fileName, and the timestamp comes last.
        final String myPin = LogicUtils.getWaiterPinFromKey(myKey);
        // 视频会话
        return MessageFactory.createVideoMessageChat(myKey, "video", null, WaiterManager.getInstance().getAidByPin(myKey), myPin,
                nickname, avatar, remark, SyncTimeHelper.getInstance().currentDateSync(),
                0, msgStatus, contentSmall, width, height, filePath, newImageName, fileSize, videoDuration, fileName,
                String.valueOf(SyncTimeHelper.getInstance().currentTimestampSync()));
    }

    /**
     * 创建文本消息
     *
     * @param myKey      发送者
     * @param content    文本消息
     * @param nickname   用户昵称
     * @param avatar     用户头像
     * @param remarkName 用户在备注昵称
     * @param category   类别
     */
    public static BaseMessage createTextMessage(String myKey, String content, final String nickname, final String avatar, String remarkName, final int category) {
        // Does not check the network: the status is fixed at 3 and the category is the caller's,
        // unlike the sending variants, which use category 1.
        final String myPin = LogicUtils.getWaiterPinFromKey(myKey);

        // 获取ctp文本会话实体
        return MessageFactory.createMessageChat(myKey, "text", null, WaiterManager.getInstance().getAidByPin(myKey), myPin,
                nickname, avatar, remarkName, SyncTimeHelper.getInstance().currentDateSync(),
                String.valueOf(SyncTimeHelper.getInstance().currentTimestampSync()), 0, 3, content,
                category, null, null, null, null, null, null, null, 0, null, null, 0, null, null, null, null, null);
    }

    /**
     * 批量创建文本消息
     *
     * @param contents   文本消息
     * @param myKey      发送者
     * @param nickname   用户昵称
     * @param avatar     用户头像
     * @param remarkName 用户在备注昵称
     */
    public static List<BaseMessage> createMessageChatBatch(List<String> contents, String myKey, final String nickname, final String avatar, String remarkName) {
        // Status, date, aid and pin are computed once and shared by every message; only the
        // timestamp is read again for each one.
        List<BaseMessage> baseMessageList = new ArrayList<>();

        int msgStatus;
        if (CommonUtil.isNetworkAvailable()) {
            msgStatus = 2;
        } else {
            msgStatus = 4;
        }
        String datetime = SyncTimeHelper.getInstance().currentDateSync();
        String myAid = WaiterManager.getInstance().getAidByPin(myKey);
        String myPin = LogicUtils.getWaiterPinFromKey(myKey);
        // For three contents this returns three messages in the same order with the same datetime;
        // an empty list gives an empty result.
        int size = CollectionUtils.size(contents);
        for (int i = 0; i < size; i++) {
            String content = contents.get(i);
            // 获取ctp文本会话实体
            BaseMessage tmp = MessageFactory.createMessageChat(myKey, "text", null, myAid, myPin,
                    nickname, avatar, remarkName, datetime,
                    String.valueOf(SyncTimeHelper.getInstance().currentTimestampSync()), 0, msgStatus, content,
                    1, null, null, null, null, null, null, null, 0, null, null, 0, null, null, null, null, null);
            baseMessageList.add(tmp);
        }
        return baseMessageList;
    }

    /**
     * 发送文本消息
     *
     * @param content    消息内容
     * @param nickname   用户昵称
     * @param avatar     用户头像
     * @param remarkName 用户的备注名称
     */
    public static BaseMessage sendTextMessage(String content, final String nickname, final String avatar, String remarkName, String myKey) {
        // Returns whatever ServiceManager.sendMessageChat returns for the built text message with
        // category 1.
        int msgStatus;
        if (CommonUtil.isNetworkAvailable()) {
            msgStatus = 2;
        } else {
            msgStatus = 4;
        }
        LogUtils.log("ChatMessageSendUtils sendTextMessage() 发送文字消息 , msgStatus:" + msgStatus);
        final String myPin = LogicUtils.getWaiterPinFromKey(myKey);
        // 发送获取ctp文本会话实体
        return ServiceManager.getInstance().sendMessageChat(myKey, "text", null, WaiterManager.getInstance().getAidByPin(myKey), myPin,
                nickname, avatar, remarkName, SyncTimeHelper.getInstance().currentDateSync(),
                String.valueOf(SyncTimeHelper.getInstance().currentTimestampSync()), 0, msgStatus, content, 1,
                null, null, null, null, null, null, null, 0, null, null, 0, null, null, null, null, null);
    }

    /**
     * 发送文本消息
     *
     * @param content       消息内容
     * @param nickname      用户昵称
     * @param avatar        用户头像
     * @param remarkName    用户的备注名称
     * @param myKey         本人key
     * @param atUsers       @用户列表
     */
    public static BaseMessage sendTextMessage2(String content, final String nickname, final String avatar, String remarkName, String myKey, List<TbChatMessages.AtUser> atUsers) {
        // Same arguments as sendTextMessage, with atUsers appended as the last argument of
        // sendMessageChat2.
        int msgStatus;
        if (CommonUtil.isNetworkAvailable()) {
            msgStatus = 2;
        } else {
            msgStatus = 4;
        }
        LogUtils.log("ChatMessageSendUtils sendTextMessage2() 发送文字消息 , msgStatus:" + msgStatus);
        final String myPin = LogicUtils.getWaiterPinFromKey(myKey);
        // 发送获取ctp文本会话实体
        return ServiceManager.getInstance().sendMessageChat2(myKey, "text", null, WaiterManager.getInstance().getAidByPin(myKey), myPin,
                nickname, avatar, remarkName, SyncTimeHelper.getInstance().currentDateSync(),
                String.valueOf(SyncTimeHelper.getInstance().currentTimestampSync()), 0, msgStatus, content, 1,
                null, null, null, null, null, null, null, 0, null, null, 0, null, null, null, null, null, atUsers);
    }

    /**
     * 接待用户的情况下，进行邀请专属客服
     *
     * @param nickname   用户昵称
     * @param avatar     用户头像
     * @param remarkName 用户的备注名称
     */
    public static BaseMessage sendInviteExclusive(final String nickname, final String avatar, String remarkName, String myKey) {
        // Type "template2" with null content and null as the at-user list, sent through the same
        // sendMessageChat2 path as sendTextMessage2.
        int msgStatus;
        if (CommonUtil.isNetworkAvailable()) {
            msgStatus = 2;
        } else {
            msgStatus = 4;
        }
        LogUtils.log("ChatMessageSendUtils sendInviteExclusive() 发送邀请卡片 , msgStatus:" + msgStatus);
        final String myPin = LogicUtils.getWaiterPinFromKey(myKey);
        // 发送获取ctp文本会话实体
        return ServiceManager.getInstance().sendMessageChat2(myKey, "template2", null, WaiterManager.getInstance().getAidByPin(myKey), myPin,
                nickname, avatar, remarkName, SyncTimeHelper.getInstance().currentDateSync(),
                String.valueOf(SyncTimeHelper.getInstance().currentTimestampSync()), 0, msgStatus,null, 1,
                null, null, null, null, null, null, null, 0, null, null, 0, null, null, null, null, null, null);

    }

    /**
     * 发送同事之间的消息
     * 
     * @param content 内容
     * @param nickname 客服昵称
     * @param avatar 客服头像地址
     * @param remarkName 客服名称
     * @param myKey 本人key
     */
    public static BaseMessage sendWorkmateTextMessage(String content, final String nickname, final String avatar, String remarkName, String myKey) {
        // The colleague variant takes no category; content is followed directly by null in the
        // argument list.
        final String myPin = LogicUtils.getWaiterPinFromKey(myKey);
        int msgStatus;
        if (CommonUtil.isNetworkAvailable()) {
            msgStatus = 2;
        } else {
            msgStatus = 4;
        }
        return ServiceManager.getInstance().sendWorkmateMessageChat(myKey, "text", null, WaiterManager.getInstance().getAidByPin(myKey), myPin,
                nickname, avatar, remarkName, SyncTimeHelper.getInstance().currentDateSync(),
                String.valueOf(SyncTimeHelper.getInstance().currentTimestampSync()), 0, msgStatus,  content , null,
                null, null, null, null, null, null, 0, null, null, 0, null, null, null, null, null);
    }

    /**
     * 创建邀请评价消息
     *
     * @param content    邀请留言内容
     * @param nickname   用户昵称
     * @param avatar     头像地址
     * @param remarkName 用户备注名称
     * @param category   类别
     */
    public static BaseMessage createChatInviteEvaluate(String myKey, String content, final String nickname, final String avatar, String remarkName, final int category) {
        // Type "text_invite" with fixed status 3 and the caller's category; the network is not
        // checked.
        final String myPin = LogicUtils.getWaiterPinFromKey(myKey);

        // 获取ctp文本会话实体
        return MessageFactory.createMessageChat(myKey, "text_invite", null, WaiterManager.getInstance().getAidByPin(myKey), myPin,
                nickname, avatar, remarkName, SyncTimeHelper.getInstance().currentDateSync(),
                String.valueOf(SyncTimeHelper.getInstance().currentTimestampSync()), 0, 3, content, category,
                null, null, null, null, null, null, null, 0, null, null, 0, null, null, null, null, null);
    }

    /****************************同事会话相关方法***************************************/

    /**
     * 发送图片消息
     *
     * @param contentSmall 原文件url
     * @param newImageName 缩略图url
     * @param filePath     缩略图本地路径
     * @param fileName     文件名称
     * @param nativeId     native模版id
     * @param nickName     用户昵称
     * @param avatar       用户头像
     * @param remarkName   用户备注
     * @param myKey        商家Key
     * @param sticker      如果为表情消息，则需要传入此参数
     */
    public static BaseMessage createWorkmateImageMessage(String contentSmall, String newImageName, String filePath, String fileName, String nativeId, final String nickName, final String avatar, String remarkName, String myKey, Sticker sticker) {
        // 构造消息
        int msgStatus;
        // Colleague image: contentSmall, fileName, nativeId, newImageName and filePath fill the
        // slots in that order, and sticker is last.
        if (CommonUtil.isNetworkAvailable()) {
            msgStatus = 2;
        } else {
            msgStatus = 4;
        }
        final String myPin = LogicUtils.getWaiterPinFromKey(myKey);
        // 文本会话
        return MessageFactory.createWorkmateMessageChat(myKey, "image", null, WaiterManager.getInstance().getAidByPin(myKey), myPin,
                nickName, avatar, remarkName, SyncTimeHelper.getInstance().currentDateSync(),
                String.valueOf(SyncTimeHelper.getInstance().currentTimestampSync()), 0, msgStatus, null,
                contentSmall, fileName, nativeId, newImageName, filePath, null, null, 0, null, null, 0, null, null, null, null, null, sticker);
    }

    /**
     * 发送视频消息
     *
     * @param contentSmall 原文件url
     * @param newImageName 缩略图url
     * @param filePath     缩略图本地路径
     * @param width        原文件宽度
     * @param height       原文件高度
     * @param fileName     文件名
     * @param fileSize     文件大小
     */
    public static BaseMessage createWorkmateVideoMessage(String contentSmall, String newImageName, String filePath, int width, int height, final String nickname, final String avatar, String remarkName, String fileName, long fileSize, long videoDuration, String myKey) {
        // Colleague video: newImageName is passed before filePath, and the timestamp string is the
        // last argument.
        final String myPin = LogicUtils.getWaiterPinFromKey(myKey);
        // 构造消息
        int msgStatus;
        if (CommonUtil.isNetworkAvailable()) {
            msgStatus = 2;
        } else {
            msgStatus = 4;
        }

        // 视频会话
        return MessageFactory.createVideoWorkmateMessageChat(myKey, "video", null, WaiterManager.getInstance().getAidByPin(myKey), myPin,
                nickname, avatar, remarkName, SyncTimeHelper.getInstance().currentDateSync(),
                0, msgStatus,contentSmall, width, height, newImageName, filePath, fileSize, videoDuration, fileName,
                String.valueOf(SyncTimeHelper.getInstance().currentTimestampSync()));

    }

    /**
     * 创建咨询商品卡片消息
     *
     * @param myKey      商家myKey
     * @param msg        消息体
     * @param chatInfo   聊天session
     */
    public static TbChatMessages createConsultGoods(String myKey, TbChatMessages msg, TbChatInfo chatInfo) {
        // Builds the shared record, then marks it as a "template2" card with the goods native
        // template.
        TbChatMessages tbChatMessages = createConsultBase(myKey, msg, chatInfo);
        tbChatMessages.type = "template2";
        tbChatMessages.nativeId = "client_consult_goods";// native模版
        return tbChatMessages;
    }

    /**
     * 创建咨询订单卡片消息
     *
     * @param myKey      商家myKey
     * @param msg        消息体
     * @param chatInfo   聊天session
     */
    public static TbChatMessages createConsultOrder(String myKey, TbChatMessages msg, TbChatInfo chatInfo) {
        // Same as createConsultGoods, but with the order native template.
        TbChatMessages tbChatMessages = createConsultBase(myKey, msg, chatInfo);
        tbChatMessages.type = "template2";
        tbChatMessages.nativeId = "client_consult_order";// native模版
        return tbChatMessages;
    }

    /**
     * 咨询卡片消息的公共部分
     *
     * @param myKey      商家myKey
     * @param msg        消息体
     * @param chatInfo   聊天session
     */
    private static TbChatMessages createConsultBase(String myKey, TbChatMessages msg, TbChatInfo chatInfo) {
        // Copies the chat identity, mid, pid, orderId and user info from msg, sets state to 7 and
        // attaches chatInfo.
        TbChatMessages tbChatMessages = new TbChatMessages();
        tbChatMessages.myKey = myKey;
        tbChatMessages.app_pin = msg.app_pin;
        tbChatMessages.from2 = msg.from2;
        tbChatMessages.to2 = msg.to2;
        tbChatMessages.chatinfo = chatInfo;

        tbChatMessages.state = 7;
        // Gets a fresh msgid from MessageFactory, while mid is copied from the source message.
        tbChatMessages.msgid = MessageFactory.createMsgId();
        tbChatMessages.mid = msg.mid;
        tbChatMessages.datetime = msg.datetime;
        tbChatMessages.userInfo = msg.userInfo;
        // An empty source datetime is replaced with the current synced date.
        if (TextUtils.isEmpty(tbChatMessages.datetime)) {
            tbChatMessages.datetime = SyncTimeHelper.getInstance().currentDateSync();
        }

        tbChatMessages.pid = msg.pid;
        tbChatMessages.orderId = msg.orderId;
        return tbChatMessages;
    }

    /**
     * 获得最终发送的Format
     * 
     * @param mid 需要漫游的消息id
     */
    public static String getRoamMid(String myKey, String from2, String chatPin, long mid) {
        // Collects up to nine earlier mids that exist locally, counting down from mid - 1, and
        // formats them with makeToArrayLong using "," and square brackets.
        ArrayList<Long> items = new ArrayList<Long>();
        String app_pin = CommonUtil.formatAppPin(from2, chatPin);
        ChatDbHelper.isChatMsgExist(myKey, app_pin, null, mid);
        // For mid 5 this checks 4, 3, 2 and 1; for mid 25 it checks 24 down to 16. A mid of 10
        // also checks nine, and mid 1 or less checks none.
        if (mid <= 10L) {
            // 取mid之前的全部mid
            for (int i = 1; i < mid; i++) {
                // 判断该mid是否存在
                long curMid = mid - i;
                if (ChatDbHelper.isChatMsgExist(myKey, app_pin, null, curMid)) {
                    items.add(curMid);
                }
            }
        } else {
            // 从mid往前取9条
            for (int i = 1; i < 10; i++) {
                // 判断该mid是否存在
                long curMid = mid - i;
                if (ChatDbHelper.isChatMsgExist(myKey, app_pin, null, curMid)) {
                    items.add(curMid);
                }
            }
        }
        return CommonUtil.makeToArrayLong(items, ",", "[", "]");
    }

    /**
     * 获得最终发送的Format
     * 
     * @param msgid
     *        需要漫游的消息id
     */
    public static String getRoamUUIDData(String myKey, String myPin, String toPin, String beginDateTime, String msgid) {
        StringBuilder items = new StringBuilder();
        // Loads messages for this chat from beginDateTime with a limit argument of 10.
        List<TbChatMessages> msgs = ChatDbHelper.getChatMsgBEDateTime(myKey, CommonUtil.formatAppPin(myPin, toPin), beginDateTime,
                10);
        if (CollectionUtils.isListNotEmpty(msgs)) {
            // Scans from the last index down for msgid; if found, only entries below it are used,
            // e.g. a match at index 6 of 10 uses indexes 5 to 0; otherwise all are used.
            int begin = msgs.size() - 1;
            for (int i = begin; i >= 0; --i) {
                if (StringUtils.isStringEquals(msgid, msgs.get(i).msgid)) {
                    begin = i - 1;
                    break;
                }
            }
            // Walks downward, so uuids come out in reverse list order, and messages with an empty
            // uuid are skipped.
            for (int i = begin; i >= 0; --i) {
                TbChatMessages item = msgs.get(i);
                if (!TextUtils.isEmpty(item.uuid)) {
                    items.append(item.uuid).append(",");
                }
            }
            // Drops the trailing comma left by the loop, so "a,b," becomes "a,b".
            if (items.length() > 0 && items.charAt(items.length() - 1) == ',') {
                items.deleteCharAt(items.length() - 1);
            }
        }
        // Brackets are added only when some uuid was found, giving "[a,b]"; with none, the result
        // is "".
        if (items.length() > 0) {
            items.insert(items.length(), ']');
            items.insert(0, '[');
        }
        return items.toString();
    }
}
