/*
 * Static helpers that insert, update, delete and query chat-list rows through a ContentResolver,
 * always addressing the provider authority that LogicUtils.databaseOwner derives from the owner
 * key (myKey). A single conversation is keyed by the owner column chat_list_pin plus the target
 * column chat_list_user_app_pin. Insert writes both user and chat data, while every update path
 * writes only the chat data from ChatList.putChatData. insertOrUpdate runs an update first and
 * inserts only when no row matched. Write methods throw IllegalArgumentException on missing input
 * (delete returns -1 instead); queries map cursor rows into ChatListEntity, close the cursor in
 * finally, and return null or an empty list on failure.
 */
package jd.dd.contentproviders.data.dao;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import jd.dd.contentproviders.DD;
import jd.dd.contentproviders.columns.ChatList;
import jd.dd.contentproviders.data.entity.ChatListEntity;
import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.waiter.util.LogUtils;

/**
 * 会话数据访问.
 */
public class ChatListDao {

    private static final String TAG = ChatListDao.class.getSimpleName();

    /**
     * Selects one conversation; placeholders bind in the order {myKey, targetKey}.
     */
    private static final String QUERY_WHERE =
            "chat_list_pin" + "=? AND "
                    + "chat_list_user_app_pin" + "=? ";

    private static final String QUERY_ALL_WHERE =
            "chat_list_pin" + "=? ";


    /**
     * Same two-column key as QUERY_WHERE; update(Context, ChatListEntity) supplies {myKey,
     * targetUserAppPin} in that order.
     */
    private static final String UPDATE_WHERE =
            "chat_list_pin" + "=? AND "
                    + "chat_list_user_app_pin" + "=? ";

    /**
     * Matches every conversation of one owner; used by updateAll.
     */
    private static final String UPDATE_ALL_WHERE =
            "chat_list_pin" + "=? ";

    private static final String DELETE_WHERE =
            "chat_list_pin" +
                    "=? AND " + "chat_list_user_app_pin" + "=? ";

    /**
     * Matches every conversation of one owner; chosen by delete when no target pin is given.
     */
    private static final String DELETE_ALL_WHERE =
            "chat_list_pin" +
                    "=? ";


    public static Uri insert(Context context, ChatListEntity entity) {
        // Both keys are required because the new row must be findable later by QUERY_WHERE and
        // UPDATE_WHERE.
        if (context == null || entity == null
                || TextUtils.isEmpty(entity.getMyKey())
                || TextUtils.isEmpty(entity.getTargetUserAppPin())) {
            throw new IllegalArgumentException("参数不全");
        }
        // The same key-to-authority derivation is used by every method here, so queries reach the
        // store that writes used for that owner.
        String authority = LogicUtils.databaseOwner(entity.getMyKey());
        ContentResolver resolver = context.getContentResolver();
        ContentValues values = new ContentValues();
        // The owner column is set explicitly here; the two ChatList helpers then add user columns
        // and chat columns from the entity, whereas the update methods add chat columns only.
        values.put("chat_list_pin", entity.getMyKey());
        ChatList.putUserData(values, entity);
        ChatList.putChatData(values, entity);
        // Returns whatever Uri the provider reports for the new row.
        return resolver.insert(DD.ChatList.contentUri(authority), values);
    }

    /**
     * 删除会话记录
     *
     * @return 删除的行数, 参数不全时为 -1
     */
    public static int delete(Context context, String myKey, String targetPin) {
        // Invalid input gives -1 rather than an exception, so callers can tell it apart from 0
        // rows deleted.
        if (context == null || TextUtils.isEmpty(myKey)) {
            return -1;
        }
        String authority = LogicUtils.databaseOwner(myKey);
        ContentResolver resolver = context.getContentResolver();
        final String where;
        final String[] args;

        // An empty or null target widens the delete to the whole owner: delete(ctx, "a", null)
        // runs with args {"a"}, delete(ctx, "a", "b") with {"a", "b"}.
        if (TextUtils.isEmpty(targetPin)) {
            where = DELETE_ALL_WHERE;
            args = new String[]{myKey};
        } else {
            where = DELETE_WHERE;
            args = new String[]{myKey, targetPin};
        }
        return resolver.delete(DD.ChatList.contentUri(authority), where, args);
    }

    /**
     * 会话数据的更新, 使用时慎重, 只用于带条件的自定义操作.
     *
     * @param myKey   基础数据, 定位DB
     * @param values  要更新的数据
     * @param where   条件
     */
    public static int update(Context context, String myKey, ContentValues values, String where, String[] args) {
        // Only context and myKey are checked; values, where and args go to the provider as given.
        if (context == null || TextUtils.isEmpty(myKey)) {
            throw new IllegalArgumentException("参数不全");
        }
        // myKey only chooses the authority and is not added to the selection, so the caller's
        // where must restrict the owner itself if that is wanted.
        String authority = LogicUtils.databaseOwner(myKey);
        return context.getContentResolver().update(DD.ChatList.contentUri(authority), values, where, args);
    }

    /**
     * 单个会话数据的更新.
     */
    public static int update(Context context, ChatListEntity entity) {
        if (context == null || entity == null
                || TextUtils.isEmpty(entity.getMyKey())
                || TextUtils.isEmpty(entity.getTargetUserAppPin())) {
            throw new IllegalArgumentException("参数不全");
        }
        // Delegates to the four-argument update, so only chat data is written, limited to the row
        // matching this owner and target.
        return update(context,
                entity,
                UPDATE_WHERE,
                new String[]{
                        entity.getMyKey(),
                        entity.getTargetUserAppPin()
                });
    }

    /**
     * 会话数据的更新, 可设置条件来自定义更新会话.
     */
    public static int update(Context context, ChatListEntity entity, String where, String[] args) {
        // The target pin is not required here because the caller's where decides which rows match.
        if (context == null || entity == null
                || TextUtils.isEmpty(entity.getMyKey())) {
            throw new IllegalArgumentException("参数不全");
        }
        String authority = LogicUtils.databaseOwner(entity.getMyKey());
        ContentValues values = new ContentValues();
        // Only chat columns are put; unlike insert, the owner column and user data are not put.
        ChatList.putChatData(values, entity);
        return context.getContentResolver().update(DD.ChatList.contentUri(authority), values, where, args);
    }

    /**
     * 会话数据的更新(不包括用户部分), 更新某个客服下面的所有会话.
     */
    public static int updateAll(Context context, ChatListEntity entity) {
        if (context == null || entity == null
                || TextUtils.isEmpty(entity.getMyKey())) {
            throw new IllegalArgumentException("参数不全");
        }
        String authority = LogicUtils.databaseOwner(entity.getMyKey());
        ContentValues values = new ContentValues();
        ChatList.putChatData(values, entity);
        ContentResolver resolver = context.getContentResolver();
        // Every row of this owner receives the same chat values; an owner with 5 conversations
        // yields a return of 5.
        final String where = UPDATE_ALL_WHERE;
        final String[] selectionArgs = new String[]{
                entity.getMyKey()
        };
        return resolver.update(DD.ChatList.contentUri(authority), values, where, selectionArgs);
    }

    /**
     * db操作 update or insert
     *
     * @return true insert; false update
     */
    public static boolean insertOrUpdate(Context context, ChatListEntity entity) {
        if (context == null || entity == null
                || TextUtils.isEmpty(entity.getMyKey())
                || TextUtils.isEmpty(entity.getTargetUserAppPin())) {
            throw new IllegalArgumentException("参数不全");
        }

        // update first, insert when no row was updated
        int rowUpdated = ChatListDao.update(context, entity);
        // Zero means no row matched the owner/target pair; the Uri from insert is not checked, so
        // true only reports that the insert branch ran.
        if (rowUpdated == 0) {
            ChatListDao.insert(context, entity);
            return true;
        }
        return false;
    }

    /**
     * 单个会话的查询.
     */
    public static ChatListEntity query(Context context, String myKey, String targetKey) {
        // Either key empty returns null without touching the provider.
        if (context == null || TextUtils.isEmpty(myKey) || TextUtils.isEmpty(targetKey)) {
            return null;
        }

        Cursor cursor = null;
        try {
            String where = QUERY_WHERE;
            String[] selectionArgs = new String[]{myKey, targetKey};
            cursor = context.getContentResolver().query(
                    DD.ChatList.contentUri(LogicUtils.databaseOwner(myKey)),
                    ChatList.PROJECTIONS, where, selectionArgs, null);

            // A null cursor, zero rows and an exception all end in a null return, so callers
            // cannot tell them apart.
            if (cursor == null) {
                LogUtils.e(TAG, "错误，查询会话列表单个会话，cursor = " + "null。");
                return null;
            }
            if (0 == cursor.getCount()) {
                LogUtils.e(TAG, "错误，查询会话列表单个会话，cursor.getCount() = 0 ");
                return null;
            }
            // More than one match is only logged; the first row is still mapped and returned.
            if (cursor.getCount() > 1) {
                LogUtils.w(TAG, "错误，查询会话列表单个会话，cursor.getCount() : " + cursor.getCount());

            }

            // The cursor starts before the first row, so one moveToNext lands on row 0.
            cursor.moveToNext();
            // The entity is seeded with myKey, then fillDaoQuery fills it from the PROJECTIONS
            // columns of the current row.
            ChatListEntity entity = new ChatListEntity(myKey);
            ChatList.fillDaoQuery(entity, cursor);
            return entity;
        } catch (Exception e) {
            // Exceptions from the query or mapping are logged and the method falls through to null
            // after the cursor is closed.
            LogUtils.e(TAG, e.toString());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return null;
    }

    /**
     * 会话查询, 支持复杂查询，单条记录.
     */
    public static ChatListEntity query(Context context, String myKey, String where, String[] args, String sortOder) {
        // where, args and sortOder pass to the provider unchanged; an empty or null myKey returns
        // null before any query.
        if (context == null || TextUtils.isEmpty(myKey)) {
            return null;
        }

        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(
                    DD.ChatList.contentUri(LogicUtils.databaseOwner(myKey)),
                    ChatList.PROJECTIONS, where, args, sortOder);

            if (cursor == null) {
                LogUtils.e(TAG, "错误，查询会话，cursor = " + "null。");
                return null;
            }
            if (0 == cursor.getCount()) {
                LogUtils.e(TAG, "错误，查询会话，cursor.getCount() = 0 ");
                return null;
            }

            // Only the first row is mapped, so sortOder decides which record is returned when
            // several match.
            cursor.moveToFirst();
            ChatListEntity entity = new ChatListEntity(myKey);
            ChatList.fillDaoQuery(entity, cursor);
            return entity;
        } catch (Exception e) {
            LogUtils.e(TAG, e.toString());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return null;
    }

    /**
     * 会话查询, 支持复杂查询.
     */
    public static List<ChatListEntity> queryAll(Context context, String myKey, String where, String[] args, String order) {
        // The list is created before any check, so every path returns a non-null list, empty on
        // bad input or no rows.
        List<ChatListEntity> resultList = new ArrayList<>();
        if (context == null || TextUtils.isEmpty(myKey)) {
            return resultList;
        }

        Cursor cursor = null;
        try {
            String authority = LogicUtils.databaseOwner(myKey);
            cursor = context.getContentResolver().query(
                    DD.ChatList.contentUri(authority),
                    ChatList.PROJECTIONS, where, args, order);

            if (cursor == null) {
                LogUtils.e(TAG, "错误，查询会话列表，cursor = " + "null。");
                return resultList;
            }
            if (0 == cursor.getCount()) {
                LogUtils.e(TAG, "错误，查询会话列表，cursor.getCount() = 0 ");
                return resultList;
            }
            // One entity per row, in the order the provider returns under the given order clause.
            while (cursor.moveToNext()) {
                ChatListEntity entity = new ChatListEntity(myKey);
                ChatList.fillDaoQuery(entity, cursor);
                resultList.add(entity);
            }

        } catch (Exception e) {
            // An exception during iteration is only logged; entities already added are still
            // returned, so the list may be partial.
            LogUtils.e(TAG, e.toString());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return resultList;
    }
}
