package jd.dd.network.http;

import android.content.Context;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.database.framework.dbtable.TbGroupChatMessage;
import jd.dd.network.http.upload.TBitmapUploader;
import jd.dd.network.http.upload.VideoUpLoader;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.service.WorkBenchCenter;
import jd.dd.waiter.db.ChatDbHelper;
import jd.dd.waiter.db.GroupMessageDbService;

/**
 * Uploads the files of messages (pictures, videos) to the file service and keeps the ids of the
 * messages whose file is still being sent.
 */
public class HttpManager {

    private static final HttpManager INSTANCE = new HttpManager();

    private final Set<String> mSending = Collections.synchronizedSet(new HashSet<String>());

    private HttpManager() {
    }

    public static HttpManager getInstance() {
        return INSTANCE;
    }

    /**
     * Whether the file of this message is being uploaded.
     */
    public boolean isSendingMsg(String msgId) {
        return msgId != null && mSending.contains(msgId);
    }

    /**
     * Uploads a picture; the listener gets (file, file, url, msgId, false) or (file, error, msgId,
     * false), on the main thread, as the chat's listeners read them.
     */
    public static void UploadBitmapMessage(Context context, final String path, final String msgId,
                                           final TBitmapUploader.TBitMapUploaderListener listener,
                                           final boolean isOriginal, String myKey) {
        INSTANCE.mSending.add(msgId);
        TBitmapUploader uploader = new TBitmapUploader(myKey);
        uploader.uploadFile(path, new BaseUploadProgress() {
            @Override
            public void onCompleted(String uploadPath, String url) {
                INSTANCE.mSending.remove(msgId);
                if (listener != null) {
                    listener.onCompleted(uploadPath, uploadPath, url, msgId, false);
                }
            }

            @Override
            public void onError(String uploadPath, String msg) {
                INSTANCE.mSending.remove(msgId);
                if (listener != null) {
                    listener.onError(uploadPath, msg, msgId, false);
                }
            }
        });
        uploader.execute();
    }

    /**
     * Uploads the video of a message; once it is on the file service the message gets its url and,
     * when isSend, goes to the chat server. A failed upload marks the message failed.
     */
    public static void uploadVideoMessage(Context context, String localPath, final String msgId,
                                          final boolean isSend, final String myKey) {
        INSTANCE.mSending.add(msgId);
        new VideoUpLoader(myKey, localPath, new BaseUploadProgress() {
            @Override
            public void onCompleted(String path, String url) {
                INSTANCE.mSending.remove(msgId);
                TbChatMessages single = ChatDbHelper.getChatMessageByMsgId(myKey, msgId);
                if (single != null) {
                    single.url = url;
                    ChatDbHelper.updateChatMessage(myKey, single);
                    if (isSend) {
                        send(single.convertTbMSGToTcpUpChatMessage(myKey));
                    }
                    return;
                }
                TbGroupChatMessage group = GroupMessageDbService.getChatMessageByMsgId(myKey, msgId);
                if (group != null) {
                    group.url = url;
                    GroupMessageDbService.updateChatMessage(myKey, group);
                    if (isSend) {
                        send(group.convertTbMSGToTcpUpChatMessageByGroup(myKey, group.gid,
                                LogicUtils.getWaiterAppIdFromKey(myKey)));
                    }
                }
            }

            @Override
            public void onError(String path, String msg) {
                INSTANCE.mSending.remove(msgId);
                if (!ChatDbHelper.updateChatMessageState(myKey, msgId, TbChatMessages.MS_FAILED)) {
                    GroupMessageDbService.updateChatMessageState(myKey, msgId, TbChatMessages.MS_FAILED);
                }
            }
        }).execute();
    }

    private static void send(BaseMessage message) {
        WorkBenchCenter.getInstance().getDispatcher().sendMessage(message);
    }
}
