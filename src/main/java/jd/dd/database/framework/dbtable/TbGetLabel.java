/*
 * Stored contact label, read from JSON by Gson and saved in table get_label, with JSON keys and
 * column names the same for every field. TbBase adds the id and spare columns, and with no @Id
 * field, saveOrUpdate matches a stored row by its id.
 */
package jd.dd.database.framework.dbtable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import jd.dd.database.framework.annotation.Column;
import jd.dd.database.framework.annotation.Table;

/**
 * A contact label of the account.
 */
@Table(name = "get_label")
public class TbGetLabel extends TbBase {

    @Expose
    @SerializedName("labelId")
    @Column(column = "labelId")
    public long labelId;

    @Expose
    @SerializedName("name")
    @Column(column = "name")
    public String name;

    @Expose
    @SerializedName("seq")
    @Column(column = "seq")
    public long seq;

    @Expose
    @SerializedName("attr")
    @Column(column = "attr")
    public int attr;

    @Expose
    @SerializedName("ver")
    @Column(column = "ver")
    public long ver;

    public TbGetLabel() {
        super();
    }
}
