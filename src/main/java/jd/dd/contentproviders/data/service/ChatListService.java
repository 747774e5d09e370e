package jd.dd.contentproviders.data.service;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import java.util.List;

import jd.dd.contentproviders.columns.ChatListColumns;
import jd.dd.contentproviders.data.dao.ChatListDao;
import jd.dd.contentproviders.data.entity.ChatListEntity;
import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.down.single_notice;
import jd.dd.waiter.db.ChatDbHelper;
import jd.dd.waiter.db.GroupMessageDbService;

/**
 * The conversations of an account (the chat list): one row per person or group talked with, holding
 * the last message, the unread count and the row's flags. Rows are read and written through
 * ChatListDao (the content provider); every condition takes its values as parameters.
 */
public class ChatListService {

    private static final String WHERE_CHAT = ChatListColumns.KEY + "=? AND " + ChatListColumns.TARGET_CONVERSATION_ID + "=?";
    private static final String WHERE_ALL = ChatListColumns.KEY + "=?";
    private static final String ORDER = ChatListColumns.SORT + " DESC, " + ChatListColumns.SORT_TIMESTAMP + " DESC, "
            + ChatListColumns.MSG_TIMESTAMP + " DESC";

    public static ChatListEntity queryByAppPin(Context context, String myKey, String appPin) {
        return ChatListDao.query(context, myKey, appPin);
    }

    public static ChatListEntity queryByMsgId(Context context, String myKey, String msgId) {
        if (TextUtils.isEmpty(msgId)) {
            return null;
        }
        return ChatListDao.query(context, myKey, ChatListColumns.KEY + "=? AND " + ChatListColumns.MSG_ID + "=?",
                new String[]{myKey, msgId}, null);
    }

    /**
     * The visible conversations, topped ones first, then the newest.
     */
    public static List<ChatListEntity> queryChatList(Context context, String myKey) {
        return queryChatList(context, myKey, 1, -1);
    }

    /**
     * The conversations with this visibility and filter (-1: any filter), topped ones first, then
     * the newest.
     */
    public static List<ChatListEntity> queryChatList(Context context, String myKey, int visible, int filter) {
        if (filter < 0) {
            return ChatListDao.queryAll(context, myKey, WHERE_ALL + " AND " + ChatListColumns.VISIBLE + "=?",
                    new String[]{myKey, String.valueOf(visible)}, ORDER);
        }
        return ChatListDao.queryAll(context, myKey,
                WHERE_ALL + " AND " + ChatListColumns.VISIBLE + "=? AND " + ChatListColumns.FILTER + "=?",
                new String[]{myKey, String.valueOf(visible), String.valueOf(filter)}, ORDER);
    }

    public static Uri saveOneChat(Context context, ChatListEntity entity) {
        return ChatListDao.insert(context, entity);
    }

    public static int updateOneChat(Context context, ChatListEntity entity) {
        return ChatListDao.update(context, entity);
    }

    /**
     * Puts a received (or stored) message as the last message of its conversation, creating the
     * conversation when there is none. Returns true when it was created.
     */
    public static boolean updateNewChatMessage(Context context, String myKey, TbChatMessages message) {
        if (message == null) {
            return false;
        }
        String appPin = TextUtils.isEmpty(message.gid) ? message.app_pin : message.gid;
        ChatListEntity entity = queryByAppPin(context, myKey, appPin);
        boolean created = entity == null;
        if (created) {
            entity = new ChatListEntity(myKey);
        }
        entity.fillFromTbChatMessage(entity, message);
        // the conversation sorts by its latest message (as MessageAckProcessor does for a sent one)
        entity.setSortTimestamp(entity.getMsgTimestamp());
        entity.setVisible(1);
        if (created) {
            saveOneChat(context, entity);
        } else {
            updateOneChat(context, entity);
        }
        return created;
    }

    /**
     * Puts a message this account sent as the last message of its conversation.
     */
    public static void updateAfterSendChat(Context context, String myKey, BaseMessage message) {
        ChatListEntity entity = new ChatListEntity(myKey);
        entity.fillUpMessage(entity, message);
        if (TextUtils.isEmpty(entity.getTargetUserAppPin())) {
            return;
        }
        ChatListEntity exist = queryByAppPin(context, myKey, entity.getTargetUserAppPin());
        if (exist != null) {
            exist.fillUpMessage(exist, message);
            exist.setVisible(1);
            updateOneChat(context, exist);
        } else {
            entity.setVisible(1);
            saveOneChat(context, entity);
        }
    }

    /**
     * Puts a system notice as the last message of the server's conversation and counts it unread.
     */
    public static void updateWhenNewNoticeCome(Context context, String myKey, String fromPin, single_notice notice) {
        ChatListEntity entity = new ChatListEntity(myKey);
        entity.fillFromSingleNotice(entity, fromPin, notice);
        if (TextUtils.isEmpty(entity.getTargetUserAppPin())) {
            return;
        }
        ChatListEntity exist = queryByAppPin(context, myKey, entity.getTargetUserAppPin());
        if (exist != null) {
            exist.fillFromSingleNotice(exist, fromPin, notice);
            exist.setMsgUnreadCount(exist.getMsgUnreadCount() + 1);
            exist.setVisible(1);
            updateOneChat(context, exist);
        } else {
            entity.setMsgUnreadCount(1);
            entity.setVisible(1);
            saveOneChat(context, entity);
        }
    }

    public static int updateUnreadCount(Context context, String myKey, String appPin, int count) {
        ContentValues values = new ContentValues();
        values.put(ChatListColumns.UNREAD_COUNT, count);
        return ChatListDao.update(context, myKey, values, WHERE_CHAT, new String[]{myKey, appPin});
    }

    /**
     * Counts the unread stored messages of a single chat and puts the count on its conversation.
     */
    public static int computeUnreadCount(Context context, String myKey, String appPin) {
        int count = (int) ChatDbHelper.countForUnreadMsgsAllChatBypin(myKey, appPin);
        updateUnreadCount(context, myKey, appPin, count);
        return count;
    }

    /**
     * Counts the unread stored messages of a group and puts the count on its conversation.
     */
    public static int computeGroupUnreadCount(Context context, String myKey, String gid) {
        int count = (int) GroupMessageDbService.countForUnreadMsgsAllChatBypin(myKey, gid);
        updateUnreadCount(context, myKey, gid, count);
        return count;
    }

    /**
     * Unread messages of all visible conversations.
     */
    public static int allUnreadCount(Context context, String myKey) {
        int count = 0;
        for (ChatListEntity entity : queryChatList(context, myKey, 1, -1)) {
            count += entity.getMsgUnreadCount();
        }
        return count;
    }

    /**
     * Marks every conversation read; returns the rows changed.
     */
    public static int chatListAllRead(Context context, String myKey) {
        ContentValues values = new ContentValues();
        values.put(ChatListColumns.UNREAD_COUNT, 0);
        values.put(ChatListColumns.IS_AT_ME, 0);
        return ChatListDao.update(context, myKey, values, WHERE_ALL, new String[]{myKey});
    }

    public static int deleteSession(Context context, String myKey, String appPin) {
        if (TextUtils.isEmpty(appPin)) {
            return 0;
        }
        return ChatListDao.delete(context, myKey, appPin);
    }

    public static int deleteAllSession(Context context, String myKey) {
        return ChatListDao.delete(context, myKey, null);
    }

    /**
     * Empties the last message and the unread count of every conversation (after the messages were
     * deleted).
     */
    public static boolean resetChatList(Context context, String myKey) {
        ContentValues values = new ContentValues();
        values.put(ChatListColumns.MSG_CONTENT, "");
        values.put(ChatListColumns.MSG_ID, "");
        values.put(ChatListColumns.UNREAD_COUNT, 0);
        values.put(ChatListColumns.IS_AT_ME, 0);
        return ChatListDao.update(context, myKey, values, WHERE_ALL, new String[]{myKey}) >= 0;
    }

    /**
     * Marks the last message of the conversation as revoked.
     */
    public static int revoke(Context context, String myKey, String appPin) {
        ContentValues values = new ContentValues();
        values.put(ChatListColumns.REVOKE_STATUS, 1);
        return ChatListDao.update(context, myKey, values, WHERE_CHAT, new String[]{myKey, appPin});
    }

    /**
     * Sets the top order of the conversation (0: not topped; higher comes first).
     */
    public static int topping(Context context, String myKey, String appPin, int sort) {
        ContentValues values = new ContentValues();
        values.put(ChatListColumns.SORT, sort);
        values.put(ChatListColumns.SORT_TIMESTAMP, System.currentTimeMillis());
        return ChatListDao.update(context, myKey, values, WHERE_CHAT, new String[]{myKey, appPin});
    }

    public static int updateFilter(Context context, String myKey, String appPin, int filter) {
        ContentValues values = new ContentValues();
        values.put(ChatListColumns.FILTER, filter);
        return ChatListDao.update(context, myKey, values, WHERE_CHAT, new String[]{myKey, appPin});
    }
}
