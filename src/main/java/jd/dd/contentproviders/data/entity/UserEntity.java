/*
 * Models one contact or chat user stored under an owner key (myKey). It converts between that
 * model and its sources: protocol messages (card info, roster list, roster update), database
 * cursors, and the Info object used for a chat partner. Each fill method writes into the entity
 * passed in rather than into this, so any instance can act as the filler. Identity is myKey plus
 * appPin, compared and hashed without regard to case. The three-argument constructor and each
 * message fill method derive appPin from a pin and app type through CommonUtil.formatAppPin. The
 * plus and exclusive fields start at -1 before being set.
 */
package jd.dd.contentproviders.data.entity;

import android.database.Cursor;

import java.util.Locale;

import jd.dd.network.tcp.protocol.Info;
import jd.dd.network.tcp.protocol.down.down_get_rosters;
import jd.dd.network.tcp.protocol.down.down_set_roster;
import jd.dd.waiter.CommonUtil;

public class UserEntity extends BaseEntity {

    public interface PLUS {
        int NO_PLUS = 0; //非plus
        int TRIAL_PLUS = 1; //体验plus
        int RELEASE_PLUS = 2; //正式plus
    }

    /**
     * Values for the exclusive field. The field's default of -1 lies outside this range and shows
     * that it was never set.
     */
    public interface EXCLUSIVE {
        int NO_EXCLUSIVE = 0;
        int SELF_EXCLUSIVE = 1;
        int OTHER_EXCLUSIVE = 2;
    }

    /**
     * Owner key, part of equals and hashCode together with appPin. It can be changed by setMyKey
     * or by a cursor column, which alters the hash of an entity already in a set.
     */
    private String myKey;

    // 头像
    private String avatar;

    // 用户账号
    private String userPin;

    // 用户状态
    private Integer status = -1;

    // 用户昵称
    private String nickname;

    // 个人签名
    private String signature;

    // 好友对应的分组id
    private String labelId;

    // 用户的DD号
    private String ddAccount;

    // 用户的DD id
    private String ddId;

    // APP类型
    private String appType;

    // 用户APP PIN
    private String appPin;

    // 性别
    private String gender;

    // 邮箱
    private String email;

    // 备注
    private String note;

    /**
     * Has no default and stays null unless setIsShow is called; neither the cursor read nor any
     * message fill sets it.
     */
    private Integer isShow;

    /**
     * 是否PLUS账号
     *
     * @see jd.dd.contentproviders.data.entity.UserEntity.PLUS
     */
    private Integer plus = -1;
    /**
     * 是否启用独占模式
     *
     * @see EXCLUSIVE
     */
    private Integer exclusive = -1;

    /**
     * Only myKey is set here. appPin stays null, so appPin must be set before hashCode is called
     * or before this entity is passed to another entity's equals.
     */
    public UserEntity(final String key) {
        setMyKey(key);
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof UserEntity)) {
            return false;
        }

        UserEntity entity = (UserEntity) obj;

        // The other entity's myKey and appPin must be non-null; a null on this side only yields
        // false. userPin, appType and the profile fields are ignored, so two entries with the same
        // app pin under one key are equal.
        if (entity.getMyKey().equalsIgnoreCase(myKey) && entity.getAppPin().equalsIgnoreCase(appPin)) {
            return true;
        }

        return false;
    }

    @Override
    public int hashCode() {
        int result = 17;

        // Needs myKey and appPin non-null. Hashes ignore case, as equals does.
        result = 31 * result + myKey.toLowerCase(Locale.ROOT).hashCode();
        result = 31 * result + appPin.toLowerCase(Locale.ROOT).hashCode();

        return result;
    }

    /**
     * Stores userPin lowercased with the default locale, but derives appPin from userPin as
     * passed. For example, a pin "Ab" gives userPin "ab", while formatAppPin receives "Ab".
     * userPin must be non-null.
     */
    public UserEntity(final String key, final String userPin,
            final String appType) {
        this(key);
        setUserPin(userPin.toLowerCase());
        setAppType(appType);
        setAppPin(CommonUtil.formatAppPin(userPin, appType));
    }

    /**
     * 填充UserEntity元数据
     */
    public void fillGetCard(UserEntity userEntity, Info info) {
        // Only info is checked, so userEntity must be non-null. info.pin must also be non-null,
        // because it is lowercased before use.
        if (info == null) {
            return;
        }
        String userPin = info.pin.toLowerCase();
        userEntity.setUserPin(userPin);
        userEntity.setAppType(info.app);
        // Here appPin is formatted from the already lowercased pin. plus is copied over its -1
        // default, but exclusive is not touched.
        userEntity.setAppPin(CommonUtil.formatAppPin(userPin, info.app));
        userEntity.setNickname(info.nickname);
        userEntity.setAvatar(info.avatar);
        userEntity.setGender(info.sex);
        userEntity.setSignature(info.signature);
        userEntity.setDdAccount(info.ddAccount);
        userEntity.setDdId(info.ddId);
        userEntity.setPlus(info.plus);
    }

    /**
     * 填充UserEntity元数据
     */
    public void fillGetRosters(UserEntity userEntity, down_get_rosters.Body.Roster roster) {
        if (userEntity == null || roster == null) {
            return;
        }

        // The roster pin is stored as sent, without lowercasing. Nickname, avatar and the other
        // profile fields are left untouched.
        final String userPin = roster.pin;
        final String appType = roster.app;
        final String appPin = CommonUtil.formatAppPin(userPin, appType);

        userEntity.setUserPin(userPin);
        userEntity.setAppType(appType);
        userEntity.setAppPin(appPin);
        // labelId is turned into text with String.valueOf before it is stored.
        userEntity.setLabelId(String.valueOf(roster.labelId));
        userEntity.setNote(roster.note);
    }

    /**
     * 填充LabelId, AppType, AppPin, UserPin
     */
    public void fillSetRoster(UserEntity userEntity, down_set_roster.Body body) {
        if (userEntity == null || body == null) {
            return;
        }

        // Every field except these four keeps its current value. labelId is assigned as given,
        // whereas fillGetRosters converts it with String.valueOf.
        userEntity.setAppPin(CommonUtil.formatAppPin(body.pin, body.app));
        userEntity.setAppType(body.app);
        userEntity.setLabelId(body.labelId);
        userEntity.setUserPin(body.pin);
    }

    /**
     * 构造一个聊天对象信息
     */
    public Info fillChatUserInfo(UserEntity entity) {
        // Reads from the argument, not from this, and entity must be non-null. Only app type, app
        // pin, pin, avatar and nickname are copied, so the other Info fields keep their defaults.
        Info to = new Info();

        to.app = entity.getAppType();
        to.app_pin = entity.getAppPin();
        to.pin = entity.getUserPin();
        to.avatar = entity.getAvatar();
        to.nickname = entity.getNickname();

        return to;
    }

    /**
     * Reads the row the cursor currently points at. Each column is optional: getColumnIndex
     * returns -1 for a missing column, and the field then keeps its earlier value (for example,
     * status stays -1). The column contact_user_pin fills myKey, not userPin.
     */
    public void fillFromCursor(UserEntity entity, Cursor cursor) {
        if (entity == null || cursor == null) {
            return;
        }

        if (cursor.getColumnIndex("contact_user_pin") != -1) {
            // myKey
            entity.setMyKey(cursor
                    .getString(cursor.getColumnIndex("contact_user_pin")));
        }

        // 用户账号
        if (cursor.getColumnIndex("contact_user_user_pin") != -1) {
            entity.setUserPin(cursor.getString(cursor
                    .getColumnIndex("contact_user_user_pin")));
        }

        // 用户APP PIN
        if (cursor.getColumnIndex("contact_user_app_pin") != -1) {
            entity.setAppPin(cursor.getString(cursor
                    .getColumnIndex("contact_user_app_pin")));
        }

        // 头像
        if (cursor.getColumnIndex("contact_user_avatar") != -1) {
            entity.setAvatar(cursor.getString(cursor
                    .getColumnIndex("contact_user_avatar")));
        }

        // 用户昵称
        if (cursor.getColumnIndex("contact_user_nickname") != -1) {
            entity.setNickname(cursor.getString(cursor
                    .getColumnIndex("contact_user_nickname")));
        }

        // 用户状态
        if (cursor.getColumnIndex("contact_user_status") != -1) {
            // status, plus and exclusive are read with getInt and boxed. When the column exists,
            // this overwrites their -1 defaults.
            entity.setStatus(cursor.getInt(cursor
                    .getColumnIndex("contact_user_status")));
        }

        // 个人签名
        if (cursor.getColumnIndex("contact_user_signature") != -1) {
            entity.setSignature(cursor.getString(cursor
                    .getColumnIndex("contact_user_signature")));
        }

        // LabelId
        if (cursor.getColumnIndex("contact_user_label_id") != -1) {
            entity.setLabelId(cursor.getString(cursor
                    .getColumnIndex("contact_user_label_id")));
        }

        // 用户DD账号
        if (cursor.getColumnIndex("contact_user_dd_account") != -1) {
            entity.setDdAccount(cursor.getString(cursor
                    .getColumnIndex("contact_user_dd_account")));
        }

        // APP类型
        if (cursor.getColumnIndex("contact_user_app_type") != -1) {
            entity.setAppType(cursor.getString(cursor
                    .getColumnIndex("contact_user_app_type")));
        }

        // Gender
        if (cursor.getColumnIndex("contact_user_gender") != -1) {
            entity.setGender(cursor.getString(cursor
                    .getColumnIndex("contact_user_gender")));
        }

        // 邮箱
        if (cursor.getColumnIndex("contact_user_email") != -1) {
            entity.setEmail(cursor.getString(cursor
                    .getColumnIndex("contact_user_email")));
        }

        // 备注
        if (cursor.getColumnIndex("contact_user_remarks_note") != -1) {
            entity.setNote(cursor.getString(cursor
                    .getColumnIndex("contact_user_remarks_note")));
        }

        // plus用户
        if (cursor.getColumnIndex("contact_user_plus") != -1) {
            entity.setPlus(cursor.getInt(cursor
                    .getColumnIndex("contact_user_plus")));
        }

        if (cursor.getColumnIndex("contact_user_exclusive") != -1) {
            entity.setExclusive(cursor.getInt(cursor
                    .getColumnIndex("contact_user_exclusive")));
        }
    }

    /**
     * Returns -1 until a cursor row or setExclusive supplies a value; no message fill method sets
     * it.
     */
    public Integer getExclusive() {
        return exclusive;
    }

    public void setExclusive(Integer exclusive) {
        this.exclusive = exclusive;
    }

    public Integer getPlus() {
        return plus;
    }

    public void setPlus(Integer plus) {
        this.plus = plus;
    }

    public String getMyKey() {
        return myKey;
    }

    public UserEntity setMyKey(String key) {
        this.myKey = key;

        return this;
    }

    public String getUserPin() {
        return userPin;
    }

    public UserEntity setUserPin(String userPin) {
        this.userPin = userPin;

        return this;
    }

    public String getAppPin() {
        return appPin;
    }

    /**
     * Setting appPin here skips formatAppPin, and the value takes part in equality exactly as
     * given.
     */
    public UserEntity setAppPin(String appPin) {
        this.appPin = appPin;

        return this;
    }

    public String getAvatar() {
        return avatar;
    }

    public UserEntity setAvatar(String avatar) {
        this.avatar = avatar;

        return this;
    }

    public Integer getStatus() {
        return status;
    }

    public UserEntity setStatus(Integer status) {
        this.status = status;

        return this;
    }

    public String getNickname() {
        return nickname;
    }

    public UserEntity setNickname(String nickname) {
        this.nickname = nickname;

        return this;
    }

    public String getSignature() {
        return signature;
    }

    public UserEntity setSignature(String signature) {
        this.signature = signature;

        return this;
    }

    public String getLabelId() {
        return labelId;
    }

    public UserEntity setLabelId(String labelId) {
        this.labelId = labelId;

        return this;
    }

    public String getDdAccount() {
        return ddAccount;
    }

    public UserEntity setDdAccount(String ddAccount) {
        this.ddAccount = ddAccount;

        return this;
    }

    public String getAppType() {
        return appType;
    }

    public UserEntity setAppType(String appType) {
        this.appType = appType;

        return this;
    }

    public String getGender() {
        return gender;
    }

    public UserEntity setGender(String gender) {
        this.gender = gender;

        return this;
    }

    public String getEmail() {
        return email;
    }

    public UserEntity setEmail(String email) {
        this.email = email;

        return this;
    }

    public String getNote() {
        return note;
    }

    public UserEntity setNote(String note) {
        this.note = note;

        return this;
    }

    public Integer getIsShow() {
        return isShow;
    }

    public void setIsShow(Integer isShow) {
        this.isShow = isShow;
    }

    public String getDdId() {
        return ddId;
    }

    /**
     * setDdId and setIsShow return void, unlike the chained setters around them.
     */
    public void setDdId(String ddId) {
        this.ddId = ddId;
    }

    /**
     * Lists every field, including pins and email, in full; a null field prints as null.
     */
    @Override
    public String toString() {
        return "UserEntity{" +
                "myKey='" + myKey + '\'' +
                ", avatar='" + avatar + '\'' +
                ", userPin='" + userPin + '\'' +
                ", status=" + status +
                ", nickname='" + nickname + '\'' +
                ", signature='" + signature + '\'' +
                ", labelId='" + labelId + '\'' +
                ", ddAccount='" + ddAccount + '\'' +
                ", ddId='" + ddId + '\'' +
                ", appType='" + appType + '\'' +
                ", appPin='" + appPin + '\'' +
                ", gender='" + gender + '\'' +
                ", email='" + email + '\'' +
                ", note='" + note + '\'' +
                ", isShow=" + isShow +
                '}';
    }
}
