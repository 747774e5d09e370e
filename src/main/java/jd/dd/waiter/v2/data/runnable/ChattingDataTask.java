/*
 * Runs one of four chat-list database jobs in the background, chosen by the task id given to the
 * constructor, with that job's arguments passed positionally as varargs. doInBackground dispatches
 * on the id. The two load/query jobs return a draft string or a UserEntity, which onSuccess hands
 * to the optional OnTaskFinish listener; the two update jobs return null. The Context is held
 * weakly, so each job first calls checkObjects and quietly does nothing if the context or
 * arguments are gone. Both update jobs write through ChatListService.updateOneChat and reset the
 * first-in and at-me flags.
 */
package jd.dd.waiter.v2.data.runnable;

import android.content.Context;
import android.text.TextUtils;

import java.lang.ref.WeakReference;

import jd.dd.contentproviders.base.ContentDatabaseManager;
import jd.dd.contentproviders.data.entity.ChatListEntity;
import jd.dd.contentproviders.data.entity.UserEntity;
import jd.dd.contentproviders.data.service.ChatListService;
import jd.dd.contentproviders.data.service.UserService;
import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.waiter.ui.main.LogicHelper;
import jd.dd.waiter.util.LogUtils;

public class ChattingDataTask extends ContentDatabaseManager.OnDatabaseOperationRunnable<Object> {

    /**
     * Task ids accepted by doInBackground; any other id does no work and yields null.
     */
    public static final int UPDATE_DRAFT = 0;
    public static final int UPDATE_CHAT_LIST = 1;
    public static final int LOAD_DRAFT = 2;
    public static final int QUERY_USER = 3;

    private int mTaskId;
    /**
     * Positional arguments whose meaning depends on mTaskId: LOAD_DRAFT and QUERY_USER read
     * [appPin], UPDATE_DRAFT reads [targetPin, content], UPDATE_CHAT_LIST reads [targetPin, nick,
     * TbChatMessages].
     */
    private Object[] mObjects;
    /**
     * A weak reference does not keep the Context from being collected, so mContext.get() can
     * become null before the task runs.
     */
    private WeakReference<Context> mContext;
    private OnTaskFinish mOnTaskFinish;
    private String myKey;

    public ChattingDataTask(Context context, String myKey, int taskId, Object... objects) {
        mContext = new WeakReference<>(context);
        mTaskId = taskId;
        mObjects = objects;
        this.myKey = myKey;
    }

    public void setOnTaskFinish(OnTaskFinish onTaskFinish) {
        mOnTaskFinish = onTaskFinish;
    }

    @Override
    public Object doInBackground() throws Exception {
        // Only LOAD_DRAFT and QUERY_USER return a result; the update cases fall through to the
        // null return.
        switch (mTaskId) {
            case UPDATE_DRAFT:
                updateDraft();
                break;

            case UPDATE_CHAT_LIST:
                updateChatList();
                break;

            case LOAD_DRAFT:
                return loadDraft();

            case QUERY_USER:
                return queryUser();

            default:
                break;
        }

        return null;
    }

    private UserEntity queryUser() {
        if (checkObjects()) {
            return null;
        }

        String appPin = (String) mObjects[0];

        return UserService.queryByAppPin(mContext.get(), myKey, appPin);
    }

    private String loadDraft() {
        if (checkObjects()) {
            return null;
        }

        String appPin = (String) mObjects[0];

        ChatListEntity chatListEntity = ChatListService.queryByAppPin(mContext.get(), myKey, appPin);

        // Stored draft text is returned only when the isDraft flag reads as true through
        // LogicHelper.booleanInt; otherwise the result is null.
        if (chatListEntity != null && LogicHelper.booleanInt(chatListEntity.getIsDraft())) {
            return chatListEntity.getDraftContent();
        }

        return null;
    }

    private void updateChatList() {
        if (checkObjects()) {
            return;
        }

        // Builds a new entity keyed by myKey instead of loading the stored row; fields not set
        // here keep the constructor's values when passed to updateOneChat.
        ChatListEntity chatListEntity = new ChatListEntity(myKey);

        // Casts, a short argument array, a null from2 or a non-numeric revokeStatus all throw
        // here; they are caught and logged, so no row is written.
        try {
            String targetUserAppPin = (String) mObjects[0];
            String nick = (String) mObjects[1];
            TbChatMessages message = (TbChatMessages) mObjects[2];

            chatListEntity.setTargetUserAppPin(targetUserAppPin);

            // With a null message, only the target pin and the cleared draft fields are written.
            if (message != null) {
                // 0: single chat, 1: group chat
                if (TextUtils.isEmpty(message.gid)) {
                    chatListEntity.setConversationType(0);
                } else {
                    chatListEntity.setConversationType(1);
                }

                chatListEntity.setMsgContent(message.content);
                chatListEntity.setMsgMid(message.mid);
                chatListEntity.setMsgDatetime(message.datetime);
                chatListEntity.setMsgKind(message.type);
                String cacheMyPin = LogicHelper.getWaiterPinFromKey(myKey);
                // The message counts as sent when its sender matches the own pin taken from myKey,
                // ignoring case; for example, "Alice" and "alice" match.
                chatListEntity.setIsSent(LogicHelper.intBoolean(message.from2.equalsIgnoreCase(cacheMyPin)));
                chatListEntity.setMsgFromPin(message.from2);
                chatListEntity.setMsgToPin(message.to2);
                chatListEntity.setMsgSendStatus(message.state);
                chatListEntity.setMsgNativeId(message.nativeId);
                chatListEntity.setMsgSysFlag(message.flag);
                if (!TextUtils.isEmpty(message.revokeStatus)) {
                    // revokeStatus is held as a string on the message; an empty or null value is
                    // stored as 0.
                    chatListEntity.setRevokeStatus(Integer.parseInt(message.revokeStatus));
                } else {
                    chatListEntity.setRevokeStatus(0);
                }
                // The sort timestamp is set to the message's timestamp, so the conversation is
                // ordered by this latest message.
                chatListEntity.setMsgTimestamp(LogicUtils.chatMsgTimestamp(message));
                chatListEntity.setSortTimestamp(LogicUtils.chatMsgTimestamp(message));
            }

            // Writing a message into the row always clears any draft on it.
            chatListEntity.setIsDraft(0);
            chatListEntity.setDraftContent("");
            chatListEntity.setDraftTimestamp(0L);
            chatListEntity.setFirstInStatus(String.valueOf(0));
            chatListEntity.setIsAtMe(0);

            ChatListService.updateOneChat(mContext.get(), chatListEntity);
        } catch (Exception e) {
            LogUtils.e(TAG, e.toString());
        }
    }

    private void updateDraft() {
        if (checkObjects()) {
            return;
        }

        String targetUserAppPin = (String) mObjects[0];
        String content = (String) mObjects[1];

        ChatListEntity chatListEntity = ChatListService.queryByAppPin(mContext.get(), myKey, targetUserAppPin);

        // Unlike updateChatList, this path needs an existing row; without one it logs and writes
        // nothing.
        if (chatListEntity == null) {
            LogUtils.e(TAG, "错误，updateDraft 失败，entity = null");

            return;
        }

        // Non-empty content marks a draft and stamps both the draft and sort time with now. Empty
        // or null content clears the draft and puts the sort time back to the last message's
        // timestamp; for example, a message at 1000 and a draft at 5000 sort at 5000 until the
        // draft is cleared, then at 1000.
        if (!TextUtils.isEmpty(content)) {
            chatListEntity.setIsDraft(1);
            chatListEntity.setDraftContent(content);

            long timestamp = System.currentTimeMillis();

            chatListEntity.setDraftTimestamp(timestamp);
            chatListEntity.setSortTimestamp(timestamp);
        } else {
            chatListEntity.setIsDraft(0);
            chatListEntity.setDraftContent("");
            chatListEntity.setDraftTimestamp(0L);
            chatListEntity.setSortTimestamp(chatListEntity.getMsgTimestamp());
        }

        chatListEntity.setFirstInStatus(String.valueOf(0));
        chatListEntity.setIsAtMe(0);

        ChatListService.updateOneChat(mContext.get(), chatListEntity);
    }

    @Override
    public void onSuccess(Object data) {
        // The listener is optional; update jobs deliver null.
        if (mOnTaskFinish != null) {
            mOnTaskFinish.onFinish(data);
        }
    }

    /**
     * 检测参数是否被回收了
     *
     * @return 为true表示参数回收了
     */
    private boolean checkObjects() {
        // Returns true when the job should abort: the context has been collected, or no arguments
        // were given. It does not check that the array is long enough for the job.
        if (mContext == null
            || mContext.get() == null
            || mObjects == null
            || mObjects.length == 0) {
            return true;
        }

        return false;
    }

    /**
     * 判断上下文是否可用
     */
    private boolean checkContext() {
        // Same sense as checkObjects: true means the context is unavailable.
        return mContext == null || mContext.get() == null;
    }

    /**
     * Receives the result of doInBackground through onSuccess.
     */
    public interface OnTaskFinish<T> {
        void onFinish(T t);
    }
}
