/*
 * Holds a contact's profile and copies it from a database cursor row. fillInfo reads each known
 * contact_user_ column only when the cursor's projection contains it, so a partial query leaves
 * the other fields untouched. Setters return the instance so calls can be chained.
 */
package jd.dd.waiter.v2.data.pojo;

import android.database.Cursor;

public class UserPojo extends BasePojo {

    private String userPin;
    private String appPin;
    private String myKey;
    private String avatar;
    private String nickname;
    /**
     * Boxed so it stays null until a status is set, unlike the String fields, which are also null
     * by default.
     */
    private Integer status;
    private String signature;
    private String parentGroupId;
    private String labelId;
    private String ddAccount;
    private String appType;
    private String gender;
    private String email;
    private String note;

    /**
     * Writes into the userPojo argument rather than this instance, reading from whatever row the
     * cursor currently points at, so the caller must move the cursor to a row first. Each column
     * is looked up twice, once to test for presence and once to read. parentGroupId is not filled
     * here.
     */
    public void fillInfo(UserPojo userPojo, Cursor cursor) {

        // A null pojo or cursor leaves everything unchanged and returns silently.
        if(userPojo == null || cursor == null) return;

        // getColumnIndex returns -1 for a column absent from the projection, so that field keeps
        // its previous value instead of causing a read error. The account key is taken from the
        // contact_user_pin column.
        if (cursor.getColumnIndex("contact_user_pin") != -1) {
            userPojo.setMyKey(cursor.getString(cursor.getColumnIndex("contact_user_pin")));
        }

        if (cursor.getColumnIndex("contact_user_user_pin") != -1) {
            userPojo.setUserPin(cursor.getString(cursor.getColumnIndex("contact_user_user_pin")));
        }

        if (cursor.getColumnIndex("contact_user_app_pin") != -1) {
            userPojo.setAppPin(cursor.getString(cursor.getColumnIndex("contact_user_app_pin")));
        }

        if (cursor.getColumnIndex("contact_user_avatar") != -1) {
            userPojo.setAvatar(cursor.getString(cursor.getColumnIndex("contact_user_avatar")));
        }

        if (cursor.getColumnIndex("contact_user_nickname") != -1) {
            userPojo.setNickname(cursor.getString(cursor.getColumnIndex("contact_user_nickname")));
        }

        if (cursor.getColumnIndex("contact_user_status") != -1) {
            // The only column read as an int; the value is boxed into the Integer status field.
            userPojo.setStatus(cursor.getInt(cursor.getColumnIndex("contact_user_status")));
        }

        if (cursor.getColumnIndex("contact_user_signature") != -1) {
            userPojo.setSignature(cursor.getString(cursor.getColumnIndex("contact_user_signature")));
        }

        if (cursor.getColumnIndex("contact_user_label_id") != -1) {
            userPojo.setLabelId(cursor.getString(cursor.getColumnIndex("contact_user_label_id")));
        }

        if (cursor.getColumnIndex("contact_user_dd_account") != -1) {
            userPojo.setDdAccount(cursor.getString(cursor.getColumnIndex("contact_user_dd_account")));
        }

        if (cursor.getColumnIndex("contact_user_app_type") != -1) {
            userPojo.setAppType(cursor.getString(cursor.getColumnIndex("contact_user_app_type")));
        }

        if (cursor.getColumnIndex("contact_user_gender") != -1) {
            userPojo.setGender(cursor.getString(cursor.getColumnIndex("contact_user_gender")));
        }

        if (cursor.getColumnIndex("contact_user_email") != -1) {
            userPojo.setEmail(cursor.getString(cursor.getColumnIndex("contact_user_email")));
        }

        if (cursor.getColumnIndex("contact_user_remarks_note") != -1) {
            userPojo.setNote(cursor.getString(cursor.getColumnIndex("contact_user_remarks_note")));
        }
    }

    /**
     * Returns this, like every setter here, so several fields can be set in one chained
     * expression.
     */
    public UserPojo setMyKey(String myKey) {

        this.myKey = myKey;
        return this;
    }

    public String getUserPin() {
        return userPin;
    }

    public UserPojo setUserPin(String userPin) {
        this.userPin = userPin;
        return this;
    }

    public String getAppPin() {
        return appPin;
    }

    public UserPojo setAppPin(String appPin) {
        this.appPin = appPin;
        return this;
    }

    public String getAvatar() {
        return avatar;
    }

    public UserPojo setAvatar(String avatar) {
        this.avatar = avatar;
        return this;
    }

    public Integer getStatus() {
        return status;
    }

    public UserPojo setStatus(Integer status) {
        this.status = status;
        return this;
    }

    public String getNickname() {
        return nickname;
    }

    public UserPojo setNickname(String nickname) {
        this.nickname = nickname;
        return this;
    }

    public String getSignature() {
        return signature;
    }

    public UserPojo setSignature(String signature) {
        this.signature = signature;
        return this;
    }

    public String getParentGroupId() {
        return parentGroupId;
    }

    public UserPojo setParentGroupId(String parentGroupId) {
        this.parentGroupId = parentGroupId;
        return this;
    }

    public String getLabelId() {
        return labelId;
    }

    public UserPojo setLabelId(String labelId) {
        this.labelId = labelId;
        return this;
    }

    public String getDdAccount() {
        return ddAccount;
    }

    public UserPojo setDdAccount(String ddAccount) {
        this.ddAccount = ddAccount;
        return this;
    }

    public String getAppType() {
        return appType;
    }

    public UserPojo setAppType(String appType) {
        this.appType = appType;
        return this;
    }

    public String getGender() {
        return gender;
    }

    public UserPojo setGender(String gender) {
        this.gender = gender;
        return this;
    }

    public String getEmail() {
        return email;
    }

    public UserPojo setEmail(String email) {
        this.email = email;
        return this;
    }

    public String getNote() {
        return note;
    }

    public UserPojo setNote(String note) {
        this.note = note;
        return this;
    }
}
