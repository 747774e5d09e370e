/*
 * Gson-mapped answer whose nested data object carries the flag that isDND reads.
 */
package jd.dd.database.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Answer of getGroupsDisturb: data.flag "1" is do-not-disturb.
 */
public class GroupGetDisturb implements Serializable {
    @Expose
    @SerializedName("code")
    public String code;
    @Expose
    @SerializedName("msg")
    public String msg;
    @Expose
    @SerializedName("data")
    public Data data;

    public static class Data implements Serializable {
        @Expose
        @SerializedName("flag")
        public String flag;
    }

    /**
     * Gives false when data is missing. The flag is compared as text, so only exactly "1" counts;
     * null, "0" or any other value gives false.
     */
    public boolean isDND() {
        return data != null && "1".equals(data.flag);
    }
}
