/*
 * Exposes group member storage to callers outside the package by forwarding to GroupUserHelper.
 * Empty arguments are rejected before two lookups, and list operations are run as one helper call
 * per member. Replacing a whole group is a delete of all its rows followed by a save of the new
 * list.
 */
package jd.dd.waiter.db;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import jd.dd.contentproviders.data.entity.UserEntity;
import jd.dd.database.framework.dbtable.TbGroupUserInfo;

public class GroupUserService {

    public static void saveUsers(String myKey, List<UserEntity> users) {
        GroupUserHelper.saveUsers(myKey, users);
    }

    public static List<TbGroupUserInfo> queryGroupUsers(String myKey, String groupId) {
        return GroupUserHelper.queryGroupUsers(myKey, groupId);
    }

    public static TbGroupUserInfo queryGroupUser(String myKey, String groupId, String appPin) {
        // Any empty key, group id or appPin returns null without touching the database.
        if (TextUtils.isEmpty(myKey) || TextUtils.isEmpty(groupId) || TextUtils.isEmpty(appPin)) {
            return null;
        }
        return GroupUserHelper.queryGroupUser(myKey, groupId, appPin);
    }

    public static void deleteGroupUser(String pin, String groupId, String appPin) {
        GroupUserHelper.deleteGroupUser(pin, groupId, appPin);
    }

    /**
     * Each appPin goes through its own find-then-delete; a null or empty list does nothing.
     */
    public static void deleteGroupUsers(String myKey, String groupId, List<String> appPinList) {
        if (appPinList != null && !appPinList.isEmpty()) {
            for (String appPin : appPinList) {
                GroupUserHelper.deleteGroupUser(myKey, groupId, appPin);
            }
        }
    }

    public static void deleteGroupUsers(String myPin, String gid) {
        GroupUserHelper.deleteGroupUsers(myPin, gid);
    }

    /**
     * 更新指定列
     *
     * @param myKey
     * @param groupUserInfo
     * @param columns
     */
    public static void saveOrUpdateGroupUserByColumn(String myKey, TbGroupUserInfo groupUserInfo,
                                                     String... columns) {
        GroupUserHelper.saveOrUpdateGroupUserByColumn(myKey, groupUserInfo, columns);
    }

    /**
     * 更新指定列
     *
     * @param myKey
     * @param groupUserInfoList
     * @param columns
     */
    public static void saveOrUpdateGroupUsersByColumn(String myKey, List<TbGroupUserInfo> groupUserInfoList,
                                                      String... columns) {
        // Each member is upserted on its own with the same column list. The list itself must not
        // be null.
        for (TbGroupUserInfo groupUserInfo : groupUserInfoList) {
            GroupUserHelper.saveOrUpdateGroupUserByColumn(myKey, groupUserInfo, columns);
        }
    }

    // 该方法需要在子线程中调用
    public static void clearAndSaveGroupUsers(String myKey, String groupId, List<TbGroupUserInfo> groupUsers) {
        // All old rows are deleted before saving, so members missing from groupUsers do not
        // remain. Both helpers swallow their exceptions, so a failed save leaves the group with no
        // rows.
        deleteGroupUsers(myKey, groupId);
        GroupUserHelper.saveGroupUsers(myKey, groupUsers);
    }

    public static List<TbGroupUserInfo> queryGroupUsersByKeyword(String myKey, String groupId, String keyword) {
        // Empty arguments give an empty list here, while queryGroupUser above returns null in the
        // same case.
        if (TextUtils.isEmpty(groupId) || TextUtils.isEmpty(myKey) || TextUtils.isEmpty(keyword)) {
            return new ArrayList<>();
        }
        return GroupUserHelper.queryGroupUsersByKeyword(myKey, groupId, keyword);
    }

}
