/*
 * Serializable record that Gson maps to the JSON keys order, phaseid and content, with each field
 * marked @Expose.
 */
package jd.dd.waiter.quickreply;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DDMallShortCutsChild implements Serializable {

    @Expose
    @SerializedName("order")
    public int order;
    @Expose
    @SerializedName("phaseid")
    public int phaseid;
    @Expose
    @SerializedName("content")
    public String content;

}
