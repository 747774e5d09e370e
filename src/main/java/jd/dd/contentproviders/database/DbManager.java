/*
 * Keeps one DbHelper per owner string in a process-wide singleton. Each helper opens its own file,
 * named from a hash of the owner, with a shared key and schema version. Helpers are created lazily
 * by initDatabase or getDbHelper and reused for later calls with the same owner; a Uri is first
 * mapped to its owner.
 */
package jd.dd.contentproviders.database;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.utils.security.Md5EncryptUtil;
import jd.dd.waiter.util.JDNDKToolUtil;

/**
 * A helper class to manage database creation and version management.
 */
public final class DbManager {

	private static volatile DbManager mInstance = null;

	private volatile Map<String, DbHelper> mDBHelperMap = null;

	/**
	 * Read once when the class loads and handed to every helper, so all owners' databases share
	 * this key.
	 */
	private static final byte[] PASSWORD = JDNDKToolUtil.getKey().getBytes();

	private static final int DATABASE_VERSION = 27;

	private DbManager() {
		mDBHelperMap = new ConcurrentHashMap<String, DbHelper>();
	}

	public static DbManager getInstance() {
		if (mInstance == null) {
			synchronized (DbManager.class) {
				if (mInstance == null) {
					mInstance = new DbManager();
				}
			}
		}
		return mInstance;
	}

	/**
	 * Both this method and getDbHelper create helpers under the same lock, so an owner never gets
	 * two helpers. An empty owner or a null context throws IllegalArgumentException.
	 */
	public synchronized void initDatabase(String owner, final Context context) {
		if (TextUtils.isEmpty(owner) || context == null) {
			throw new IllegalArgumentException("参数错误！key =" + owner + ",context =" + context);
		}
		if (!mDBHelperMap.containsKey(owner)) {
			DbHelper dbHelper = new DbHelper(createDatabaseName(owner), PASSWORD, DATABASE_VERSION, context);
			mDBHelperMap.put(owner, dbHelper);
		}
	}

	public synchronized DbHelper getDbHelper(final String owner, final Context context) {
		if (TextUtils.isEmpty(owner) || context == null) {
			throw new IllegalArgumentException("参数错误！key =" + owner + ",context =" + context);
		}
		if (mDBHelperMap.containsKey(owner)) {
			return mDBHelperMap.get(owner);
		} else {
			DbHelper dbHelper = new DbHelper(createDatabaseName(owner), PASSWORD, DATABASE_VERSION, context);
			mDBHelperMap.put(owner, dbHelper);
			return dbHelper;
		}
	}

	public DbHelper getDbHelper(Uri uri, final Context context) {
		return getDbHelper(LogicUtils.getOwnerFromUri(uri), context);
	}

	/**
	 * Example: owner "u1" gives the MD5 text of "u1_DB" followed by ".db", so each owner maps to
	 * one stable file name.
	 */
	private String createDatabaseName(final String key) {
		return Md5EncryptUtil.md5(key + "_DB") + ".db";
	}

}
