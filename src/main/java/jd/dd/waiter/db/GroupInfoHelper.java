/*
 * Reads, updates and deletes group-info rows in the per-account database, matching them by gid.
 * saveOrUpdateGroupInfoByColumn merges data. It inserts the group when no row exists. Otherwise it
 * keeps each stored field unless the incoming value is non-empty (or non-zero for counts), then
 * writes only the named columns. Database errors are caught and printed, so the methods return
 * null or do nothing.
 */
package jd.dd.waiter.db;

import android.text.TextUtils;

import java.util.List;

import jd.dd.database.DbHandler;
import jd.dd.database.exception.DbException;
import jd.dd.database.framework.dbtable.TbGroupInfo;
import jd.dd.database.framework.sqlite.Selector;
import jd.dd.database.framework.sqlite.WhereBuilder;
import jd.dd.waiter.util.LogUtils;

public class GroupInfoHelper {

    private static final String LOGTAG = GroupInfoHelper.class.getSimpleName();

    private static DbHandler db(String myKey) {
        return DbHandler.getInstance(myKey);
    }


    /**
     * 查询群信息
     *
     * @param myKey
     * @param gid
     * @return
     */
    public static TbGroupInfo queryGroupInfo(String myKey, String gid) {
        LogUtils.threadCheck(LOGTAG, "queryGroupInfo");

        TbGroupInfo groupInfo = null;
        try {
            // Returns the first row with this gid, or null when none matches or the query throws.
            groupInfo = db(myKey).findFirst(Selector.from(TbGroupInfo.class).where("gid", "=", gid));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return groupInfo;

    }

    public static List<TbGroupInfo> queryAllGroupInfo(String myKey) {
        List<TbGroupInfo> list = null;
        try {
            list = db(myKey).findAll(Selector.from(TbGroupInfo.class));
        } catch (DbException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 更新群的flag
     *
     * @param myKey
     * @param gid
     * @param flag
     */
    public static void updateGroupInfoByFlag(String myKey, String gid, String flag) {
        try {
            TbGroupInfo tbGroupInfo = queryGroupInfo(myKey, gid);
            // A missing group is left missing; this method never creates a row.
            if (tbGroupInfo == null) return;
            tbGroupInfo.flag = flag;
            WhereBuilder whereBuilder = WhereBuilder.b("gid", "=", gid);
            // Only the flag column is written, so the other fields of the loaded row are not
            // rewritten.
            db(myKey).update(tbGroupInfo, whereBuilder, "flag");
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 保存群,对需要修改columns进行更新
     *
     * @param myKey
     * @param group
     * @param columns
     */
    public static void saveOrUpdateGroupInfoByColumn(String myKey, TbGroupInfo group, String... columns) {
        try {
            TbGroupInfo tbGroup = queryGroupInfo(myKey, group.gid);
            if (tbGroup == null) {
                // A new group is saved with all its fields; the columns argument only applies to
                // updates.
                db(myKey).save(group);//若是找不到，相当于直接保存
            } else {
                // Example: an empty incoming groupName keeps the stored value, while a non-empty
                // one such as New replaces it. The same rule applies to each string field below.
                tbGroup.groupName = TextUtils.isEmpty(group.groupName) ? tbGroup.groupName : group.groupName;
                tbGroup.name = TextUtils.isEmpty(group.name) ? tbGroup.name : group.name;
                tbGroup.avatar = TextUtils.isEmpty(group.avatar) ? tbGroup.avatar : group.avatar;
                tbGroup.flag = TextUtils.isEmpty(group.flag) ? tbGroup.flag : group.flag;
                tbGroup.code = TextUtils.isEmpty(group.code) ? tbGroup.code : group.code;
                tbGroup.role = TextUtils.isEmpty(group.role) ? tbGroup.role : group.role;
                tbGroup.groupId = TextUtils.isEmpty(group.groupId) ? tbGroup.groupId : group.groupId;
                // Zero means not provided, so this method can never store 0 for user_count or max.
                tbGroup.user_count = group.user_count == 0 ? tbGroup.user_count : group.user_count;
                tbGroup.twoBarCode = TextUtils.isEmpty(group.twoBarCode) ? tbGroup.twoBarCode : group.twoBarCode;
                tbGroup.max = group.max == 0 ? tbGroup.max : group.max;
                tbGroup.intro = TextUtils.isEmpty(group.intro) ? tbGroup.intro : group.intro;
                tbGroup.notice = TextUtils.isEmpty(group.notice) ? tbGroup.notice : group.notice;
                tbGroup.chat_users = TextUtils.isEmpty(group.chat_users) ? tbGroup.chat_users : group.chat_users;
                // forbidAll is always taken from the incoming group, with no keep-stored fallback.
                tbGroup.forbidAll = group.forbidAll;
                WhereBuilder whereBuilder = WhereBuilder.b("gid", "=", group.gid);
                // Only the listed columns reach the database; merged values in any other field are
                // not written.
                db(myKey).update(tbGroup, whereBuilder, columns);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }


    public static void deleteGroupInfo(String myKey, String gid) {
        try {
            WhereBuilder whereBuilder = WhereBuilder.b("gid", "=", gid);
            // Removes every row with this gid.
            db(myKey).delete(TbGroupInfo.class, whereBuilder);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


}
