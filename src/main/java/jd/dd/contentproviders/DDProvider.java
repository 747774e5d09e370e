/*
 * Serves the contact-group, contact-user, label, group-user and chat-list tables through a content
 * provider, plus two read-only joins that attach contact_user_table columns to group-user and
 * chat-list rows. Each call runs initialInNeeded, takes the owner pin from the uri, asks DbManager
 * for that uri's DbHelper, then maps the uri to a table through a static UriMatcher. Writes stamp
 * row_last_update_time and notify the changed uri and also the join uris whose rows depend on it;
 * join cursors register on their join uri so they refresh. Batch and bulk writes wrap the per-row
 * calls in one transaction, and call() forwards a pin to DbManager.initDatabase.
 */
package jd.dd.contentproviders;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.OperationApplicationException;
import android.content.UriMatcher;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.wcdb.Cursor;
import com.tencent.wcdb.database.SQLiteDatabase;
import com.tencent.wcdb.database.SQLiteQueryBuilder;

import java.util.ArrayList;

import jd.dd.contentproviders.base.BaseContentProvider;
import jd.dd.contentproviders.base.ColumnsMap;

import jd.dd.contentproviders.columns.ChatList;
import jd.dd.contentproviders.columns.ContactGroup;
import jd.dd.contentproviders.columns.ContactGroupUser;
import jd.dd.contentproviders.columns.ContactLabel;
import jd.dd.contentproviders.columns.ContactUser;
import jd.dd.contentproviders.database.DDTables;
import jd.dd.contentproviders.database.DbHelper;
import jd.dd.contentproviders.database.DbManager;
import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.utils.ManifestUtils;
import jd.dd.waiter.util.LogUtils;

/**
 * DD的ContentProvider
 */
public class DDProvider extends BaseContentProvider implements DDTables {

    private static final String TAG = DDProvider.class.getSimpleName();

    /**
     * Set in initialInNeeded; applyBatch and bulkInsert use it without calling that method,
     * relying on onCreate having set it.
     */
    private DbManager mDbManager;

    //contact_group_table
    private static final int CONTACT_GROUP = 1;
    //contact_user_table
    private static final int CONTACT_USER = 2;
    //contact_label_table
    private static final int CONTACT_LABEL = 3;
    //contact_group_user_table
    private static final int CONTACT_GROUP_USER = 4;
    //powered by CONTACT_GROUP_USER and CONTACT_USER
    private static final int CONTACT_GROUP_USER_RELATED = 5;
    //chat list table
    private static final int CHAT_LIST = 6;
    //chat list user related
    private static final int CHAT_LIST_USER_RELATED = 7;

    /**
     * Method name checked in call(); its arg is passed on as the pin to initDatabase.
     */
    public static final String CALL_METHOD_INIT_DATABASE = "call_method_init_database";


    /**
     * Static, so the registered paths are shared by every instance; match returns NO_MATCH (-1)
     * for an unregistered path, which falls to each switch's default.
     */
    private final static UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
    /**
     * Projection maps for queryDb, filled in initialInNeeded; the two join codes run raw SQL and
     * use none of them.
     */
    private static ColumnsMap contactGroupMaps;
    private static ColumnsMap contactUserMaps;
    private static ColumnsMap contactLabelMaps;
    private static ColumnsMap contactGroupUserMaps;
    private static ColumnsMap chatListMaps;

    @Override
    public boolean onCreate() {
        LogUtils.i("==========DDProvider onCreate()========");
        // A null uri passes the check in initialInNeeded, so setup always runs here.
        initialInNeeded(null);
        return true;
    }

    /**
     * Runs setup when uri is null, has no authority, or has exactly ".DD" as its authority; any
     * other uri skips setup and uses what onCreate set. Setup passes the package name plus ".DD"
     * to DD.create (package com.example.app gives com.example.app.DD). It then re-fetches
     * DbManager, registers the seven paths under DD.AUTHORITY and rebuilds the column maps.
     */
    private void initialInNeeded(Uri uri) {
        if (uri == null || TextUtils.isEmpty(uri.getAuthority()) || TextUtils.equals(uri.getAuthority(), ".DD")) {
            DD.create(ManifestUtils.getPackageName(getContext()) + ".DD");
            mDbManager = DbManager.getInstance();

            uriMatcher.addURI(DD.AUTHORITY, "Group", CONTACT_GROUP);
            uriMatcher.addURI(DD.AUTHORITY, "User", CONTACT_USER);
            uriMatcher.addURI(DD.AUTHORITY, "Label", CONTACT_LABEL);
            uriMatcher.addURI(DD.AUTHORITY, "GroupUser", CONTACT_GROUP_USER);
            uriMatcher.addURI(DD.AUTHORITY, "GroupUserRelated", CONTACT_GROUP_USER_RELATED);
            uriMatcher.addURI(DD.AUTHORITY, "ChatList", CHAT_LIST);
            uriMatcher.addURI(DD.AUTHORITY, "ChatListUserRelated", CHAT_LIST_USER_RELATED);

            contactGroupMaps = ContactGroup.createMap();
            contactUserMaps = ContactUser.createMap();
            contactLabelMaps = ContactLabel.createMap();
            contactGroupUserMaps = ContactGroupUser.createMap();
            chatListMaps = ChatList.createMap();
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        try {
            initialInNeeded(uri);
            // Owner pin used to build the notify uris, so the notifications go to observers of
            // that pin's data.
            String myPin = LogicUtils.getOwnerFromUri(uri);
            DbHelper dbHelper = mDbManager.getDbHelper(uri, getContext());

            // Every insert records its write time; a null values skips the stamp and goes to the
            // helper as is.
            if (values != null) {
                values.put("row_last_update_time", System.currentTimeMillis());
            }

            Uri insertUri = null;
            long insertRowId = -1;
            // The two join codes cannot be inserted into and, like unknown paths, hit default; the
            // exception is caught below and null is returned.
            switch (uriMatcher.match(uri)) {

                case CONTACT_GROUP:
                    insertRowId = dbHelper.insert("contact_group_table", values);
                    insertUri = DD.Group.contentUri(myPin);
                    break;
                case CONTACT_USER:
                    insertRowId = dbHelper.insert("contact_user_table", values);
                    insertUri = DD.User.contentUri(myPin);
                    // A new contact can change joined rows in both group-user and chat-list, so
                    // both join uris are notified.
                    if (insertRowId > 0 && insertUri != null) {
                        notifyUriIfNeeded(DD.GroupUser.groupUserUri(myPin));
                        notifyUriIfNeeded(DD.ChatList.chatListUserUri(myPin));
                    }
                    break;
                case CONTACT_LABEL:
                    insertRowId = dbHelper.insert("contact_label_table", values);
                    insertUri = DD.Label.contentUri(myPin);
                    break;
                case CONTACT_GROUP_USER:
                    insertRowId = dbHelper.insert("contact_group_user_table", values);
                    insertUri = DD.GroupUser.contentUri(myPin);
                    if (insertRowId > 0 && insertUri != null) {
                        notifyUriIfNeeded(DD.GroupUser.groupUserUri(myPin));
                    }
                    break;
                case CHAT_LIST:
                    insertRowId = dbHelper.insert("chat_list_table", values);
                    insertUri = DD.ChatList.contentUri(myPin);
                    if (insertRowId > 0 && insertUri != null) {
                        //ChatList表中app_pin对应的聊天记录
                        notifyUriIfNeeded(DD.ChatList.chatListUserUri(myPin));
                    }
                    break;
                default:
                    throw new IllegalArgumentException();
            }

            // A row id of zero or less means nothing was inserted, so there is no notification and
            // the result is null. On success the id becomes the last path segment: row 42 gives
            // the table uri ending in /42. That uri is both notified and returned.
            if (insertRowId > 0 && insertUri != null) {
                Uri noteUri = ContentUris.withAppendedId(insertUri, insertRowId);
                notifyUriIfNeeded(noteUri);
                return noteUri;
            }
        }catch (Exception e){
            // Any failure, including an unmatched uri, is logged and turned into a null result
            // instead of being thrown to the caller.
            e.printStackTrace();
        }
        return null;
    }


    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Stays 0 if the delete throws or matches nothing.
        int delete = 0;
        try {
            initialInNeeded(uri);
            String myPin = LogicUtils.getOwnerFromUri(uri);
            DbHelper dbHelper = mDbManager.getDbHelper(uri, getContext());

            switch (uriMatcher.match(uri)) {
                case CONTACT_GROUP:
                    delete = dbHelper.delete("contact_group_table", selection, selectionArgs);
                    break;
                case CONTACT_USER:
                    delete = dbHelper.delete("contact_user_table", selection, selectionArgs);
                    // Join uris are notified only when rows were removed.
                    if (delete > 0) {
                        notifyUriIfNeeded(DD.GroupUser.groupUserUri(myPin));
                        notifyUriIfNeeded(DD.ChatList.chatListUserUri(myPin));
                    }
                    break;
                case CONTACT_LABEL:
                    delete = dbHelper.delete("contact_label_table", selection, selectionArgs);
                    break;
                case CONTACT_GROUP_USER:
                    delete = dbHelper.delete("contact_group_user_table", selection, selectionArgs);
                    break;
                case CHAT_LIST:
                    delete = dbHelper.delete("chat_list_table", selection, selectionArgs);
                    if (delete > 0) {
                        notifyUriIfNeeded(DD.ChatList.chatListUserUri(myPin));
                    }
                    break;
                default:
                    throw new IllegalArgumentException();
            }
            // The request uri is notified after any matched path, even when no row was deleted.
            notifyUriIfNeeded(uri);
        }catch (Exception e){
            e.printStackTrace();
        }
        return delete;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int update = 0;
        try {
            initialInNeeded(uri);
            String myPin = LogicUtils.getOwnerFromUri(uri);
            DbHelper dbHelper = mDbManager.getDbHelper(uri, getContext());
            // Stamping here adds row_last_update_time to the update of every matched row.
            if (values != null) {
                values.put("row_last_update_time", System.currentTimeMillis());
            }
            switch (uriMatcher.match(uri)) {
                case CONTACT_GROUP:
                    update = dbHelper.update("contact_group_table", values, selection, selectionArgs);
                    break;
                case CONTACT_USER:
                    update = dbHelper.update("contact_user_table", values, selection, selectionArgs);
                    if (update > 0) {
                        notifyUriIfNeeded(DD.GroupUser.groupUserUri(myPin));
                        notifyUriIfNeeded(DD.ChatList.chatListUserUri(myPin));
                    }
                    break;
                case CONTACT_LABEL:
                    update = dbHelper.update("contact_label_table", values, selection, selectionArgs);
                    break;
                case CONTACT_GROUP_USER:
                    update = dbHelper.update("contact_group_user_table", values, selection, selectionArgs);
                    break;
                case CHAT_LIST:
                    update = dbHelper.update("chat_list_table", values, selection, selectionArgs);
                    if (update > 0) {
                        notifyUriIfNeeded(DD.ChatList.chatListUserUri(myPin));
                    }
                    break;
                default:
                    throw new IllegalArgumentException();
            }
            // Unlike delete, the request uri is notified only when at least one row changed.
            if (update > 0) {
                notifyUriIfNeeded(uri);
            }

        }catch (Exception e){
            e.printStackTrace();
        }
        return update;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        try {
            initialInNeeded(uri);
            DbHelper dbHelper = mDbManager.getDbHelper(uri, getContext());
            // Readable database of this uri's helper; each table code gives the builder its own
            // table and projection map.
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
            switch (uriMatcher.match(uri)) {
                case CONTACT_GROUP:
                    qb.setTables("contact_group_table");
                    qb.setProjectionMap(contactGroupMaps);
                    return queryDb(qb, db, uri, projection, selection, selectionArgs, sortOrder);
                case CONTACT_USER:
                    qb.setTables("contact_user_table");
                    qb.setProjectionMap(contactUserMaps);
                    return queryDb(qb, db, uri, projection, selection, selectionArgs, sortOrder);
                case CONTACT_LABEL:
                    qb.setTables("contact_label_table");
                    qb.setProjectionMap(contactLabelMaps);
                    return queryDb(qb, db, uri, projection, selection, selectionArgs, sortOrder);
                case CONTACT_GROUP_USER:
                    qb.setTables("contact_group_user_table");
                    qb.setProjectionMap(contactGroupUserMaps);
                    return queryDb(qb, db, uri, projection, selection, selectionArgs, sortOrder);
                case CONTACT_GROUP_USER_RELATED:
                    // Raw SQL for the group-user join. Every contact_group_user_table row (alias
                    // T1) is kept, with contact_user_table columns filled where the app pins match
                    // and the group-user my_pin equals the contact pin, and null otherwise.
                    // updateTableProjections gets the "T1." prefix with the caller's projection.
                    // Selection and sortOrder go in unchanged, with no group, having or limit.
                    String query = SQLiteQueryBuilder.buildQueryString(
                            false,
                            "contact_group_user_table AS T1 LEFT JOIN contact_user_table ON ( " +
                                    "contact_group_user_app_pin = contact_user_app_pin" +
                                    " AND contact_group_user_my_pin = contact_user_pin ) ",
                            updateTableProjections("T1.", projection),
                            selection,
                            null,
                            null,
                            sortOrder,
                            null);
                    Cursor cursor = db.rawQuery(query, selectionArgs);
                    // Registers the join uri, so the notifications that contact and group-user
                    // writes send reach this cursor.
                    cursor.setNotificationUri(getContext().getContentResolver(), uri);
                    return cursor;
                case CHAT_LIST:
                    qb.setTables("chat_list_table");
                    qb.setProjectionMap(chatListMaps);
                    return queryDb(qb, db, uri, projection, selection, selectionArgs, sortOrder);
                case CHAT_LIST_USER_RELATED:
                    // Same LEFT JOIN pattern for chat-list rows: every row is kept, matched on app
                    // pin and on chat_list_pin against contact_user_pin.
                    String chat_query = SQLiteQueryBuilder.buildQueryString(
                            false,
                            "chat_list_table AS T1 LEFT JOIN contact_user_table ON ( " +
                                    "chat_list_user_app_pin = contact_user_app_pin" +
                                    " AND chat_list_pin = contact_user_pin )",
                            updateTableProjections("T1.", projection),
                            selection,
                            null,
                            null,
                            sortOrder,
                            null);
                    // selectionArgs bind to the placeholders in the caller's selection inside the
                    // raw query.
                    Cursor chatListCursor = db.rawQuery(chat_query, selectionArgs);
                    chatListCursor.setNotificationUri(getContext().getContentResolver(), uri);
                    return chatListCursor;
                default:
                    throw new IllegalArgumentException();
            }
        }catch (Exception e){
            // Returns null on any failure or unmatched uri.
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public ContentProviderResult[] applyBatch(ArrayList<ContentProviderOperation> operations) throws OperationApplicationException {
        // An empty list, or a first operation without a uri, goes straight to the base class with
        // no transaction.
        if (operations.size() == 0 || operations.get(0).getUri() == null) {
            return super.applyBatch(operations);
        }
        // Only the first operation's uri picks the helper, so the transaction is opened only on
        // that helper's database.
        Uri uri = operations.get(0).getUri();
        DbHelper dbHelper = mDbManager.getDbHelper(uri, getContext());
        ContentProviderResult[] result = null;
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.beginTransaction();
        try {
            // If an operation throws, setTransactionSuccessful is skipped, so endTransaction rolls
            // back every change in the batch before the exception propagates.
            result = super.applyBatch(operations);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return result;
    }

    @Override
    public int bulkInsert(Uri uri, ContentValues[] values) {
        // Each row goes through insert, so stamping, table choice and notifications match single
        // inserts; the outer transaction groups them into one commit.
        DbHelper dbHelper = mDbManager.getDbHelper(uri, getContext());
        SQLiteDatabase writableDatabase = dbHelper.getWritableDatabase();
        int numInserted = 0;
        writableDatabase.beginTransaction();
        try {
            int length = values.length;
            // The count is values.length, set before the loop, not a tally of the row ids that
            // insert returns.
            numInserted = length;
            for (int i = 0; i < length; i++) {
                ContentValues contentValues = values[i];
                // insert catches its own exceptions, so a failing row neither stops the loop nor
                // rolls back the transaction.
                insert(uri, contentValues);
            }
            writableDatabase.setTransactionSuccessful();
        } finally {
            writableDatabase.endTransaction();
        }

        return numInserted;
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {

        if (TextUtils.isEmpty(method)) {
            return super.call(method, arg, extras);
        }
        // Only this method name has an effect here; every method, matched or not, then goes to the
        // base class.
        if (TextUtils.equals(method, CALL_METHOD_INIT_DATABASE)) {
            initDatabase(arg);
        }
        return super.call(method, arg, extras);
    }

    private void initDatabase(String pin) {
        mDbManager.initDatabase(pin,getContext());
    }

    @Override
    public String getType(Uri uri) {
        // No MIME type is reported for any uri.
        return null;
    }

}
