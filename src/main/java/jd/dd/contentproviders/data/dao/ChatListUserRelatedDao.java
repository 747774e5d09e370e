/*
 * Fetches one record through the chat-list user URI for the authority derived from myKey, using
 * ChatListUserRelated.PROJECTIONS and the caller's selection, arguments and sort order. The first
 * cursor row is mapped into a ChatListUserRelatedEntity seeded with myKey. Missing input, a null
 * or empty cursor, and any exception all produce null, and the cursor is closed in finally on
 * every path.
 */
package jd.dd.contentproviders.data.dao;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import jd.dd.contentproviders.DD;
import jd.dd.contentproviders.columns.ChatListUserRelated;
import jd.dd.contentproviders.data.entity.ChatListUserRelatedEntity;
import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.waiter.util.LogUtils;

/**
 * 会话与用户关联数据访问.
 */
public class ChatListUserRelatedDao {

    private static final String TAG = ChatListUserRelatedDao.class.getSimpleName();

    /**
     * 会话查询, 支持复杂查询.
     */
    public static ChatListUserRelatedEntity query(Context context, String myKey, String where, String[] args, String order) {

        if (context == null || TextUtils.isEmpty(myKey)) {
            return null;
        }

        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(
                    DD.ChatList.chatListUserUri(LogicUtils.databaseOwner(myKey)),
                    ChatListUserRelated.PROJECTIONS, where, args, order);

            if (cursor == null) {
                LogUtils.e(TAG, "错误，关联查询会话，cursor = " + "null。");
                return null;
            }
            if (0 == cursor.getCount()) {
                LogUtils.e(TAG, "错误，关联查询会话，cursor.getCount() = 0 ");
                return null;
            }

            // Later rows are ignored, so the order argument decides which row wins when several
            // match.
            cursor.moveToFirst();
            ChatListUserRelatedEntity entity = new ChatListUserRelatedEntity(myKey);
            ChatListUserRelated.fillDaoQuery(entity, cursor);
            return entity;
        } catch (Exception e) {
            // The exception is logged and null is returned once finally has closed the cursor.
            LogUtils.e(TAG, e.toString());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return null;
    }
}
