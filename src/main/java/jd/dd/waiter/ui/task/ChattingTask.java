/*
 * Runs the chat screen's work as numbered tasks. startWorkById maps each TASK_ id to a private
 * method. Most of these wrap their work in a Runnable handed to the inherited execute, then report
 * back through TaskFinish with the same id and their results. The conversation is held in shared
 * fields set by setChattingUserInfo, so that call must come before any task that reads mTo, mApp,
 * myKey or chattingUserInfo. Tasks read and update stored messages, products and URL info through
 * the database helpers. They also build image, video and text packets, and send read
 * acknowledgements and card requests through ServiceManager.
 */
package jd.dd.waiter.ui.task;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import jd.dd.contentproviders.data.entity.UserEntity;
import jd.dd.contentproviders.data.service.ChatListService;
import jd.dd.contentproviders.data.service.UserService;
import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.database.framework.dbtable.TbProduct;
import jd.dd.database.framework.dbtable.TbUrlInfo;
import jd.dd.mta.SyncTimeHelper;
import jd.dd.network.http.HttpManager;
import jd.dd.network.http.utils.GenerateThumbnailUrl;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.MessageFactory;
import jd.dd.network.tcp.protocol.bodybean.RedPacketData;
import jd.dd.network.tcp.protocol.down.msg_read_ack;
import jd.dd.network.tcp.protocol.up.chat_message;
import jd.dd.network.tcp.protocol.up.get_card;
import jd.dd.platform.broadcast.BCLocaLightweight;
import jd.dd.utils.CollectionUtils;
import jd.dd.utils.DateUtils;
import jd.dd.waiter.CommonUtil;
import jd.dd.waiter.ServiceManager;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.account.model.Waiter;
import jd.dd.waiter.db.ChatDbHelper;
import jd.dd.waiter.db.ProductDbHelper;
import jd.dd.waiter.db.UrlInfoDbHelper;
import jd.dd.waiter.entities.Sticker;
import jd.dd.waiter.flavors.FlavorsManager;
import jd.dd.waiter.ui.base.BaseWorkTask;
import jd.dd.waiter.ui.chat.entity.ChattingUserInfo;
import jd.dd.waiter.ui.main.LogicHelper;
import jd.dd.waiter.util.ChatMessageSendUtils;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.MessageImageUtil;
import jd.dd.waiter.util.StringUtils;
import jd.dd.waiter.util.UploadVideoUtils;
import jd.dd.waiter.util.album.Image;

/**
 * 会话浏览功能的所有task列表
 */
public class ChattingTask extends BaseWorkTask implements IChattingTask{

    public static final String TAG = ChattingTask.class.getSimpleName();

    /**
     * Volatile so that the double-checked locking in getSingleTask hands other threads a fully
     * constructed instance rather than a partly initialised one.
     */
    private static volatile ChattingTask task;

    /**
     * Returns the one shared instance, creating it under the class lock on first use. Only the
     * Context from that first call reaches the base class; contexts passed on later calls are
     * ignored. Every screen that uses this task therefore shares the same object and the same
     * conversation fields.
     */
    public static ChattingTask getSingleTask(Context context) {
        if (task == null) {
            synchronized (ChattingTask.class) {
                if (task == null) {
                    task = new ChattingTask(context);
                }
            }
        }
        return task;
    }

    /**
     * Private, so instances come only through getSingleTask.
     */
    private ChattingTask(Context context) {
        super(context);
    }


    //////////////////////////////////////////////////////////////////////      start     ////////////////////////////////////////////////////////////////////////////////
    //任务的ID从1开始
    public static final int TASK_LOAD = 1;//加载聊天记录
    public static final int TASK_SEND_MSG_STATE = 2;//修改消息状态
    public static final int TASK_PROGRESS_MSG = 4;//处理消息
    public static final int TASK_FILL_USERINFO = 6;//填充用户信息
    public static final int TASK_SEND_IMAGE = 7;//发送图片
    public static final int TASK_SAVE_URL_INFO = 8;//保存商品url信息
    public static final int TASK_GET_URL_INFO = 9;//获取商品url信息
    public static final int TASK_INSERT_TEXT_BATCH = 10;//插入批量下发消息
    public static final int TASK_SEND_TEXT_BATCH = 11;//发送批量下发消息
    public static final int TASK_SEND_IMAGE_URL = 12;//发送长链接图片url消息
    public static final int TASK_SEND_VIDEO = 13;//发送视频
    public static final int TASK_REQUEST_WORKBENCH_CONFIG = 14;//获取工作台配置
    public static final int TASK_GET_PRODUCT = 15;//获取商品
    public static final int TASK_MEDIA_UPLOAD_ERROR = 16;// 多媒体上传失败
    public static final int TASK_MEDIA_UPLOAD_COMPLETE = 17;// 多媒体上传完成
    public static final int TASK_IMAGE_UPLOAD_COMPLETE = 18;// 图片上传完成
    public static final int TASK_VIDEO_UPLOAD_COMPLETE = 19;// 视频上传完成

    public static final int TASK_GET_CONTACT_INFO = 22;//获取联系人信息
    public static final int TASK_CHECK_HISTORY_CHAT = 23;//查询是否有此人与某联系人的本地聊天记录
    public static final int TASK_UPDATE_READ_BY_MID = 24;//根据mid更新某一条消息
    public static final int TASK_UPDATE_RED_PACKET = 25;//更新可抢红包
    public static final int TASK_GET_ORDER = 26;//获取工单信息

    public static final int TASK_GET_PERSONAL_QUICK_DATA_LOAD = 21;//热词加载


    /**
     * Keys of the Map that Load takes as its first argument. queryChatMsgList checks the anchor
     * message id first and uses the top item only when no anchor is set.
     */
    public static final String LOAD_PARAMS_TOP_ITEM = "load_params_top_item";
    public static final String LOAD_PARAMS_AUTHOR_MSG_ID = "load_params_author_msg_id";
    /**
     * Target pin of the current conversation. It is combined with mApp through formatAppPin to key
     * the message and chat list queries.
     */
    private String mTo;//目标ID
    private String mApp;//app
    /**
     * Account key passed to every database helper and to ServiceManager. Tasks that run with it
     * empty or unset will query under the wrong account.
     */
    private String myKey;
    /**
     * Kept whole because SendImage reads the uid, gid, app and key from it directly rather than
     * from the copied fields.
     */
    private ChattingUserInfo chattingUserInfo;

    @Override
    public void setListener(BaseWorkInterface listener) {
        super.setListener(listener);
    }

    // 主要用于聊天事物，关联信息
    public void setChattingUserInfo(ChattingUserInfo chattingUserInfo) {
        mTo = chattingUserInfo.getmTo();
        mApp = chattingUserInfo.getmCurrentChattingApp();
        this.myKey = chattingUserInfo.getMyKey();
        this.chattingUserInfo = chattingUserInfo;
    }


    @Override
    public void startWorkById(int id, Object... object) {
        LogUtils.d(TAG, "startWorkById() called with: id = [" + id + "], objects = [" + object + "]");
        switch (id) {
            case TASK_LOAD:// 加载首页
                Load(object);
                break;
            case TASK_FILL_USERINFO:// 组装userinfo
                fillUserInfo(object);
                break;
            case TASK_SEND_IMAGE://发送图片
                SendImage(object);
                break;
            case TASK_SAVE_URL_INFO://保存商品url信息
                saveUrlInfo(object);
                break;
            case TASK_GET_URL_INFO://获取商品url信息
                getUrlInfo(object);
                break;
            case TASK_PROGRESS_MSG:
                progressMsg(object);
                break;
            case TASK_INSERT_TEXT_BATCH:
                insertTextBatch(object);
                break;
            case TASK_SEND_TEXT_BATCH:
                sendTextBatch(object);
                break;
            case TASK_SEND_IMAGE_URL:
                createImageUrlMessage(object);
                break;
            case TASK_SEND_VIDEO://发送视频
                sendVideo(object);
                break;
            case TASK_REQUEST_WORKBENCH_CONFIG:
                getWorkbenchConfig();
                break;
            case TASK_GET_PRODUCT:
                getProduct(object);
                break;
            case TASK_MEDIA_UPLOAD_ERROR:
                mediaUploadError(object);
                break;
            case TASK_MEDIA_UPLOAD_COMPLETE:
                mediaUploadComplete(object);
                break;
            case TASK_IMAGE_UPLOAD_COMPLETE:
                notifyImage(object);
                break;
            case TASK_VIDEO_UPLOAD_COMPLETE:
                videoUploadComplete(object);
                break;
            case TASK_GET_CONTACT_INFO:
                getContactInfo(object);
                break;
            case TASK_CHECK_HISTORY_CHAT:
                checkChatHistory(object);
                break;
            case TASK_UPDATE_READ_BY_MID:
                //更新消息已读状态
                updateReadMid(object);
                break;
            case TASK_SEND_MSG_STATE:
                setMessageReadState(object);
                break;
            case TASK_UPDATE_RED_PACKET:
                updateRedPacket(object);
                break;
            case TASK_GET_ORDER:
                getOrder(object);
                break;
        }
    }

    /**
     * 更新可抢红包
     *
     * @param object msgId,newState
     */
    private void updateRedPacket(final Object... object) {
        execute(new Runnable() {
            @Override
            public void run() {
                try {
                    String msgId = (String) object[0];
                    int newState = (int) object[1];
                    realUpdateRedPacket(msgId, newState);
                } catch (Exception e) {
                    LogUtils.e(TAG, e.toString());
                }
            }
        });
    }

    /**
     * Parses the stored message's _data JSON as a list of RedPacketData and changes the state of
     * the first entry's red packet only. It then serialises the whole list again and writes the
     * message back. It returns without writing when the message is missing or the list is null or
     * empty. A null red packet inside the first entry throws, which updateRedPacket catches.
     */
    private void realUpdateRedPacket(String msgId, int newState) {
        TbChatMessages item = ChatDbHelper.getChatMessageByMsgId(myKey, msgId);
        if (item == null) {
            return;
        }
        Gson gson = new Gson();
        List<RedPacketData> redPacketData = gson.fromJson(item._data, new
                TypeToken<List<RedPacketData>>() {
                }.getType());
        RedPacketData data = null;
        if (CollectionUtils.isListNotEmpty(redPacketData)) {
            data = redPacketData.get(0);
        }
        if (data == null) {
            return;
        }
        data.getRedpacket().setState(newState);
        // The whole list is written back, so any entries after the first keep their stored values.
        item._data = gson.toJson(redPacketData);
        ChatDbHelper.updateChatMessage(myKey, item);
    }

    /**
     * 根据mid更新消息已读状态
     *
     * @param object msgId,mid
     */
    private void updateReadMid(final Object... object) {
        execute(new Runnable() {
            @Override
            public void run() {
                try {
                    String msgId = (String) object[0];
                    long mid = (long) object[1];
                    ChatDbHelper.updateMsgReadByMid(myKey, msgId, mid, 1);
                } catch (Exception e) {
                    LogUtils.e(TAG, e.toString());
                }
            }
        });
    }

    /**
     * Reloads the message by id so the listener receives the stored row with its current fields.
     * Nothing is reported when no message has that id.
     */
    private void notifyImage(final Object... objects) {
        execute(new Runnable() {
            @Override
            public void run() {
                String msgId = (String) objects[0];
                TbChatMessages item = ChatDbHelper.getChatMessageByMsgId(myKey,msgId);
                if (item != null) {
                    TaskFinish(TASK_IMAGE_UPLOAD_COMPLETE, item);
                }
            }
        });
    }

    /**
     * Takes the message id and the uploaded URL. It reports the stored message together with the
     * URL, or nothing when the message is not found.
     */
    private void videoUploadComplete(final Object... objects) {
        execute(new Runnable() {
            @Override
            public void run() {
                String messageId = (String) objects[0];
                String url = (String) objects[1];
                // 查询消息
                TbChatMessages item = ChatDbHelper.getChatMessageByMsgId(myKey, messageId);
                if (item != null) {
                    TaskFinish(TASK_VIDEO_UPLOAD_COMPLETE, item, url);
                }
            }
        });
    }

    /**
     * Expects seven arguments in this order: message id, local path, original path, URL, video
     * flag, ImageMsg and send flag. For a video, videoThumbnailUploadComplete updates the stored
     * message and starts the video upload, and nothing is reported from here. For an image,
     * imageUploadComplete updates and sends the message, and the result is reported as
     * TASK_IMAGE_UPLOAD_COMPLETE.
     */
    private void mediaUploadComplete(final Object... objects) {
        execute(new Runnable() {
            @Override
            public void run() {
                String msgId = (String) objects[0];
                String path = (String) objects[1];
                String originalPath = (String) objects[2];
                String url = (String) objects[3];
                boolean isVideo = (boolean) objects[4];
                ImageMsg imageMsg = (ImageMsg) objects[5];
                boolean isSend = (boolean) objects[6];
                // 查询消息
                TbChatMessages item = ChatDbHelper.getChatMessageByMsgId(myKey,msgId);
                if (item != null) {
                    if (isVideo) {
                        videoThumbnailUploadComplete(item, msgId, path, url, imageMsg, isSend, mContext);
                    } else {
                        // 图片上传完成
                        TbChatMessages tbChatMessages = imageUploadComplete(item, path, url, isSend);
                        imageUploadCompleteTaskFinish(tbChatMessages);
                    }
                }
            }
        });
    }

    /**
     * Pairs an outgoing packet with its local files so that upload callbacks can pass them along.
     * sendVideo fills both path fields with the video's thumbnail path.
     */
    public static class ImageMsg {
        public BaseMessage msg;
        public String originalPath;
        public String thumbnailPath;

        @Override
        public String toString() {
            return "ImageMsg{" +
                    "msg=" + msg +
                    ", originalPath='" + originalPath + '\'' +
                    ", thumbnailPath='" + thumbnailPath + '\'' +
                    '}';
        }
    }

    @Override
    public void videoThumbnailUploadComplete(TbChatMessages item,
                                             String msgId,
                                             String localPath,
                                             String url,
                                             ImageMsg imageMsg,
                                             boolean isSend,
                                             Context context) {
        // 填充消息对象的缩略图属性
        item.thumbnail = GenerateThumbnailUrl.makeUrl(url, item.app);
        BitmapFactory.Options options = MessageImageUtil.getBitmapOption(localPath);
        // When the local file yields no options, the size fields keep their old values. Any
        // failure while computing them is swallowed, so the save and the video upload still go
        // ahead.
        if (options != null) {
            try {
                item.width = String.valueOf(options.outWidth);
                item.height = String.valueOf(options.outHeight);
                // computerDisplaySize turns the file's pixel size into the on-screen size stored
                // in thumbWidth and thumbHeight. The fractional part is dropped by the int cast.
                PointF pointF = CommonUtil.computerDisplaySize(options.outWidth, options.outHeight);
                item.thumbWidth = (int)pointF.x;
                item.thumbHeight = (int)pointF.y;
                // 缩略图URL
                if (TextUtils.isEmpty(item.thumbnail_url)) {
                    item.thumbnail_url = GenerateThumbnailUrl.splitUrl(item.thumbnail,
                            item.thumbWidth, item.thumbHeight, item.app);
                }
            } catch (Exception ignored) {

            }
        }
        // Size and duration are copied only when the original packet is a chat_message with a
        // body. Otherwise the stored values stay as they were.
        if (imageMsg != null && imageMsg.msg != null && imageMsg.msg instanceof chat_message) {
            chat_message message = (chat_message)imageMsg.msg;
            if (message.body != null) {
                item.size = message.body.size != 0 ? message.body.size : 0;
                item.duration = message.body.duration != 0 ? message.body.duration : 0;
            }
        }
        // 回到消息对象写到数据库
        ChatDbHelper.updateChatMessage(myKey,item);
        // 视频消息需要发送给服务器
        HttpManager.uploadVideoMessage(context, item.localFilePath, msgId, isSend, myKey);
    }

    @Override
    public TbChatMessages imageUploadComplete(TbChatMessages item, String localPath, String url,
                                              boolean isSend) {
        // 填充消息对象的缩略图属性
        item.url = GenerateThumbnailUrl.makeUrl(url, item.app);
        item.fileStatus = "下载完成";
        BitmapFactory.Options options = MessageImageUtil.getBitmapOption(localPath);
        // A missing bitmap option or a failure inside the size block leaves the old sizes in
        // place. The message is still saved and sent.
        if (options != null) {
            try {
                item.width = String.valueOf(options.outWidth);
                item.height = String.valueOf(options.outHeight);
                PointF pointF = CommonUtil.computerDisplaySize(options.outWidth, options.outHeight);
                item.thumbWidth = (int)pointF.x;
                item.thumbHeight = (int)pointF.y;
                if (TextUtils.isEmpty(item.thumbnail_url)) {
                    item.thumbnail_url = GenerateThumbnailUrl.splitUrl(item.url, item.thumbWidth,
                            item.thumbHeight, item.app);
                }
            } catch (Exception ignored) {

            }
        }
        // 回到消息对象写到数据库
        ChatDbHelper.updateChatMessage(myKey,item);
        // The packet is built from item after its fields were filled above, so it carries the
        // final URL and sizes, not the ones it had while uploading.
        ChatMessageSendUtils.sendChatPacket(isSend ? item.convertTbMSGToSendStsMsg(myKey)
                : item.convertTbMSGToTcpUpChatMessage(myKey));
        return item;
    }

    /**
     * Reports an updated image message under TASK_IMAGE_UPLOAD_COMPLETE, the same id that
     * notifyImage reports under.
     */
    public void imageUploadCompleteTaskFinish(TbChatMessages item) {
        TaskFinish(TASK_IMAGE_UPLOAD_COMPLETE, item);
    }

    /**
     * Expects the message id and the ImageMsg. It marks the stored message as failed and reports
     * it, or reports nothing when no message has that id.
     */
    private void mediaUploadError(final Object... objects) {
        execute(new Runnable() {
            @Override
            public void run() {
                String msgId = (String) objects[0];
                ImageMsg imageMsg = (ImageMsg) objects[1];
                TbChatMessages item = uploadMediaError(msgId, imageMsg);
                if (item != null) {
                    TaskFinish(TASK_MEDIA_UPLOAD_ERROR, item);
                }
            }
        });
    }

    @Override
    public TbChatMessages uploadMediaError(String messageId, ImageMsg imageMsg) {
        TbChatMessages item = ChatDbHelper.getChatMessageByMsgId(myKey, messageId);
        if (item != null) {
            item.state = 4;
            item.fileStatus = "下载失败";
            if (imageMsg != null && imageMsg.msg != null && imageMsg.msg instanceof chat_message) {
                chat_message message = (chat_message)imageMsg.msg;
                if (message.body != null) {
                    item.size = message.body.size != 0 ? message.body.size : 0;
                    item.duration = message.body.duration != 0 ? message.body.duration : 0;
                }
            }
            ChatDbHelper.updateChatMessage(myKey,item);
            return item;
        }
        return null;
    }

    /**
     * Looks up the product for the message's pid and attaches it to the message when found. The
     * result is reported even when the product is null, together with the message id and the pid
     * as a Long. An empty argument array reports nothing.
     */
    private void getProduct(final Object... objects) {
        execute(new Runnable() {
            @Override
            public void run() {
                if (objects != null && objects.length > 0) {
                    TbChatMessages item = (TbChatMessages) objects[0];
                    TbProduct product = ProductDbHelper.getProduct(myKey, item.pid);
                    if (product != null) {
                        item.product = product;
                        LogUtils.i(TAG, product.toString());
                    }
                    TaskFinish(TASK_GET_PRODUCT, product, item.msgid, Long.valueOf(item.pid));
                }
            }
        });
    }

    /**
     * Runs directly on the calling thread instead of through execute, and reports no TaskFinish.
     */
    private void getWorkbenchConfig() {
        FlavorsManager.getInstance().requestSwitch(myKey);
    }

    /**
     * Expects the sender pin, its app and the list of messages being shown. It first sends read
     * acknowledgements for messages that other parties sent. It then zeroes the conversation's
     * unread count and passes 0 as the state for stored messages from that sender. Finally it
     * broadcasts a refresh of the total unread count.
     */
    private void setMessageReadState(final Object... objects) {
        if (objects != null && objects.length > 0) {
            execute(new Runnable() {
                @Override
                public void run() {
                    // With fewer than three arguments the task stops before anything is sent or
                    // cleared. The check below therefore always finds the list argument present.
                    if (objects.length < 3) {
                        LogUtils.e(TAG, "setMessageReadState()传参缺失");
                        return;
                    }
                    String sender = (String) objects[0];
                    String app = (String) objects[1];
                    List<TbChatMessages> chatMessages = null;
                    if (objects.length >= 3) {
                        chatMessages = (List<TbChatMessages>) objects[2];
                    }

                    // An empty list stops before the counters are touched. A list with at least
                    // one message still clears them, even when none of its messages needs an
                    // acknowledgement.
                    if (chatMessages == null || chatMessages.size() <= 0) {
                        LogUtils.d(TAG,
                                "setMessageReadState() chatMessageList为空，不需要发送已读消息");
                        return;
                    }
                    List<msg_read_ack.BodyRead> list = convert2MsgReadACKList(myKey,
                            chatMessages, sender);
                    sendMessageReadNotify(list);

                    // Both updates key the conversation with formatAppPin of sender and app, so
                    // the chat list row and the message rows are changed for the same contact.
                    String appPin = CommonUtil.formatAppPin(sender, app);
                    // 更新本地未读数
                    ChatListService.updateUnreadCount(mContext,
                            myKey, appPin, 0);
                    // 更新消息记录的已读状态
                    ChatDbHelper.updateChatMessageStateByFrom(myKey, CommonUtil.formatAppPin(sender, app), 0);
                    //通知刷新未读消息数量
                    BCLocaLightweight.notifyRefreshAllUnreadMsgCount(mContext, sender, myKey);
                }
            });
        }
    }

    /**
     * Builds one acknowledgement for each message that passes isMsgToReadAckValid, and logs each
     * one. It returns an empty list when no waiter is registered for key, in which case
     * sendMessageReadNotify sends nothing.
     */
    private List<msg_read_ack.BodyRead> convert2MsgReadACKList(String key,
                                                               List<TbChatMessages> list,
                                                               String sender) {
        List<msg_read_ack.BodyRead> ret = new ArrayList<>();
        Waiter waiterPin = WaiterManager.getInstance().getWaiter(key);
        if (waiterPin == null) {
            return ret;
        }
        String mall_id = waiterPin.getMallId();
        for (TbChatMessages msg : list) {
            // 判断是否需要发送回读
            if (!isMsgToReadAckValid(msg, key)) {
                continue;
            }
            ret.add(createReadAck(msg, key, sender, mall_id));
            LogUtils.v(TAG, "执行消息回读==》" + msg.msgid + "," + msg.app + ",\n"
                    + msg.sid + "," + msg.datetime + "," + msg.content
                    + ",myKey:" + key
                    + ",sender:" + sender);
        }
        return ret;
    }

    /**
     * Takes the sender from from2, falling back to from.pin when from2 is empty. It accepts the
     * message only when that pin differs from the waiter pin taken from key. A message with no
     * sender pin is logged and skipped, and so is a null message.
     */
    private boolean isMsgToReadAckValid(TbChatMessages msg, String key) {
        if (null == msg) {
            return false;
        }
        String from2 = msg.from2;
        if (TextUtils.isEmpty(from2)) {
            if (msg.from != null) {
                from2 = msg.from.pin;
            }
        }
        if (TextUtils.isEmpty(from2)) {
            LogUtils.e(TAG, "ERROR: convert2MsgReadACKList from2 is null !");
            return false;
        }
        String aid = LogicHelper.getWaiterPinFromKey(key);
        //判断from不是自己发送的
        return !WaiterManager.getInstance().comparePins(from2, aid);

    }

    /**
     * Copies the message identifiers and converts its datetime to milliseconds. The session id
     * joins the lower-cased sender, the message app and the mall id with colons: for sender UserA,
     * app a1 and mall id 7 it is usera:a1:7. sender must be non-null, or toLowerCase throws.
     */
    private msg_read_ack.BodyRead createReadAck(TbChatMessages msg, String key, String sender, String mall_id) {
        msg_read_ack.BodyRead readACK = new msg_read_ack.BodyRead();
        readACK.mid = msg.mid;
        readACK.app = msg.app;
        readACK.sender = sender;
        readACK.datetime = DateUtils.convertDateTime2MsecAsLong(msg.datetime);
        readACK.id = msg.msgid;
        readACK.sid = msg.sid;
        readACK.sessionId = sender.toLowerCase() + ":" + msg.app + ":" + mall_id;
        return readACK;
    }

    /**
     * 下拉后检查是否有本地聊天记录
     *
     * @param object
     */
    private void checkChatHistory(final Object... object) {
        if (object != null && object.length > 0) {
            execute(new Runnable() {
                @Override
                public void run() {

                    TbChatMessages topItem = (TbChatMessages) object[0];
                    String mTo = (String) object[1];
                    String datetime = null;
                    long mid = 0;
                    String msgId = null;
                    if (topItem != null) {
                        datetime = topItem.datetime;
                        mid = topItem.mid;
                        msgId = topItem.msgid;
                    }
                    long count = 0;
                    if (!TextUtils.isEmpty(myKey)) {
                        count = ChatDbHelper.countForBeforeChatMessages(myKey,mTo, datetime, mid, msgId);
                    }
                    boolean isEmpty = count > 0;
                    TaskFinish(TASK_CHECK_HISTORY_CHAT, isEmpty);
                }
            });
        }

    }

    /**
     * Normalises one incoming message and attaches its user info from the user table. The message
     * is reported only when checkAndFormatMsg returns true, so a rejected message produces no
     * callback.
     */
    private void progressMsg(final Object... object) {
        if (object != null && object.length > 0) {
            execute(new Runnable() {
                @Override
                public void run() {
                    TbChatMessages obj = (TbChatMessages) object[0];
                    //更新消息类型
                    if (CommonUtil.checkAndFormatMsg(myKey, obj)) {
                        //从user table 里面取出用户信息
                        CommonUtil.formatChatUserInfo(myKey, obj);
                        TaskFinish(TASK_PROGRESS_MSG, obj);
                    }
                }
            });
        }
    }

    /**
     * Reports the cached user for the current contact when the waiter holds one. Otherwise it
     * sends a get_card request and reports nothing here. The argument array only has to be
     * non-empty. Nothing happens when no waiter is registered for myKey.
     */
    private void fillUserInfo(final Object... object) {
        if (object != null && object.length > 0) {
            execute(new Runnable() {
                @Override
                public void run() {
                    Waiter waiterPin = WaiterManager.getInstance().getWaiter(myKey);
                    if (waiterPin == null) {
                        return;
                    }
                    UserEntity userEntity = null;
                    String key;
                    if (!TextUtils.isEmpty(mTo) && !TextUtils.isEmpty(mApp)) {
                        key = CommonUtil.formatAppPin(mTo, mApp);
                        userEntity = waiterPin.getCacheUser(key);
                    }
                    if (userEntity == null) {
                        getUserInfo();
                    } else {
                        TaskFinish(TASK_FILL_USERINFO, userEntity);
                    }
                }
            });
        }
    }

    /**
     * 图片发送（包括选择图片和拍摄图片）
     *
     * @param object
     */
    private void SendImage(final Object... object) {
        if (object != null && object.length > 0) {
            execute(new Runnable() {
                @Override
                public void run() {
                    // 是否是同事消息
                    boolean isWorkmate = (boolean) object[0];
                    boolean isSend = (boolean) object[1];
                    ArrayList<Image> listImages = (ArrayList<Image>) object[2];
                    if (listImages == null || listImages.size() <= 0) {
                        return;
                    }

                    List<ImageMsg> chatMsgList = new ArrayList<>();
                    for (Image image : listImages) {
                        String path = image.path;
                        String thumbnailPath = image.thumbnailPath;
                        Sticker sticker = image.sticker;

                        BaseMessage msg;
                        if (isWorkmate) {
                            msg = ChatMessageSendUtils.createWorkmateImageMessage("",
                                    thumbnailPath, path, null, null,
                                    mTo, null, mApp,
                                    myKey, sticker);
                        } else {

                            // The customer form takes key, uid, gid and app from chattingUserInfo
                            // rather than from the copied fields. It therefore needs
                            // setChattingUserInfo to have been called.
                            msg = ChatMessageSendUtils.createImageMessage(
                                    chattingUserInfo.getMyKey(),
                                    null,
                                    thumbnailPath,
                                    path,
                                    null, null,
                                    chattingUserInfo.getmCurrentChattingUID(),
                                    chattingUserInfo.getmCurrentChattingGID(),
                                    chattingUserInfo.getmCurrentChattingApp(), sticker);
                        }
                        if (msg != null) {
                            ChatDbHelper.updateChatMessageFileUploadStatus(myKey, msg.id, "正在下载");
                            ImageMsg imageMsg = new ImageMsg();
                            imageMsg.msg = msg;
                            imageMsg.originalPath = path;
                            imageMsg.thumbnailPath = thumbnailPath;
                            chatMsgList.add(imageMsg);
                        }
                    }
                    TaskFinish(TASK_SEND_IMAGE, isSend, chatMsgList);

                }
            });
        }
    }

    /**
     * Expects the workmate flag and an ArrayList of image URLs. It builds one URL image message
     * per entry, stamped with the synced date and timestamp, and marks each as uploading. It
     * reports the list wrapped as the single element of an Object array. An empty or null list
     * reports nothing.
     */
    private void createImageUrlMessage(final Object... object) {
        if (object != null && object.length > 0) {
            execute(new Runnable() {
                @Override
                public void run() {
                    boolean isWorkmate = (boolean) object[0];
                    ArrayList<String> imageUrlList = (ArrayList<String>) object[1];
                    if (imageUrlList == null || imageUrlList.size() <= 0) {
                        return;
                    }
                    // 有网络时为发送中，否则为发送失败
                    int status = 2;
                    if (!CommonUtil.isNetworkAvailable()) {
                        status = 4;
                    }
                    List<BaseMessage> chatMsgList = new ArrayList<>();
                    String aid = LogicHelper.getWaiterPinFromKey(myKey);
                    for (String url : imageUrlList) {
                        BaseMessage msg;
                        if (isWorkmate) {
                            msg = MessageFactory.createWorkmateChatImageUrl(myKey,
                                    null,
                                    WaiterManager.getInstance()
                                            .getAidByPin(myKey),
                                    aid,
                                    mTo,
                                    null,
                                    mApp,
                                    SyncTimeHelper.getInstance()
                                            .currentDateSync(),
                                    String.valueOf(SyncTimeHelper.getInstance()
                                            .currentTimestampSync()),
                                    0,
                                    status, null, url,
                                    null, null, "",
                                    null);
                        } else {
                            msg = MessageFactory.createMessageChatImageUrl(myKey,
                                    null,
                                    WaiterManager.getInstance()
                                            .getAidByPin(myKey),
                                    aid,
                                    mTo,
                                    null,
                                    mApp,
                                    SyncTimeHelper.getInstance()
                                            .currentDateSync(),
                                    String.valueOf(SyncTimeHelper.getInstance()
                                            .currentTimestampSync()),
                                    0,
                                    status, url, null,
                                    null, "", null);
                        }
                        ChatDbHelper.updateChatMessageFileUploadStatus(myKey, msg.id, "正在下载");
                        chatMsgList.add(msg);
                    }
                    TaskFinish(TASK_SEND_IMAGE_URL, new Object[]{chatMsgList});

                }
            });
        }
    }

    /**
     * 保存商品卡片信息
     *
     * @param object
     */
    public void saveUrlInfo(final Object... object) {
        execute(new Runnable() {
            @Override
            public void run() {
                if (object != null && object.length > 0) {
                    TbUrlInfo obj = (TbUrlInfo) object[0];
                    if (obj != null) {
                        boolean b = UrlInfoDbHelper.saveUrlInfo(myKey, obj);
                        LogUtils.i(TAG, "商品信息保存成功： " + b + " desc" + obj.desc + " url：" + obj.url + " image " + obj.image);
                    }
                    TaskFinish(TASK_SAVE_URL_INFO);
                }
            }
        });
    }

    /**
     * 获取商品卡片信息
     *
     * @param object
     */
    public void getUrlInfo(final Object... object) {
        execute(new Runnable() {
            @Override
            public void run() {
                if (object != null && object.length > 1) {
                    String url = (String) object[0];
                    String size = (String) object[1];
                    TbUrlInfo info = UrlInfoDbHelper.getUrlInfo(myKey, url);
                    TaskFinish(TASK_GET_URL_INFO, info, url, size);
                }

            }
        });
    }

    /**
     * 插入快捷回复短句到数据库并显示在当前会话中
     *
     * @param object
     */
    public void insertTextBatch(final Object... object) {
        execute(new Runnable() {
            @Override
            public void run() {
                if (object != null && object.length > 1) {
                    String appType = (String) object[0];
                    String uid = (String) object[1];
                    String gid = (String) object[2];
                    Object o = object[3];
                    List<String> list = new ArrayList<>();
                    if (o instanceof ArrayList) {
                        list.addAll((List<String>) o);
                    } else if (o instanceof String) {
                        list.add((String) o);
                    }

                    List<BaseMessage> packetList = ChatMessageSendUtils.createMessageChatBatch(list,
                            myKey,
                            appType,
                            uid,
                            gid);
                    TaskFinish(TASK_INSERT_TEXT_BATCH, packetList);
                }

            }
        });
    }

    /**
     * 发送批量消息
     *
     * @param object
     */
    public void sendTextBatch(final Object... object) {
        execute(new Runnable() {
            @Override
            public void run() {
                if (object != null && object.length > 0) {
                    Object o = object[0];
                    List<BaseMessage> packetList = new ArrayList<>();
                    if (o instanceof ArrayList) {
                        packetList.addAll((ArrayList<BaseMessage>) o);
                    } else if (o instanceof BaseMessage) {
                        packetList.add((BaseMessage) o);
                    }
                    int size = CollectionUtils.size(packetList);
                    for (int i = 0; i < size; i++) {
                        BaseMessage packet = packetList.get(i);
                        ServiceManager.getInstance().sendPacket(packet);
                    }
                    TaskFinish(TASK_SEND_TEXT_BATCH, packetList);
                }

            }
        });
    }

    public void unregister() {
    }

    /**
     * 加载聊天界面数据
     */
    private void Load(final Object... object) {
        execute(new Runnable() {
            @Override
            public void run() {

                Map<String, Object> paramsMap = null;
                String anchorMsgId = null;
                if (object != null && object.length > 0) {
                    paramsMap = (Map<String, Object>) object[0];
                    // The map itself must not be null when an argument is passed, or this lookup
                    // throws before the query runs.
                    anchorMsgId = (String) paramsMap.get(LOAD_PARAMS_AUTHOR_MSG_ID);
                }
                long begin = System.currentTimeMillis();

                LogUtils.d("排查进入会话页面慢", "-1-  task_load 任务开始执行。");
                // 读取数据库数据
                List<TbChatMessages> list = queryChatMsgList(paramsMap);

                long t2 = System.currentTimeMillis();
                LogUtils.d("排查进入会话页面慢", "-4-  查询数据库总耗时" + (t2 - begin));
                if (list != null) {

                    // 拆分消息体
                    processChatMsgList(list);

                    long t3 = System.currentTimeMillis();
                    LogUtils.d("排查进入会话页面慢", "-5-  处理list,耗时：" + (t3 - t2) + ",总耗时：" + (t3 - begin));

                    TaskFinish(TASK_LOAD, list, begin, anchorMsgId);
                } else {
                    TaskFinish(TASK_LOAD);
                }
            }
        });
    }

    /**
     * Chooses the query. No map queries the current contact with no position. A non-empty anchor
     * id queries by that anchor. Otherwise a top item queries from its datetime, mid and id, and a
     * map with neither falls back to the unpositioned query.
     */
    private List<TbChatMessages> queryChatMsgList(Map<String, Object> paramsMap) {
        List<TbChatMessages> list;
        if (paramsMap == null) {
            list = getDataFromDB();
            return list;
        } else {
            String anchorMsgId = (String) paramsMap.get(LOAD_PARAMS_AUTHOR_MSG_ID);
            if (!TextUtils.isEmpty(anchorMsgId)) {
                list = ChatDbHelper.getChatMsgWithAnchor(myKey,anchorMsgId);
                if (list != null) {
                    // The anchor result is reversed in place before it is returned; a null result
                    // is returned as is.
                    Collections.reverse(list);
                }
                return list;
            } else {
                // 读取数据库的参数
                TbChatMessages param = (TbChatMessages) paramsMap.get(LOAD_PARAMS_TOP_ITEM);
                if (param != null) {
                    LogUtils.d(TAG, "TASK_LOAD 任务执行，执行数据库的读取参数：time=" + param.datetime + "mid=" + param.mid);
                    // 读取整个数据库
                    list = getDataFromDB(param.datetime, param.mid, param.msgid);
                } else {
                    // 读取整个数据库
                    list = getDataFromDB();
                }
                return list;
            }
        }
    }

    /**
     * Prepares each message for display in place. Text gets a smiley-parsed copy, falling back to
     * the raw content when parsing returns null. Images and videos get view sizes. Every non-null
     * message gets its user info, and null entries are skipped.
     */
    private void processChatMsgList(List<TbChatMessages> list) {
        LogUtils.d(TAG, "TASK_LOAD 任务执行，执行数据库的读取, 读取数据大小：" + list.size());
        for (final TbChatMessages msg : list) {
            if (msg != null) {
                if (TextUtils.equals(msg.type, "text")) {
                    CharSequence content = StringUtils.parseSmily(msg.content);
                    if (content != null) {
                        msg.smileyMsg = content;
                    } else {
                        msg.smileyMsg = msg.content;
                    }
                } else if (TextUtils.equals("image", msg.type) || TextUtils.equals("video", msg.type)) {
                    CommonUtil.computerImageViewSize(msg);
                }
                //从user table 里面取出用户信息
                CommonUtil.formatChatUserInfo(myKey, msg);
            }
        }
    }

    /**
     * 发送视频需要执行的操作
     *
     * @param object
     */
    private void sendVideo(final Object... object) {
        if (object != null && object.length > 0) {

            execute(new Runnable() {
                @Override
                public void run() {

                    boolean isSend = (boolean) object[0];
                    String path = (String) object[1];
                    UploadVideoUtils.VideoInfo videoInfo = UploadVideoUtils.createVideoInfo(path);
                    BaseMessage msg = ChatMessageSendUtils.createVideoMessage(
                            myKey,
                            path,
                            path,
                            videoInfo.thumbnailPath,
                            videoInfo.thumbnailWidth,
                            videoInfo.thumbnailHeight,
                            mTo,
                            null, mApp,
                            videoInfo.format,
                            videoInfo.size,
                            videoInfo.duration);
                    if (msg != null) {
                        // 更新状态
                        ChatDbHelper.updateChatMessageFileUploadStatus(myKey, msg.id, "正在下载");

                        ImageMsg imageMsg = new ImageMsg();
                        imageMsg.msg = msg;
                        imageMsg.originalPath = videoInfo.thumbnailPath;
                        imageMsg.thumbnailPath = videoInfo.thumbnailPath;
                        TaskFinish(TASK_SEND_VIDEO, imageMsg);
                    }

                }
            });
        }
    }

    /**
     * 从数据库中加载当前会话的聊天记录
     */
    private List<TbChatMessages> getDataFromDB(String chatTime, long chatMid, String chatMsgid) {
        String mCurrentChattingPin = CommonUtil.formatAppPin(mTo, mApp);

        return ChatDbHelper.getChatMessages2(myKey,
                mCurrentChattingPin,
                chatTime, chatMid, chatMsgid);
    }

    private List<TbChatMessages> getDataFromDB() {
        return getDataFromDB(null, 0, null);
    }

    /**
     * Sends only a non-empty list. A failure while sending is logged, so setMessageReadState still
     * goes on to clear the unread counters.
     */
    private void sendMessageReadNotify(List<msg_read_ack.BodyRead> msgReadACKList) {

        try {
            if (null != msgReadACKList && msgReadACKList.size() > 0) {
                ServiceManager.getInstance().sendReadMsgNotifyPacket(myKey,msgReadACKList);
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "sendMessageReadNotify()发送异常 : " + e);
        }
    }

    /**
     * 获取用户信息方法
     */
    private void getUserInfo() {
        get_card.Body body = new get_card.Body();
        body.app = mApp;
        body.pin = mTo;
        ArrayList<get_card.Body> list = new ArrayList<>();
        list.add(body);
        ServiceManager.getInstance().sendGetCard(myKey,list);
        LogUtils.e("TK", "-------------getCard---ChattingTask---getUserInfo");
    }

    /**
     * 格式化消息，Image,Video,text
     *
     * @param messages
     */
    private void formatChatMessages(List<TbChatMessages> messages) {
        if (messages == null || messages.isEmpty()) {
            return;
        }
        for (TbChatMessages item : messages) {
            CommonUtil.checkAndFormatMsg(myKey, item);
            //从user table 里面取出用户信息
            CommonUtil.formatChatUserInfo(myKey, item);
        }
    }

    /**
     * 填充联系人信息，不用addUser接口的逻辑，做个单独处理
     *
     * @param object
     */
    private void getContactInfo(final Object... object) {
        execute(new Runnable() {
            @Override
            public void run() {
                if (object != null && object.length > 0) {
                    String pin = (String) object[0];
                    String app = (String) object[1];
                    String groupName = (String) object[2];
                    UserEntity userEntity = null;
                    userEntity = UserService.queryByAppPin(mContext,myKey, pin);
                    TaskFinish(TASK_GET_CONTACT_INFO, userEntity);
                }
            }
        });
    }

    /**
     * 获取订单信息
     *
     * @param object
     */
    private void getOrder(final Object... object) {
        execute(new Runnable() {
            @Override
            public void run() {
                if (object != null && object.length > 0) {
                    TbChatMessages item = (TbChatMessages) object[0];
                    TaskFinish(TASK_GET_ORDER, item.msgid, Long.valueOf(item.orderId), item.order);
                }
            }
        });
    }

}
