/*
 * Turns rows that carry both chat list columns and contact user columns into
 * ChatListUserRelatedEntity objects. PROJECTIONS fixes the column order of such a query, and
 * fillDaoQuery reads each field by its index in that array, so the two must change together.
 * Indexes 0 to 21 match ChatList.PROJECTIONS and diverge from 22 on, so a cursor built for one
 * class cannot be read by the other's fillDaoQuery.
 */
package jd.dd.contentproviders.columns;

import static jd.dd.contentproviders.columns.ChatListColumns.*;

import android.database.Cursor;

import jd.dd.contentproviders.base.AbstractColumns;
import jd.dd.contentproviders.data.entity.ChatListUserRelatedEntity;
import jd.dd.contentproviders.utils.CursorUtils;

public class ChatListUserRelated extends AbstractColumns {
    /**
     * The contact user columns are given as literal names, so the query using this array must
     * supply columns with exactly these names. KEY at 0 is projected but not read.
     * MSG_TIMING_TIMESTAMP and COLUMN_3 to COLUMN_5 are not in this projection, so fillDaoQuery
     * sets nothing from them.
     */
    public static final String[] PROJECTIONS = new String[]{
            //ChatList
            KEY,                    //0
            TARGET_USER_PIN,        //1
            TARGET_USER_APP,        //2
            TARGET_CONVERSATION_ID, //3
            MSG_ID,                 //4
            MSG_SEND_STATUS,        //5
            MSG_CONTENT,            //6
            MSG_MID,                //7
            MSG_KIND,               //8
            MSG_TIMESTAMP,          //9
            MSG_DATETIME,           //10
            REVOKE_STATUS,          //11
            VISIBLE,                //12
            IS_SENT,                //13
            FILTER,                 //14
            UNREAD_COUNT,           //15
            SID,                    //16

            IS_DRAFT,               //17
            DRAFT_CONTENT,          //18
            DRAFT_TIMESTAMP,        //19
            SORT,                   //20
            SORT_TIMESTAMP,         //21

            IS_LEAVE,               //22

            //ContactUser
            "contact_user_nickname",     //23
            "contact_user_remarks_note", //24
            "contact_user_dd_account",   //25
            "contact_user_status",       //26
            "contact_user_avatar",       //27
            "contact_user_signature",    //28
            "contact_user_label_id",     //29
            "contact_user_gender",       //30
            "contact_user_email",        //31
            MSG_FROM_PIN,        //32
            MSG_TO_PIN,        //33
            MSG_NATIVE_ID,            // 34
            MSG_SYS_FLAG,       //35
            FIRST_IN_STATUS,        //36
            CONVERSATION_TYPE,             // 37
            MSG_MT,                        // 38
            IS_AT_ME,                    // 39
            MSG_SRICKER                 // 40

    };
    /**
     * Copies the current cursor row into the entity by position according to PROJECTIONS, and
     * returns early on a null entity or cursor. The message fields come first, then draft and
     * ordering fields, then contact fields. Any exception is printed and swallowed, so setters
     * before the failure stay applied and later ones do not run.
     */
    public static void fillDaoQuery(ChatListUserRelatedEntity chatListUserRelatedEntity, Cursor cursor) {
        if (chatListUserRelatedEntity == null || cursor == null)
            return;
        try {
            chatListUserRelatedEntity.setTargetUserPin(cursor.getString(1));
            chatListUserRelatedEntity.setTargetUserApp(cursor.getString(2));
            chatListUserRelatedEntity.setTargetUserAppPin(cursor.getString(3));
            chatListUserRelatedEntity.setMsgId(CursorUtils.getString(cursor, 4));
            chatListUserRelatedEntity.setMsgSendStatus(CursorUtils.getInt(cursor, 5));
            chatListUserRelatedEntity.setMsgContent(CursorUtils.getString(cursor, 6));
            chatListUserRelatedEntity.setMsgMid(CursorUtils.getLong(cursor, 7));
            chatListUserRelatedEntity.setMsgKind(CursorUtils.getString(cursor, 8));
            chatListUserRelatedEntity.setMsgTimestamp(CursorUtils.getLong(cursor, 9));
            chatListUserRelatedEntity.setMsgDatetime(CursorUtils.getString(cursor, 10));
            // Here these fields sit at 34, 35 and 40, not at the 30, 22 and 35 that ChatList uses.
            chatListUserRelatedEntity.setMsgNativeId(CursorUtils.getString(cursor,34));
            chatListUserRelatedEntity.setMsgSysFlag(CursorUtils.getString(cursor,35));
            chatListUserRelatedEntity.setMsgSticker(CursorUtils.getString(cursor,40));
            chatListUserRelatedEntity.setRevokeStatus(CursorUtils.getInt(cursor, 11));
            chatListUserRelatedEntity.setVisible(CursorUtils.getInt(cursor, 12));
            chatListUserRelatedEntity.setIsSent(CursorUtils.getInt(cursor, 13));
            chatListUserRelatedEntity.setFilter(CursorUtils.getInt(cursor, 14));
            chatListUserRelatedEntity.setMsgUnreadCount(CursorUtils.getInt(cursor, 15));
            chatListUserRelatedEntity.setSid(CursorUtils.getString(cursor, 16));
            chatListUserRelatedEntity.setMsgFromPin(CursorUtils.getString(cursor, 32));
            chatListUserRelatedEntity.setMsgToPin(CursorUtils.getString(cursor, 33));
            chatListUserRelatedEntity.setConversationType(CursorUtils.getInt(cursor,37));
            chatListUserRelatedEntity.setMsgMt(CursorUtils.getInt(cursor,38));
            chatListUserRelatedEntity.setIsAtMe(CursorUtils.getInt(cursor,39));

            chatListUserRelatedEntity.setIsDraft(CursorUtils.getInt(cursor, 17));
            chatListUserRelatedEntity.setDraftContent(CursorUtils.getString(cursor, 18));
            chatListUserRelatedEntity.setDraftTimestamp(CursorUtils.getLong(cursor, 19));
            chatListUserRelatedEntity.setSort(CursorUtils.getInt(cursor, 20));
            chatListUserRelatedEntity.setSortTimestamp(CursorUtils.getLong(cursor, 21));

            // IS_LEAVE is at 22 in this projection, where ChatList has MSG_SYS_FLAG.
            chatListUserRelatedEntity.setIsLeave(CursorUtils.getInt(cursor, 22));

            chatListUserRelatedEntity.setFirstInStatus(CursorUtils.getString(cursor, 36));

            // Contact fields take indexes 23 to 31; status is read as an int and the others as
            // strings.
            chatListUserRelatedEntity.setNickname(CursorUtils.getString(cursor, 23));
            chatListUserRelatedEntity.setNote(CursorUtils.getString(cursor, 24));
            chatListUserRelatedEntity.setDdAccount(CursorUtils.getString(cursor, 25));
            chatListUserRelatedEntity.setStatus(CursorUtils.getInt(cursor, 26));
            chatListUserRelatedEntity.setAvatar(CursorUtils.getString(cursor, 27));
            chatListUserRelatedEntity.setSignature(CursorUtils.getString(cursor, 28));
            chatListUserRelatedEntity.setLabelId(CursorUtils.getString(cursor, 29));
            chatListUserRelatedEntity.setGender(CursorUtils.getString(cursor, 30));
            chatListUserRelatedEntity.setEmail(CursorUtils.getString(cursor, 31));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
