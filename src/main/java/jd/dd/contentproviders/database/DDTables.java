package jd.dd.contentproviders.database;

/**
 * Names of the tables that the SDK's content provider serves.
 */
public interface DDTables {
    String TABLE_CONTACT_GROUP = "contact_group_table";
    String TABLE_CONTACT_USER = "contact_user_table";
    String TABLE_CONTACT_LABEL = "contact_label_table";
    String TABLE_CONTACT_GROUP_USER = "contact_group_user_table";
    String TABLE_CHAT_LIST = "chat_list_table";
}
