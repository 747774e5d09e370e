package jd.dd.network.http.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Answer of adding a quick-reply group: the new group's id and place.
 */
public class IepAddAPhaseGroup implements Serializable {
    @Expose
    @SerializedName("code")
    public int code;
    @Expose
    @SerializedName("msg")
    public String msg;
    @Expose
    @SerializedName("groupid")
    public int groupid;
    @Expose
    @SerializedName("order")
    public int order;
}
