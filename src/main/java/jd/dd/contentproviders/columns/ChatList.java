/*
 * Describes the chat list table for a content provider: its column definitions, a column map, a
 * fixed projection order, and helpers that move data between ChatListEntity objects and rows.
 * Reading depends on PROJECTIONS, because fillDaoQuery takes every value by position, so the
 * cursor must come from a query that uses that array in that order. Writing goes through
 * putUserData for the identity columns and putChatData for everything else. Both copy a field only
 * when it holds a value (a non-empty string, or a number other than -1), so a partly filled entity
 * updates just the columns it set and leaves the rest of the row alone.
 */
package jd.dd.contentproviders.columns;

import static jd.dd.contentproviders.columns.ChatListColumns.*;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import java.util.Map;

import jd.dd.contentproviders.base.AbstractColumns;
import jd.dd.contentproviders.base.ColumnsMap;
import jd.dd.contentproviders.data.entity.ChatListEntity;
import jd.dd.contentproviders.utils.CursorUtils;

@SuppressWarnings("ALL")
public class ChatList extends AbstractColumns {
    /**
     * Each position in this array is the index fillDaoQuery reads. Inserting or reordering an
     * entry shifts every later index and makes fillDaoQuery read the wrong columns, so new columns
     * belong at the end with a matching read. KEY at 0 and COLUMN_3 to COLUMN_5 at 24 to 26 are
     * projected but never read back into the entity.
     */
    public static final String[] PROJECTIONS = new String[]{
            KEY,                          // 0
            TARGET_USER_PIN,              // 1
            TARGET_USER_APP,              // 2
            TARGET_CONVERSATION_ID,       // 3
            MSG_ID,                       // 4
            MSG_SEND_STATUS,              // 5
            MSG_CONTENT,                  // 6
            MSG_MID,                      // 7
            MSG_KIND,                     // 8
            MSG_TIMESTAMP,                // 9
            MSG_DATETIME,                 // 10
            REVOKE_STATUS,                // 11
            VISIBLE,                      // 12
            IS_SENT,                      // 13
            FILTER,                       // 14
            UNREAD_COUNT,                 // 15
            SID,                          // 16
            IS_DRAFT,                     // 17
            DRAFT_CONTENT,                // 18
            DRAFT_TIMESTAMP,              // 19
            SORT,                         // 20
            SORT_TIMESTAMP,               // 21
            MSG_SYS_FLAG,                 // 22
            FIRST_IN_STATUS,              // 23
            COLUMN_3,                     // 24
            COLUMN_4,                     // 25
            COLUMN_5,                     // 26
            IS_LEAVE,                     // 27
            MSG_FROM_PIN,                 // 28
            MSG_TO_PIN,                    // 29
            MSG_NATIVE_ID,                 // 30
            CONVERSATION_TYPE,             // 31
            MSG_MT,                        // 32
            MSG_TIMING_TIMESTAMP,          // 33
            IS_AT_ME,                    // 34
            MSG_SRICKER                 // 35
    };

    /**
     * Values for the CONVERSATION_TYPE column; createTable gives that column integer(0), which
     * matches the single-chat value.
     */
    public final static int CONVERSATION_TYPE_SINGLE_CHAT = 0;
    public final static int CONVERSATION_TYPE_MARKETING_GROUP = 1;

    /**
     * Builds the column-name to column-type map for the table, starting from what
     * AbstractColumns.newTableColumns supplies. The order of entries here does not decide read
     * indexes; PROJECTIONS does. A new column therefore has to be added here, in createMap, and at
     * the end of PROJECTIONS with a matching index in fillDaoQuery.
     */
    public static Map<String, String> createTable() {
        Map<String, String> columns = AbstractColumns.newTableColumns();
        columns.put(KEY, text(true));
        columns.put(TARGET_USER_PIN, text(true));
        columns.put(TARGET_USER_APP, text());
        columns.put(TARGET_CONVERSATION_ID, text(true));
        columns.put(MSG_ID, text());
        columns.put(MSG_SEND_STATUS, integer());
        columns.put(MSG_MID, integer(0));
        columns.put(MSG_CONTENT, text());
        columns.put(MSG_KIND, text());
        columns.put(MSG_TIMESTAMP, integer());
        columns.put(MSG_DATETIME, text());
        columns.put(MSG_NATIVE_ID, text());
        columns.put(MSG_SRICKER, text());
        columns.put(REVOKE_STATUS, text());
        columns.put(VISIBLE, integer(1));
        columns.put(IS_SENT, integer(0));
        columns.put(FILTER, integer(0));
        columns.put(UNREAD_COUNT, integer(0));
        columns.put(SID, integer(0));
        columns.put(MSG_FROM_PIN, text());
        columns.put(MSG_TO_PIN, text());
        columns.put(CONVERSATION_TYPE, integer(0));
        columns.put(MSG_MT, integer(0));
        columns.put(MSG_TIMING_TIMESTAMP, integer(0));
        columns.put(IS_AT_ME, integer(0));
        columns.put(IS_DRAFT, integer(0));
        columns.put(DRAFT_CONTENT, text());
        columns.put(DRAFT_TIMESTAMP, integer(0));
        columns.put(SORT, integer(0));
        columns.put(SORT_TIMESTAMP, integer(0));
        columns.put(IS_LEAVE, integer(0));
        columns.put(MSG_SYS_FLAG, text());
        // FIRST_IN_STATUS is a text column, and both fillDaoQuery and putChatData handle it as a
        // string.
        columns.put(FIRST_IN_STATUS, text("0"));
        columns.put(COLUMN_3, text());
        columns.put(COLUMN_4, text());
        columns.put(COLUMN_5, text());
        return columns;
    }

    /**
     * Registers the same 36 columns that createTable declares, in a slightly different order, so a
     * column added to one also has to be added to the other.
     */
    public static ColumnsMap createMap() {
        return new ColumnsMap()
                ._put(KEY)
                ._put(TARGET_USER_PIN)
                ._put(TARGET_USER_APP)
                ._put(TARGET_CONVERSATION_ID)
                ._put(MSG_ID)
                ._put(MSG_SEND_STATUS)
                ._put(MSG_CONTENT)
                ._put(MSG_MID)
                ._put(MSG_KIND)
                ._put(MSG_TIMESTAMP)
                ._put(MSG_DATETIME)
                ._put(MSG_NATIVE_ID)
                ._put(MSG_SRICKER)
                ._put(REVOKE_STATUS)
                ._put(VISIBLE)
                ._put(IS_SENT)
                ._put(FILTER)
                ._put(UNREAD_COUNT)
                ._put(SID)
                ._put(MSG_FROM_PIN)
                ._put(MSG_TO_PIN)
                ._put(MSG_MT)
                ._put(IS_AT_ME)
                ._put(IS_DRAFT)
                ._put(DRAFT_CONTENT)
                ._put(DRAFT_TIMESTAMP)
                ._put(SORT)
                ._put(SORT_TIMESTAMP)
                ._put(IS_LEAVE)
                ._put(MSG_SYS_FLAG)
                ._put(CONVERSATION_TYPE)
                ._put(MSG_TIMING_TIMESTAMP)
                ._put(FIRST_IN_STATUS)
                ._put(COLUMN_3)
                ._put(COLUMN_4)
                ._put(COLUMN_5);
    }

    /**
     * Copies the current cursor row into entity by column position, so the cursor must already sit
     * on a row of a PROJECTIONS query. A null entity or cursor returns with nothing changed. Any
     * exception, such as one from a cursor with fewer columns, is printed and swallowed, which
     * leaves the entity filled up to the setter that failed and untouched after it.
     */
    public static void fillDaoQuery(ChatListEntity entity, Cursor cursor) {
        if (entity == null || cursor == null) {
            return;
        }
        try {
            entity.setTargetUserPin(cursor.getString(1));
            entity.setTargetUserApp(cursor.getString(2));
            // Index 3 is TARGET_CONVERSATION_ID, which the entity holds as its target user app
            // pin; putUserData writes it back from the same getter.
            entity.setTargetUserAppPin(cursor.getString(3));
            entity.setMsgId(CursorUtils.getString(cursor, 4));
            entity.setMsgSendStatus(CursorUtils.getInt(cursor, 5));
            entity.setMsgContent(CursorUtils.getString(cursor, 6));
            entity.setMsgMid(CursorUtils.getLong(cursor, 7));
            entity.setMsgKind(CursorUtils.getString(cursor, 8));
            entity.setMsgTimestamp(CursorUtils.getLong(cursor, 9));
            entity.setMsgDatetime(CursorUtils.getString(cursor, 10));
            // The reads jump to 30, 22 and 31 to 35 before returning to 11. The setter order is
            // free as long as each index matches its PROJECTIONS slot, for example 30 is
            // MSG_NATIVE_ID and 35 is MSG_SRICKER.
            entity.setMsgNativeId(CursorUtils.getString(cursor,30));
            entity.setMsgSysFlag(CursorUtils.getString(cursor,22));
            entity.setConversationType(CursorUtils.getInt(cursor,31));
            entity.setMsgMt(CursorUtils.getInt(cursor,32));
            entity.setTimingTimeStamp(CursorUtils.getLong(cursor,33));
            entity.setMsgSticker(CursorUtils.getString(cursor,35));
            entity.setIsAtMe(CursorUtils.getInt(cursor,34));
            entity.setRevokeStatus(CursorUtils.getInt(cursor, 11));
            entity.setVisible(CursorUtils.getInt(cursor, 12));
            entity.setIsSent(CursorUtils.getInt(cursor, 13));
            entity.setFilter(CursorUtils.getInt(cursor, 14));
            entity.setMsgUnreadCount(CursorUtils.getInt(cursor, 15));
            entity.setSid(CursorUtils.getString(cursor, 16));
            entity.setIsDraft(CursorUtils.getInt(cursor, 17));
            entity.setDraftContent(CursorUtils.getString(cursor, 18));
            entity.setDraftTimestamp(CursorUtils.getLong(cursor, 19));
            entity.setSort(CursorUtils.getInt(cursor, 20));
            entity.setSortTimestamp(CursorUtils.getLong(cursor, 21));
            // IS_LEAVE sits at 27 here, after the three spare columns;
            // ChatListUserRelated.PROJECTIONS puts it at 22, so the two index schemes cannot be
            // mixed.
            entity.setIsLeave(CursorUtils.getInt(cursor, 27));
            entity.setFirstInStatus(CursorUtils.getString(cursor, 23));
            entity.setMsgFromPin(CursorUtils.getString(cursor, 28));
            entity.setMsgToPin(CursorUtils.getString(cursor, 29));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds the four identity columns from user to values and skips any that TextUtils.isEmpty
     * reports as null or empty, so a blank field never overwrites a stored one. user must not be
     * null, because it is dereferenced without a check.
     */
    public static void putUserData(ContentValues values, ChatListEntity user) {
        if (!TextUtils.isEmpty(user.getMyKey())) {
            values.put(KEY, user.getMyKey());
        }
        if (!TextUtils.isEmpty(user.getTargetUserPin())) {
            values.put(TARGET_USER_PIN, user.getTargetUserPin());
        }
        if (!TextUtils.isEmpty(user.getTargetUserApp())) {
            values.put(TARGET_USER_APP, user.getTargetUserApp());
        }
        if (!TextUtils.isEmpty(user.getTargetUserAppPin())) {
            values.put(TARGET_CONVERSATION_ID, user.getTargetUserAppPin());
        }
    }

    /**
     * Adds the message, draft, ordering and flag columns from chatEntity to values. Strings are
     * written when non-empty and numbers when not -1, so -1 means "not set". For example,
     * msgSendStatus -1 with sort 5 writes SORT=5 and leaves MSG_SEND_STATUS as the row already has
     * it. A real value of -1 therefore cannot be stored through this method. Neither putChatData
     * nor putUserData writes MSG_SYS_FLAG or COLUMN_3 to COLUMN_5.
     */
    public static void putChatData(ContentValues values, ChatListEntity chatEntity) {
        if (!TextUtils.isEmpty(chatEntity.getMsgId())) {
            values.put(MSG_ID, chatEntity.getMsgId());
        }
        if (chatEntity.getMsgSendStatus() != -1) {
            values.put(MSG_SEND_STATUS, chatEntity.getMsgSendStatus());
        }
        if (chatEntity.getMsgMid() != -1) {
            values.put(MSG_MID, chatEntity.getMsgMid());
        }
        if (!TextUtils.isEmpty(chatEntity.getMsgContent())) {
            values.put(MSG_CONTENT, chatEntity.getMsgContent());
        }
        if (!TextUtils.isEmpty(chatEntity.getMsgKind())) {
            values.put(MSG_KIND, chatEntity.getMsgKind());
        }
        if (chatEntity.getMsgTimestamp() != -1) {
            values.put(MSG_TIMESTAMP, chatEntity.getMsgTimestamp());
        }
        if (!TextUtils.isEmpty(chatEntity.getMsgDatetime())) {
            values.put(MSG_DATETIME, chatEntity.getMsgDatetime());
        }
        if(!TextUtils.isEmpty(chatEntity.getMsgNativeId())){
            values.put(MSG_NATIVE_ID,chatEntity.getMsgNativeId());
        }
        if(!TextUtils.isEmpty(chatEntity.getMsgSticker())){
            values.put(MSG_SRICKER,chatEntity.getMsgSticker());
        }
        if (!TextUtils.isEmpty(chatEntity.getSid())) {
            values.put(SID, chatEntity.getSid());
        }
        if (chatEntity.getRevokeStatus() != -1) {
            values.put(REVOKE_STATUS, chatEntity.getRevokeStatus());
        }
        // Only -1 is skipped, so an unread count of 0 is written, which lets a caller reset the
        // count.
        if (chatEntity.getMsgUnreadCount() != -1) {
            values.put(UNREAD_COUNT, chatEntity.getMsgUnreadCount());
        }
        if (chatEntity.getVisible() != -1) {
            values.put(VISIBLE, chatEntity.getVisible());
        }
        if (chatEntity.getIsSent() != -1) {
            values.put(IS_SENT, chatEntity.getIsSent());
        }
        if (chatEntity.getFilter() != -1) {
            values.put(FILTER, chatEntity.getFilter());
        }
        if (!TextUtils.isEmpty(chatEntity.getMsgFromPin())) {
            values.put(MSG_FROM_PIN, chatEntity.getMsgFromPin());
        }
        if (!TextUtils.isEmpty(chatEntity.getMsgToPin())) {
            values.put(MSG_TO_PIN, chatEntity.getMsgToPin());
        }
        if (chatEntity.getIsDraft() != -1) {
            values.put(IS_DRAFT, chatEntity.getIsDraft());
        }
        // Unlike the other strings, draft content is checked only for null. An empty string is
        // still written, so it can clear a stored draft.
        if (chatEntity.getDraftContent() != null) {
            values.put(DRAFT_CONTENT, chatEntity.getDraftContent());
        }
        if (chatEntity.getDraftTimestamp() != -1) {
            values.put(DRAFT_TIMESTAMP, chatEntity.getDraftTimestamp());
        }
        if (chatEntity.getSort() != -1) {
            values.put(SORT, chatEntity.getSort());
        }
        if (chatEntity.getSortTimestamp() != -1) {
            values.put(SORT_TIMESTAMP, chatEntity.getSortTimestamp());
        }
        if (chatEntity.getIsLeave() != -1) {
            values.put(IS_LEAVE, chatEntity.getIsLeave());
        }
        if(!TextUtils.isEmpty(chatEntity.getFirstInStatus())){
            values.put(FIRST_IN_STATUS, chatEntity.getFirstInStatus());
        }
        if(chatEntity.getConversationType() != -1){
            values.put(CONVERSATION_TYPE,chatEntity.getConversationType());
        }
        if(chatEntity.getMsgMt() != -1){
            values.put(MSG_MT,chatEntity.getMsgMt());
        }
        if(chatEntity.getTimingTimeStamp() != -1){
            values.put(MSG_TIMING_TIMESTAMP,chatEntity.getTimingTimeStamp());
        }
        if(chatEntity.getIsAtMe() != -1){
            values.put(IS_AT_ME,chatEntity.getIsAtMe());
        }
    }
}
