package jd.dd.network.http.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One step of an order's track: when, what happened and where.
 */
public class IepOrderTrack implements Serializable {
    @Expose
    @SerializedName("time")
    public String time;
    @Expose
    @SerializedName("content")
    public String content;
    @Expose
    @SerializedName("operator")
    public String operator;
    @Expose
    @SerializedName("status")
    public String status;
}
