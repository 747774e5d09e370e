/*
 * Gson shape of the member answer: status code and message as text, plus the member list kept
 * whole as the single string it arrives as, undecoded.
 */
package jd.dd.database.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Answer of getGroupChatMembers: chat_users is the encrypted member list.
 */
public class GroupUserInfoList implements Serializable {
    @Expose
    @SerializedName("code")
    public String code;
    @Expose
    @SerializedName("msg")
    public String msg;
    @Expose
    @SerializedName("chat_users")
    public String chat_users;
}
