package jd.dd.network.http.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Answer of adding a quick-reply phrase: the new phrase's id and place.
 */
public class IepAddAPhase implements Serializable {
    @Expose
    @SerializedName("code")
    public int code;
    @Expose
    @SerializedName("msg")
    public String msg;
    @Expose
    @SerializedName("phaseid")
    public int phaseid;
    @Expose
    @SerializedName("order")
    public int order;
}
