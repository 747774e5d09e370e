/*
 * Gson-mapped group of quick-reply phrases. Each @Expose field reads from and writes to the JSON
 * key named by its @SerializedName, and sps nests the phrase entries, so a group and its phrases
 * map together.
 */
package jd.dd.database.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A group of quick-reply phrases: its id, name, place and phrases (sps).
 */
public class DDMallShortCutsGroup implements Serializable {
    @Expose
    @SerializedName("groupid")
    public int groupid;
    @Expose
    @SerializedName("groupName")
    public String groupName;
    @Expose
    @SerializedName("order")
    public int order;
    /**
     * Null when the JSON has no sps key, because Gson leaves absent fields at their defaults.
     */
    @Expose
    @SerializedName("sps")
    public List<DDMallShortCutsChild> sps;
    /**
     * Exposed like the others, so it is read from and written to JSON; it is false when the key is
     * absent.
     */
    @Expose
    @SerializedName("isExpandGroup")
    public boolean isExpandGroup;
}
