package jd.dd.contentproviders.data.pojo;

import java.io.Serializable;

import jd.dd.database.framework.dbtable.TbGroupChatMessage;

/**
 * One group conversation of the group session log: its last message. Two are equal when their
 * last messages belong to the same group.
 */
public class GroupChatListPojo implements Serializable {

    public TbGroupChatMessage message;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof GroupChatListPojo)) {
            return false;
        }
        GroupChatListPojo other = (GroupChatListPojo) o;
        String gid = message == null ? null : message.gid;
        String otherGid = other.message == null ? null : other.message.gid;
        return gid == null ? otherGid == null : gid.equals(otherGid);
    }

    @Override
    public int hashCode() {
        return message == null || message.gid == null ? 0 : message.gid.hashCode();
    }
}
