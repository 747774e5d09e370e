/*
 * Row of the phase table holding one entry per record for the account in mypin, with its name,
 * order and image URL, plus the group it belongs to, that group's order and expanded flag, and a
 * reception type.
 */
package jd.dd.database.framework.dbtable;

import jd.dd.database.framework.annotation.Column;
import jd.dd.database.framework.annotation.Table;

@Table(name = "phase")
public class TbPhase extends TbBase {

    public static final int PHASE_TYPE_PERSON = 0;
    public static final int PHASE_TYPE_TEAM = 1;



    @Column(column = "mypin", noCase = true)
    public String myKey;
    @Column(column = "phaseid")
    public int phaseid;
    @Column(column = "phase_name")
    public String phase_name;
    @Column(column = "phase_order")
    public int phase_order;//顺序
    @Column(column = "imagesURL")
    public String imagesURL;
    @Column(column = "groupid")
    public int groupid;
    @Column(column = "group_name")
    public String group_name;
    @Column(column = "group_is_expand")
    public boolean group_is_expand;
    /**
     * The field starts at -1, and the annotation also names -1 as the column default.
     */
    @Column(column = "group_order", defaultValue = "-1")
    public int group_order = -1; //分组排序
    @Column(column = "phaseType", defaultValue = "0")
    public int phaseType;//接待方式 0 正常接待 1组内工单

    public TbPhase() {
        super();
    }

}
