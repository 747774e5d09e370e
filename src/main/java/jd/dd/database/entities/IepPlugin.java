package jd.dd.database.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A plugin (card) of the chat's work panel: its name, whether it is loaded, and its place in the
 * local order.
 */
public class IepPlugin implements Serializable {
    @Expose
    @SerializedName("name")
    public String name;

    /** 1: loaded (shown), 0: not. */
    @Expose
    @SerializedName("isLoad")
    public int isLoad;

    /** Position in the list as the user arranged it. */
    @Expose
    @SerializedName("localSort")
    public int localSort;

    /** isLoad was changed here and still has to be saved. */
    public boolean isNeedChangeIsLoad;
}
