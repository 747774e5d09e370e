/*
 * Gson model of a code, a msg and a list of DDMallShortCutsGroup entries. A missing groups key
 * leaves the list null, so check it before iterating.
 */
package jd.dd.network.http.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import jd.dd.database.entities.DDMallShortCutsGroup;

import java.io.Serializable;
import java.util.List;

/**
 * All quick-reply groups of the account with their phrases.
 */
public class IeqAllPhases implements Serializable {
    @Expose
    @SerializedName("code")
    public int code;
    @Expose
    @SerializedName("msg")
    public String msg;
    @Expose
    @SerializedName("groups")
    public List<DDMallShortCutsGroup> groups;
}
