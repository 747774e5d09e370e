/*
 * Holds one membership row linking a user to a group under a given myKey, and defines when two
 * such rows count as the same. fillFromOrgNew copies the pin and id from a down_org_new user and
 * derives appPin through CommonUtil.formatAppPin. After that, equals and hashCode compare only
 * myKey, groupId and appPin, ignoring case. userPin and appType are carried along but take no part
 * in identity, so two rows that differ only there are treated as one in a hash set.
 */
package jd.dd.contentproviders.data.entity;

import jd.dd.network.tcp.protocol.down.down_org_new;
import jd.dd.waiter.CommonUtil;

public class GroupUserEntity extends BaseEntity {

    private String myKey;
    private String groupId;
    private String userPin;
    private String appType;
    private String appPin;

    /**
     * myKey is set only here and has no setter, so it cannot change after the entity is placed in
     * a hash-based collection.
     */
    public GroupUserEntity(String myKey) {
        this.myKey = myKey;
    }

    /**
     * 填充GroupUserEntity元数据
     */
    public void fillFromOrgNew(down_org_new.Body.User user, String fromAppType) {
        final String userPin = user.pin;
        // user.id is turned into its string form with String.valueOf. The member's id becomes the
        // group id of this row.
        final String groupId = String.valueOf(user.id);
        final String appPin = CommonUtil.formatAppPin(userPin, fromAppType);

        setAppPin(appPin);
        setUserPin(userPin);
        setGroupId(groupId);
        setAppType(fromAppType);
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof GroupUserEntity)) {
            return false;
        }

        GroupUserEntity entity = (GroupUserEntity) obj;

        // The other entity's three fields must be non-null. A null field on this side only makes
        // equalsIgnoreCase return false.
        if (entity.getMyKey().equalsIgnoreCase(myKey)
                && entity.getGroupId().equalsIgnoreCase(groupId)
                && entity.getAppPin().equalsIgnoreCase(appPin)) {
            return true;
        }

        return false;
    }

    @Override
    public int hashCode() {
        int result = 17;

        // All three key fields must be set before hashing, and like equals these hashes ignore
        // case.
        result = 31 * result + caseInsensitiveHash(myKey);
        result = 31 * result + caseInsensitiveHash(groupId);
        result = 31 * result + caseInsensitiveHash(appPin);

        return result;
    }

    /**
     * Each char is mapped through toUpperCase and then toLowerCase, folding it the way
     * String.equalsIgnoreCase compares chars, so "AbC" and "abc" hash alike. An empty string
     * hashes to 0, and a null argument cannot be hashed.
     */
    private static int caseInsensitiveHash(String s) {
        int h = 0;
        for (int i = 0; i < s.length(); i++) {
            h = 31 * h + Character.toLowerCase(Character.toUpperCase(s.charAt(i)));
        }
        return h;
    }

    public String getMyKey() {
        return myKey;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getUserPin() {
        return userPin;
    }

    public void setUserPin(String userPin) {
        this.userPin = userPin;
    }

    public String getAppType() {
        return appType;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public String getAppPin() {
        return appPin;
    }

    public void setAppPin(String appPin) {
        this.appPin = appPin;
    }
}
