/*
 * Stores contact groups and group memberships for one account through the ContentResolver, with
 * the table chosen by an owner string derived from myPin. Each write is an upsert: it updates
 * first and inserts only when the update reports zero affected rows. saveOrUpdateGroup does this
 * for one row with its own ContentValues. The two batch methods hand a whole list to the DAO's
 * updateBatch, pair each result with the list entry at the same index, and pass only the unmatched
 * entries to insertBatch.
 */
package jd.dd.contentproviders.data.service;

import android.content.ContentProviderResult;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import jd.dd.contentproviders.DD;
import jd.dd.contentproviders.data.dao.GroupDao;
import jd.dd.contentproviders.data.dao.GroupUserDao;
import jd.dd.contentproviders.data.entity.GroupEntity;
import jd.dd.contentproviders.data.entity.GroupUserEntity;
import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.waiter.util.LogUtils;

public class GroupService {
    private static final String TAG = GroupService.class.getSimpleName();
    public static final long VENDER_OPERATOR_GROUP = 99999999;

    /**
     * Logs and returns without writing when the group id, parent id or pin is empty. The row key
     * is the triple pin, parent group id and group id, so one group id under two parents is kept
     * as two rows.
     */
    public static void saveOrUpdateGroup(Context cr, String myPin, GroupEntity g) {
        if (g == null || TextUtils.isEmpty(g.getGroupId()) || TextUtils.isEmpty(g.getParentGroupId()) || TextUtils.isEmpty(myPin)) {
            LogUtils.e("存储失败");
            return;
        }

        ContentResolver db = cr.getContentResolver();

        ContentValues values = new ContentValues();
        final String groupId = g.getGroupId();
        final String parentGroupId = g.getParentGroupId();
        values.put("contact_group_pin", myPin);
        values.put("contact_group_id", groupId);
        values.put("contact_parent_group_id", parentGroupId);
        values.put("contact_group_name", g.getGroupName());
        values.put("contact_group_type", g.getGroupType());
        values.put("contact_group_version", g.getVersion());
        values.put("contact_group_newest_version", g.getNewestVersion());

        // The same owner-based URI is used for the update and the fallback insert, so both reach
        // the same table.
        final String owner = LogicUtils.databaseOwner(myPin);
        // update returns the number of matched rows. For example, the first save of a group
        // matches 0 rows and falls through to insert, and a second save with the same key matches
        // 1 row and skips the insert.
        int update = db.update(DD.Group.contentUri(owner), values, "contact_group_pin=? AND contact_parent_group_id=? AND contact_group_id=?", new String[]{myPin, parentGroupId, groupId});
        if (0 == update) {
            db.insert(DD.Group.contentUri(owner), values);
        }
    }

    /**
     * A null or empty list returns before any database access, so nothing is updated or inserted.
     */
    public static void safeUpdateBatch(Context context, String myPin, List<GroupEntity> list) {
        // 全部更新优先，更新不到插入
        if (context == null || TextUtils.isEmpty(myPin) || list == null || list.isEmpty()) {
            return;
        }
        // A null or empty result array is treated as a failed batch, and no inserts are attempted.
        ContentProviderResult[] results = GroupDao.updateBatch(context, myPin, list);
        if (results == null || results.length == 0) {
            LogUtils.e(TAG, "safeUpdateBatch 更新失败.myPin:" + myPin);
            return;
        } else {
            int listSize = list.size();
            int resultCount = results.length;
            LogUtils.d(TAG, "safeUpdateBatch，更新了" + resultCount + "条数据");
            // Pairing results with entities by index needs exactly one result per entity in list
            // order. On a mismatch the whole call stops, so no missing rows are inserted either.
            if (listSize != resultCount) {
                LogUtils.e(TAG, "safeUpdateBatch 更新操作有误，更新数据条数和传入的list条数不匹配.myPin:" + myPin);
                return;
            }

            // 根据批量更新结果重现封装要插入的list
            List<GroupEntity> toInsertList = new ArrayList<>();
            for (int i = 0; i < results.length; i++) {
                // A zero count means no stored row matched that entity. For example, three
                // entities with counts [1, 0, 1] put only list.get(1) into the insert list.
                if (results[i].count == 0) {
                    toInsertList.add(list.get(i));
                }
            }
            if (toInsertList.size() == 0) {
                return;
            }

            // 批量插入
            ContentProviderResult[] insertResults = GroupDao.insertBatch(context, myPin, toInsertList);
            if (insertResults != null) {
                LogUtils.d(TAG, "safeUpdateBatch，插入了" + insertResults.length + "条数据");
            }
        }
    }

    /**
     * Same update-then-insert-by-index flow as safeUpdateBatch, run through GroupUserDao for group
     * membership entities.
     */
    public static void safeUpdateBatchGroupUser(Context context, String myPin, List<GroupUserEntity> list) {
        // 全部更新优先，更新不到插入
        if (context == null || TextUtils.isEmpty(myPin) || list == null || list.isEmpty()) {
            return;
        }
        ContentProviderResult[] results = GroupUserDao.updateBatch(context, myPin, list);
        if (results == null || results.length == 0) {
            LogUtils.e(TAG, "safeUpdateBatchGroupUser 更新失败.myPin:" + myPin);
            return;
        } else {
            int listSize = list.size();
            int resultCount = results.length;
            LogUtils.d(TAG, "safeUpdateBatchGroupUser，更新了" + resultCount + "条数据");
            if (listSize != resultCount) {
                LogUtils.e(TAG, "safeUpdateBatchGroupUser 更新操作有误，更新数据条数和传入的list条数不匹配.myPin:" + myPin);
                return;
            }

            // 根据批量更新结果重现封装要插入的list
            List<GroupUserEntity> toInsertList = new ArrayList<>();
            for (int i = 0; i < results.length; i++) {
                if (results[i].count == 0) {
                    toInsertList.add(list.get(i));
                }
            }
            if (toInsertList.size() == 0) {
                return;
            }

            // 批量插入
            ContentProviderResult[] insertResults = GroupUserDao.insertBatch(context, myPin, toInsertList);
            if (insertResults != null) {
                LogUtils.d(TAG, "safeUpdateBatchGroupUser，插入了" + insertResults.length + "条数据");
            }
        }
    }
}
