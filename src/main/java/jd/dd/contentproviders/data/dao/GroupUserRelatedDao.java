/*
 * Reads group-member records through the group-user URI for the authority derived from myKey, with
 * the caller's selection and arguments and no sort order. Every cursor row is mapped into a
 * GroupUserRelatedEntity seeded with myKey through GroupUserRelated.fillDaoQuery. The returned
 * list is never null: a null context, a null or empty cursor, or an exception leaves it empty or
 * partly filled. The cursor is closed in finally.
 */
package jd.dd.contentproviders.data.dao;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import jd.dd.contentproviders.DD;
import jd.dd.contentproviders.columns.GroupUserRelated;
import jd.dd.contentproviders.data.entity.GroupUserRelatedEntity;
import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.waiter.util.LogUtils;

/**
 * 群成员关联数据访问.
 */
public class GroupUserRelatedDao {

    private static final String TAG = GroupUserRelatedDao.class.getSimpleName();


    public static List<GroupUserRelatedEntity> queryAll(Context context, String myKey, String selection, String[] selectionArgs) {
        // Created first so every exit path returns a non-null list.
        List<GroupUserRelatedEntity> resultList = new ArrayList<GroupUserRelatedEntity>();
        if (context == null) {
            return resultList;
        }

        ContentResolver resolver = context.getContentResolver();
        Cursor cursor = null;
        try {
            cursor = resolver.query(DD.GroupUser.groupUserUri(LogicUtils.databaseOwner(myKey)),
                    GroupUserRelated.PROJECTIONS, selection, selectionArgs, null);
            // A null and an empty cursor are treated alike: logged, then the empty list is
            // returned.
            if (cursor == null || cursor.getCount() == 0) {
                LogUtils.e(TAG, "queryAll 未查询到用户");
                return resultList;
            }

            // The loop starts before the first row, so each moveToNext maps one row until the
            // cursor is exhausted.
            while (cursor.moveToNext()) {
                GroupUserRelatedEntity entity =  new GroupUserRelatedEntity(myKey);
                GroupUserRelated.fillDaoQuery(entity, cursor);
                resultList.add(entity);
            }
        } catch (Exception e) {
            // Entities added before the exception stay in the list that is returned.
            LogUtils.e(TAG, e.toString());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return resultList;
    }
}
