/*
 * A holder of three lists for one result. Code fills it through the setters or Gson fills it from
 * JSON under the given keys, and readers use the public fields. Nothing links the lists' lengths
 * or order, and any of them may be null.
 */
package jd.dd.network.http.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import jd.dd.contentproviders.data.pojo.GroupChatListPojo;
import jd.dd.database.entities.GroupSessionLogInfo;
import jd.dd.database.framework.dbtable.TbGroupInfo;

import java.io.Serializable;
import java.util.List;

/**
 * What getGroupSessionLog delivers: the group conversations, their groups and their chat-list rows.
 */
public class GroupSessionLogResult implements Serializable {
    @Expose
    @SerializedName("groupSessionLogInfos")
    public List<GroupSessionLogInfo> groupSessionLogInfos;
    @Expose
    @SerializedName("groupInfos")
    public List<TbGroupInfo> groupInfos;
    @Expose
    @SerializedName("groupChatMessages")
    public List<GroupChatListPojo> groupChatMessages;

    /**
     * Stores the caller's list reference, not a copy, so later changes to that list show up here.
     */
    public void setGroupSessionLogInfos(List<GroupSessionLogInfo> groupSessionLogInfos) {
        this.groupSessionLogInfos = groupSessionLogInfos;
    }

    public void setGroupInfos(List<TbGroupInfo> groupInfos) {
        this.groupInfos = groupInfos;
    }

    public void setGroupChatMessages(List<GroupChatListPojo> groupChatMessages) {
        this.groupChatMessages = groupChatMessages;
    }
}
