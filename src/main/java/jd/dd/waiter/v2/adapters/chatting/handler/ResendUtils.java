/*
 * Resends a chat message after the user confirms a dialog. Text goes straight back out as a
 * packet. Images are re-uploaded from a local file unless their status shows a finished download.
 * Videos upload their thumbnail before anything else. Each path sets state 2 and saves the message
 * to the group or single-chat store, chosen by MessageUtil.isGroupMessage, before sending. Upload
 * callbacks then run on the shared thread pool, look the message up by id in that same store and
 * pass it to the context's chatting task and a local broadcast.
 */
package jd.dd.waiter.v2.adapters.chatting.handler;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.Toast;

import dd.ddui.R;

import jd.dd.config.ConfigCenter;
import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.database.framework.dbtable.TbGroupChatMessage;
import jd.dd.mta.SyncTimeHelper;
import jd.dd.network.http.HttpManager;
import jd.dd.network.http.upload.TBitmapUploader;
import jd.dd.network.tcp.message.MessageUtil;
import jd.dd.platform.broadcast.BCLocaLightweight;
import jd.dd.utils.FileUtils;
import jd.dd.utils.ToastUtils;
import jd.dd.waiter.db.ChatDbHelper;
import jd.dd.waiter.db.GroupMessageDbService;
import jd.dd.waiter.ui.task.IChattingTask;
import jd.dd.waiter.util.ChatMessageSendUtils;
import jd.dd.waiter.util.DialogUtil;
import jd.dd.waiter.util.concurrent.DDThreadFactory;

class ResendUtils {
    /**
     * 出现一个重发弹框
     * @param msg 消息
     */
    static void showResendDialog(final IChatItemContext context, final TbChatMessages msg) {
        // Nothing is shown without an activity to host the dialog.
        if (context == null || context.obtainActivity() == null) {
            return;
        }
        final Activity activity = context.obtainActivity();
        DialogUtil.showDialogWithOkCancel(activity, activity.getString(R.string.dd_is_resend), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // 确定按钮的点击事件，即进行业务的处理
                String pure = context.getMyKey();
                // 处理重发
                switch (msg.type) {
                    // Only video, text and image messages are resent; any other type makes the
                    // confirm button do nothing. The video branch refreshes the list here, while
                    // innerResendImage refreshes it only when it re-uploads.
                    case "video":// 视频
                        resendVideoMessage(context, msg);
                        context.notifyDataSetChanged();
                        break;
                    case "text":// 文本
                        resendTextMessage(context, msg, pure);
                        break;
                    case "image":// 图片，
                        innerResendImage(msg, context, pure);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private static void innerResendImage(TbChatMessages msg, final IChatItemContext context, String pure) {
        String fileStatus = msg.fileStatus;
        // An image whose file status is empty or equals the literal completion status is resent as
        // a packet without uploading again. Any other status re-uploads the local file and then
        // refreshes the list.
        if (TextUtils.isEmpty(fileStatus) || TextUtils.equals(fileStatus, "下载完成")) {
            resendTextMessage(context, msg, pure);
        } else {
            resendImageMessage(context, msg, pure);
            context.notifyDataSetChanged();
        }
    }

    /**
     * 文本消息重发
     * @param msg 消息
     */
    private static void resendTextMessage(IChatItemContext context, TbChatMessages msg, String pure) {
        if (context == null) {
            return;
        }
        // The item is removed first and re-added after sending, so it moves to the end of the list
        // with its new timestamp. State 2 and the new synced time are saved before the packet goes
        // out.
        context.remove(msg);//删除屏幕上的显示
        msg.state = 2;
        msg.datetime = SyncTimeHelper.getInstance().currentDateSync();
        updateChatMessage(pure, msg);


        // For group messages the cast requires msg to be a TbGroupChatMessage. Otherwise workmate
        // chats use convertTbMSGToSendStsMsg and all other chats use the plain TCP upload
        // conversion.
        ChatMessageSendUtils.sendChatPacket(MessageUtil.isGroupMessage(msg)
                ? ((TbGroupChatMessage) msg).convertTbMSGToTcpUpChatMessageByGroup(pure,
                        msg.gid, ConfigCenter.getTargetApp(pure))
                : context.isWorkmate() ? msg.convertTbMSGToSendStsMsg(pure)
                : msg.convertTbMSGToTcpUpChatMessage(pure));
        context.addChatMsg(msg); // 将chatMessage对象重新加入到界面上，并执行定位到底部的操作
    }

    /**
     * 图片重发，上传图片
     * @param msg 消息
     */
    private static void resendImageMessage(final IChatItemContext context, final TbChatMessages msg, final String pureKey) {
        // ThumbnailPath takes priority over localFilePath. If the chosen file is missing, the
        // method stops with the deleted-image toast and does not fall back to the other path. Only
        // when both paths are empty is the not-found toast shown.
        if (!TextUtils.isEmpty(msg.ThumbnailPath)) {
            boolean exists = FileUtils.isFileExist(msg.ThumbnailPath);
            if (!exists) {
                toastException(context, R.string.dd_resend_error_tips_img_deleted);//如果不存在的话，返回
                return;
            }
            sendImage(context, msg.ThumbnailPath, msg, pureKey);
        } else if(!TextUtils.isEmpty(msg.localFilePath)){
            boolean exists = FileUtils.isFileExist(msg.localFilePath);
            if (!exists) {
                toastException(context, R.string.dd_resend_error_tips_img_deleted);//如果不存在的话，返回
                return;
            }
            sendImage(context, msg.localFilePath, msg, pureKey);
        }else {
            toastException(context, R.string.dd_resend_error_tips_img_not_found);//如果不存在的话，返回
        }
    }

    private static void uploadFailed(final IChatItemContext context, final String msgId, final String desc) {

        // The chatting task and the broadcast are reached from a task on the shared thread pool,
        // not directly inside the upload listener callback.
        DDThreadFactory.obtainThreadDispatcher().getThreadPoolExecutor().execute(new Runnable() {

            @Override
            public void run() {
                context.getChattingTask().uploadMediaError(msgId, null);
                BCLocaLightweight.notifyImageUpLoadErr(context.obtainActivity(), msgId, desc);
            }

        });
    }

    private static void uploadCompleted(final IChatItemContext context, final String msgId, final String file, final String urlTail, final String filePath, final TbChatMessages msg) {
        DDThreadFactory.obtainThreadDispatcher().getThreadPoolExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // The message is read back from storage by id instead of reusing msg, so the task
                // gets the stored copy. msg only decides whether the group or single store is
                // used.
                TbChatMessages chatMsg = getChatMessageByMsgId(context.getMyKey(), msgId, msg);
                context.getChattingTask().imageUploadComplete(chatMsg, file, urlTail, context.isWorkmate());
                BCLocaLightweight.notifyImageUpLoadComplete(context.obtainActivity(), msgId, filePath, urlTail);
            }
        });
    }

    /**
     * 视频消息重发， 视频消息是先上传视频略缩图，再发文本消息，通知对端，显示视频消息。
     * @param msg 消息
     */
    private static void resendVideoMessage(final IChatItemContext context, final TbChatMessages msg) {
        if (context == null) {
            return;
        }
        // The video file itself must still exist, even though only its thumbnail is uploaded here.
        if (TextUtils.isEmpty(msg.localFilePath)) {
            toastException(context, R.string.dd_resend_error_tips_video_not_found);
            return;
        }
        //如果压缩视频不存在则提示
        boolean exists = FileUtils.isFileExist(msg.localFilePath);
        if (!exists) {
            toastException(context, R.string.dd_resend_error_tips_video_deleted);//如果不存在的话，返回
            return;
        }
        //修改数据库
        msg.state = 2;
        updateChatMessage(context.getMyKey(), msg);//更新数据库的状态为2
        // Unlike sendImage, this call uploads ThumbnailPath rather than the chosen image file and
        // passes true as the upload flag.
        HttpManager.UploadBitmapMessage(context.obtainActivity(), msg.ThumbnailPath,
                msg.msgid, new TBitmapUploader.TBitMapUploaderListener() {

                    @Override
                    public void onError(String file, final String desc, final String msgId, boolean mIsImage) {
                        DDThreadFactory.obtainThreadDispatcher().getThreadPoolExecutor().execute(new Runnable() {
                            @Override
                            public void run() {
                                context.getChattingTask().uploadMediaError(msgId, null);
                                BCLocaLightweight.notifyVideoUpLoadErr(context.obtainActivity(), msgId, desc);
                            }
                        });
                    }

                    @Override
                    public void onCompleted(final String file, String filePath, final String urlTail,
                                            final String msgId, boolean mIsImage) {
                        // 视频略缩图上传成功后，切换到线程池执行
                        DDThreadFactory.obtainThreadDispatcher().getThreadPoolExecutor().execute(new Runnable() {
                            @Override
                            public void run() {
                                final IChattingTask item2 = context.getChattingTask();
                                // With no chatting task there is nothing to notify. A message that
                                // cannot be found in storage is skipped as well.
                                if (item2 == null) {
                                    return;
                                }
                                // 判断是否是群消息，取相应的消息源。
                                TbChatMessages chatMessageByMsgId = getChatMessageByMsgId(context.getMyKey(), msgId, msg);
                                if (chatMessageByMsgId != null) {
                                    item2.videoThumbnailUploadComplete(chatMessageByMsgId, msgId,
                                            file, urlTail, null, context.isWorkmate(), context.obtainActivity());
                                }
                            }
                        });

                    }
                }, true, context.getMyKey());
    }

    private static TbChatMessages getChatMessageByMsgId(String pureKey, String msgId, TbChatMessages msg) {
        // Group messages are looked up through GroupMessageDbService and all others through
        // ChatDbHelper, both under the same key.
        return MessageUtil.isGroupMessage(msg) ? GroupMessageDbService.getChatMessageByMsgId(pureKey, msgId) : ChatDbHelper.getChatMessageByMsgId(pureKey, msgId);
    }

    private static void updateChatMessage(String pureKey, TbChatMessages msg) {
        if (MessageUtil.isGroupMessage(msg)) {
            GroupMessageDbService.updateChatMessage(pureKey, (TbGroupChatMessage) msg);
        } else {
            ChatDbHelper.updateChatMessage(pureKey, msg);
        }
    }

    private static void sendImage(final IChatItemContext context, String filePath, final TbChatMessages msg, final String pureKey) {
        //修改消息状态
        msg.state = 2;
        updateChatMessage(pureKey, msg);//更新数据库的状态为2
        // 上传图片
        HttpManager.UploadBitmapMessage(context.obtainActivity(), filePath, msg.msgid, new TBitmapUploader.TBitMapUploaderListener() {

            @Override
            public void onError(String file, final String desc, final String msgId, boolean mIsImage) {
                uploadFailed(context, msgId, desc);
            }

            @Override
            public void onCompleted(final String file, final String filePath, final String urlTail, final String msgId, boolean mIsImage) {
                uploadCompleted(context, msgId, file, urlTail, filePath, msg);
            }
        }, false, pureKey);
    }

    private static void toastException(IChatItemContext context, int id) {
        // A missing context or activity leaves no resources to load the string from, so the error
        // is dropped silently.
        if (context == null) {
            return;
        }
        if(context.obtainActivity()==null){
            return;
        }
        String errTitle = context.obtainActivity().getResources().getString(id);
        ToastUtils.showToast(errTitle, Toast.LENGTH_SHORT);
    }
}
