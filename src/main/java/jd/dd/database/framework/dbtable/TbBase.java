package jd.dd.database.framework.dbtable;

import java.io.Serializable;

import jd.dd.database.framework.annotation.Column;

/**
 * Base of the stored rows: the row id (an auto-increment key, 0 before the row is saved) and three
 * spare columns.
 */
public abstract class TbBase implements Serializable {

    @Column(column = "id")
    public int id;

    @Column(column = "reserve1")
    public String reserve1;

    @Column(column = "reserve2")
    public String reserve2;

    @Column(column = "reserve3")
    public int reserve3;

    public TbBase() {
    }
}
