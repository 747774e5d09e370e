package jd.dd.waiter.ui.task;

import android.content.Context;

import jd.dd.database.framework.dbtable.TbChatMessages;

/**
 * The chat window's background task (single chat: ChattingTask, group chat: ChattingGroupTask) as
 * the message items see it: it finishes a message whose picture or video thumbnail was uploaded.
 */
public interface IChattingTask {

    void videoThumbnailUploadComplete(TbChatMessages item, String msgId, String localPath, String url,
                                      ChattingTask.ImageMsg imageMsg, boolean isSend, Context context);

    TbChatMessages imageUploadComplete(TbChatMessages item, String localPath, String url, boolean isSend);

    TbChatMessages uploadMediaError(String messageId, ChattingTask.ImageMsg imageMsg);
}
