/*
 * Reads and writes contact user rows through a ContentResolver, addressing the user URI that uri()
 * derives from the owner pin. Rows are matched by owner pin (contact_user_pin) together with the
 * contact's app pin (contact_user_app_pin). ContactUser helpers translate between UserEntity and
 * columns: putContactData for contact fields, putUserData in addition on insert, and fillDaoQuery
 * when reading. Single-row writes throw IllegalArgumentException when keys are missing, whereas
 * batch methods return null and log the failure. insertOrUpdate is built from update followed by
 * insert.
 */
package jd.dd.contentproviders.data.dao;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import jd.dd.contentproviders.DD;
import jd.dd.contentproviders.columns.ContactUser;
import jd.dd.contentproviders.data.entity.UserEntity;
import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.waiter.util.LogUtils;

/**
 * 用户联系人增删改查
 */
public final class UserDao {

    private static final String TAG = UserDao.class.getSimpleName();

    /**
     * Arguments are bound in order: owner pin, app pin, then the _enable value; the single-user
     * query passes "1".
     */
    private static final String QUERY = "contact_user_pin =? AND contact_user_app_pin =? AND _enable =? ";

    /**
     * Identifies one contact of one owner, shared by update and updateBatch.
     */
    private static final String UPDATE_WHERE = "contact_user_pin =? AND contact_user_app_pin =? ";

    /**
     * 更新用户
     * <p>
     * 谨慎使用此方法，因为更新的字段为DD中ContactUser.putContactData(entity, values)
     * 方法中写入的字段，如果实体内的属性有新增或查询也可能会出现数据丢失
     * <p>
     * 实体类用于新增及查询的全属性更新
     *
     * @param context   上下文对象
     * @param user      更新的用户对象
     *
     * @return 更新影响行数
     */
    public static int update(Context context, UserEntity user) {
        // Unlike the label methods, missing keys throw here instead of returning a sentinel.
        if (context == null
                || user == null
                || TextUtils.isEmpty(user.getMyKey())
                || TextUtils.isEmpty(user.getAppPin())) {
            throw new IllegalArgumentException();
        }
        ContentValues values = new ContentValues();
        // Only the columns that putContactData writes are changed; the columns handled by
        // putUserData keep their stored values.
        ContactUser.putContactData(user, values);

        ContentResolver resolver = context.getContentResolver();
        String myKey = user.getMyKey();
        String user_pin = user.getAppPin();

        final Uri uri = uri(user.getMyKey());

        // Returns the number of matched rows, 0 when the pair does not exist, which insertOrUpdate
        // uses to decide whether to insert.
        int result = resolver.update(uri, values, UPDATE_WHERE, new String[]{myKey, user_pin});
        return result;
    }


    /**
     * 更新所有相同账号下的用户
     *
     * @param context 上下文对象
     * @param user    提供账号及更新值的用户对象
     * @return 更新影响行数
     */
    public static int updateAll(Context context, UserEntity user) {
        if (context == null
                || user == null
                || TextUtils.isEmpty(user.getMyKey())) {
            throw new IllegalArgumentException();
        }
        ContentResolver resolver = context.getContentResolver();
        ContentValues values = new ContentValues();
        ContactUser.putContactData(user, values);
        String myKey = user.getMyKey();

        final Uri uri = uri(user.getMyKey());
        // Matches every row of the owner whatever its app pin, so all of that owner's contacts
        // receive the same contact values.
        return resolver.update(uri, values, "contact_user_pin =? ", new String[]{myKey});
    }

    /**
     * 更新用户
     * <p>
     * where和whereArgs可以根据业务需要自行指定，若无额外条件不需要传值
     *
     * @param context   上下文对象
     * @param myPin     我的账号ID
     * @param values    需要更新的值
     * @param where     查询的条件
     * @param whereArgs 查询条件的参数值
     * @return 更新影响行数
     */
    public static int update(Context context, String myPin, ContentValues values, String where, String[] whereArgs) {
        // myPin is not checked here, and where and whereArgs go to the resolver unchanged; a null
        // where applies the update to every row under this URI.
        if (context == null || values == null) {
            throw new IllegalArgumentException();
        }
        final Uri uri = uri(myPin);

        return context.getContentResolver().update(uri, values, where, whereArgs);
    }

    /**
     * 添加或更新用户
     * <p>
     * 谨慎使用此方法，因为更新的字段为DD中ContactUser.putContactData(entity, values)
     * 方法中写入的字段，如果实体内的属性有新增或查询也可能会出现数据丢失
     * <p>
     * 实体类用于新增及查询的全属性更新
     *
     * @param context 上下文对象
     * @param user    用户对象
     */
    public static void insertOrUpdate(Context context, UserEntity user) {
        if (context == null
                || user == null
                || TextUtils.isEmpty(user.getMyKey())
                || TextUtils.isEmpty(user.getAppPin())) {
            throw new IllegalArgumentException();
        }
        //如果更新失败则新增
        if (update(context, user) == 0) {
            // A count of 0 means there is no row for this owner and app pin, so a full row is
            // inserted instead.
            insert(context, user);
        }
    }

    /**
     * 添加用户
     *
     * @param context 上下文对象
     * @param user    添加的用户对象
     * @return 插入的Uri
     */
    public static Uri insert(Context context, UserEntity user) {
        if (context == null
                || user == null
                || TextUtils.isEmpty(user.getMyKey())) {
            throw new IllegalArgumentException();
        }

        ContentResolver resolver = context.getContentResolver();
        ContentValues values = new ContentValues();
        // Insert writes both the user columns and the contact columns, whereas update writes only
        // the contact columns; the app pin is not required here.
        ContactUser.putUserData(user, values);
        ContactUser.putContactData(user, values);

        final Uri uri = uri(user.getMyKey());
        return resolver.insert(uri, values);
    }

    /**
     * 批量更新用户
     *
     * @param context 上下文对象
     * @param myKey   我的账号ID
     * @param users   需要更新的用户
     * @return 成功返回 ContentProviderResult[]，失败返回 null
     */
    public static ContentProviderResult[] updateBatch(Context context, String myKey, List<UserEntity> users) {
        if (context == null
                || TextUtils.isEmpty(myKey)
                || users == null
                || users.isEmpty()) {
            // null covers both invalid input and a failed batch.
            return null;
        }
        ContentResolver resolver = context.getContentResolver();
        ArrayList<ContentProviderOperation> operations = new ArrayList<>();
        // args[0] stays the owner pin, and args[1] is set to each entity's app pin before its
        // operation is built.
        String[] args = new String[2];
        args[0] = myKey;
        for (UserEntity cu : users) {

            // Null entities and entities without an app pin are skipped; if all are skipped, an
            // empty operation list is applied.
            if (cu == null || TextUtils.isEmpty(cu.getAppPin())) {
                continue;
            }
            args[1] = cu.getAppPin();
            ContentProviderOperation.Builder builder = ContentProviderOperation.newUpdate(uri(myKey));

            builder.withSelection(UPDATE_WHERE, args);
            builder.withValue("contact_user_app_pin", args[1]);
            ContactUser.putContactData(cu, builder);

            // Lets the provider yield between operations during a long batch.
            builder.withYieldAllowed(true);
            operations.add(builder.build());
        }

        try {
            // Results come back in the same order as the operations were added.
            ContentProviderResult[] result = resolver.applyBatch(DD.AUTHORITY, operations);
            return result;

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
     * 批量插入用户，
     *
     * @param context   Context
     * @param myPin     我的Pin
     * @param addFriend 添加多个用户
     * @return 成功返回 ContentProviderResult[]，失败返回 null
     */
    public static ContentProviderResult[] insertBatch(Context context, String myPin, List<UserEntity> addFriend) {
        if (context == null || TextUtils.isEmpty(myPin) || addFriend == null || addFriend.isEmpty()) {
            return null;
        }

        ArrayList<ContentProviderOperation> operations = new ArrayList<>();
        for (UserEntity cu : addFriend) {
            if (cu == null || TextUtils.isEmpty(cu.getAppPin())) {
                continue;
            }
            // Each kept entity becomes one insert carrying both user and contact columns.
            ContentProviderOperation.Builder builder = ContentProviderOperation.newInsert(uri(myPin));

            ContactUser.putUserData(cu, builder);
            ContactUser.putContactData(cu, builder);
            builder.withYieldAllowed(true);
            operations.add(builder.build());
        }

        try {
            ContentProviderResult[] result = context.getContentResolver().applyBatch(DD.AUTHORITY, operations);
            return result;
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
     * 查询
     *
     * @param context       上下文对象
     * @param myPin         我的账号ID
     * @param projections   列的投影
     * @param selection     where条件
     * @param selectionArgs where条件的参数
     * @return 查询结果的Cursor
     */
    public static Cursor query(Context context, String myPin, String[] projections, String selection, String selectionArgs[]) {
        final Uri uri = uri(myPin);
        return context.getContentResolver().query(uri, projections, selection, selectionArgs, null);
    }

    /**
     * A null projection returns all columns.
     */
    public static Cursor query(Context context, String myPin, String selection, String selectionArgs[]) {
        return query(context, myPin, null, selection, selectionArgs);
    }

    /**
     * 通过user的appPin获取用户
     *
     * @param context 上下文对象
     * @param myPin   我的账号ID
     * @param appPin  用户的appPin
     * @return 查询到的用户，未查询到时为 null
     */
    public static UserEntity query(Context context, String myPin, String appPin) {
        // All three keys are required, because the lookup binds each of them.
        if (context == null || TextUtils.isEmpty(myPin) || TextUtils.isEmpty(appPin)) {
            throw new IllegalArgumentException();
        }
        ContentResolver resolver = context.getContentResolver();

        Cursor cursor = null;
        try {

            // 只查询 _enable 为 1 的用户
            cursor = resolver.query(uri(myPin), ContactUser.PROJECTIONS, QUERY, new String[]{myPin, appPin, String.valueOf(1)}, null);
            // A missing or empty cursor means no enabled user with this app pin, so null is
            // returned.
            if (cursor == null || cursor.getCount() == 0) {
                //不存在该用户的user信息
                LogUtils.e(TAG, "未查询到用户，pin:" + myPin + ",appPin:" + appPin);
                return null;
            }
            // Duplicates are only logged; the first row is the one used.
            if (cursor.getCount() > 1) {
                LogUtils.e(TAG, "查询到多个用户，pin:" + myPin + ",appPin:" + appPin);
            }
            cursor.moveToFirst();

            // The entity is created with the owner pin, and fillDaoQuery then copies the projected
            // columns from the current row.
            UserEntity user = new UserEntity(myPin);

            ContactUser.fillDaoQuery(user, cursor);

            return user;
        } catch (Exception e) {
            LogUtils.e(TAG, e.toString());
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }


    }

    public static List<UserEntity> queryAll(Context context, String myPin, String selection, String[] selectionArgs) {
        return queryAll(context, myPin, selection, selectionArgs, null);
    }

    /**
     * Returns an empty list for a null context, no match or an early failure; if an exception hits
     * partway through the loop, the users already read are still returned.
     */
    public static List<UserEntity> queryAll(Context context, String myPin, String selection, String[] selectionArgs, String sortOrder) {
        List<UserEntity> users = new ArrayList<>();
        if (context == null) {
            return users;
        }
        ContentResolver resolver = context.getContentResolver();

        Cursor cursor = null;
        try {

            cursor = resolver.query(uri(myPin), ContactUser.PROJECTIONS, selection, selectionArgs, sortOrder);
            if (cursor == null || cursor.getCount() == 0){
                //不存在该用户的user信息
                LogUtils.e(TAG, "queryAll 未查询到用户");
                return users;
            }
            while (cursor.moveToNext()) {
                UserEntity user = new UserEntity(myPin);

                ContactUser.fillDaoQuery(user, cursor);
                users.add(user);
            }
        } catch (Exception e) {
            LogUtils.e(TAG, e.toString());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return users;
    }

    /**
     * Every method routes through this helper, so all rows of one owner pin resolve to the same
     * shard URI.
     */
    private static Uri uri(String myPin) {
        return DD.User.contentUri(LogicUtils.databaseOwner(myPin));
    }
}
