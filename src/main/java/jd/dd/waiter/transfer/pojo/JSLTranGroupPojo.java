package jd.dd.waiter.transfer.pojo;

import jd.dd.business.org.entities.OrgEntity;

/**
 * A waiter group node of the transfer list: its name, how many members it has and how many of
 * them take chats now. Its id is the group id; its members' parent id is the same.
 */
public class JSLTranGroupPojo extends JSLTranBasePojo {

    private String groupName;
    private int memberCount;
    private int onlineMemberCount;

    public void fill(String groupId, OrgEntity.GroupBean group) {
        set_id(groupId);
        if (group == null) return;
        groupName = group.getGroupName();
        memberCount = group.getUsers() == null ? 0 : group.getUsers().size();
    }

    public String getGroupName() {
        return groupName;
    }

    public int getMemberCount() {
        return memberCount;
    }

    public int getOnlineMemberCount() {
        return onlineMemberCount;
    }

    public void setOnlineMemberCount(int onlineMemberCount) {
        this.onlineMemberCount = onlineMemberCount;
    }

    @Override
    public int _getType() {
        return 0;
    }
}
