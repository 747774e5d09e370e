/*
 * Moves chat-list rows from the legacy SQLite file into the current store once. A caller checks
 * isNeedSync, which is true only when the legacy file exists and the migration flag is unset. It
 * then reads rows with readOldData, passes them to migrate, and calls markMigrated itself, since
 * nothing here sets the flag. Reading opens the legacy file through a private SQLiteOpenHelper
 * whose create and upgrade hooks do nothing, selects the fixed PROJECTIONS columns, and maps them
 * by position into ChatListEntity objects. Rows with no owner pin are dropped.
 */
package jd.dd.waiter.v2.data.sync;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import jd.dd.contentproviders.data.dao.ChatListDao;
import jd.dd.contentproviders.data.entity.ChatListEntity;
import jd.dd.contentproviders.utils.CursorUtils;
import jd.dd.waiter.AppPreference;
import jd.dd.waiter.util.LogUtils;

public class SyncDatabaseManager {

    private static final String TAG = SyncDatabaseManager.class.getSimpleName();

    private static final String OLD_DB_NAME = "DDDatabase.db";
    private static final String CHAT_LIST_TABLE = "chat_list_table";
    private static final int OLD_DATABASE_VERSION = 8;
    private static final String KEY_DATABASE_MIGRATE = "key_database_migrate";
    /**
     * The manager keeps no per-call state, so one shared instance serves all callers.
     */
    private static volatile SyncDatabaseManager mInstance;


    /**
     * Creates the instance on first use and returns that same instance on later calls.
     */
    public static SyncDatabaseManager getInstance() {
        if (mInstance == null) {
            synchronized (SyncDatabaseManager.class) {
                mInstance = new SyncDatabaseManager();
            }
        }

        return mInstance;
    }

    public boolean isNeedSync(Context context) {
        return hasOldDatabase(context) && !isMigrated(context);
    }

    /**
     * 判断旧数据库是否存在
     *
     * @param context
     */
    private boolean hasOldDatabase(Context context) {
        // Looks for the legacy file under the app data directory's databases folder; only its
        // existence is tested.
        File dbFile = context.getDatabasePath(context.getApplicationInfo().dataDir + "/databases/" + OLD_DB_NAME);

        if (dbFile.exists()) {
            LogUtils.i(TAG, "旧数据库不存在");
            return true;
        }

        return false;
    }

    private boolean isMigrated(Context context) {
        // Reads the flag that markMigrated writes.
        return AppPreference.getBoolean(context, KEY_DATABASE_MIGRATE);
    }

    /**
     * Call this only after migrate has finished; until it is called, isNeedSync keeps returning
     * true while the legacy file exists.
     */
    public void markMigrated(Context context) {
        AppPreference.putBoolean(context, KEY_DATABASE_MIGRATE, true);
    }
    // 旧数据库中聊天列表表字段

    private final String[] PROJECTIONS = new String[]{
            "chat_list_pin",                // 0
            "chat_list_user_pin",           // 1
            "chat_list_use_app",            // 2
            "chat_list_user_app_pin",       // 3
            "chat_list_msg_id",             // 4
            "chat_list_msg_send_status",    // 5
            "chat_list_msg_content",        // 6
            "chat_list_msg_mid",            // 7
            "chat_list_msg_kind",           // 8
            "chat_list_msg_timestamp",      // 9
            "chat_list_msg_datetime",       // 10
            "chat_list_revoke_status",      // 11
            "chat_list_visible",            // 12
            "chat_list_is_sent",            // 13
            "chat_list_filter",             // 14
            "chat_list_unread_count",       // 15
            "chat_list_sid",                // 16
            "chat_list_is_draft",           // 17
            "chat_list_draft_content",      // 18
            "chat_list_draft_timestamp",    // 19
            "chat_list_sort",               // 20
            "chat_list_sort_timestamp",     // 21
            "chat_list_column_1",           // 22
            "chat_list_column_2",           // 23
            "chat_list_column_3",           // 24
            "chat_list_column_4",           // 25
            "chat_list_column_5",           // 26
            "chat_list_is_leave",           // 27
    };

    /*** 数据库管理类 **/
    private static class OldDbHelper extends SQLiteOpenHelper {
        /**
         * Bound to the Context passed on first use; later contexts are ignored.
         */
        private static volatile OldDbHelper mInstance;

        OldDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
            super(context, name, factory, version);
        }

        /**
         * Checks again inside the lock so two threads racing here still create a single helper.
         */
        static OldDbHelper getInstance(final Context context) {
            if (mInstance == null) {
                synchronized(OldDbHelper.class) {
                    if (mInstance == null) {
                        mInstance = new OldDbHelper(context, OLD_DB_NAME, null, OLD_DATABASE_VERSION);
                    }
                }
            }

            return mInstance;
        }

        /**
         * Left empty because the helper only reads an existing file; readOldData checks that the
         * file exists before opening it.
         */
        @Override
        public void onCreate(SQLiteDatabase db) {

        }

        /**
         * No schema change is made; the stored version is used only to open the file.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        }

        /**
         * SQLiteOpenHelper's default onDowngrade throws, so overriding it to log lets a legacy
         * file with a newer version still open.
         */
        @Override
        public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            LogUtils.e(TAG, "ERROR: old dbHelper onDowngrade." );
        }
    }

    /**
     * Returns null when the file is missing, the table is empty or any error occurs. Otherwise it
     * returns a list, which is empty if every row lacks an owner pin.
     */
    public List<ChatListEntity> readOldData(Context context) {
        File dbFile = context.getDatabasePath(context.getApplicationInfo().dataDir + "/databases/" + OLD_DB_NAME);

        if (!dbFile.exists()) {
            LogUtils.i(TAG, "旧数据库不存在");
            return null;
        }

        // The database stays open after reading; only the cursor is closed.
        SQLiteDatabase db = OldDbHelper.getInstance(context).getWritableDatabase();
        Cursor cursor = null;

        try {
            // Produces "SELECT chat_list_pin,chat_list_user_pin,...,chat_list_is_leave FROM
            // chat_list_table", so cursor positions follow PROJECTIONS order.
            String sql = "SELECT " + project() + " FROM " + CHAT_LIST_TABLE;

            cursor = db.rawQuery(sql, null);

            if (cursor != null && cursor.getCount() > 0 ) {
                List<ChatListEntity> ret = new ArrayList<ChatListEntity>();

                while (cursor.moveToNext()) {
                    // Column 0 holds the owner key that the new store is partitioned by; rows
                    // without it cannot be placed, so they are skipped.
                    String myKey = cursor.getString(cursor.getColumnIndex("chat_list_pin"));

                    if (TextUtils.isEmpty(myKey)) {
                        continue;
                    }

                    ChatListEntity entity = new ChatListEntity();
                    entity.setMyKey(myKey);
                    fillDaoQuery(entity, cursor);

                    ret.add(entity);
                }

                return ret;
            } else {
                return null;
            }
        } catch (Exception e) {
            LogUtils.e(TAG, e.toString());

            return null;
        } finally {
            // Closes the cursor on every path, including the early null returns.
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Null or empty input does nothing; null entries are skipped, and each remaining entity goes
     * to ChatListDao.insertOrUpdate in list order.
     */
    public void migrate(Context context, List<ChatListEntity> entities) {
        if (entities == null || entities.isEmpty()) {
            return;
        }

        for (ChatListEntity entity : entities) {
            if (entity == null) {
                continue;
            }

            ChatListDao.insertOrUpdate(context, entity);
        }
    }

    /**
     * 向 entity 中填充数据
     *
     * @param entity 数据库实体
     * @param cursor 数据库查询得到的cursor
     *
     */
    private void fillDaoQuery(ChatListEntity entity, Cursor cursor) {
        // Reads fixed positions 1 to 21 and 27, which must match the PROJECTIONS order; columns 22
        // to 26 are selected but not read.
        if (entity == null || cursor == null) {
            return;
        }

        // If one read throws, the fields set before it stay filled and the partly filled entity is
        // still added by readOldData.
        try {
            // The first three columns use Cursor.getString directly, while the rest go through
            // CursorUtils.
            entity.setTargetUserPin(cursor.getString(1));
            entity.setTargetUserApp(cursor.getString(2));
            entity.setTargetUserAppPin(cursor.getString(3));
            entity.setMsgId(CursorUtils.getString(cursor, 4));
            entity.setMsgSendStatus(CursorUtils.getInt(cursor, 5));
            entity.setMsgContent(CursorUtils.getString(cursor, 6));
            entity.setMsgMid(CursorUtils.getLong(cursor, 7));
            entity.setMsgKind(CursorUtils.getString(cursor, 8));
            entity.setMsgTimestamp(CursorUtils.getLong(cursor, 9));
            entity.setMsgDatetime(CursorUtils.getString(cursor, 10));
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
            entity.setIsLeave(CursorUtils.getInt(cursor, 27));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Joins the columns with commas and drops the trailing one; PROJECTIONS is never empty, so
     * length minus one is always at least zero.
     */
    private String project() {
        StringBuilder stringBuilder = new StringBuilder();

        for (String key : PROJECTIONS) {
            stringBuilder.append(key).append(",");
        }

        return stringBuilder.toString().substring(0, stringBuilder.length() - 1);
    }
}
