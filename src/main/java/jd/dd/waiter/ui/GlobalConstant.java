/*
 * Holds shared string keys for passing group, user and app ids between screens, the group role
 * codes as strings, and the request type that decides whether the group member list opens for
 * viewing member info or for picking a user to @-mention.
 */
package jd.dd.waiter.ui;

public class GlobalConstant {
	//URI参数
	public static final String KEY_GID 	 = "GID";
	public static final String KEY_UID 	 = "UID";
	public static final String KEY_APP	 = "APP";
	
	public static final String KEY_ISREPORT = "isReport";
	
	public static final String KEY_ISWORKMATE = "key_isworkmate";

	//群成员角色
	public static final String ROLE_GROUP_OWNER = "0";
	
	public static final String ROLE_ADMINISTRATOR = "1";
	
	public static final String KEY_GROUP ="key_group";
	public static final String KEY_MYKEY ="key_myKey";
	
	/**
	 * startActivityForResult 进入群新信息，key
	 */
	public static final String KEY_GROUP_MEMBERS_TYPE = "key_group_members_type";

	/**
	 * 默认类型，选择群成员查看群信息
	 */
	public static final int GROUP_MEMBERS_TYPE_DEFAULT = 0;

	/**
	 * @用户，根据返回的人名msg拼接@语句
	 */
	public static final int GROUP_MEMBERS_TYPE_AT_USER = 1;
}
