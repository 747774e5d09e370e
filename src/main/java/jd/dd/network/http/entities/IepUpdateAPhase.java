/*
 * Gson model of an update answer: code and msg as sent, plus id as a long, which is 0 when the
 * answer lacks it.
 */
package jd.dd.network.http.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Answer of a quick-reply phrase update.
 */
public class IepUpdateAPhase implements Serializable {
    @Expose
    @SerializedName("code")
    public int code;
    @Expose
    @SerializedName("msg")
    public String msg;
    @Expose
    @SerializedName("id")
    public long id;
}
