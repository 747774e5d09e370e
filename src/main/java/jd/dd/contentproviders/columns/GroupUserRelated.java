/*
 * Reads rows that combine contact-user fields with a group id into GroupUserRelatedEntity.
 * PROJECTIONS lists the sixteen columns in the order fillDaoQuery reads them by index. It matches
 * ContactUser.PROJECTIONS up to IS_SHOW and then puts GROUP_ID at 15. The class creates no table
 * and writes nothing.
 */
package jd.dd.contentproviders.columns;

import android.database.Cursor;

import jd.dd.contentproviders.data.entity.GroupUserRelatedEntity;
import jd.dd.contentproviders.utils.CursorUtils;

public class GroupUserRelated implements ContactGroupUserColumns, ContactUserColumns {
    /**
     * Names are qualified with their interface because both implemented interfaces declare KEY,
     * USER_PIN, USER_APP_PIN and others, which would be ambiguous unqualified; GROUP_ID must stay
     * last at index 15.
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
            ContactGroupUserColumns.GROUP_ID,
    };

    /**
     * Fills entity from the current row of a cursor laid out as PROJECTIONS, without moving the
     * cursor; DdId, Plus and Exclusive are not read here.
     */
    public static void fillDaoQuery(GroupUserRelatedEntity entity, Cursor cursor) {
        // Null or closed input returns at once, leaving the entity unchanged.
        if (entity == null || cursor == null || cursor.isClosed()) return;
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
            //(15) GROUP_ID
            entity.setGroupId(CursorUtils.getString(cursor, 15));

        } catch (Exception e) {
            // An exception is only printed, leaving the fields from the failing index onward as
            // they were.
            e.printStackTrace();
        }
    }
}
