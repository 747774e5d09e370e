/*
 * Writes group rows for one owner key in batches: each method turns a list of GroupEntity into
 * ContentProviderOperations against the group URI for myKey's authority, then submits them all in
 * a single applyBatch call. Updates match rows by owner column and group id; inserts set both
 * columns. ContactGroup.putGroupData adds the remaining group columns to each builder. Null or
 * empty input, and any failure while applying the batch, return null instead of a result array.
 */
package jd.dd.contentproviders.data.dao;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentResolver;
import android.content.Context;
import android.content.OperationApplicationException;
import android.net.Uri;
import android.os.RemoteException;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import jd.dd.contentproviders.DD;
import jd.dd.contentproviders.columns.ContactGroup;
import jd.dd.contentproviders.data.entity.GroupEntity;
import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.waiter.util.LogUtils;

/**
 * 群数据访问.
 */
public final class GroupDao {

    private static final String TAG = GroupDao.class.getSimpleName();

    /**
     * 多记录更新
     */
    public static ContentProviderResult[]  updateBatch(Context context, String myKey, List<GroupEntity> entities) {
        // Returns null rather than an empty array when there is nothing to apply.
        if (context == null || TextUtils.isEmpty(myKey) || entities == null || entities.isEmpty()) {
            return null;
        }

        ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();

        // Slot 0 holds the owner key for every operation; slot 1 is filled per entity inside the
        // loop.
        String[] selectionArgs = new String[] {
                myKey, null
        };

        for (GroupEntity entity : entities) {
            // Entities without a group id are skipped because the id is part of the selection.
            if (entity == null || TextUtils.isEmpty(entity.getGroupId())) {
                continue;
            }

            selectionArgs[1] = entity.getGroupId();

            ContentProviderOperation.Builder builder = ContentProviderOperation.newUpdate(uri(myKey));
            builder.withSelection("contact_group_pin" + "=? AND "
                    + "contact_group_id" + "=? ", selectionArgs);

            // The group id is also written as a value, equal to the one being matched.
            builder.withValue("contact_group_id", selectionArgs[1]);
            ContactGroup.putGroupData(entity, builder);

            // Marks the operation as a point where the batch transaction may yield to other
            // database work.
            builder.withYieldAllowed(true);
            operations.add(builder.build());
        }

        try {
            // The result array has one entry per built operation in list order; skipped entities
            // have none, so 3 entities with the middle one lacking an id give 2 results whose
            // indices no longer match the input.
            return context.getContentResolver().applyBatch(DD.AUTHORITY, operations);
        } catch (RemoteException e) {
            LogUtils.e(TAG, e.toString());
        } catch (OperationApplicationException e) {
            LogUtils.e(TAG, e.toString());
        } catch (Throwable e) {
            // Any other Throwable is caught as well, so every failure ends in a logged null
            // return.
            LogUtils.e(TAG, e.toString());
        }
        return null;
    }

    private static Uri uri(String myKey) {
        return DD.Group.contentUri(LogicUtils.databaseOwner(myKey));
    }

    /**
     * 多记录增加
     */
    public static ContentProviderResult[]  insertBatch(Context context, String myKey, List<GroupEntity> entities) {
        if (context == null || TextUtils.isEmpty(myKey) || entities == null || entities.isEmpty()) {
            return null;
        }
        ContentResolver resolver = context.getContentResolver();

        ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();
        for (GroupEntity entity : entities) {
            // Only null entries are skipped here; other entities are inserted as given.
            if (entity == null) {
                continue;
            }

            ContentProviderOperation.Builder builder = ContentProviderOperation.newInsert(uri(myKey));
            // The owner column takes the entity's own key, while the myKey parameter only chooses
            // the URI.
            builder.withValue("contact_group_pin", entity.getMyKey());
            builder.withValue("contact_group_id", entity.getGroupId());
            ContactGroup.putGroupData(entity,builder);

            builder.withYieldAllowed(true);
            operations.add(builder.build());
        }

        try {
            return resolver.applyBatch(DD.AUTHORITY, operations);
        } catch (RemoteException e) {
            LogUtils.e(TAG, e.toString());
        } catch (OperationApplicationException e) {
            LogUtils.e(TAG, e.toString());
        } catch (Throwable e) {
            LogUtils.e(TAG, e.toString());
        }
        return null;
    }
}
