package jd.dd.database.framework.dbtable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import jd.dd.database.framework.annotation.Column;
import jd.dd.database.framework.annotation.Table;

/**
 * A kind of system notice: its type number, name, summary and icon.
 */
@Table(name = "notice_type")
public class TbNoticeType extends TbBase {

    @Expose
    @SerializedName("type")
    @Column(column = "type")
    public int type;

    @Expose
    @SerializedName("msgName")
    @Column(column = "msgName")
    public String msgName;

    @Expose
    @SerializedName("subMsgName")
    @Column(column = "subMsgName")
    public String subMsgName;

    @Expose
    @SerializedName("icon")
    @Column(column = "icon")
    public String icon;

    /** Whether notices of this type are announced (notification). */
    @Expose
    @SerializedName("notify")
    @Column(column = "notify")
    public boolean notify = true;

    public TbNoticeType() {
        super();
    }
}
