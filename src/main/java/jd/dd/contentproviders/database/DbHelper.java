/*
 * Sets up and serves a per-owner SQLite database through the WCDB library, by overriding the
 * create and upgrade hooks of AbstractSQLiteHelper. On creation it builds five contact and
 * chat-list tables from column maps supplied by the column classes. On upgrade it checks those
 * same five tables, then adds newer columns to the message, phase and group tables. insert, delete
 * and update take a table name, accept only the five created tables, and pass the call to the
 * writable database. A separate static helper exports an existing keyed database file into a new
 * file through an attached database.
 */
package jd.dd.contentproviders.database;

import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;

import com.tencent.wcdb.DatabaseUtils;
import com.tencent.wcdb.database.SQLiteDatabase;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import jd.dd.contentproviders.base.AbstractSQLiteHelper;
import jd.dd.contentproviders.columns.ChatList;
import jd.dd.contentproviders.columns.ContactGroup;
import jd.dd.contentproviders.columns.ContactGroupUser;
import jd.dd.contentproviders.columns.ContactLabel;
import jd.dd.contentproviders.columns.ContactUser;
import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.database.framework.dbtable.TbGroupChatMessage;
import jd.dd.database.framework.dbtable.TbGroupInfo;
import jd.dd.database.framework.dbtable.TbGroupUserInfo;
import jd.dd.database.framework.dbtable.TbPhase;
import jd.dd.database.framework.table.TableUtils;
import jd.dd.waiter.util.LogUtils;

/**
 * 数据库Helper类
 */
public class DbHelper extends AbstractSQLiteHelper implements DDTables {

	public static final String TAG = DbHelper.class.getSimpleName();

	private static final boolean SQL_PRINT = false;

	/**
	 * The name, key bytes and version go straight to the base helper; DbManager supplies a hashed
	 * per-owner file name and one shared key.
	 */
	public DbHelper(String databaseName, byte[] key, int databaseVersion, final Context context) {
		super(context, databaseName, key, databaseVersion);
	}

	/**
	 * Each table's columns come from the map its column class returns, so a column added there is
	 * picked up both here and by compareTable on upgrade.
	 */
	@Override
	protected void onCreateEx(SQLiteDatabase db) {
		// #1
		createTable(db, "contact_group_table", contactGroupTable());
		// #2
		createTable(db, "contact_user_table", contactUserTable());
		// #3
		createTable(db, "contact_label_table", contactLabelTable());
		// #4
		createTable(db, "contact_group_user_table", contactGroupUserTable());
		// #5
		createTable(db, "chat_list_table", chatListTable());
	}

	/**
	 * The five provider tables are compared first, with failedTable handed to every compareTable
	 * call, and the column additions follow. Each add step has its own try/catch, so an error in
	 * one table group is logged and the following groups still run.
	 */
	@Override
	protected void onUpgradeEx(SQLiteDatabase db, List<String> failedTable) {
		// @formatter:off
		compareTable(db, failedTable, "contact_group_table", 		contactGroupTable());
		compareTable(db, failedTable, "contact_user_table",		contactUserTable());
		compareTable(db, failedTable, "contact_label_table", 		contactLabelTable());
		compareTable(db, failedTable, "contact_group_user_table",	contactGroupUserTable());
		compareTable(db, failedTable, "chat_list_table",			chatListTable());
		addChatMessageColumn(db);
		addPhaseColumn(db);
		addGroupUserColumn(db);
		addGroupInfoColumn(db);
		addChatGroupMessageColumn(db);
		// @formatter:on
	}

	/**
	 * 给聊天消息表加列，chat_invite_evaluate 等
	 */
	private void addChatMessageColumn(SQLiteDatabase db) {
		// Within this try, a failure on any addColumn call jumps to the catch and skips the
		// remaining columns of this table.
		try {
			// The name is resolved from the framework table class rather than written out, so it
			// follows that class's definition.
			final String tableName = TableUtils.getTableName(TbChatMessages.class);
			// Only chat_invite_evaluate is given a default argument of "0"; the other three
			// columns are added without one.
			addColumn(db, tableName, "chat_invite_evaluate", text(), "0");
			addColumn(db, tableName, "template", text());
			addColumn(db, tableName, "nativeId", text());
			addColumn(db, tableName, "protocolType", text());
		} catch (Exception e) {
			LogUtils.e(TAG, "chat_message ADD chat_invite_evaluate column faild >>><<<:", e);
		}
	}

	/**
	 * 给群聊消息表加一列，protocolType
	 */
	private void addChatGroupMessageColumn(SQLiteDatabase db) {
		try {
			final String tableName = TableUtils.getTableName(TbGroupChatMessage.class);
			addColumn(db, tableName, "protocolType", text());
		} catch (Exception e) {
			LogUtils.e(TAG, "group_chat_message ADD protocolType column faild >>><<<:", e);
		}
	}

	/**
	 * 给清单表加字段 imagesURL、phaseType、group_order
	 */
	private void addPhaseColumn(SQLiteDatabase db) {
		try {
			final String tableName = TableUtils.getTableName(TbPhase.class);
			// imagesURL and phaseType default to "0" while group_order defaults to "-1"; the
			// logged message names only imagesURL but covers all three.
			addColumn(db, tableName, "imagesURL", text(), "0");
			addColumn(db, tableName, "phaseType", integer(), "0");
			addColumn(db, tableName, "group_order", integer(), "-1");
		} catch (Exception e) {
			LogUtils.e(TAG, "phase ADD imagesURL column faild >>><<<:", e);
		}
	}

	// 给群成员表添加一个字段
	private void addGroupUserColumn(SQLiteDatabase db) {
		try {
			final String tableName = TableUtils.getTableName(TbGroupUserInfo.class);
			addColumn(db, tableName, "banned", integer(), "0");
		} catch (Exception e) {
			LogUtils.e(TAG, "groupUser ADD banned column faild >>><<<:", e);
		}
	}

	// 给群表添加一个字段
	private void addGroupInfoColumn(SQLiteDatabase db) {
		try {
			final String tableName = TableUtils.getTableName(TbGroupInfo.class);
			addColumn(db, tableName, "forbidAll", integer(), "0");
		} catch (Exception e) {
			LogUtils.e(TAG, "groupinfo ADD forbidAll column faild >>><<<:", e);
		}
	}

	/**
	 * onCreateEx and onUpgradeEx both call these wrappers, so creation and upgrade use the same
	 * column definitions.
	 */
	private Map<String, String> contactGroupTable() {
		return ContactGroup.createTable();
	}

	private Map<String, String> contactUserTable() {
		return ContactUser.createTable();
	}

	private Map<String, String> contactLabelTable() {
		return ContactLabel.createTable();
	}

	private Map<String, String> contactGroupUserTable() {
		return ContactGroupUser.createTable();
	}

	private Map<String, String> chatListTable() {
		return ChatList.createTable();
	}

	private List<String> chatListIndex() {
		final List<String> list = new ArrayList<String>();
		list.add("chat_list_pin");
		return list;
	}

	/**
	 * Returns the row id from db.insert. The second argument names a column that may be written as
	 * NULL when values is empty, so an empty insert still yields a row. A null or unknown table
	 * name throws a RuntimeException before anything is written.
	 */
	public long insert(String tableName, ContentValues values) {

		SQLiteDatabase db = getWritableDatabase();
		long id = 0;
		if (TextUtils.equals(tableName, "contact_group_table")) {

			id = db.insert("contact_group_table", "contact_group_id", values);

		} else if (TextUtils.equals(tableName, "contact_user_table")) {

			id = db.insert("contact_user_table", "contact_user_user_pin", values);

		} else if (TextUtils.equals(tableName, "contact_label_table")) {

			id = db.insert("contact_label_table", "contact_label_id", values);

		} else if (TextUtils.equals(tableName, "contact_group_user_table")) {

			id = db.insert("contact_group_user_table", "contact_group_user_gid", values);

		} else if (TextUtils.equals(tableName, "chat_list_table")) {

			id = db.insert("chat_list_table", "chat_list_sid", values);

		} else {
			throw new RuntimeException("没有这张表：" + tableName);
		}
		return id;
	}

	/**
	 * Returns the number of deleted rows; as with SQLite deletes in general, a null selection
	 * removes every row of the table.
	 */
	public int delete(String tableName, String selection, String[] selectionArgs) {

		int count = 0;

		SQLiteDatabase db = getWritableDatabase();
		if (TextUtils.equals(tableName, "contact_group_table")) {
			count = db.delete("contact_group_table", selection, selectionArgs);

		} else if (TextUtils.equals(tableName, "contact_user_table")) {

			count = db.delete("contact_user_table", selection, selectionArgs);

		} else if (TextUtils.equals(tableName, "contact_label_table")) {

			count = db.delete("contact_label_table", selection, selectionArgs);

		} else if (TextUtils.equals(tableName, "contact_group_user_table")) {

			count = db.delete("contact_group_user_table", selection, selectionArgs);

		} else if (TextUtils.equals(tableName, "chat_list_table")) {

			count = db.delete("chat_list_table", selection, selectionArgs);

		} else {
			throw new RuntimeException("没有这张表：" + tableName);
		}
		return count;
	}

	/**
	 * Returns the number of rows changed; a null selection updates every row, and names other than
	 * the five tables throw.
	 */
	public int update(String tableName, ContentValues values, String selection, String[] selectionArgs) {

		int count = 0;

		SQLiteDatabase db = getWritableDatabase();
		if (TextUtils.equals(tableName, "contact_group_table")) {

			count = db.update("contact_group_table", values, selection, selectionArgs);
		} else if (TextUtils.equals(tableName, "contact_user_table")) {

			count = db.update("contact_user_table", values, selection, selectionArgs);

		} else if (TextUtils.equals(tableName, "contact_label_table")) {

			count = db.update("contact_label_table", values, selection, selectionArgs);

		} else if (TextUtils.equals(tableName, "contact_group_user_table")) {

			count = db.update("contact_group_user_table", values, selection, selectionArgs);

		} else if (TextUtils.equals(tableName, "chat_list_table")) {

			count = db.update("chat_list_table", values, selection, selectionArgs);

		} else {
			throw new RuntimeException("没有这张表：" + tableName);
		}
		return count;
	}

	/**
	 * 基于WCDB解密原来的数据库文件
	 *
	 * @param oldDatabase 原数据库文件
	 * @param newDatabase 解密后文件路径
	 * @param passkey     解密密钥
	 *
	 * @return 返回空或者为解密后的文件路径
	 */
	public static String decryptWithWCDB(String oldDatabase, String newDatabase, String passkey) {
		LogUtils.d(TAG,
			"decryptWithWCDB() called with: oldDatabase = [" + oldDatabase + "], newDatabase = [" + newDatabase + "], passphrase = [***]");
		File oldFile = new File(oldDatabase);
		// Stays null unless the export completes, so a null result means the source file was
		// missing or some step threw.
		String newDatabasePath = null;
		try {
			if (oldFile.exists()) {
				LogUtils.i(TAG, "decryptWithWCDB: new path: " + newDatabase);
				File file = new File(newDatabase);
				// Any existing target file is removed first, so the attach starts from a new file.
				if (file.exists()) {
					LogUtils.i(TAG, "decryptWithWCDB: delete: " + file);
					file.delete();
				}

				// 旧数据库的地址
				String old_db_path = oldFile.getAbsolutePath();
				// 现数据库地址
				String new_db_path = file.getAbsolutePath();
				// 打开旧数据库

				SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(old_db_path, passkey.getBytes(), null, null);

				// The source is opened with the passkey's bytes in the platform default charset.
				// The finally block closes it even when attach, export or detach throws; the outer
				// catch then logs the error and null is returned.
				try {
					// Attaches the target file under the schema name decrypted with the key
					// written in the statement; sqlcipher_export then copies the schema and data
					// of main into it.
					db.execSQL(String.format("ATTACH DATABASE '%s' AS decrypted KEY '';", new_db_path));

					DatabaseUtils.stringForQuery(db, "SELECT sqlcipher_export('decrypted', 'main');", null);

					db.execSQL("DETACH DATABASE decrypted;");
				} finally {
					// 关闭旧数据库
					db.close();
				}

				// The absolute form of newDatabase is returned; for example, a relative "tmp.db"
				// comes back resolved against the process working directory.
				newDatabasePath = file.getAbsolutePath();
			} else {
				LogUtils.i(TAG, "decryptWithWCDB: original file not exist !!!");
			}
		} catch (Exception e) {
			LogUtils.e(TAG, "decryptWithWCDB: ", e);
		}
		LogUtils.d(TAG, "decryptWithWCDB() returned: " + newDatabasePath);
		return newDatabasePath;
	}
}
