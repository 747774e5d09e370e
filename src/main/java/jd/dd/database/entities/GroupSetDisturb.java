/*
 * Gson shape that keeps only the status code and message text of the do-not-disturb answer;
 * nothing else in the answer is read.
 */
package jd.dd.database.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Answer of setGroupsDisturb.
 */
public class GroupSetDisturb implements Serializable {
    @Expose
    @SerializedName("code")
    public String code;
    @Expose
    @SerializedName("msg")
    public String msg;
}
