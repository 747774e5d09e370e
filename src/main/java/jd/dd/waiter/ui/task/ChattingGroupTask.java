/*
 * Runs background jobs for a group chat screen and reports each result to a listener under the
 * job's numeric id. A caller first stores a ChattingUserInfo with setChattingUserInfo, then posts
 * jobs through startWorkById, which routes each id to a private method. Those methods wrap their
 * work in a Runnable for execute() from BaseWorkTask, read or update group message rows through
 * GroupMessageDbService, and finish by calling TaskFinish with the same id and the result values.
 * Media upload callbacks rewrite the stored row, then either send the finished image packet or
 * start the video upload. Nearly every job reads the account key or group id from the shared info
 * field when it runs, so that field must be set before the first job.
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

import jd.dd.config.ConfigCenter;
import jd.dd.contentproviders.data.service.ChatListService;
import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.database.framework.dbtable.TbGroupChatMessage;
import jd.dd.database.framework.dbtable.TbGroupUserInfo;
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
import jd.dd.platform.broadcast.BCLocaLightweight;
import jd.dd.utils.CollectionUtils;
import jd.dd.utils.DateUtils;
import jd.dd.waiter.CommonUtil;
import jd.dd.waiter.ServiceManager;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.account.model.Waiter;
import jd.dd.waiter.db.GroupMessageDbService;
import jd.dd.waiter.db.GroupUserService;
import jd.dd.waiter.db.ProductDbHelper;
import jd.dd.waiter.db.UrlInfoDbHelper;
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
 * One shared instance serves the group chat screen. It also implements the IChattingTask
 * callbacks, so upload code can update group rows through the same methods as the one-to-one chat
 * task.
 */
public class ChattingGroupTask extends BaseWorkTask implements IChattingTask {
    /**
     * volatile lets the double-checked lock in getSingleTask publish a fully constructed instance
     * to other threads.
     */
    private static volatile ChattingGroupTask task;
    public static final String TAG = ChattingGroupTask.class.getSimpleName();

    /**
     * Each constant is both the id passed to startWorkById and the first argument of the matching
     * TaskFinish, so a listener can tell which job a result belongs to.
     */
    public static final int TASK_LOAD = 1;
    public static final int TASK_SEND_MSG_STATE = 2;
    public static final int TASK_PROGRESS_MSG = 4;
    public static final int TASK_FILL_USERINFO = 6;
    public static final int TASK_SEND_IMAGE = 7;
    public static final int TASK_SAVE_URL_INFO = 8;
    public static final int TASK_GET_URL_INFO = 9;
    public static final int TASK_INSERT_TEXT_BATCH = 10;
    public static final int TASK_SEND_TEXT_BATCH = 11;
    public static final int TASK_SEND_IMAGE_URL = 12;
    public static final int TASK_SEND_VIDEO = 13;
    public static final int TASK_REQUEST_WORKBENCH_CONFIG = 14;
    public static final int TASK_GET_PRODUCT = 15;
    public static final int TASK_MEDIA_UPLOAD_ERROR = 16;
    public static final int TASK_MEDIA_UPLOAD_COMPLETE = 17;
    public static final int TASK_IMAGE_UPLOAD_COMPLETE = 18;
    public static final int TASK_VIDEO_UPLOAD_COMPLETE = 19;
    public static final int TASK_GET_PERSONAL_QUICK_DATA_LOAD = 21;
    public static final int TASK_CHECK_HISTORY_CHAT = 23;
    public static final int TASK_UPDATE_READ_BY_MID = 24;
    public static final int TASK_UPDATE_RED_PACKET = 25;
    public static final int TASK_QUERY_GROUP_MEMBER = 26;

    /**
     * Keys into the Map that TASK_LOAD takes as its first argument. The message id anchors the
     * load on one message, and the top item pages from the oldest loaded row.
     */
    public static final String LOAD_PARAMS_AUTHOR_MSG_ID = "load_params_author_msg_id";
    public static final String LOAD_PARAMS_TOP_ITEM = "load_params_top_item";

    /**
     * Holds the current chat context, including the account key, group id, target and app.
     * Runnables read it when they run, not when they are queued. A null value makes any job that
     * calls info.getMyKey() throw NullPointerException.
     */
    ChattingUserInfo info;

    /**
     * Only the first call's context is used. Later calls return the existing instance and ignore
     * their argument.
     */
    public static ChattingGroupTask getSingleTask(Context context) {
        if (task == null) {
            synchronized (ChattingGroupTask.class) {
                if (task == null) {
                    task = new ChattingGroupTask(context);
                }
            }
        }
        return task;
    }

    public ChattingGroupTask(Context context) {
        super(context);
    }

    public void unregister() {

    }

    @Override
    public void setListener(BaseWorkInterface mlistener) {
        super.setListener(mlistener);
    }

    /**
     * The instance is a singleton, so the last value set here applies to every later job,
     * including jobs already queued but not yet run.
     */
    public void setChattingUserInfo(ChattingUserInfo mChattingUserInfo) {
        this.info = mChattingUserInfo;
    }

    @Override
    public void startWorkById(int id, Object... objects) {
        LogUtils.d(TAG, "startWorkById()  id = [" + id + "], objects = [" + objects + "]");

        switch (id) {
            case TASK_LOAD:
                load(objects);
                break;
            case TASK_SEND_MSG_STATE:
                setMessageReadState(objects);
                break;
            case TASK_PROGRESS_MSG:
                progressMsg(objects);
                break;
            case TASK_SEND_IMAGE:
                SendImage(objects);
                break;
            case TASK_REQUEST_WORKBENCH_CONFIG:
                // Runs on the calling thread, using the key of whichever chat was set last.
                FlavorsManager.getInstance().requestSwitch(info.getMyKey());
                break;

            case TASK_MEDIA_UPLOAD_ERROR:
                mediaUploadError(objects);
                break;

            case TASK_MEDIA_UPLOAD_COMPLETE:
                mediaUploadComplete(objects);
                break;
            case TASK_CHECK_HISTORY_CHAT:
                checkChatHistory(objects);
                break;
            case TASK_IMAGE_UPLOAD_COMPLETE:
                notifyImage(objects);
                break;
            case TASK_UPDATE_READ_BY_MID:
                updateReadMid(objects);
                break;
            case TASK_QUERY_GROUP_MEMBER:
                queryGroupMember(objects);
                break;
        }
    }

    /**
     * Expects objects[0] to be the account key and objects[1] the group id. This job uses the
     * passed key rather than info. It reports the queried member list as is, even when the list is
     * empty or null.
     */
    private void queryGroupMember(final Object... objects) {
        execute(new Runnable() {
            @Override
            public void run() {
                if (objects != null && objects.length > 0) {
                    String myKey = (String) objects[0];
                    String gid = (String) objects[1];
                    LogUtils.d("queryGroupMember", "开始查询群成员列表，myKey：" + myKey + ",gid：" + gid);
                    List<TbGroupUserInfo> tbGroupUserInfos = GroupUserService.queryGroupUsers(myKey, gid);
                    TaskFinish(TASK_QUERY_GROUP_MEMBER, tbGroupUserInfos);
                }
            }
        });
    }

    /**
     * Expects a message id and an Integer state. Any cast or lookup error is caught and logged, so
     * bad arguments end the job without a result or a crash.
     */
    private void updateRedPacket(final Object... object){
        execute(new Runnable() {
            @Override
            public void run() {
                try{
                    String msgId = (String) object[0];
                    int state = (int) object[1];
                    realUpdateRedPacket(msgId, state);
                }catch(Exception e){
                    LogUtils.e(TAG, e.toString());
                }
            }
        });
    }

    /**
     * The row's _data holds a JSON array of RedPacketData. Only the first element's red-packet
     * state is changed, and then the whole list is written back as JSON. A missing row or an empty
     * list leaves the database untouched.
     */
    private void realUpdateRedPacket(String msgId, int state){
        TbGroupChatMessage tb = GroupMessageDbService.getChatMessageByMsgId(info.getMyKey(), msgId);
        if(tb==null){
            return;
        }
        Gson gson = new Gson();
        List<RedPacketData> datas = gson.fromJson(tb._data, new TypeToken<List<RedPacketData>>() {}.getType());
        RedPacketData data = null;
        if(CollectionUtils.isListNotEmpty(datas)){
            data = datas.get(0);
        }
        if(data==null){
            return;
        }
        data.getRedpacket().setState(state);
        tb._data = gson.toJson(datas);
        GroupMessageDbService.updateChatMessage(info.getMyKey(), tb);
    }

    /**
     * Marks messages read by mid, using flag value 1. The (long) cast needs a boxed Long, so
     * passing an Integer throws ClassCastException, which is logged and skipped.
     */
    private void updateReadMid(final Object... object) {
        execute(new Runnable() {
            @Override
            public void run() {
                try{
                    String sid = (String) object[0];
                    long mid = (long) object[1];
                    GroupMessageDbService.updateMsgReadByMid(info.getMyKey(), sid, mid, 1);
                }catch(Exception e){
                    LogUtils.e(TAG, e.toString());
                }
            }
        });
    }

    /**
     * Reloads the row so the listener receives the stored version after the upload. If no row
     * matches msgId, no TaskFinish is sent.
     */
    private void notifyImage(final Object... objects) {
        execute(new Runnable() {
            @Override
            public void run() {
                String msgId = (String) objects[0];
                TbGroupChatMessage chatMsg = GroupMessageDbService.getChatMessageByMsgId(info.getMyKey(), msgId);
                if (chatMsg != null) {
                    TaskFinish(TASK_IMAGE_UPLOAD_COMPLETE, chatMsg);
                }
            }
        });
    }

    /**
     * Passes the duration string on unchanged beside the reloaded row. If the row is missing, no
     * result is reported.
     */
    private void videoUploadComplete(final Object... objects) {
        execute(new Runnable() {
            @Override
            public void run() {
                String msgId = (String) objects[0];
                String duration = (String) objects[1];
                TbGroupChatMessage chatMsg = GroupMessageDbService.getChatMessageByMsgId(info.getMyKey(), msgId);
                if (chatMsg != null) {
                    TaskFinish(TASK_VIDEO_UPLOAD_COMPLETE, chatMsg, duration);
                }
            }
        });
    }

    /**
     * The product is attached to the passed message in place when found. TaskFinish still fires
     * when it is null, and carries msgid and pid so the caller can match the reply to its request.
     */
    private void getProduct(final Object... objects) {
        execute(new Runnable() {
            @Override
            public void run() {
                if (objects != null && objects.length > 0) {
                    TbChatMessages mChatMsg = (TbChatMessages) objects[0];
                    TbProduct product = ProductDbHelper.getProduct(info.getMyKey(), mChatMsg.pid);
                    if (product != null) {
                        mChatMsg.product = product;
                        LogUtils.i(TAG, product.toString());
                    }
                    TaskFinish(TASK_GET_PRODUCT, product, mChatMsg.msgid, mChatMsg.pid);
                }
            }
        });
    }

    /**
     * Builds thumbnail data from the video file, creates the outgoing video message for the
     * current group, and marks its stored row with the in-progress file status. The thumbnail path
     * fills both path fields of the returned ImageMsg.
     */
    private void sendVideo(final Object... objects) {
        if (objects != null && objects.length > 0) {
            execute(new Runnable() {
                @Override
                public void run() {
                    boolean isChief = (Boolean) objects[0];
                    String videoPath = (String) objects[1];
                    UploadVideoUtils.VideoInfo videoInfo = UploadVideoUtils.createVideoInfo(videoPath);
                    BaseMessage msg = ChatMessageSendUtils.createVideoMessage(info.getMyKey(), videoPath, videoPath, videoInfo.thumbnailPath, videoInfo.thumbnailWidth, videoInfo.thumbnailHeight, info.getGroup(), null, info.getmCurrentChattingApp(), videoInfo.format, videoInfo.size, videoInfo.duration);
                    if (msg != null) {
                        GroupMessageDbService.updateChatMessageFileUploadStatus(info.getMyKey(), msg.id, "正在下载");
                        ChattingTask.ImageMsg mimageMsg = new ChattingTask.ImageMsg();
                        mimageMsg.msg = msg;
                        mimageMsg.originalPath = videoInfo.thumbnailPath;
                        mimageMsg.thumbnailPath = videoInfo.thumbnailPath;
                        TaskFinish(TASK_SEND_VIDEO, mimageMsg);
                    }

                }
            });
        }
    }

    /**
     * Expects a workmate flag and a list of image URLs, and creates one message per URL. The
     * network value is 2 when a connection is available and 4 otherwise, and every message in the
     * batch shares it. All messages are reported together in one TASK_SEND_IMAGE_URL result.
     */
    private void createImageUrlMessage(final Object... objects) {
        if (objects != null && objects.length > 0) {
            execute(new Runnable() {
                @Override
                public void run() {
                    boolean watiermate = (Boolean) objects[0];
                    ArrayList<String> urls = (ArrayList<String>) objects[1];
                    if (urls != null && urls.size() > 0) {
                        int network;
                        if (CommonUtil.isNetworkAvailable()) {
                            network = 2;
                        } else {
                            network = 4;
                        }
                        String mySendPin = LogicHelper.getWaiterPinFromKey(info.getMyKey());
                        ArrayList<BaseMessage> imageMessage = new ArrayList<>();
                        BaseMessage baseMessage = null;
                        for (String imageurl : urls) {
                            if (watiermate) {
                                baseMessage = MessageFactory.createWorkmateChatImageUrl(info.getMyKey(), null, WaiterManager.getInstance().getAidByPin(info.getMyKey()), mySendPin, info.getGroup(), null, info.getmCurrentChattingApp(), SyncTimeHelper.getInstance().currentDateSync(), SyncTimeHelper.getInstance().currentTimestampSync() + "", 0, network, null, imageurl, null, null, "", null);
                            } else {
                                baseMessage = MessageFactory.createMessageChatImageUrl(info.getMyKey(), null, WaiterManager.getInstance().getAidByPin(info.getMyKey()), mySendPin, info.getGroup(), null, info.getmCurrentChattingApp(), SyncTimeHelper.getInstance().currentDateSync(), SyncTimeHelper.getInstance().currentTimestampSync() + "", 0, network, imageurl, null, null, "", null);
                            }
                            // Each new message's stored row gets the in-progress file status
                            // before the batch is handed back.
                            GroupMessageDbService.updateChatMessageFileUploadStatus(info.getMyKey(), baseMessage.id, "正在下载");
                            imageMessage.add(baseMessage);
                        }
                        TaskFinish(TASK_SEND_IMAGE_URL, imageMessage);
                    }

                }
            });
        }
    }

    /**
     * Arguments are url, waiter pin, customer pin, and either an ArrayList of texts or one String.
     * Any other type for the fourth argument yields an empty text list.
     */
    public void insertTextBatch(final Object... objects) {
        execute(new Runnable() {
            @Override
            public void run() {
                if (objects != null && objects.length > 1) {
                    String url = (String) objects[0];
                    String waiterPin = (String) objects[1];
                    String customerPin = (String) objects[2];
                    Object obj = objects[3];
                    ArrayList<String> texts = new ArrayList<>();
                    if (obj instanceof ArrayList)
                        texts.addAll((ArrayList<String>) obj);
                    else if (obj instanceof String) {
                        texts.add((String) obj);
                    }
                    List<BaseMessage> msg = ChatMessageSendUtils.createMessageChatBatch(texts, info.getMyKey(), url, waiterPin, customerPin);
                    TaskFinish(TASK_INSERT_TEXT_BATCH, msg);
                }
            }
        });
    }


    /**
     * Reports the cached link info, which may be null, together with the url and sid so the
     * listener can match it to the right message.
     */
    public void getUrlInfo(final Object... objects) {
        execute(new Runnable() {
            @Override
            public void run() {
                if (objects != null && objects.length > 1) {
                    String url = (String) objects[0];
                    String sid = (String) objects[1];
                    TbUrlInfo urlInfo = UrlInfoDbHelper.getUrlInfo(info.getMyKey(), url);
                    TaskFinish(TASK_GET_URL_INFO, urlInfo, url, sid);
                }
            }
        });
    }

    /**
     * After saving, the info is read back by url only to log whether the write took effect.
     * TaskFinish fires with no data in every case, even when objects[0] is null.
     */
    public void saveUrlInfo(final Object... objects) {
        execute(new Runnable() {
            @Override
            public void run() {
                if (objects != null && objects.length > 0) {
                    TbUrlInfo urlInfo = (TbUrlInfo) objects[0];
                    if (urlInfo != null) {
                        LogUtils.i(TAG, "id" + urlInfo.desc + "   url" + urlInfo.url + "  image" + urlInfo.image);
                        UrlInfoDbHelper.saveUrlInfo(info.getMyKey(), urlInfo);
                        TbUrlInfo urlinfo = UrlInfoDbHelper.getUrlInfo(info.getMyKey(), urlInfo.url);
                        if (urlinfo == null) {
                            LogUtils.i(TAG, "保存失败");
                        } else {
                            LogUtils.i(TAG, " id" + urlInfo.desc + "   url" + urlInfo.url + "  image" + urlInfo.image);
                        }
                    }
                    TaskFinish(TASK_SAVE_URL_INFO);
                }
            }
        });
    }

    /**
     * Expects the message id and the ImageMsg whose upload failed. A result is reported only when
     * a stored row exists.
     */
    private void mediaUploadError(final Object... objects) {
        execute(new Runnable() {
            @Override
            public void run() {
                String msgId = (String) objects[0];
                ChattingTask.ImageMsg msg = (ChattingTask.ImageMsg) objects[1];
                TbGroupChatMessage chatMessageFromDb = uploadMediaError(msgId, msg);
                if (chatMessageFromDb != null) {
                    TaskFinish(TASK_MEDIA_UPLOAD_ERROR, chatMessageFromDb);
                }
            }
        });
    }

    @Override
    public TbGroupChatMessage uploadMediaError(String msgId, ChattingTask.ImageMsg msg) {
        TbGroupChatMessage chatMessageFromDb = GroupMessageDbService.getChatMessageByMsgId(info.getMyKey(), msgId);
        if (chatMessageFromDb != null) {
            chatMessageFromDb.state = 4;
            chatMessageFromDb.fileStatus = "下载失败";
            if (msg != null && msg.msg != null && msg.msg instanceof chat_message) {
                chat_message chatMsg = (chat_message) msg.msg;
                if (chatMsg.body != null) {
                    chatMessageFromDb.size = chatMsg.body.size != 0 ? chatMsg.body.size : 0;
                    chatMessageFromDb.duration = chatMsg.body.duration != 0 ? chatMsg.body.duration : 0;
                }
            }
            GroupMessageDbService.updateChatMessage(info.getMyKey(), chatMessageFromDb);
            return chatMessageFromDb;
        }
        return null;
    }

    /**
     * 更新会话中未读消息为已读状态
     *
     * @param objects
     */
    private void setMessageReadState(final Object... objects) {
        if (objects != null && objects.length > 0) {
            execute(new Runnable() {
                @Override
                public void run() {
                    if (objects.length != 1) {
                        LogUtils.e(TAG, "setMessageReadState()传参缺失");
                        return;
                    }
                    String gid = (String) objects[0];
                    ChatListService.updateUnreadCount(mContext, info.getMyKey(), gid, 0);// 把会话列表的gid标记已读
                    GroupMessageDbService.updateChatMessageStateByFrom(info.getMyKey(), gid, 0);// 把单子的未读数更新
                    BCLocaLightweight.notifyRefreshAllUnreadMsgCount(mContext, gid, info.getMyKey());
                }
            });
        }
    }

    /**
     * Sends nothing for a null or empty list. Send errors are logged rather than thrown.
     */
    private void sendMessageReadNotify(List<msg_read_ack.BodyRead> list) {
        try {
            // 发送消息回读包，TCP包
            if (list != null && list.size() > 0) {
                ServiceManager.getInstance().sendReadMsgNotifyPacket(info.getMyKey(), list);
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "sendMessageReadNotify()发送异常 : " + e);
        }
    }

    /**
     * Builds one read ack for each message that was not sent by from2. An unknown waiter returns
     * an empty list, because the mall id is needed to build each session id.
     */
    private List<msg_read_ack.BodyRead> convert2MsgReadACKList(String from2, List<TbGroupChatMessage> msgs, String to2) {
        List<msg_read_ack.BodyRead> list = new ArrayList<msg_read_ack.BodyRead>();
        Waiter waiter = WaiterManager.getInstance().getWaiter(info.getMyKey());
        if (waiter == null) {
            return list;
        }
        String mallId = waiter.getMallId();
        for (TbChatMessages tb : msgs) {
            if (isMsgToReadAckValid(tb, from2)) {
                msg_read_ack.BodyRead read = createReadAck(tb, from2, to2, mallId);
                list.add(read);
                LogUtils.v(TAG, "执行消息回读==》" + tb.msgid + "," + tb.app + ",\n" +
                        tb.sid + "," + tb.datetime + "," +
                        tb.content + ",myPin:" + from2 + ",sender:" + to2);
            }
        }
        return list;
    }

    /**
     * The sender is taken from from2 or, when that is empty, from tb.from.pin. Messages with no
     * sender, or sent by the current user per comparePins, get no ack.
     */
    private boolean isMsgToReadAckValid(TbChatMessages tb, String from2) {
        if (tb == null) {
            return false;
        }
        String from2Local = tb.from2;
        
        if (TextUtils.isEmpty(from2Local) && tb.from != null) {
            from2Local = tb.from.pin;
        }
        
        if (TextUtils.isEmpty(from2Local)) {
            LogUtils.e(TAG, "ERROR: convert2MsgReadACKList from2 is null !");
            return false;
        }
        
        boolean result = WaiterManager.getInstance().comparePins(from2Local, from2);
        if (result) {
            // 如果是自己消息不需要回读
            return false;
        }
        return true;
    }

    /**
     * The session id is the lower-cased to2 pin, the app and the mall id joined by colons. For
     * example, "Shop01", "waiter" and "100" give "shop01:waiter:100". The datetime string is
     * converted to milliseconds.
     */
    private msg_read_ack.BodyRead createReadAck(TbChatMessages tb, String from2Pin, String to2Pin, String mallId) {
        msg_read_ack.BodyRead read = new msg_read_ack.BodyRead();
        read.mid = tb.mid;
        read.app = tb.app;
        read.sender = to2Pin;
        read.datetime = DateUtils.convertDateTime2MsecAsLong(tb.datetime);
        read.id = tb.msgid;
        read.sid = tb.sid;
        read.sessionId = to2Pin.toLowerCase() + ":" + tb.app + ":" + mallId;
        return read;
    }

    /**
     * Reports an incoming group message only when checkAndFormatMsg accepts it for the current
     * key. Otherwise the message is dropped without a result.
     */
    private void progressMsg(final Object... objects) {
        if (objects != null && objects.length > 0) {
            execute(new Runnable() {
                @Override
                public void run() {
                    TbGroupChatMessage msg = (TbGroupChatMessage) objects[0];
                    if (CommonUtil.checkAndFormatMsg(info.getMyKey(), msg)) {
                        TaskFinish(TASK_PROGRESS_MSG, msg);
                    }
                }
            });
        }
    }

    /**
     * Arguments in order are reg id, local file path, remote url, thumbnail url, isVideo, ImageMsg
     * and the chief flag. The thumbnail url at index 3 is what both branches receive as the remote
     * URL. Nothing happens when no stored row matches the reg id.
     */
    private void mediaUploadComplete(final Object... objects) {
        execute(new Runnable() {
            @Override
            public void run() {
                String regId = (String) objects[0];
                String localFilePath = (String) objects[1];
                String remoteUrl = (String) objects[2];
                String thumbnailUrl = (String) objects[3];
                boolean isVideo = (Boolean) objects[4];
                ChattingTask.ImageMsg imagemsg = (ChattingTask.ImageMsg) objects[5];
                boolean isCheif = (Boolean) objects[6];
                TbGroupChatMessage chatMessageFromDb = GroupMessageDbService.getChatMessageByMsgId(info.getMyKey(), regId);
                if (chatMessageFromDb != null) {
                    if (isVideo) {
                        videoThumbnailUploadComplete(chatMessageFromDb, regId, localFilePath, thumbnailUrl, imagemsg, isCheif, mContext);
                    } else {
                        TbGroupChatMessage chatMessage = imageUploadComplete(chatMessageFromDb, localFilePath, thumbnailUrl, isCheif);
                        imageUploadCompleteTaskFinish(chatMessage);
                    }
                }
            }
        });
    }

    /**
     * Reports the finished image row to the listener under TASK_IMAGE_UPLOAD_COMPLETE.
     */
    public void imageUploadCompleteTaskFinish(TbGroupChatMessage chatMessageFromDb) {
        TaskFinish(TASK_IMAGE_UPLOAD_COMPLETE, chatMessageFromDb);
    }

    @Override
    public TbGroupChatMessage imageUploadComplete(TbChatMessages local, String localFilePath, String remoteUrl, boolean isCheif) {
        TbGroupChatMessage chatMessage = (TbGroupChatMessage) local;
        chatMessage.url = GenerateThumbnailUrl.makeUrl(remoteUrl, chatMessage.app);
        chatMessage.fileStatus = "下载完成";
        BitmapFactory.Options bmpOption = MessageImageUtil.getBitmapOption(localFilePath);
        if (bmpOption != null) {
            try {
                chatMessage.width = String.valueOf(bmpOption.outWidth);
                chatMessage.height = String.valueOf(bmpOption.outHeight);
                PointF pointF = CommonUtil.computerDisplaySize(bmpOption.outWidth, bmpOption.outHeight);
                chatMessage.thumbWidth = (int) pointF.x;
                chatMessage.thumbHeight = (int) pointF.y;
                // A thumbnail URL that is already set is kept, and one is derived from the full
                // URL only when it is empty.
                if (TextUtils.isEmpty(chatMessage.thumbnail_url)) {
                    chatMessage.thumbnail_url = GenerateThumbnailUrl.splitUrl(chatMessage.url, chatMessage.thumbWidth, chatMessage.thumbHeight, chatMessage.app);
                }
            } catch (Exception e) {
            }
        }
        GroupMessageDbService.updateChatMessage(info.getMyKey(), chatMessage);
        BaseMessage baseMsg = chatMessage.convertTbMSGToTcpUpChatMessageByGroup(info.getMyKey(), chatMessage.gid, ConfigCenter.getTargetApp(info.getMyKey()));
        // Overrides the group id in the packet with the group currently open in info.
        baseMsg.gid = info.getGroup();
        ChatMessageSendUtils.sendChatPacket(baseMsg);
        return chatMessage;
    }

    @Override
    public void videoThumbnailUploadComplete(TbChatMessages local, String regid, String localFilePath, String remoteUrl, ChattingTask.ImageMsg imagemsg, boolean isCheif, Context mContext) {
        TbGroupChatMessage chatMessage = (TbGroupChatMessage) local;
        chatMessage.thumbnail = GenerateThumbnailUrl.makeUrl(remoteUrl, chatMessage.app);
        //update width and height according to localFilePath
        BitmapFactory.Options bmpOption = MessageImageUtil.getBitmapOption(localFilePath);
        if (bmpOption != null) {
            try {
                chatMessage.width = String.valueOf(bmpOption.outWidth);
                chatMessage.height = String.valueOf(bmpOption.outHeight);
                PointF pointF = CommonUtil.computerDisplaySize(bmpOption.outWidth, bmpOption.outHeight);
                chatMessage.thumbWidth = (int) pointF.x;
                chatMessage.thumbHeight = (int) pointF.y;
                if (TextUtils.isEmpty(chatMessage.thumbnail_url)) {
                    chatMessage.thumbnail_url = GenerateThumbnailUrl.splitUrl(chatMessage.thumbnail, chatMessage.thumbWidth, chatMessage.thumbHeight, chatMessage.app);
                }
            } catch (Exception e) {
            }
        }
        if (imagemsg != null && imagemsg.msg != null && imagemsg.msg instanceof chat_message) {
            chat_message chatMsg = (chat_message) imagemsg.msg;
            if (chatMsg.body != null) {
                chatMessage.size = chatMsg.body.size != 0 ? chatMsg.body.size : 0;
                chatMessage.duration = chatMsg.body.duration != 0 ? chatMsg.body.duration : 0;
            }
        }
        GroupMessageDbService.updateChatMessage(info.getMyKey(), chatMessage);
        // Starts the actual video upload only after the thumbnail step is saved, using the
        // message's reg id to tie the two together.
        HttpManager.uploadVideoMessage(mContext, chatMessage.localFilePath, regid, isCheif, info.getMyKey());
    }

    /**
     * Arguments are the chief flag, a from-notify flag and a list of Image entries. The chief flag
     * picks the workmate image message; otherwise a normal group image message is created. Entries
     * whose message cannot be created are skipped. The from-notify flag is passed back so the
     * listener knows where the send came from.
     */
    private void SendImage(final Object... objects) {
        if (objects != null && objects.length > 0) {
            execute(new Runnable() {
                @Override
                public void run() {
                    boolean isCheif = (Boolean) objects[0];
                    boolean isFromNotify = (Boolean) objects[1];
                    ArrayList<Image> mlocalfilepath = (ArrayList<Image>) objects[2];
                    if (mlocalfilepath != null && mlocalfilepath.size() > 0) {
                        ArrayList<ChattingTask.ImageMsg> msgs = new ArrayList<>();
                        ChattingTask.ImageMsg imageMsg = null;
                        BaseMessage msg = null;
                        for (Image imgInfo : mlocalfilepath) {
                            String originalImg = imgInfo.path;
                            String thumbnail = imgInfo.thumbnailPath;
                            if (isCheif) {
                                msg = ChatMessageSendUtils.createWorkmateImageMessage("", thumbnail, originalImg, null, null, info.getmTo(), info.getGroup(), info.getmCurrentChattingApp(), info.getMyKey(), null);
                            } else {
                                msg = ChatMessageSendUtils.createImageMessage(info.getMyKey(), null, thumbnail, originalImg, null, null, info.getGroup(),info.getGroup(), info.getmCurrentChattingApp(), null);
                            }
                            if (msg != null) {
                                // The stored row is marked in progress before its upload is queued
                                // by the listener.
                                GroupMessageDbService.updateChatMessageFileUploadStatus(info.getMyKey(), msg.id, "正在下载");
                                imageMsg = new ChattingTask.ImageMsg();
                                imageMsg.msg = msg;
                                imageMsg.originalPath = originalImg;
                                imageMsg.thumbnailPath = thumbnail;
                                msgs.add(imageMsg);
                            }
                        }
                        TaskFinish(TASK_SEND_IMAGE, isFromNotify, msgs);
                    }
                }
            });
        }
    }

    /**
     * Expects the oldest shown message, which may be null, and the group id. A null message counts
     * from a null or zero anchor. An empty account key skips the query and reports false.
     */
    private void checkChatHistory(final Object... objects) {
        if (objects != null && objects.length > 0) {
            execute(new Runnable() {
                @Override
                public void run() {
                    String datetime = null;
                    long mid = 0;
                    String msgid = null;

                    TbGroupChatMessage msg = (TbGroupChatMessage) objects[0];
                    String gid = (String) objects[1];
                    if (msg != null) {
                        datetime = msg.datetime;
                        mid = msg.mid;
                        msgid = msg.msgid;
                    }

                    long hasMsg = 0;
                    String myKey = info.getMyKey();
                    if (!TextUtils.isEmpty(myKey)) {
                        hasMsg = GroupMessageDbService.countForBeforeChatMessages(myKey, gid, datetime, mid, msgid);
                    }
                    boolean hasMore = (hasMsg > 0) ? true : false;
                    TaskFinish(TASK_CHECK_HISTORY_CHAT, hasMore);
                }
            });
        }
    }

    /**
     * params[0], when present, is the load Map described by the LOAD_PARAMS keys. The start time
     * and anchor id go back with the rows so the listener can measure the load and find the
     * anchor. A null list is reported as TASK_LOAD with no data.
     */
    private void load(final Object... params) {

        execute(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> inputParams = null;
                String msgid = null;
                if (params != null && params.length > 0) {
                    inputParams = (Map<String, Object>) params[0];
                    msgid = (String) inputParams.get(LOAD_PARAMS_AUTHOR_MSG_ID);
                }
                long start = System.currentTimeMillis();
                List<TbGroupChatMessage> chatMessages = queryChatMsgList(inputParams);
                if (chatMessages != null) {
                    processChatMsgList(chatMessages);
                    TaskFinish(TASK_LOAD, chatMessages, start, msgid);
                } else {
                    TaskFinish(TASK_LOAD);
                }
            }
        });
    }

    /**
     * Text messages get their parsed emoticon text, or the raw content when parsing returns null.
     * Image and video messages get their view size computed ahead of display. Null entries and
     * other types are left as they are.
     */
    private void processChatMsgList(List<TbGroupChatMessage> chatMessages) {
        LogUtils.d(TAG, "TASK_LOAD 任务执行，执行数据库的读取, 读取数据大小：" + chatMessages.size());
        for (TbGroupChatMessage msg : chatMessages) {
            if (msg == null) {
                continue;
            }
            if (TextUtils.equals(msg.type, "text")) {
                CharSequence sequence = StringUtils.parseSmily(msg.content);
                if (sequence != null) {
                    msg.smileyMsg = sequence;
                } else {
                    msg.smileyMsg = msg.content;
                }
            } else if (TextUtils.equals("image", msg.type) ||
                    TextUtils.equals("video", msg.type)) {
                CommonUtil.computerImageViewSize(msg);
            }
        }
    }

    /**
     * Picks the query in priority order: an anchor message id, then a top item to page from, and
     * otherwise the default page. With no map at all, the default page is loaded.
     */
    private List<TbGroupChatMessage> queryChatMsgList(Map<String, Object> inputParams) {
        if (inputParams == null) {
            return getDataFromDB();
        }

        String msgid = (String) inputParams.get(LOAD_PARAMS_AUTHOR_MSG_ID);
        if (!TextUtils.isEmpty(msgid)) {
            List<TbGroupChatMessage> result = GroupMessageDbService.getChatMsgWithAnchor(info.getMyKey(), msgid);
            if (result != null) {
                // Reverses the anchored result in place before it is returned. A null result is
                // passed through unchanged.
                Collections.reverse(result);
            }
            return result;
        }

        TbChatMessages top = (TbChatMessages) inputParams.get(LOAD_PARAMS_TOP_ITEM);
        if (top != null) {
            LogUtils.d(TAG, "TASK_LOAD 任务执行，执行数据库的读取参数：time=" + top.datetime + "mid=" + top.mid);
            return getDataFromDB(top.datetime, top.mid, top.msgid);
        }

        return getDataFromDB();
    }

    /**
     * Always queries the group stored in info. A null time, zero mid and null msgid mean no
     * anchor, which is how the default page is requested.
     */
    private List<TbGroupChatMessage> getDataFromDB(String time, long mid, String msgid) {
        return GroupMessageDbService.getChatMessages2(info.getMyKey(), info.getGroup(), time, mid, msgid);
    }

    private List<TbGroupChatMessage> getDataFromDB() {
        return getDataFromDB(null, 0, null);
    }
}
