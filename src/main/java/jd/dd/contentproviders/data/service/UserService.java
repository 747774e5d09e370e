/*
 * Maintains one account's contact-user rows and group-membership rows, keyed by the owner pin plus
 * an app pin built by CommonUtil.formatAppPin(userPin, appType). A contact counts as a roster
 * entry when its label id is not the text 'NULL' and _enable is 1. Removing a roster entry or
 * clearing labels keeps the row, sets the label id back to 'NULL' and blanks the note. Most writes
 * are upserts that update first and insert only when zero rows were affected.
 */
package jd.dd.contentproviders.data.service;

import android.content.ContentProviderResult;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import jd.dd.DDApp;
import jd.dd.config.ConfigCenter;
import jd.dd.contentproviders.DD;
import jd.dd.contentproviders.columns.ContactUser;
import jd.dd.contentproviders.data.dao.UserDao;
import jd.dd.contentproviders.data.entity.UserEntity;
import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.network.tcp.protocol.down.down_modify_roster;
import jd.dd.network.tcp.protocol.down.down_remove_roster;
import jd.dd.waiter.CommonUtil;
import jd.dd.waiter.R;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.StringUtils;

public class UserService {
    private static final String TAG = UserService.class.getSimpleName();

    /**
     * Returns null for missing arguments; otherwise it returns UserDao.query's result.
     */
    public static UserEntity queryByAppPin(Context context, String myPin, String appPin) {
        if (context == null || TextUtils.isEmpty(appPin) || TextUtils.isEmpty(myPin)) {
            return null;
        }
        return UserDao.query(context, myPin, appPin);
    }

    /**
     * The app pin is built before validation, and an empty result makes the method return false
     * without querying.
     */
    public static boolean isRoster(Context ctx, String myPin, String userPin, String appType) {
        String appPin = CommonUtil.formatAppPin(userPin, appType);
        boolean res = false;
        Cursor cursor = null;
        if (ctx != null
                && !TextUtils.isEmpty(appPin)
                && !TextUtils.isEmpty(myPin)) { // 参数校验
            // The label id is compared with the literal text 'NULL', which is the value
            // removeRoster and clearLabels write. So after either of them runs, this returns false
            // for that user.
            cursor = UserDao.query(ctx, myPin, new String[]{"_id"}, "contact_user_pin =? AND contact_user_app_pin =? AND contact_user_label_id <> 'NULL' AND _enable =1", new String[]{myPin, appPin});
            if (cursor != null) {
                int count = cursor.getCount();
                cursor.close();
                res = count != 0;
            }
        }

        return res;
    }

    /**
     * Returns null, not an empty list, when the context or pin is missing. The arguments are bound
     * as the strings "NULL" and "1", giving the same roster test as isRoster.
     */
    public static List<UserEntity> getAllRosters(Context context, String myPin) {
        List<UserEntity> result = null;
        if (context != null && !TextUtils.isEmpty(myPin)) {
            result = UserDao.queryAll(context, myPin, "contact_user_pin =? AND contact_user_label_id <> ? AND _enable =?", new String[]{myPin, "NULL", String.valueOf(1)});
        }
        return result;
    }

    /**
     * The entity is keyed by myPin, the note's pin and its app. Only the note is set on it before
     * it is handed to UserDao.update.
     */
    public static void modifyNote(Context context, String myPin, down_modify_roster.Body note) {
        if (context != null && note != null && !TextUtils.isEmpty(myPin)) {
            UserEntity userEntity = new UserEntity(myPin, note.pin, note.app);
            userEntity.setNote(note.note);

            UserDao.update(context, userEntity);
        }
    }

    /**
     * Demotes a roster entry to a plain contact instead of deleting the row, so the user stays
     * searchable but isRoster reports false.
     */
    public static void removeRoster(Context context, String myPin, down_remove_roster.Body rosterBody) {
        if (context == null || rosterBody == null || TextUtils.isEmpty(myPin)) {
            return;
        }
        String appPin = CommonUtil.formatAppPin(rosterBody.pin, rosterBody.app);
        String selection = "contact_user_pin =? AND contact_user_app_pin =? ";
        String[] selectionArgs = new String[]{myPin, appPin};
        ContentValues roster2User = new ContentValues();
        roster2User.put("contact_user_label_id", "NULL");
        roster2User.put("contact_user_remarks_note", "");

        UserDao.update(context, myPin, roster2User, selection, selectionArgs);
    }

    /**
     * Writes only when the stored status differs from the new one. A missing row reads as -1. For
     * example, no row and status 1 gives curStatus -1, so insertOrUpdate creates the row. If
     * status is -1 and no row exists, nothing is written.
     */
    public static void onlineStatus(Context context, String myPin, String userPin, String appType, int status) {
        if (context == null || TextUtils.isEmpty(userPin) || TextUtils.isEmpty(appType) || TextUtils.isEmpty(myPin)) {
            return;
        }

        int curStatus = getOnlineStatus(context, myPin, userPin, appType);
        if (curStatus != status) {
            LogUtils.v(TAG, "更新用户状态，userPin：" + userPin + "，数据库中的状态：" + curStatus + "，更新为：" + status);
            // InsertOrUpdate
            UserEntity updateEntity = new UserEntity(myPin, userPin, appType);
            updateEntity.setStatus(status);
            UserDao.insertOrUpdate(context, updateEntity);
        }
    }

    /**
     * Returns only shown, enabled contacts. Returns null for bad input and also when no rows
     * match, never an empty list.
     */
    public static List<UserEntity> getAllUsers(Context context, String myPin) {
        if (context == null || TextUtils.isEmpty(myPin)) {
            return null;
        }
        String selection = "contact_user_pin =? AND contact_user_is_show =1 AND _enable =1 ";
        Cursor cursor = UserDao.query(context, myPin, selection, new String[]{myPin});
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                List<UserEntity> res = new ArrayList<>();
                while (cursor.moveToNext()) {
                    UserEntity userEntity = new UserEntity(myPin);
                    userEntity.fillFromCursor(userEntity, cursor);
                    res.add(userEntity);
                }
                // The cursor is closed on both the non-empty and the empty branch.
                cursor.close();
                return res;
            } else {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * Reads rows from the group-user URI and fills UserEntity objects from them. Unlike
     * getAllUsers, it returns an empty list when nothing matches; null is returned only for bad
     * input.
     */
    public static List<UserEntity> getMyWokemates(Context ctx, String myPin) {
        if (ctx == null || TextUtils.isEmpty(myPin)) {
            return null;
        }
        List<UserEntity> res = new ArrayList<>();
        String[] selectionArgs = new String[]{myPin};
        String selection = "contact_group_user_my_pin =? ";
        Cursor cursor = null;
        try {
            String owner = LogicUtils.databaseOwner(myPin);
            ContentResolver cr = ctx.getContentResolver();
            cursor = cr.query(DD.GroupUser.groupUserUri(owner), null, selection, selectionArgs, null);
            if (cursor != null && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    UserEntity userEntity = new UserEntity(myPin);
                    userEntity.fillFromCursor(userEntity, cursor);
                    res.add(userEntity);
                }
            }
        } catch (Exception e) {
            LogUtils.e(e.toString());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return res;
    }

    /**
     * 清除用户所有好友分组
     *
     * @param ctx
     * @param myPin
     * @return 更新的好友条数
     */
    public static int clearLabels(Context ctx, String myPin) {
        if (ctx == null || TextUtils.isEmpty(myPin)) {
            return -1;
        }

        String[] selectionArgs = new String[]{myPin};
        String selection = "contact_user_pin =? ";
        ContentValues clearLabels = new ContentValues();
        clearLabels.put("contact_user_label_id", "NULL");
        clearLabels.put("contact_user_remarks_note", "");

        int update = UserDao.update(ctx, myPin, clearLabels, selection, selectionArgs);
        LogUtils.d("清除了 【" + update + " 】个好友");

        return update;
    }

    /**
     * 清除用户组织架构数据
     *
     * @param ctx
     * @param myPin
     * @return 清理好友条数
     */
    public static int clearGroupUser(Context ctx, String myPin) {
        if (ctx == null || TextUtils.isEmpty(myPin)) {
            return -1;
        }
        ContentResolver cr = ctx.getContentResolver();
        String owner = LogicUtils.databaseOwner(myPin);
        String[] selectionArgs = new String[]{myPin};
        String selection = "contact_group_user_my_pin =? ";

        int delete = cr.delete(DD.GroupUser.contentUri(owner), selection, selectionArgs);
        LogUtils.i("清除了 【" + delete + " 】个组织架构关系");

        return delete;
    }

    /**
     * 根据UserPin,AppType获取相应的userOnlineStatus
     *
     * @param context
     * @param myPin
     * @param userPin
     * @param appType
     */
    public static int getOnlineStatus(Context context, String myPin, String userPin, String appType) {
        String appPin = CommonUtil.formatAppPin(userPin, appType);
        if (context == null || TextUtils.isEmpty(appPin)) {
            return -1;
        }
        String[] selectionArgs = new String[]{myPin, appPin};
        String userOnlineStatusSelection = "contact_user_pin =? AND contact_user_app_pin =? ";

        Cursor cursor = UserDao.query(context, myPin, ContactUser.PROJECTIONS, userOnlineStatusSelection, selectionArgs);
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToNext();
            int status = cursor.getInt(cursor.getColumnIndex("contact_user_status"));
            cursor.close();
            return status;
        } else {
            if (cursor != null) {
                cursor.close();
            }
            LogUtils.e("QUERY: userOnlineStatus cursor count = 0 ," + "appPin:" + appPin);
        }
        return -1;
    }

    /**
     * Upserts through UserDao.update followed by insert when zero rows changed. Any exception is
     * printed and not rethrown.
     */
    public static void saveOrUpdateUser(Context cr, String myPin, UserEntity u) {
        if (cr == null || TextUtils.isEmpty(myPin) || u == null || TextUtils.isEmpty(u.getAppPin())) {
            return;
        }
        try {
            int update = UserDao.update(cr, u);
            if (0 == update) {
                UserDao.insert(cr, u);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The row key is my pin, group id and app pin, so the same user in two groups is stored as two
     * membership rows.
     */
    public static void saveOrUpdateGroupUser(Context cr, String myPin, String groupId, String userPin, String appType) {
        if (cr == null || TextUtils.isEmpty(myPin) || TextUtils.isEmpty(groupId) || TextUtils.isEmpty(appType) || TextUtils.isEmpty(userPin)) {
            return;
        }

        final String owner = LogicUtils.databaseOwner(myPin);
        String appPin = CommonUtil.formatAppPin(userPin, appType);

        ContentResolver db = cr.getContentResolver();

        ContentValues values = new ContentValues();
        values.put("contact_group_user_my_pin", myPin);
        values.put("contact_group_user_app_pin", appPin);
        values.put("contact_group_user_user_pin", userPin);
        values.put("contact_group_user_app_type", appType);
        values.put("contact_group_user_gid", groupId);

        int update = db.update(DD.GroupUser.contentUri(owner), values, "contact_group_user_my_pin =? AND contact_group_user_gid= ? AND contact_group_user_app_pin =? ", new String[]{myPin, groupId, appPin});
        if (0 == update) {
            db.insert(DD.GroupUser.contentUri(owner), values);
        }
    }

    /**
     * Builds the system-notice contact: the user pin comes from ConfigCenter.getServer() and the
     * app type is derived from myPin. The nickname comes from a string resource, with a fixed
     * fallback if the lookup throws. All other exceptions are swallowed, so a failure leaves no
     * row and reports nothing.
     */
    public static void createSystemNotice(Context cr, String myPin) {
        if (cr == null || TextUtils.isEmpty(myPin)) {
            return;
        }
        try {
            UserEntity u = new UserEntity(myPin);
            u.setUserPin(ConfigCenter.getServer());
            u.setAppType(LogicUtils.getWaiterAppIdFromKey(myPin));
            u.setAppPin(CommonUtil.formatAppPin(u.getUserPin(), u.getAppType()));
            try {
                u.setNickname(StringUtils.getString(DDApp.getApplication(), R.string.dd_system_notice));
            } catch (Throwable t) {
                u.setNickname("咚咚系统消息");
            }

            UserDao.insertOrUpdate(cr, u);
        } catch (Exception e) {

        }
    }

    /**
     * Runs only the batch update, so entities with no stored row are not inserted, unlike
     * safeUpdateBatch. The update results are ignored.
     */
    public static void allOffline(Context context, String myPin, List<UserEntity> contactUsers) {
        if (context == null || TextUtils.isEmpty(myPin) || contactUsers == null || contactUsers.isEmpty()) {
            return;
        }
        UserDao.updateBatch(context, myPin, contactUsers);
    }

    /**
     * 安全批量更新，批量更新不到时批量插入
     *
     * @param context
     * @param myPin
     * @param allUserList
     */
    public static void safeUpdateBatch(Context context, String myPin, List<UserEntity> allUserList) {
        // 全部更新优先，更新不到插入
        if (context == null || TextUtils.isEmpty(myPin) || allUserList == null || allUserList.isEmpty()) {
            return;
        }
        // A null or empty result array is logged as a failure, and nothing is inserted.
        ContentProviderResult[] results = UserDao.updateBatch(context, myPin, allUserList);
        if (results == null || results.length == 0) {
            LogUtils.e(TAG, "safeUpdateBatch 更新失败.myKey:" + myPin);
            return;
        } else {
            int listSize = allUserList.size();
            int resultCount = results.length;
            LogUtils.d(TAG, "safeUpdateBatch，更新了" + resultCount + "条数据");
            // Index pairing needs one result per user in list order; on a mismatch the call
            // returns without inserting anything.
            if (listSize != resultCount) {
                LogUtils.e(TAG, "safeUpdateBatch 更新操作有误，更新数据条数和传入的list条数不匹配.myKey:" + myPin);
                return;
            }

            // 根据批量更新结果重现封装要插入的list
            List<UserEntity> toInsertList = new ArrayList<>();
            for (int i = 0; i < results.length; i++) {
                // A zero count marks a user with no stored row. For example, four users with
                // counts [0, 1, 1, 0] insert the first and last users.
                if (results[i].count == 0) {
                    toInsertList.add(allUserList.get(i));
                }
            }
            if (toInsertList.size() == 0) {
                return;
            }

            ContentProviderResult[] insertResults = UserDao.insertBatch(context, myPin, toInsertList);
            if (insertResults != null) {
                LogUtils.d(TAG, "safeUpdateBatch，插入了" + insertResults.length + "条数据");
            }
        }
    }
}
