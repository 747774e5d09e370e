package jd.dd.database.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A quick-reply phrase: its id, text, pictures and place in its group.
 */
public class DDMallShortCutsChild implements Serializable {
    @Expose
    @SerializedName("phaseid")
    public int phaseid;
    @Expose
    @SerializedName("content")
    public String content;
    @Expose
    @SerializedName("imagesURL")
    public String imagesURL;
    @Expose
    @SerializedName("order")
    public int order;
}
