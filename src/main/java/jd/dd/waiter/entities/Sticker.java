package jd.dd.waiter.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A sticker sent as an image message: its id and the text that stands for it in lists.
 */
public class Sticker implements Serializable {

    @Expose
    @SerializedName("id")
    public String id;

    @Expose
    @SerializedName("desc")
    public String desc;

    public String getDesc() {
        return desc;
    }
}
