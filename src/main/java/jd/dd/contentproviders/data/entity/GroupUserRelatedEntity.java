/*
 * Carries a group member together with that member's profile data (avatar, nickname, signature,
 * account, label, gender, email, note, display flag) in one object. It only stores values and
 * holds no logic. Every setter except setIsShow returns the entity, so calls can be chained, e.g.
 * new GroupUserRelatedEntity(key).setGroupId(g).setUserPin(p). The class itself declares no equals
 * or hashCode.
 */
package jd.dd.contentproviders.data.entity;

public class GroupUserRelatedEntity extends BaseEntity {

    private String myKey;
    private String groupId;
    private String userPin;
    private String appType;
    private String appPin;
    private String avatar;
    /**
     * Starts at -1 rather than null, and reads back as -1 until setStatus is called.
     */
    private Integer status = -1;

    private String nickname;
    private String signature;
    private String ddAccount;
    private String labelId;

    private String gender;
    private String email;
    private String note;
    /**
     * Has no default and stays null until setIsShow is called; unboxing it to an int before then
     * would throw.
     */
    private Integer isShow;

    /**
     * The constructor goes through setMyKey. myKey is the only field given at creation; every
     * other field stays null, except status, which is -1.
     */
    public GroupUserRelatedEntity(String myKey) {
        super();
        setMyKey(myKey);
    }

    public String getMyKey() {
        return myKey;
    }

    /**
     * Returns this so setters can be chained after the constructor. Unlike in GroupUserEntity,
     * myKey here can be replaced later.
     */
    public GroupUserRelatedEntity setMyKey(String key) {
        this.myKey = key;

        return this;
    }

    public String getUserPin() {
        return userPin;
    }

    public GroupUserRelatedEntity setUserPin(String userPin) {
        this.userPin = userPin;

        return this;
    }

    public String getAppPin() {
        return appPin;
    }

    public GroupUserRelatedEntity setAppPin(String appPin) {
        this.appPin = appPin;

        return this;
    }

    public String getAvatar() {
        return avatar;
    }

    public GroupUserRelatedEntity setAvatar(String avatar) {
        this.avatar = avatar;

        return this;
    }

    public Integer getStatus() {
        return status;
    }

    public GroupUserRelatedEntity setStatus(Integer status) {
        this.status = status;

        return this;
    }

    public String getNickname() {
        return nickname;
    }

    public GroupUserRelatedEntity setNickname(String nickname) {
        this.nickname = nickname;

        return this;
    }

    public String getSignature() {
        return signature;
    }

    public GroupUserRelatedEntity setSignature(String signature) {
        this.signature = signature;

        return this;
    }

    public String getGroupId() {
        return groupId;
    }

    /**
     * groupId is a plain stored value. Nothing in this class checks it against userPin or appPin.
     */
    public GroupUserRelatedEntity setGroupId(String groupId) {
        this.groupId = groupId;

        return this;
    }

    public String getLabelId() {
        return labelId;
    }

    public GroupUserRelatedEntity setLabelId(String labelId) {
        this.labelId = labelId;

        return this;
    }

    public String getDdAccount() {
        return ddAccount;
    }

    public GroupUserRelatedEntity setDdAccount(String ddAccount) {
        this.ddAccount = ddAccount;

        return this;
    }

    public String getAppType() {
        return appType;
    }

    public GroupUserRelatedEntity setAppType(String appType) {
        this.appType = appType;

        return this;
    }

    public String getGender() {
        return gender;
    }

    public GroupUserRelatedEntity setGender(String gender) {
        this.gender = gender;

        return this;
    }

    public String getEmail() {
        return email;
    }

    public GroupUserRelatedEntity setEmail(String email) {
        this.email = email;

        return this;
    }

    public String getNote() {
        return note;
    }

    public GroupUserRelatedEntity setNote(String note) {
        this.note = note;

        return this;
    }

    public Integer getIsShow() {
        return isShow;
    }

    /**
     * Unlike the other setters, this one returns void, so it must end a chain or be called on its
     * own.
     */
    public void setIsShow(Integer isShow) {
        this.isShow = isShow;
    }
}
