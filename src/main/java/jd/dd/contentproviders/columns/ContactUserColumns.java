/*
 * Column names for the contact-user table, all prefixed contact_user_; BaseColumns contributes the
 * _id name that ContactUser.PROJECTIONS puts at index 0.
 */
package jd.dd.contentproviders.columns;

import android.provider.BaseColumns;

public interface ContactUserColumns extends BaseColumns {

    /**
     * KEY and USER_PIN are separate columns; putUserData fills them from getMyKey and getUserPin
     * respectively.
     */
    String KEY = "contact_user_pin";
    String USER_PIN = "contact_user_user_pin";
    String USER_APP_PIN = "contact_user_app_pin";
    String AVATAR = "contact_user_avatar";
    /**
     * STATUS, PLUS and EXCLUSIVE are written only when their entity value is not -1.
     */
    String STATUS = "contact_user_status";
    String NICK_NAME = "contact_user_nickname";
    String SIGNATURE = "contact_user_signature";
    String LABEL_ID = "contact_user_label_id";
    String DD_ACCOUNT = "contact_user_dd_account";
    String DD_ID = "contact_user_dd_id";
    String APP_TYPE = "contact_user_app_type";
    String GENDER = "contact_user_gender";
    String EMAIL = "contact_user_email";
    String NOTE = "contact_user_remarks_note";
    String IS_SHOW = "contact_user_is_show";
    String PLUS = "contact_user_plus";
    String EXCLUSIVE = "contact_user_exclusive";// 会员专享
    String COLUMN_2 = "contact_user_column_2";
    String COLUMN_3 = "contact_user_column_3";
    String COLUMN_4 = "contact_user_column_4";
    String COLUMN_5 = "contact_user_column_5";

}
