/*
 * Holds one group's facts read from JSON: gid, name, avatar, notice, autoReply, owner and the
 * forbidAll flag. It also has a userEntity field without Gson annotations that holds the owner's
 * contact.
 */
package jd.dd.network.tcp.protocol.down;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jd.dd.contentproviders.data.entity.UserEntity;

/**
 * Facts of one group, as listed by group_get_result.
 */
public class group_info implements Serializable {
    @Expose
    @SerializedName("gid")
    public String gid;
    @Expose
    @SerializedName("name")
    public String name;
    @Expose
    @SerializedName("avatar")
    public String avatar;
    @Expose
    @SerializedName("notice")
    public String notice;
    @Expose
    @SerializedName("autoReply")
    public String autoReply;
    /**
     * An int flag, read through isForbidAll.
     */
    @Expose
    @SerializedName("forbidAll")
    public int forbidAll;
    @Expose
    @SerializedName("owner")
    public String owner;

    /** The owner's contact, filled in locally. */
    public UserEntity userEntity;

    /**
     * Only the value 1 counts as everyone silenced; 0, 2 or any other value returns false.
     */
    public boolean isForbidAll() {
        return forbidAll == 1;
    }
}
