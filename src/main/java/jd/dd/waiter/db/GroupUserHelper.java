/*
 * Stores group member rows (TbGroupUserInfo) in the per-pin database and joins them in memory with
 * UserEntity records fetched from UserService by appPin. Reads attach the matching UserEntity to
 * each row before returning. Writes and reads catch their exceptions and print them, returning
 * null or nothing instead of throwing. Single-member lookups and deletes format the appPin with
 * CommonUtil.formatAppPin before matching, and most entry points first call LogUtils.threadCheck.
 */
package jd.dd.waiter.db;

import java.util.List;
import java.util.ListIterator;

import jd.dd.DDApp;
import jd.dd.config.ConfigCenter;
import jd.dd.contentproviders.data.entity.UserEntity;
import jd.dd.contentproviders.data.service.UserService;
import jd.dd.contentproviders.utils.DbUtils;
import jd.dd.database.DbHandler;
import jd.dd.database.exception.DbException;
import jd.dd.database.framework.dbtable.TbGroupUserInfo;
import jd.dd.database.framework.sqlite.Selector;
import jd.dd.database.framework.sqlite.WhereBuilder;
import jd.dd.waiter.CommonUtil;
import jd.dd.waiter.util.LogUtils;

/**
 * 群用户缓存存库
 */
class GroupUserHelper {
    private static final String LOGTAG = GroupUserHelper.class.getSimpleName();

    /**
     * Every method reaches storage through this call, so each pin works on its own DbHandler
     * instance.
     */
    private static DbHandler db(String pin) {
        return DbHandler.getInstance(pin);
    }

    /**
     * The batch write is done by UserService with the application context. Any exception is only
     * printed, and the finally block runs on both success and failure.
     */
    public static void saveUsers(String pin, List<UserEntity> users) {
        LogUtils.threadCheck(LOGTAG, "saveUsers");
        try {
            UserService.safeUpdateBatch(DDApp.getApplication(), pin, users);
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            db(pin).endTransaction();
        }
    }

    public static void saveGroupUsers(String pin, List<TbGroupUserInfo> groupUsers) {
        LogUtils.threadCheck(LOGTAG, "saveGroupUsers");
        try {
            DbHandler dbHelper = db(pin);
            dbHelper.saveOrUpdateAll(groupUsers);
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            db(pin).endTransaction();
        }
    }

    /**
     * Returns null rather than an empty list when no row has this gid, and also when findAll
     * throws.
     */
    public static List<TbGroupUserInfo> queryGroupUsers(String pin, String groupId) {
        LogUtils.threadCheck(LOGTAG, "queryGroupUsers");
        List<TbGroupUserInfo> users = null;
        try {
            WhereBuilder builder = WhereBuilder.b("gid", "=", groupId);
            users = db(pin).findAll(Selector.from(TbGroupUserInfo.class).where(builder));
            if (users == null || users.isEmpty()) {
                return null;
            }
            users = queryUsers(pin, users);
        } catch (DbException e) {
            e.printStackTrace();
        }
        return users;
    }

    public static TbGroupUserInfo queryGroupUser(String myKey, String groupId, String appPin) {
        LogUtils.threadCheck(LOGTAG, "queryGroupUser");
        TbGroupUserInfo user = null;
        try {
            WhereBuilder builder = WhereBuilder.b("gid", "=", groupId);
            // The appPin is formatted for the target app of myKey; deleteGroupUser formats it the
            // same way, so both match rows by the same value.
            builder.and("appPin", "=", CommonUtil.formatAppPin(appPin, ConfigCenter.getTargetApp(myKey)));
            user = db(myKey).findFirst(Selector.from(TbGroupUserInfo.class).where(builder));
            if (user == null) {
                return null;
            }
            // Attaches the member's UserEntity, which may be null if UserService has none.
            user = queryUser(myKey, user);
        } catch (DbException e) {
            e.printStackTrace();
        }
        return user;
    }

    /**
     * Fills userEntity on the rows in place and returns the same list. Rows without a matching
     * UserEntity keep whatever userEntity they already had.
     */
    private static List<TbGroupUserInfo> queryUsers(String myKey, List<TbGroupUserInfo> userInfos) {
        ListIterator<TbGroupUserInfo> iterator = userInfos.listIterator();
        while (iterator.hasNext()) {
            TbGroupUserInfo info = iterator.next();
            UserEntity entity = UserService.queryByAppPin(DDApp.getApplication(), myKey, info.appPin);
            if (entity == null) {
                continue;
            }
            info.userEntity = entity;
        }
        return userInfos;
    }

    /**
     * Unlike queryUsers, this assigns even a null result, overwriting any earlier userEntity.
     */
    private static TbGroupUserInfo queryUser(String myKey, TbGroupUserInfo userInfo) {
        userInfo.userEntity = UserService.queryByAppPin(DDApp.getApplication(), myKey, userInfo.appPin);
        return userInfo;
    }

    /**
     * Finds the single row first, so a missing member is only logged and nothing is deleted.
     */
    public static void deleteGroupUser(String pin, String groupId, String appPin) {
        LogUtils.threadCheck(LOGTAG, "deleteGroupUser");
        try {
            WhereBuilder builder = WhereBuilder.b("gid", "=", groupId);
            builder.and("appPin", "=", CommonUtil.formatAppPin(appPin, ConfigCenter.getTargetApp(pin)));
            TbGroupUserInfo groupUserInfo = db(pin).findFirst(Selector.from(TbGroupUserInfo.class).where(builder));
            if(groupUserInfo == null){
                LogUtils.e("deleteGroupUser find empty record,gid " + groupId, " pin:" + appPin);
                return;
            }
            db(pin).delete(groupUserInfo);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes every member row of the group in one deleteAll by gid. It logs under the same
     * thread-check label as the single delete.
     */
    public static void deleteGroupUsers(String pin, String groupId) {
        LogUtils.threadCheck(LOGTAG, "deleteGroupUser");
        try {
            WhereBuilder builder = WhereBuilder.b("gid", "=", groupId);
            db(pin).deleteAll(TbGroupUserInfo.class, builder);
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            db(pin).endTransaction();
        }
    }

    /**
     *
     * @param groupUserInfo
     * @param columns 要加入更新的field列表
     */
    public static void saveOrUpdateGroupUserByColumn(String pin, TbGroupUserInfo groupUserInfo, String... columns) {
        // A member with no stored row is saved whole, with columns ignored. Otherwise nick,
        // initials and role, plus userPin and avatar when both sides carry a userEntity, are
        // copied onto the stored copy, and only the named columns are written. The where clause
        // uses the stored copy's appPin, which is already in formatted form.
        try {
            TbGroupUserInfo localCopy = queryGroupUser(pin, groupUserInfo.gid, groupUserInfo.appPin);
            if (localCopy == null) {
                db(pin).save(groupUserInfo);
            } else {
                localCopy.nick = groupUserInfo.nick;
                localCopy.initials = groupUserInfo.initials;
                localCopy.role = groupUserInfo.role;
                if (localCopy.userEntity != null && groupUserInfo.userEntity != null) {
                    localCopy.userEntity.setUserPin(groupUserInfo.userEntity.getUserPin());
                    localCopy.userEntity.setAvatar(groupUserInfo.userEntity.getAvatar());
                } else {
                    LogUtils.e(LOGTAG, " query empty userEntity, " + groupUserInfo.appPin + " " + groupUserInfo.gid);
                }

                WhereBuilder builder = WhereBuilder.b("gid", "=", groupUserInfo.gid);
                builder.and("appPin", "=", localCopy.appPin);
                db(pin).update(localCopy, builder, columns);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public static List<TbGroupUserInfo> queryGroupUsersByKeyword(String pin, String groupId, String keyword) {
        // Escapes the keyword for SQLite and wraps it for a substring match, e.g. "ab" becomes
        // "%ab%". Rows must have this gid and match on appPin, initials or nick, and are sorted by
        // role.
        keyword = "%" + DbUtils.sqliteEscape(keyword) + "%";
        WhereBuilder builder = WhereBuilder.b("gid", "=", groupId);
        WhereBuilder builder2 = WhereBuilder.b("appPin", "LIKE", keyword);
        builder2.or("initials", "LIKE", keyword);
        builder2.or("nick", "LIKE", keyword);

        List<TbGroupUserInfo> users = null;
        try {
            users = db(pin).findAll(Selector.from(TbGroupUserInfo.class).where(builder).and(builder2).orderBy("role"));
            // On a DbException the method returns null.
            users = queryUsers(pin, users);
        } catch (DbException e) {
            e.printStackTrace();
        }
        return users;
    }
}
