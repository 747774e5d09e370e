/*
 * Gson model with code and msg plus two optional strings, desc and path. Absent keys stay null,
 * and code stays 0.
 */
package jd.dd.network.http.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A plain answer: code and message.
 */
public class IeqSimple implements Serializable {
    @Expose
    @SerializedName("code")
    public int code;
    @Expose
    @SerializedName("msg")
    public String msg;
    @Expose
    @SerializedName("desc")
    public String desc;
    @Expose
    @SerializedName("path")
    public String path;
}
