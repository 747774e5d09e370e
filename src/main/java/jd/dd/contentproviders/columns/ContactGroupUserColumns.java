/*
 * Column names for the group-member table, each prefixed contact_group_user_ so they stay distinct
 * from contact_user_ names when GroupUserRelated reads both kinds in one cursor; BaseColumns adds
 * the _id name.
 */
package jd.dd.contentproviders.columns;

import android.provider.BaseColumns;

public interface ContactGroupUserColumns extends BaseColumns{
	
	String KEY = "contact_group_user_my_pin";
	String GROUP_ID = "contact_group_user_gid";
	String USER_PIN = "contact_group_user_user_pin";
	String USER_APP_TYPE = "contact_group_user_app_type";
	String USER_APP_PIN = "contact_group_user_app_pin";
	String COLUMN_1 = "contact_group_user_column_1";
	String COLUMN_2 = "contact_group_user_column_2";
	String COLUMN_3 = "contact_group_user_column_3";
	String COLUMN_4 = "contact_group_user_column_4";
	String COLUMN_5 = "contact_group_user_column_5";
	
}
