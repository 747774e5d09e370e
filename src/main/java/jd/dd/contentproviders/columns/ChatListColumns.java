/*
 * Names the columns of the chat list table; ChatList and ChatListUserRelated import them
 * statically to build the table, their projections and their row mapping. Extending BaseColumns
 * also brings in the standard _ID and _COUNT names.
 */
package jd.dd.contentproviders.columns;

import android.provider.BaseColumns;

public interface ChatListColumns extends BaseColumns {
    /**
     * These strings are the stored column names, so changing one renames a database column and
     * existing tables would no longer match it.
     */
    String KEY = "chat_list_pin";
    String TARGET_USER_PIN = "chat_list_user_pin";
    String TARGET_USER_APP = "chat_list_use_app";

    /**
     * The stored name reads user_app_pin, and entity code reads and writes this column as
     * targetUserAppPin.
     */
    String TARGET_CONVERSATION_ID = "chat_list_user_app_pin";
    String MSG_ID = "chat_list_msg_id";
    String MSG_SEND_STATUS = "chat_list_msg_send_status";
    String MSG_CONTENT = "chat_list_msg_content";
    String MSG_MID = "chat_list_msg_mid";
    String MSG_KIND = "chat_list_msg_kind";
    String MSG_TIMESTAMP = "chat_list_msg_timestamp";
    String MSG_DATETIME = "chat_list_msg_datetime";
    String REVOKE_STATUS = "chat_list_revoke_status";
    String VISIBLE = "chat_list_visible";
    String IS_SENT = "chat_list_is_sent";
    String FILTER = "chat_list_filter";
    String UNREAD_COUNT = "chat_list_unread_count";
    String SID = "chat_list_sid";
    String MSG_FROM_PIN = "chat_list_msg_from_pin";
    String MSG_TO_PIN = "chat_list_msg_to_pin";

    String MSG_MT = "chat_list_msg_mt";
    String IS_AT_ME = "chat_list_is_at_me";

    String IS_DRAFT = "chat_list_is_draft";
    String DRAFT_CONTENT = "chat_list_draft_content";
    String DRAFT_TIMESTAMP = "chat_list_draft_timestamp";
    String SORT = "chat_list_sort";
    String SORT_TIMESTAMP = "chat_list_sort_timestamp";

    String IS_LEAVE = "chat_list_is_leave";
    /**
     * MSG_SYS_FLAG and FIRST_IN_STATUS occupy the generic column_1 and column_2 names.
     */
    String MSG_SYS_FLAG = "chat_list_column_1";
    String FIRST_IN_STATUS = "chat_list_column_2";
    String COLUMN_3 = "chat_list_column_3";
    String COLUMN_4 = "chat_list_column_4";
    String COLUMN_5 = "chat_list_column_5";

    String MSG_NATIVE_ID = "chat_list_msg_native_id";
    String MSG_TIMING_TIMESTAMP = "chat_list_timing_timestamp";
    String MSG_SRICKER = "chat_list_msg_sticker";
    String CONVERSATION_TYPE = "chat_list_conversation_type";
}
