/*
 * Names the columns of the contact group table, which ContactGroup imports statically; BaseColumns
 * adds the standard _ID and _COUNT names.
 */
package jd.dd.contentproviders.columns;

import android.provider.BaseColumns;

public interface ContactGroupColumns extends BaseColumns {
    String KEY = "contact_group_pin";
    String GROUP_ID = "contact_group_id";
    String PARENT_GROUP_ID = "contact_parent_group_id";
    String GROUP_NAME = "contact_group_name";
    String GROUP_TYPE = "contact_group_type";
    String VERSION = "contact_group_version";
    String NEWEST_VERSION = "contact_group_newest_version";
    /**
     * The only integer column; ContactGroup creates it with integer(1).
     */
    String IS_SHOW = "contact_group_is_show";
    String COLUMN_1 = "contact_group_column_1";
    String COLUMN_2 = "contact_group_column_2";
    String COLUMN_3 = "contact_group_column_3";
    String COLUMN_4 = "contact_group_column_4";
    String COLUMN_5 = "contact_group_column_5";
}
