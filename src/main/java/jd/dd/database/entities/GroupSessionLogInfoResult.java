package jd.dd.database.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Answer of getGroupsSessionLog: res holds the list of GroupSessionLogInfo as JSON.
 */
public class GroupSessionLogInfoResult implements Serializable {
    @Expose
    @SerializedName("code")
    public String code;
    @Expose
    @SerializedName("msg")
    public String msg;
    @Expose
    @SerializedName("res")
    public String res;
}
