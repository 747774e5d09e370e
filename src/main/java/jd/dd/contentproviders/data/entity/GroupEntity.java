/*
 * Carries one group row as plain mutable fields: every setter stores its argument as given, null
 * included, and the no-argument constructor leaves each field null, so a caller builds a row field
 * by field.
 */
package jd.dd.contentproviders.data.entity;

/**
 * A group (department) of the organisation, as stored in contact_group_table.
 */
public class GroupEntity extends BaseEntity {

    /**
     * Kept like any other column; nothing here checks it against a signed-in account.
     */
    private String myKey;
    private String groupId;
    private String parentGroupId;
    private String groupName;
    private String groupType;
    /**
     * Both versions are strings, and nothing here orders or compares them, so any check of whether
     * a group is behind its newest version lies with the caller.
     */
    private String version;
    private String newestVersion;

    public GroupEntity() {
    }

    public String getMyKey() {
        return myKey;
    }

    public void setMyKey(String myKey) {
        this.myKey = myKey;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getParentGroupId() {
        return parentGroupId;
    }

    public void setParentGroupId(String parentGroupId) {
        this.parentGroupId = parentGroupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getGroupType() {
        return groupType;
    }

    public void setGroupType(String groupType) {
        this.groupType = groupType;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getNewestVersion() {
        return newestVersion;
    }

    public void setNewestVersion(String newestVersion) {
        this.newestVersion = newestVersion;
    }
}
