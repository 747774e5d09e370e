/*
 * Serves both as the parsed answer of the group request and as the stored row of table group_info.
 * Gson fills every @Expose field, while the table mapping stores all of them but code and msg. The
 * flag and forbidAll columns are read through isDND and isBanned. No field carries @Id, so
 * saveOrUpdate matches rows by the TbBase id.
 */
package jd.dd.database.framework.dbtable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jd.dd.database.framework.annotation.Column;
import jd.dd.database.framework.annotation.Table;
import jd.dd.database.framework.annotation.Transient;

/**
 * A group chat of the account, as stored (table group_info) and as the chat server's HTTP gateway
 * answers it (getChatGroups: code and msg of the answer, chat_users the encrypted member list).
 */
@Table(name = "group_info")
public class TbGroupInfo extends TbBase implements Serializable {

    @Expose
    @SerializedName("code")
    @Transient
    public String code;

    @Expose
    @SerializedName("msg")
    @Transient
    public String msg;

    @Expose
    @SerializedName("gid")
    @Column(column = "gid")
    public String gid;

    @Expose
    @SerializedName("groupId")
    @Column(column = "groupId")
    public String groupId;

    @Expose
    @SerializedName("name")
    @Column(column = "name")
    public String name;

    @Expose
    @SerializedName("groupName")
    @Column(column = "groupName")
    public String groupName;

    @Expose
    @SerializedName("avatar")
    @Column(column = "avatar")
    public String avatar;

    @Expose
    @SerializedName("notice")
    @Column(column = "notice")
    public String notice;

    @Expose
    @SerializedName("intro")
    @Column(column = "intro")
    public String intro;

    @Expose
    @SerializedName("threshold")
    @Column(column = "threshold")
    public String threshold;

    @Expose
    @SerializedName("twoBarCode")
    @Column(column = "twoBarCode")
    public String twoBarCode;

    @Expose
    @SerializedName("role")
    @Column(column = "role")
    public String role;

    /** "1": do not disturb (messages of the group are not announced). */
    @Expose
    @SerializedName("flag")
    @Column(column = "flag")
    public String flag;

    /** 1: every member is silenced. */
    @Expose
    @SerializedName("forbidAll")
    @Column(column = "forbidAll")
    public int forbidAll;

    @Expose
    @SerializedName("max")
    @Column(column = "max")
    public int max;

    @Expose
    @SerializedName("user_count")
    @Column(column = "user_count")
    public long user_count;

    @Expose
    @SerializedName("time")
    @Column(column = "time")
    public long time;

    /**
     * Stored exactly as received; nothing in this class decodes it.
     */
    @Expose
    @SerializedName("chat_users")
    @Column(column = "chat_users")
    public String chat_users;

    public TbGroupInfo() {
        super();
    }

    /**
     * Compares from the constant side, so a null flag gives false; only the exact text "1" counts,
     * so "0", "" or " 1" do not.
     */
    public boolean isDND() {
        return "1".equals(flag);
    }

    public boolean isBanned() {
        return forbidAll == 1;
    }

    @Override
    public String toString() {
        // Shows only identity and the answer status, leaving out the member list and the other
        // columns.
        return "TbGroupInfo{gid='" + gid + "', name='" + name + "', code='" + code + "', msg='" + msg + "'}";
    }
}
