/*
 * Maps contact users between UserEntity objects and the contact-user table. createTable and
 * createMap describe the twenty-one stored columns, PROJECTIONS fixes the column order of a query,
 * and fillDaoQuery reads a cursor row back by position, so PROJECTIONS and fillDaoQuery must
 * change together. Writing goes the other way through two pairs of overloads, into either
 * ContentValues or a ContentProviderOperation builder: putUserData carries the identity columns
 * and putContactData the profile columns. Every writer skips null or empty strings, and -1 for the
 * numeric fields, so only fields that are set get sent.
 */
package jd.dd.contentproviders.columns;

import android.content.ContentProviderOperation;
import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import java.util.Map;

import jd.dd.contentproviders.base.AbstractColumns;
import jd.dd.contentproviders.base.ColumnsMap;
import jd.dd.contentproviders.data.entity.UserEntity;
import jd.dd.contentproviders.utils.CursorUtils;

public class ContactUser extends AbstractColumns implements ContactUserColumns {
    /**
     * Index order matters: _id is 0 and EXCLUSIVE is 17, and fillDaoQuery reads each field by
     * these positions, so inserting or reordering a name here shifts every later field it reads.
     * The order also differs from createTable, which lists APP_TYPE near the end.
     */
    public static String[] PROJECTIONS = new String[]{
            "_id",
            ContactUserColumns.KEY,
            ContactUserColumns.USER_PIN,
            ContactUserColumns.APP_TYPE,
            ContactUserColumns.USER_APP_PIN,
            ContactUserColumns.AVATAR,
            ContactUserColumns.NICK_NAME,
            ContactUserColumns.STATUS,
            ContactUserColumns.SIGNATURE,
            ContactUserColumns.LABEL_ID,
            ContactUserColumns.DD_ACCOUNT,
            ContactUserColumns.GENDER,
            ContactUserColumns.EMAIL,
            ContactUserColumns.NOTE,
            ContactUserColumns.IS_SHOW,
            ContactUserColumns.DD_ID,
            ContactUserColumns.PLUS,
            ContactUserColumns.EXCLUSIVE
    };

    public static Map<String, String> createTable() {
        Map<String, String> table = newTableColumns();
        // KEY, USER_PIN and USER_APP_PIN use text(true), and LABEL_ID passes the string "NULL" to
        // text().
        table.put(KEY, text(true));
        table.put(USER_PIN, text(true));
        table.put(USER_APP_PIN, text(true));
        table.put(AVATAR, text());
        table.put(STATUS, integer());
        table.put(NICK_NAME, text());
        table.put(SIGNATURE, text());
        table.put(LABEL_ID, text("NULL"));
        table.put(DD_ACCOUNT, text());
        table.put(DD_ID, text());
        table.put(APP_TYPE, text());
        table.put(GENDER, integer());
        table.put(EMAIL, text());
        table.put(NOTE, text());
        table.put(IS_SHOW, integer(1)); // default value = 1
        table.put(PLUS, text());
        table.put(EXCLUSIVE, text());
        table.put(COLUMN_2, text());
        table.put(COLUMN_3, text());
        table.put(COLUMN_4, text());
        table.put(COLUMN_5, text());
        return table;
    }


    public static ColumnsMap createMap() {
        // Registers the same twenty-one names in the same order as createTable; a column added to
        // the table needs a matching entry here.
        return new ColumnsMap()
                ._put(KEY)
                ._put(USER_PIN)
                ._put(USER_APP_PIN)
                ._put(AVATAR)
                ._put(STATUS)
                ._put(NICK_NAME)
                ._put(SIGNATURE)
                ._put(LABEL_ID)
                ._put(DD_ACCOUNT)
                ._put(DD_ID)
                ._put(APP_TYPE)
                ._put(GENDER)
                ._put(EMAIL)
                ._put(NOTE)
                ._put(IS_SHOW)
                ._put(PLUS)
                ._put(EXCLUSIVE)
                ._put(COLUMN_2)
                ._put(COLUMN_3)
                ._put(COLUMN_4)
                ._put(COLUMN_5)
                ;
    }

    /**
     * Fills entity from the cursor's current row without moving the cursor, so the caller
     * positions it first. Expects the columns in PROJECTIONS order; _id at index 0 is not read.
     */
    public static void fillDaoQuery(UserEntity entity, Cursor cursor) {
        // A null entity or cursor, or a closed cursor, leaves the entity untouched.
        if (entity == null || cursor == null || cursor.isClosed()) return;
        // STATUS, IS_SHOW, PLUS and EXCLUSIVE are read as ints; every other field, GENDER
        // included, is read as a string.
        try {
            //(0) _id
            //(1) KEY
            entity.setMyKey(CursorUtils.getString(cursor, 1));
            //(2) USER_PIN
            entity.setUserPin(CursorUtils.getString(cursor, 2));
            //(3) APP_TYPE
            entity.setAppType(CursorUtils.getString(cursor, 3));
            //(4) USER_APP_PIN
            entity.setAppPin(CursorUtils.getString(cursor, 4));
            //(5) AVATAR
            entity.setAvatar(CursorUtils.getString(cursor, 5));
            //(6) NICK_NAME
            entity.setNickname(CursorUtils.getString(cursor, 6));
            //(7) STATUS
            entity.setStatus(CursorUtils.getInt(cursor, 7));
            //(8) SIGNATURE
            entity.setSignature(CursorUtils.getString(cursor, 8));

            //(9) LABEL_ID
            entity.setLabelId(CursorUtils.getString(cursor, 9));
            //(10) DD_ACCOUNT
            entity.setDdAccount(CursorUtils.getString(cursor, 10));
            //(11) GENDER
            entity.setGender(CursorUtils.getString(cursor, 11));
            //(12) EMAIL
            entity.setEmail(CursorUtils.getString(cursor, 12));
            //(13) NOTE
            entity.setNote(CursorUtils.getString(cursor, 13));
            //(14) IS_SHOW
            entity.setIsShow(CursorUtils.getInt(cursor, 14));
            //(15) DD_ID
            entity.setDdId(CursorUtils.getString(cursor, 15));
            //(16) PLUS
            entity.setPlus(CursorUtils.getInt(cursor, 16));
            //(17) EXCLUSIVE
            entity.setExclusive(CursorUtils.getInt(cursor, 17));

        } catch (Exception e) {
            // Any exception stops the reading at that field and is only printed, so the entity
            // keeps whatever values were set before it; for example, a failure at index 9 leaves
            // LabelId and every later field as they were.
            e.printStackTrace();
        }
    }


    public static void putUserData(UserEntity entity, ContentValues values) {
        // Adds the four identity columns to values, which may already hold other entries; a key
        // already present is overwritten.
        if (entity == null || values == null) return;

        // Each field is put only when non-null and non-empty; in an update, a column left out of
        // values keeps its stored value, so blank entity fields never erase data.
        if (!TextUtils.isEmpty(entity.getMyKey())) {
            values.put(KEY, entity.getMyKey());
        }

        if (!TextUtils.isEmpty(entity.getAppPin())) {
            values.put(USER_APP_PIN, entity.getAppPin());
        }

        if (!TextUtils.isEmpty(entity.getUserPin())) {
            values.put(USER_PIN, entity.getUserPin());
        }

        if (!TextUtils.isEmpty(entity.getAppType())) {
            values.put(APP_TYPE, entity.getAppType());
        }

    }

    public static void putContactData(UserEntity entity, ContentValues values) {
        // Adds the profile columns only; KEY, USER_PIN, USER_APP_PIN and APP_TYPE come from
        // putUserData, and neither method writes IS_SHOW.
        if (entity == null || values == null) return;

        // -1 marks an unset int. For example, with status, plus and exclusive at -1, nickname ""
        // and every other string null except avatar "a.png", values receives only AVATAR.
        if (entity.getStatus() != -1) {
            values.put(STATUS, entity.getStatus());
        }

        if (!TextUtils.isEmpty(entity.getAvatar())) {
            values.put(AVATAR, entity.getAvatar());
        }

        if (!TextUtils.isEmpty(entity.getNickname())) {
            values.put(NICK_NAME, entity.getNickname());
        }

        if (!TextUtils.isEmpty(entity.getSignature())) {
            values.put(SIGNATURE, entity.getSignature());
        }

        if (!TextUtils.isEmpty(entity.getLabelId())) {
            values.put(LABEL_ID, entity.getLabelId());
        }

        if (!TextUtils.isEmpty(entity.getDdAccount())) {
            values.put(DD_ACCOUNT, entity.getDdAccount());
        }

        if (!TextUtils.isEmpty(entity.getGender())) {
            values.put(GENDER, entity.getGender());
        }

        if (!TextUtils.isEmpty(entity.getEmail())) {
            values.put(EMAIL, entity.getEmail());
        }

        if (!TextUtils.isEmpty(entity.getNote())) {
            values.put(NOTE, entity.getNote());
        }

        if (!TextUtils.isEmpty(entity.getDdId())) {
            values.put(DD_ID, entity.getDdId());
        }

        if (entity.getPlus() != -1) {
            values.put(PLUS, entity.getPlus());
        }

        if (entity.getExclusive() != -1) {
            values.put(EXCLUSIVE, entity.getExclusive());
        }
    }

    public static ContentProviderOperation.Builder putUserData(UserEntity entity, ContentProviderOperation.Builder builder) {
        // Returns null on null input and otherwise the same builder, so callers chaining on the
        // result must check for null.
        if (entity == null || builder == null) return null;

        // Same four identity columns and empty-string checks as the ContentValues overload.
        if (!TextUtils.isEmpty(entity.getMyKey())) {
            builder.withValue(KEY, entity.getMyKey());
        }

        if (!TextUtils.isEmpty(entity.getAppPin())) {
            builder.withValue(USER_APP_PIN, entity.getAppPin());
        }

        if (!TextUtils.isEmpty(entity.getUserPin())) {
            builder.withValue(USER_PIN, entity.getUserPin());
        }

        if (!TextUtils.isEmpty(entity.getAppType())) {
            builder.withValue(APP_TYPE, entity.getAppType());
        }

        return builder;
    }

    public static ContentProviderOperation.Builder putContactData(UserEntity entity,
                                                                  ContentProviderOperation.Builder builder) {
        // Null input gives null, as in putUserData.
        if (entity == null || builder == null) return null;

        // Unlike the ContentValues overload, this one also writes USER_PIN and APP_TYPE, but still
        // not KEY or USER_APP_PIN.
        if (!TextUtils.isEmpty(entity.getUserPin())) {
            builder.withValue(USER_PIN, entity.getUserPin());
        }

        if (!TextUtils.isEmpty(entity.getAppType())) {
            builder.withValue(APP_TYPE, entity.getAppType());
        }

        // -1 means unset here too, for STATUS, PLUS and EXCLUSIVE.
        if (entity.getStatus() != -1) {
            builder.withValue(STATUS, entity.getStatus());
        }

        if (!TextUtils.isEmpty(entity.getAvatar())) {
            builder.withValue(AVATAR, entity.getAvatar());
        }

        if (!TextUtils.isEmpty(entity.getNickname())) {
            builder.withValue(NICK_NAME, entity.getNickname());
        }

        if (!TextUtils.isEmpty(entity.getSignature())) {
            builder.withValue(SIGNATURE, entity.getSignature());
        }

        if (!TextUtils.isEmpty(entity.getLabelId())) {
            builder.withValue(LABEL_ID, entity.getLabelId());
        }

        if (!TextUtils.isEmpty(entity.getDdAccount())) {
            builder.withValue(DD_ACCOUNT, entity.getDdAccount());
        }

        if (!TextUtils.isEmpty(entity.getGender())) {
            builder.withValue(GENDER, entity.getGender());
        }

        if (!TextUtils.isEmpty(entity.getEmail())) {
            builder.withValue(EMAIL, entity.getEmail());
        }

        if (!TextUtils.isEmpty(entity.getNote())) {
            builder.withValue(NOTE, entity.getNote());
        }

        if (!TextUtils.isEmpty(entity.getDdId())) {
            builder.withValue(DD_ID, entity.getDdId());
        }

        if (entity.getPlus() != -1) {
            builder.withValue(PLUS, entity.getPlus());
        }

        if (entity.getExclusive() != -1) {
            builder.withValue(EXCLUSIVE, entity.getExclusive());
        }

        return builder;
    }

}
