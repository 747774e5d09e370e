/*
 * Forwards group-info calls to GroupInfoHelper unchanged. The only addition is a batch save that
 * loops over a list and applies the same column-limited merge to each group.
 */
package jd.dd.waiter.db;

import java.util.List;

import jd.dd.database.framework.dbtable.TbGroupInfo;

public class GroupInfoService {

    public static TbGroupInfo queryGroupInfo(String myKey, String gid) {
        return GroupInfoHelper.queryGroupInfo(myKey, gid);
    }

    public static List<TbGroupInfo> queryAllGroupInfo(String myKey) {
        return GroupInfoHelper.queryAllGroupInfo(myKey);
    }

    /**
     * 保存某一个群
     *
     * @param myKey
     * @param tbGroup
     * @param columns
     */
    public static void saveOrUpdateGroupInfoByColumn(String myKey, TbGroupInfo tbGroup, String... columns) {
        GroupInfoHelper.saveOrUpdateGroupInfoByColumn(myKey, tbGroup, columns);
    }

    /**
     * 保存全部群
     *
     * @param myKey
     * @param tbGroupInfos
     * @param columns
     */
    public static void saveOrUpdateAllGroupInfoByColumn(String myKey, List<TbGroupInfo> tbGroupInfos, String... columns) {
        // Each group gets its own lookup and write, with no shared transaction. An empty list does
        // nothing, and a null list throws NullPointerException.
        for (TbGroupInfo tbGroup : tbGroupInfos) {
            saveOrUpdateGroupInfoByColumn(myKey, tbGroup, columns);
        }
    }

    /**
     * 更新群的flag
     *
     * @param myKey
     * @param gid
     * @param flag
     */
    public static void updateGroupInfoByFlag(String myKey, String gid, String flag) {
        GroupInfoHelper.updateGroupInfoByFlag(myKey, gid, flag);
    }

    public static void deleteGroupInfo(String myKey, String gid) {
        GroupInfoHelper.deleteGroupInfo(myKey, gid);
    }
}
