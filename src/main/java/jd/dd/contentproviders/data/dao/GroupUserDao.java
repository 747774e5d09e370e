/*
 * Writes group-member rows for one owner key in batches: each method turns a list of
 * GroupUserEntity into ContentProviderOperations against the group-user URI for myKey's authority
 * and submits them in one applyBatch call. A member row is identified by three columns: owner key,
 * group id and app pin. Updates match on all three, and inserts set all three before
 * ContactGroupUser.putData adds the rest. Null or empty input and any failure while applying
 * return null.
 */
package jd.dd.contentproviders.data.dao;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.Context;
import android.content.OperationApplicationException;
import android.net.Uri;
import android.os.RemoteException;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import jd.dd.contentproviders.DD;
import jd.dd.contentproviders.columns.ContactGroupUser;
import jd.dd.contentproviders.data.entity.GroupUserEntity;
import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.waiter.util.LogUtils;

/**
 * 群成员数据访问.
 */
public final class GroupUserDao {

    private static final String TAG = GroupUserDao.class.getSimpleName();

    /**
     * 多记录更新
     */
    public static ContentProviderResult[]  updateBatch(Context context, String myKey, List<GroupUserEntity> entities) {
        // Returns null rather than an empty array when there is nothing to apply.
        if (context == null || TextUtils.isEmpty(myKey) || entities == null || entities.isEmpty()) {
            return null;
        }

        ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();

        // Slot 0 is the owner key for all operations; slots 1 and 2 take each entity's group id
        // and app pin.
        String[] selectionArgs = new String[] {
                myKey, null, null
        };
        for (GroupUserEntity entity : entities) {
            // An entity missing its group id or app pin cannot fill the three-part selection, so
            // it is skipped.
            if (entity == null || TextUtils.isEmpty(entity.getGroupId()) || TextUtils.isEmpty(entity.getAppPin())) {
                continue;
            }

            selectionArgs[1] = entity.getGroupId();
            selectionArgs[2] = entity.getAppPin();

            ContentProviderOperation.Builder builder = ContentProviderOperation.newUpdate(uri(myKey));
            builder.withSelection("contact_group_user_my_pin" + "=? AND "
                    + "contact_group_user_gid" + "=? AND "
                    + "contact_group_user_app_pin" + "=? ", selectionArgs);

            // Unlike GroupDao.updateBatch, no key column is written back; only putData's columns
            // are set.
            ContactGroupUser.putData(entity, builder);
            builder.withYieldAllowed(true);
            operations.add(builder.build());
        }
        try {
            // One result per built operation in list order; skipped entities have none, so result
            // indices can differ from input indices.
            return context.getContentResolver().applyBatch(DD.AUTHORITY, operations);
        } catch (RemoteException e) {
            LogUtils.e(TAG, e.toString());
        } catch (OperationApplicationException e) {
            LogUtils.e(TAG, e.toString());
        } catch (Throwable e) {
            LogUtils.e(TAG, e.toString());
        }
        return null;
    }

    /**
     * Every operation in both methods uses this URI, built from the authority for myKey.
     */
    private static Uri uri(String myKey) {
        return DD.GroupUser.contentUri(LogicUtils.databaseOwner(myKey));
    }


    /**
     * 多记录插入
     */
    public static ContentProviderResult[] insertBatch(Context context, String myKey, List<GroupUserEntity> entities) {
        if (context == null || TextUtils.isEmpty(myKey) || entities == null || entities.isEmpty()) {
            return null;
        }

        ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();
        for (GroupUserEntity entity : entities) {
            // Only null entries are skipped; entities with empty keys are still inserted.
            if (entity == null) {
                continue;
            }

            ContentProviderOperation.Builder builder = ContentProviderOperation.newInsert(uri(myKey));
            // Key columns come from the entity itself; the myKey parameter only chooses the URI.
            builder.withValue("contact_group_user_my_pin", entity.getMyKey());
            builder.withValue("contact_group_user_gid", entity.getGroupId());
            builder.withValue("contact_group_user_app_pin", entity.getAppPin());
            ContactGroupUser.putData(entity, builder);
            builder.withYieldAllowed(true);
            operations.add(builder.build());
        }
        try {
            // RemoteException, OperationApplicationException and any other Throwable are all
            // logged, and null is returned.
            return context.getContentResolver().applyBatch(DD.AUTHORITY, operations);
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
